/*
 * Forwards a selected tab item unchanged to the page's gen_changeStatus_fn handler.
 */
package uni.UNIED3F920

class GenPagesRestaurantTableChangeStatusRef(private val `$this`: GenPagesRestaurantTable): Function1<FuiTabsItemParam, Unit> {
    override fun invoke(e: FuiTabsItemParam) {
        `$this`.gen_changeStatus_fn(e)
    }
}
