/*
 * Forwards a table uid, status and pending order uid, each of which may be null, unchanged to the
 * page's gen_toFoodPage_fn handler.
 */
package uni.UNIED3F920

class GenPagesRestaurantTableToFoodPageRef(private val `$this`: GenPagesRestaurantTable): Function3<String?, Number?, String?, Unit> {
    override fun invoke(tableUid: String?, status: Number?, pendingOrderUid: String?) {
        `$this`.gen_toFoodPage_fn(tableUid, status, pendingOrderUid)
    }
}
