/*
 * Forwards a chosen action sheet item unchanged to the page's gen_tableActionClick_fn handler.
 */
package uni.UNIED3F920

class GenPagesRestaurantTableTableActionClickRef(private val `$this`: GenPagesRestaurantTable): Function1<FuiActionSheetItemParam, Unit> {
    override fun invoke(e: FuiActionSheetItemParam) {
        `$this`.gen_tableActionClick_fn(e)
    }
}
