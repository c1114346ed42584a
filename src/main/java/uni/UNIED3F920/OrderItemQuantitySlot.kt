/*
 * Returns the quantity of one order item as slot text with " x" in front, so a quantity of 5
 * becomes " x5".
 */
package uni.UNIED3F920

import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
internal class OrderItemQuantitySlot(
    private val orderItem: PendingOrderItem
) : () -> UTSArray<Any> {
    override fun invoke(): UTSArray<Any> {
        return utsArrayOf(
            " x" + toDisplayString(orderItem.quantity)
        )
    }
}
