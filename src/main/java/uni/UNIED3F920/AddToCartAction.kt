/*
 * Function object that forwards each invocation to the wrapped add-to-cart callback.
 */
package uni.UNIED3F920

internal class AddToCartAction(
    private val handleAddToCartInModal: () -> Unit
) : () -> Unit {
    override fun invoke() {
        handleAddToCartInModal()
    }
}
