/*
 * Renders one member of a promotion combo group as an order-item view holding a vertically
 * centered row, whose columns come from OrderItemColumnsSlot. Both index arguments are ignored, so
 * the output depends only on the item and the three component references.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

@Suppress("USELESS_CAST")
internal class PromotionComboItemRenderer(public val `$fuiRow`: Any?, public val `$fuiCol`: Any?, public val `$checkbox`: Any?) : (PendingOrderItem, Number, Number, Any?) -> Any? {
    override fun invoke(orderItem: PendingOrderItem, _i: Number, _i0: Number, _cached: Any?): Any? {
        return createElementVNode("view", utsMapOf("class" to "order-item"), utsArrayOf(
            createVNode(`$fuiRow`, utsMapOf("style" to normalizeStyle(utsMapOf("align-items" to "center"))), utsMapOf("default" to withSlotCtx(OrderItemColumnsSlot(`$fuiCol`, `$checkbox`, orderItem)), "_" to 2), 1032 /* PROPS, DYNAMIC_SLOTS */, utsArrayOf(
                "style"
            ))
        ))
    }
}
