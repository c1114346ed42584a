/*
 * Builds the slot content for a promotion combo group detail modal as a tree of virtual nodes,
 * read from reactive refs at render time. The left column shows the combo name and a scrollable
 * list of groups. The right column lists each option package of the combo with its products, and
 * each product has reduce and add buttons wired to caller-supplied handlers. A footer shows the
 * combo's total amount and a button that calls the add-to-cart handler. Callers own all state and
 * mutation; this code only reads the refs and forwards clicks with the product and, for add, its
 * package index.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.createCommentVNode
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.shared.normalizeClass
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

// Renders one entry of the group list in the modal's side bar.
private val renderPromotionComboGroup = { group: UTSJSONObject, group_index: Number, _: Number, _: Any? ->
    createElementVNode("view", utsMapOf("key" to group_index), toDisplayString(group), 1)
}

// Slot content of the promotion combo group detail modal of the restaurant menu page.
fun genPromotionComboGroupModalSlot(
    promotionComboGroup: Ref<MenuPromotionComboGroup>,
    groups: Ref<UTSArray<UTSJSONObject>>,
    handleAddPromotionToCartInModal: () -> Unit,
    baseUrl: Ref<String>,
    handlePromotionOptionPackageProductReduce: (promotion_option_package_product: MenuPromotionCombo) -> Unit,
    handlePromotionOptionPackageProductAdd: (promotion_option_package_product: MenuPromotionCombo, promotion_option_package_index: Number) -> Unit
): () -> UTSArray<Any> {
    // The returned closure reads every ref through unref on each call, so each render builds a
    // fresh tree from the current combo, groups and base URL. Rendering the slot again after the
    // state changes picks up new quantities and totals without this function being called again.
    return fun(): UTSArray<Any> {
        // The array holds a single root view with two flex children: the cover column (header plus
        // group list) and a column with flex 1 that holds the scrolling package detail and the
        // action footer. The numeric last arguments throughout are Vue patch flags: 1 marks
        // dynamic text, 4 dynamic style, 5 both, 8 props listed by name such as onClick, 12 style
        // plus the named src prop, 2 dynamic class, and 128 a keyed fragment built by renderList.
        return utsArrayOf(
            createElementVNode("view", utsMapOf("class" to "promotion-combo-group-detail-modal"), utsArrayOf(
                createElementVNode("view", utsMapOf("class" to "cover"), utsArrayOf(
                    createElementVNode("view", utsMapOf("class" to "header"), utsArrayOf(
                        createElementVNode("view", utsMapOf("class" to "menu-name"), utsArrayOf(
                            createElementVNode("text", utsMapOf("style" to normalizeStyle(utsMapOf("color" to "#fff"))), toDisplayString(unref(promotionComboGroup).comboName), 5)
                        ))
                    )),
                    createElementVNode("view", utsMapOf("class" to "groups"), utsArrayOf(
                        createElementVNode("scroll-view", utsMapOf("direction" to "vertical", "style" to normalizeStyle(utsMapOf("display" to "flex", "flex-direction" to "column"))), utsArrayOf(
                            createElementVNode(Fragment, null, RenderHelpers.renderList(unref(groups), renderPromotionComboGroup), 128)
                        ), 4)
                    ))
                )),
                createElementVNode("view", utsMapOf("style" to normalizeStyle(utsMapOf("flex" to "1"))), utsArrayOf(
                    createElementVNode("scroll-view", utsMapOf("class" to "detail", "direction" to "vertical", "scroll-with-animation" to "", "scroll-y" to "true"), utsArrayOf(
                        createElementVNode(Fragment, null, RenderHelpers.renderList(unref(promotionComboGroup).menuPromotionOptionPackageList, { promotion_option_package: MenuPromotionOptionPackage, promotion_option_package_index: Number, _: Number, _: Any? ->
                            createElementVNode("view", utsMapOf("class" to "property", "key" to promotion_option_package_index), utsArrayOf(
                                createElementVNode("view", utsMapOf("class" to "title"), utsArrayOf(
                                    createElementVNode("view", utsMapOf("class" to "name"), utsArrayOf<Any>(
                                        toDisplayString(promotion_option_package.packageName) + "(",
                                        createElementVNode("text", utsMapOf("style" to normalizeStyle(utsMapOf("color" to "red"))), toDisplayString(promotion_option_package.quantity + " / " + promotion_option_package.optionQuantity.toString(10)), 5),
                                        ") "
                                    ))
                                )),
                                createElementVNode("view", utsMapOf("class" to "values"), utsArrayOf(
                                    createElementVNode(Fragment, null, RenderHelpers.renderList(promotion_option_package.menuPromotionComboList, { promotion_option_package_product: MenuPromotionCombo, promotion_option_package_product_index: Number, _: Number, _: Any? ->
                                        createElementVNode("view", utsMapOf("class" to normalizeClass(if (numberEquals(promotion_option_package_product.isDefault, 1)) "default value" else "value"), "key" to promotion_option_package_product_index), utsArrayOf(
                                            createElementVNode("view", utsMapOf("class" to "inner-box", "style" to normalizeStyle(utsMapOf("position" to "relative", "padding" to "20rpx"))), utsArrayOf(
                                                createElementVNode("view", utsMapOf("class" to "inner-box2"), utsArrayOf(
                                                    createElementVNode("view", utsMapOf("style" to normalizeStyle(utsMapOf())), utsArrayOf(
                                                        createElementVNode("image", utsMapOf("style" to normalizeStyle(utsMapOf("width" to "100rpx", "height" to "100rpx")), "src" to (unref(baseUrl) + promotion_option_package_product.image), "class" to "image"), null, 12, utsArrayOf(
                                                            "src"
                                                        ))
                                                    ), 4),
                                                    createElementVNode("view", utsMapOf("style" to normalizeStyle(utsMapOf("padding" to "0 2px", "flex" to "1"))), utsArrayOf(
                                                        createElementVNode("view", utsMapOf("style" to normalizeStyle(utsMapOf("word-break" to "break-all"))), toDisplayString(promotion_option_package_product.productName), 5),
                                                        if (promotion_option_package_product.additionMoney > 0) {
                                                            // The price surcharge line appears only when
                                                            // additionMoney compares greater than zero; for 2.5
                                                            // it reads "€2.5" in red, because toString(10)
                                                            // prints the number in base ten after the euro sign.
                                                            // The key 0 lets the renderer tell this branch apart
                                                            // from the placeholder in the other branch.
                                                            createElementVNode("text", utsMapOf("key" to 0, "style" to normalizeStyle(utsMapOf("color" to "red", "display" to "block"))), toDisplayString("€" + promotion_option_package_product.additionMoney.toString(10)), 5)
                                                        } else {
                                                            // A comment node stands in when there is no
                                                            // surcharge, so the children array always has the
                                                            // same length and position. The product name sibling
                                                            // is diffed the same way whether or not the
                                                            // surcharge shows.
                                                            createCommentVNode("v-if", true)
                                                        }
                                                    ), 4),
                                                    createElementVNode("view", utsMapOf("style" to normalizeStyle(utsMapOf("position" to "relative", "margin-left" to "auto", "align-items" to "center"))), utsArrayOf(
                                                        createElementVNode("view", utsMapOf("class" to "btn-group", "style" to normalizeStyle(utsMapOf("align-items" to "center"))), utsArrayOf(
                                                            createElementVNode("button", utsMapOf("type" to "default", "plain" to "", "class" to "btn reduce_btn", "size" to "mini", "hover-class" to "none", "onClick" to fun() {
                                                                // Each button's closure captures the product object
                                                                // of its own loop pass, so the handler receives that
                                                                // exact entry of menuPromotionComboList. The reduce
                                                                // call passes no package index, so any bounds check
                                                                // against the package has to work from the product
                                                                // alone. The number between the buttons only changes
                                                                // if the handler updates the reactive combo the view
                                                                // reads from.
                                                                handlePromotionOptionPackageProductReduce(promotion_option_package_product)
                                                            }), " - ", 8, utsArrayOf(
                                                                "onClick"
                                                            )),
                                                            createElementVNode("text", utsMapOf("class" to "number"), toDisplayString(promotion_option_package_product.quantity), 1),
                                                            createElementVNode("button", utsMapOf("type" to "primary", "class" to "btn add_btn", "size" to "mini", "hover-class" to "none", "onClick" to fun() {
                                                                // The add handler also gets
                                                                // promotion_option_package_index from the outer
                                                                // renderList, which is the position of the owning
                                                                // package in menuPromotionOptionPackageList. For
                                                                // example, a product in the second package passes
                                                                // index 1, and that package's header is the one
                                                                // showing quantity / optionQuantity. Because onClick
                                                                // is listed as a dynamic prop, the fresh closure
                                                                // replaces the old one on every patch, so clicks
                                                                // always use the current product and index.
                                                                handlePromotionOptionPackageProductAdd(promotion_option_package_product, promotion_option_package_index)
                                                            }), " + ", 8, utsArrayOf(
                                                                "onClick"
                                                            ))
                                                        ), 4)
                                                    ), 4)
                                                ))
                                            ), 4)
                                        ), 2)
                                    }), 128)
                                ))
                            ))
                        }), 128)
                    )),
                    createElementVNode("view", utsMapOf("style" to normalizeStyle(utsMapOf("background-color" to "#F5F5F5"))), utsArrayOf(
                        createElementVNode("view", utsMapOf("class" to "action"), utsArrayOf(
                            createElementVNode("view", utsMapOf("class" to "left"), utsArrayOf(
                                createElementVNode("view", utsMapOf("class" to "price"), "€" + toDisplayString(unref(promotionComboGroup).totalAmount), 1)
                            )),
                            createVNode(unref(GenUniModulesFirstuiUvueComponentsFuiButtonFuiButtonClass), utsMapOf("style" to normalizeStyle(utsMapOf("width" to "fit-content", "color" to "#fff", "float" to "right", "padding" to "0 10px")), "onClick" to handleAddPromotionToCartInModal, "type" to "danger", "text" to "加入购物车"), null, 8, utsArrayOf(
                                "style"
                            ))
                        ))
                    ), 4)
                ), 4)
            ))
        )
    }
}
