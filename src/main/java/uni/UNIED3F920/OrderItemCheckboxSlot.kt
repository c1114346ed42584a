/*
 * Produces one checkbox vnode whose value is the order item's uid. It matches the checkbox in the
 * first column of OrderItemCheckRowRender.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
internal class OrderItemCheckboxSlot(
    private val componentCheckbox: Any,
    private val orderItem: PendingOrderItem
) : () -> UTSArray<Any> {
    override fun invoke(): UTSArray<Any> {
        return utsArrayOf(
            createVNode(componentCheckbox, utsMapOf("value" to orderItem.uid), null, 8, utsArrayOf(
                "value"
            ))
        )
    }
}
