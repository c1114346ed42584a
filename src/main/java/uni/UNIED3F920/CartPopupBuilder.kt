/*
 * Builds the cart popup as a one-element VNode array: a top bar whose white "清空" text calls
 * handleCartClear, and a vertically scrolling list capped at 60% height. The list holds a fragment
 * made by RenderHelpers.renderList over the current cart items, and each item is rendered by a
 * CartItemSlot given the checkbox component, concatSpec and the reduce and add callbacks.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

/** 构建购物车弹窗内容 */
internal class CartPopupBuilder(
    private val handleCartClear: () -> Unit,
    private val cart: Ref<UTSArray<CartItem>>,
    private val componentCheckbox: Any,
    private val concatSpec: (attribute2: String) -> String,
    private val handleCartItemReduce: (cartItemID: Number) -> Unit,
    private val handleCartItemAdd: (cartItemID: Number) -> Unit
) : () -> UTSArray<Any> {
    override fun invoke(): UTSArray<Any> {
        // The tree is rebuilt on each invoke: unref reads the cart at call time, and a new
        // CartItemSlot is created every time. The clear text is rendered even when the cart is
        // empty.
        return utsArrayOf(
            createElementVNode("view", utsMapOf("class" to "cart-popup"), utsArrayOf(
                createElementVNode("view", utsMapOf("class" to "top"), utsArrayOf(
                    createElementVNode("text", utsMapOf(
                        "style" to normalizeStyle(
                            utsMapOf("color" to "#fff")
                        ),
                        "onClick" to handleCartClear
                    ), "清空", 4)
                )),
                createElementVNode("scroll-view", utsMapOf(
                    "class" to "cart-list",
                    "scroll-y" to "true",
                    "style" to normalizeStyle(
                        utsMapOf("max-height" to "60%")
                    )
                ), utsArrayOf(
                    createElementVNode("view", utsMapOf("class" to "wrapper"), utsArrayOf(
                        createElementVNode(Fragment, null, RenderHelpers.renderList(unref(cart), CartItemSlot(componentCheckbox, concatSpec, handleCartItemReduce, handleCartItemAdd)), 128)
                    ))
                ), 4)
            ))
        )
    }
}
