package uni.UNIED3F920

/**
 * Forwards an area uid and a status number unchanged to the page's gen_queryAreaTable_fn handler.
 */
class GenPagesRestaurantTableQueryAreaTableRef(private val `$this`: GenPagesRestaurantTable): Function2<String, Number, Unit> {
    override fun invoke(areaUid: String, status: Number) {
        `$this`.gen_queryAreaTable_fn(areaUid, status)
    }
}
