/*
 * Lays out one order item as a row of four columns: a checkbox carrying the item's uid, the
 * product name, the quantity and the subtotal. Invoking the instance returns the column vnodes.
 * Each column's content comes from a slot function that reads the captured orderItem when it runs.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
internal class OrderItemCheckRowRender(
    private val componentFuiCol: Any,
    private val componentCheckbox: Any,
    private val orderItem: PendingOrderItem
) : () -> UTSArray<Any> {
    override fun invoke(): UTSArray<Any> {
        // The spans 2, 10, 4 and 8 add up to 24. OrderItemComboRowRender uses the same spans, so
        // its columns line up under these.
        return utsArrayOf(
            createVNode(componentFuiCol, utsMapOf("span" to 2), utsMapOf(
                "default" to withSlotCtx(fun(): UTSArray<Any> {
                    return utsArrayOf(
                        createVNode(componentCheckbox, utsMapOf("value" to orderItem.uid), null, 8, utsArrayOf(
                            "value"
                        ))
                    )
                }),
                "_" to 2
            ), 1024),
            createVNode(componentFuiCol, utsMapOf("span" to 10), utsMapOf(
                "default" to withSlotCtx(fun(): UTSArray<Any> {
                    return utsArrayOf(
                        toDisplayString(orderItem.productName)
                    )
                }),
                "_" to 2
            ), 1024),
            createVNode(componentFuiCol, utsMapOf("span" to 4), utsMapOf(
                "default" to withSlotCtx(fun(): UTSArray<Any> {
                    // The text is built by string concatenation, so a quantity of 3 renders as "
                    // x3".
                    return utsArrayOf(
                        " x" + toDisplayString(orderItem.quantity)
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
