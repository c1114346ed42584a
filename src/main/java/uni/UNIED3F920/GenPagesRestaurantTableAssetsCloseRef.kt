/*
 * Wraps the page's gen_assetsClose_fn as a function value that takes no arguments.
 */
package uni.UNIED3F920

class GenPagesRestaurantTableAssetsCloseRef(private val `$this`: GenPagesRestaurantTable): Function0<Unit> {
    override fun invoke() {
        `$this`.gen_assetsClose_fn()
    }
}
