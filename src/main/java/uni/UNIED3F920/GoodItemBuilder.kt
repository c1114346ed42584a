/*
 * Renders one menu product as a row: a tappable image, the name followed by the spec text from
 * concatSpec(attribute6), a euro price and an action area. The action area depends on useProperty:
 * a value of 1 gives a single spec button, and any other value gives a minus button, the cart
 * count and a plus button. All callbacks close over the product passed in, and the cart count is
 * read through goodCartNum(uid) on every render.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.vShow
import io.dcloud.uniapp.vue.withDirectives
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

/** 构建菜单中单个商品的 VNode */
internal class GoodItemBuilder(
    private val baseUrl: Ref<String>,
    private val concatSpec: (attribute2: String) -> String,
    private val goodCartNum: (uid: String) -> Number,
    private val showGoodDetailModal: (product: MenuProduct) -> Unit,
    private val handleReduceFromCart: (product: MenuProduct) -> Unit,
    private val handleDirectAddToCart: (product: MenuProduct, num: Number) -> Unit
) : (MenuProduct, Number, Number?, Any?) -> Any? {
    /**
     * The second argument becomes the vnode key, so it must be unique among sibling goods. __index
     * and _cached are ignored.
     */
    override fun invoke(_product: MenuProduct, index: Number, __index: Number?, _cached: Any?): Any? {
        // The row key is the index argument. The image source joins unref(baseUrl) and images with
        // no separator added. "/static/" plus "a.jpg" gives "/static/a.jpg", while "/static" plus
        // "a.jpg" would give "/statica.jpg".
        return createElementVNode("view", utsMapOf("class" to "good scroll-item", "key" to index), utsArrayOf(
            createElementVNode("view", utsMapOf("class" to "img"), utsArrayOf(
                createElementVNode("image", utsMapOf(
                    "src" to unref(baseUrl) + _product.images,
                    "class" to "image",
                    "onClick" to fun() {
                        // Tapping the image opens the product's detail modal, which is the same
                        // call the spec button makes.
                        showGoodDetailModal(_product)
                    }
                ), null, 8, utsArrayOf(
                    "src",
                    "onClick"
                ))
            )),
            createElementVNode("view", utsMapOf("class" to "right"), utsArrayOf(
                createElementVNode("text", utsMapOf("class" to "name"), toDisplayString(_product.name + concatSpec(_product.attribute6)), 1 /* TEXT */),
                createElementVNode("view", utsMapOf("class" to "price_and_action"), utsArrayOf(
                    createElementVNode("text", utsMapOf("class" to "price"), "€" + toDisplayString(_product.price), 1 /* TEXT */),
                    if (numberEquals(_product.useProperty, 1)) {
                        // Only a useProperty exactly equal to 1 reaches this branch; 0, 2 or any
                        // other value takes the stepper below. The keys 0 and 1 tell the two
                        // alternative groups apart, so switching branches replaces the group
                        // instead of patching one into the other.
                        createElementVNode("view", utsMapOf("key" to 0, "class" to "btn-group"), utsArrayOf(
                            createElementVNode("button", utsMapOf(
                                "type" to "primary",
                                "class" to "btn property_btn",
                                "hover-class" to "none",
                                "size" to "mini",
                                "onClick" to fun() {
                                    // This branch offers no direct add; the button only opens the
                                    // detail modal.
                                    showGoodDetailModal(_product)
                                }
                            ), " 选规格 ", 8, utsArrayOf(
                                "onClick"
                            ))
                        ))
                    } else {
                        // Both the minus button and the count use vShow on goodCartNum(uid) > 0.
                        // They stay in the tree but are hidden while the count is 0 or less. A
                        // count of 0 shows only "+", and a count of 2 shows "-", "2" and "+".
                        // goodCartNum is called three times per render.
                        createElementVNode("view", utsMapOf(
                            "key" to 1,
                            "style" to normalizeStyle(
                                utsMapOf("display" to "flex", "flex-direction" to "row")
                            ),
                            "class" to "btn-group"
                        ), utsArrayOf(
                            withDirectives(createElementVNode("button", utsMapOf(
                                "type" to "default",
                                "plain" to "",
                                "class" to "btn reduce_btn",
                                "size" to "default",
                                "hover-class" to "none",
                                "onClick" to fun() {
                                    // This button is hidden while the count is 0 or less, so the
                                    // tap only happens when the product has a positive cart count.
                                    handleReduceFromCart(_product)
                                }
                            ), " - ", 8, utsArrayOf(
                                "onClick"
                            )), utsArrayOf(
                                utsArrayOf(
                                    vShow,
                                    goodCartNum(_product.uid) > 0
                                )
                            )),
                            withDirectives(createElementVNode("text", utsMapOf("class" to "number"), toDisplayString(goodCartNum(_product.uid)), 513 /* TEXT, NEED_PATCH */), utsArrayOf(
                                utsArrayOf(
                                    vShow,
                                    goodCartNum(_product.uid) > 0
                                )
                            )),
                            createElementVNode("button", utsMapOf(
                                "type" to "primary",
                                "class" to "btn add_btn",
                                "size" to "default",
                                "hover-class" to "none",
                                "onClick" to fun() {
                                    // Each tap passes a fixed quantity of 1, whatever the current
                                    // count.
                                    handleDirectAddToCart(_product, 1)
                                }
                            ), " + ", 8, utsArrayOf(
                                "onClick"
                            ))
                        ), 4)
                    }
                ))
            ))
        ))
    }
}
