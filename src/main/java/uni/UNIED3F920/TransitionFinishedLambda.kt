/*
 * Adapts a finished callback to a () -> Unit object by forwarding each invocation to it.
 */
package uni.UNIED3F920

internal class TransitionFinishedLambda(private val finished: () -> Unit) : () -> Unit {
    override fun invoke() {
        finished()
    }
}
