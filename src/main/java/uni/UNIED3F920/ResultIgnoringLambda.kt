/*
 * Accepts any result and does nothing, serving as a no-op callback.
 */
package uni.UNIED3F920

internal object ResultIgnoringLambda : (Any) -> Unit {
    override fun invoke(res: Any) {
    }
}
