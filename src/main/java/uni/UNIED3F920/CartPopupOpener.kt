/*
 * Opens the popup referenced as cartPopup through the injected popupShow callback.
 */
package uni.UNIED3F920

internal class CartPopupOpener(
    private val popupShow: (ref: String) -> Unit
) : () -> Unit {
    override fun invoke() {
        popupShow("cartPopup")
    }
}
