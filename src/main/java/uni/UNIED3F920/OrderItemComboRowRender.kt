/*
 * Lays out the row for an item that belongs to a promotion combo: an empty first column, the combo
 * group name, the combo group quantity and the item's subtotal. Invoking the instance returns four
 * column vnodes whose slots read the captured orderItem when rendered.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
internal class OrderItemComboRowRender(
    private val componentFuiCol: Any,
    private val orderItem: PendingOrderItem
) : () -> UTSArray<Any> {
    override fun invoke(): UTSArray<Any> {
        return utsArrayOf(
            createVNode(componentFuiCol, utsMapOf("span" to 2)),
            createVNode(componentFuiCol, utsMapOf("span" to 10), utsMapOf(
                "default" to withSlotCtx(fun(): UTSArray<Any> {
                    return utsArrayOf(
                        toDisplayString(orderItem.promotionComboGroupName)
                    )
                }),
                "_" to 2
            ), 1024),
            createVNode(componentFuiCol, utsMapOf("span" to 4), utsMapOf(
                "default" to withSlotCtx(fun(): UTSArray<Any> {
                    // This reads promotionComboGroupQuantity rather than quantity, so a group
                    // quantity of 2 shows as " x2".
                    return utsArrayOf(
                        " x" + toDisplayString(orderItem.promotionComboGroupQuantity)
                    )
                }),
                "_" to 2
            ), 1024),
            createVNode(componentFuiCol, utsMapOf("span" to 8), utsMapOf(
                "default" to withSlotCtx(fun(): UTSArray<Any> {
                    return utsArrayOf(
                        " € " + toDisplayString(orderItem.subTotal)
                    )
                }),
                "_" to 2
            ), 1024)
        )
    }
}
