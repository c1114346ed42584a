/*
 * Click handler that hides the page's popup by clearing its visibility flag.
 */
package uni.UNIED3F920

@Suppress("USELESS_CAST")
internal class ClosePopupHandler(public val `$ctx`: GenPagesRestaurantFood) : () -> Unit {
    override fun invoke() {
        `$ctx`.kaitaiPopupVisible = false
    }
}
