/*
 * Click handler that passes its fixed package index and value key to changePropertyDefault
 * whenever it is invoked.
 */
package uni.UNIED3F920

internal class AttributeClickAction(
    private val changePropertyDefault: (index: Number, key: Number) -> Unit,
    private val index: Number,
    private val key: Number
) : () -> Unit {
    override fun invoke() {
        changePropertyDefault(index, key)
    }
}
