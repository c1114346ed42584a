package uni.UNIED3F920

/**
 * Wraps the page's gen_queryAreaList_fn as a function value that takes no arguments.
 */
class GenPagesRestaurantTableQueryAreaListRef(private val `$this`: GenPagesRestaurantTable): Function0<Unit> {
    override fun invoke() {
        `$this`.gen_queryAreaList_fn()
    }
}
