/*
 * Function object that forwards each invocation to the wrapped ordering callback.
 */
package uni.UNIED3F920

internal class OrderingAction(
    private val ordering: () -> Unit
) : () -> Unit {
    override fun invoke() {
        ordering()
    }
}
