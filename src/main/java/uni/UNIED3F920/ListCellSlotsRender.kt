/*
 * Builds three list cells for a table's pending order, each pairing a label with a value: the
 * order identifier from ctx.tableStatus.pendingOrderUid, the table name from
 * ctx.restaurantTable.name and the head count from ctx.tableStatus.peopleCount. Calling the
 * instance returns the cell vnodes. Each cell's default slot reads ctx when the slot runs, so the
 * cells show ctx's current values rather than ones fixed when the object was built.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
internal class ListCellSlotsRender(
    private val componentFuiListCell: Any,
    private val ctx: GenPagesRestaurantFood
) : () -> UTSArray<Any> {
    override fun invoke(): UTSArray<Any> {
        // The cells come out in a fixed order: order identifier, table, then head count.
        // Reordering this array reorders the rows.
        return utsArrayOf(
            createVNode(componentFuiListCell, null, utsMapOf(
                "default" to withSlotCtx(fun(): UTSArray<Any> {
                    // The label goes through `$t` with ctx, while the value is shown as it is.
                    // Patch flag 1 on both text nodes tells the renderer that only their text can
                    // change, and "_" to 1 marks the slot as stable.
                    return utsArrayOf(
                        createElementVNode("text", utsMapOf("class" to "fui-text"), toDisplayString(`$t`(ctx, "订单编号")), 1),
                        createElementVNode("text", utsMapOf("class" to "fui-text__explain"), toDisplayString(ctx.tableStatus.pendingOrderUid), 1)
                    )
                }),
                "_" to 1
            )),
            createVNode(componentFuiListCell, null, utsMapOf(
                "default" to withSlotCtx(fun(): UTSArray<Any> {
                    return utsArrayOf(
                        createElementVNode("text", utsMapOf("class" to "fui-text"), toDisplayString(`$t`(ctx, "桌台")), 1),
                        createElementVNode("text", utsMapOf("class" to "fui-text__explain"), toDisplayString(ctx.restaurantTable.name), 1)
                    )
                }),
                "_" to 1
            )),
            createVNode(componentFuiListCell, null, utsMapOf(
                "default" to withSlotCtx(fun(): UTSArray<Any> {
                    return utsArrayOf(
                        createElementVNode("text", utsMapOf("class" to "fui-text"), toDisplayString(`$t`(ctx, "就餐人数")), 1),
                        createElementVNode("text", utsMapOf("class" to "fui-text__explain"), toDisplayString(ctx.tableStatus.peopleCount), 1)
                    )
                }),
                "_" to 1
            ))
        )
    }
}
