/*
 * Renders one entry of the page's pendingOrderItemList as a view whose content depends on the
 * item's type. A "product" item becomes a single row built by OrderItemCheckRowRender. A
 * "promotionComboGroup" item gets a combo row from OrderItemComboRowRender, followed by one row
 * per member through PromotionComboItemRenderer. Either kind is preceded by a batch header showing
 * the page's getBatchOrderTime whenever it starts a new order batch. Any other type renders only a
 * placeholder comment node.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.createCommentVNode
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uts.compareTo
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

@Suppress("USELESS_CAST")
internal class OrderItemRenderer(public val `$this`: GenPagesRestaurantFood, public val `$fuiRow`: Any?, public val `$fuiCol`: Any?, public val `$checkbox`: Any?) : (PendingOrderItem, Number, Number, Any?) -> Any? {
    /**
     * The index must equal the item's position in pendingOrderItemList, because the header check
     * reads the entry at index - 1.
     */
    override fun invoke(orderItem: PendingOrderItem, index: Number, _i: Number, _cached: Any?): Any? {
        return createElementVNode("view", utsMapOf("style" to normalizeStyle(utsMapOf<String, Any?>())), utsArrayOf(
            if (orderItem.type == "product") {
                createElementVNode("view", utsMapOf("key" to 0), utsArrayOf(
                    if (isTrue(numberEquals(index, 0) || (index > 0 && orderItem.orderBatchUid != `$this`.pendingOrderItemList[index - 1].orderBatchUid))) {
                        createElementVNode("view", utsMapOf("key" to 0, "class" to "order-batch-head"), toDisplayString(`$this`.`$t`("加单时间")) + "：" + toDisplayString(`$this`.getBatchOrderTime(orderItem.orderBatch)), 1 /* TEXT */)
                    } else {
                        // The comment node keeps this child position filled, so the sibling order
                        // stays the same when no header is shown.
                        createCommentVNode("v-if", true)
                    },
                    createElementVNode("view", utsMapOf("class" to "order-item"), utsArrayOf(
                        createVNode(`$fuiRow`, utsMapOf("style" to normalizeStyle(utsMapOf("align-items" to "center"))), utsMapOf("default" to withSlotCtx(OrderItemCheckRowRender(`$fuiCol`!!, `$checkbox`!!, orderItem)), "_" to 2), 1032 /* PROPS, DYNAMIC_SLOTS */, utsArrayOf(
                            "style"
                        ))
                    ))
                ))
            } else {
                if (orderItem.type == "promotionComboGroup") {
                    createElementVNode("view", utsMapOf("key" to 1), utsArrayOf(
                        if (isTrue(numberEquals(index, 0) || index > 0 && !(orderItem.orderBatchUid == `$this`.pendingOrderItemList[index - 1].orderBatchUid))) {
                            createElementVNode("view", utsMapOf("key" to 0, "class" to "order-batch-head"), toDisplayString(`$this`.`$t`("加单时间")) + "：" + toDisplayString(`$this`.getBatchOrderTime(orderItem.orderBatch)), 1 /* TEXT */)
                        } else {
                            createCommentVNode("v-if", true)
                        },
                        createElementVNode("view", utsMapOf("class" to "order-item"), utsArrayOf(
                            createVNode(`$fuiRow`, utsMapOf("style" to normalizeStyle(utsMapOf("align-items" to "center"))), utsMapOf("default" to withSlotCtx(OrderItemComboRowRender(`$fuiCol`!!, orderItem)), "_" to 2), 1032 /* PROPS, DYNAMIC_SLOTS */, utsArrayOf(
                                "style"
                            ))
                        )),
                        createElementVNode(Fragment, null, RenderHelpers.renderList(orderItem.promotionComboGroupPendingOrderItems, PromotionComboItemRenderer(`$fuiRow`, `$fuiCol`, `$checkbox`)), 256 /* UNKEYED */)
                    ))
                } else {
                    createCommentVNode("v-if", true)
                }
            }
        ), 4 /* STYLE */)
    }
}
