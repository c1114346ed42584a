/*
 * A callback that takes no arguments and does nothing.
 */
package uni.UNIED3F920

internal object NoOpHandler: () -> Unit {
    override fun invoke() : Unit = Unit
}
