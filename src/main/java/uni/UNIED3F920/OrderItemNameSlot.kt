/*
 * Returns only the product name of one order item as slot text, the same content as the name
 * column in OrderItemCheckRowRender.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
internal class OrderItemNameSlot(
    private val orderItem: PendingOrderItem
) : () -> UTSArray<Any> {
    override fun invoke(): UTSArray<Any> {
        return utsArrayOf(
            toDisplayString(orderItem.productName)
        )
    }
}
