/*
 * Deferred callback that calls getOrderItems on whichever page the shared reference holds when
 * invoked.
 */
package uni.UNIED3F920

import kotlin.jvm.internal.Ref

@Suppress("USELESS_CAST")
internal class LoadOrderItemsHandler(public val `$page`: Ref.ObjectRef<GenPagesRestaurantFood>) : () -> Unit {
    override fun invoke() {
        `$page`.element.getOrderItems()
    }
}
