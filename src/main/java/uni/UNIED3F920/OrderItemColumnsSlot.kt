/*
 * Lays out one order item as four columns with spans 2, 10, 4 and 8: a checkbox, the name, the
 * quantity, and an empty trailing column. Each filled column gets its content from its own slot
 * class bound to the same item.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

@Suppress("USELESS_CAST")
internal class OrderItemColumnsSlot(public val `$fuiCol`: Any?, public val `$checkbox`: Any?, public val `$orderItem`: PendingOrderItem) : () -> UTSArray<Any?> {
    override fun invoke(): UTSArray<Any?> {
        // The checkbox component is asserted non-null, so a null checkbox throws when this slot
        // renders.
        return utsArrayOf(
            createVNode(`$fuiCol`, utsMapOf("span" to 2), utsMapOf("default" to withSlotCtx(OrderItemCheckboxSlot(`$checkbox`!!, `$orderItem`)), "_" to 2), 1024 /* DYNAMIC_SLOTS */),
            createVNode(`$fuiCol`, utsMapOf("span" to 10), utsMapOf("default" to withSlotCtx(OrderItemNameSlot(`$orderItem`)), "_" to 2), 1024 /* DYNAMIC_SLOTS */),
            createVNode(`$fuiCol`, utsMapOf("span" to 4), utsMapOf("default" to withSlotCtx(OrderItemQuantitySlot(`$orderItem`)), "_" to 2), 1024 /* DYNAMIC_SLOTS */),
            createVNode(`$fuiCol`, utsMapOf("span" to 8))
        )
    }
}
