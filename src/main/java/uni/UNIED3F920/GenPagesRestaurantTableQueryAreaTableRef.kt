package uni.UNIED3F920

/**
 * Passes the area uid and the numeric second argument through unchanged.
 */
class GenPagesRestaurantTableQueryAreaTableRef(private val `$this`: GenPagesRestaurantTable): Function2<String, Number, Unit> {
    override fun invoke(p0: String, p1: Number) {
        `$this`.gen_queryAreaTable_fn(p0, p1)
    }
}
