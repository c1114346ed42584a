/*
 * A no-argument callback whose invocation has no effect, held as one singleton object.
 */
package uni.UNIED3F920

@Suppress("USELESS_CAST")
internal object EmptyHandler : () -> Unit {
    override fun invoke() {}
}
