/*
 * Forwards a selected dropdown option unchanged to the page's gen_assetsItemClick_fn handler.
 */
package uni.UNIED3F920

class GenPagesRestaurantTableAssetsItemClickRef(private val `$this`: GenPagesRestaurantTable): Function1<FuiDropdownMenuOptionParam, Unit> {
    override fun invoke(e: FuiDropdownMenuOptionParam) {
        `$this`.gen_assetsItemClick_fn(e)
    }
}
