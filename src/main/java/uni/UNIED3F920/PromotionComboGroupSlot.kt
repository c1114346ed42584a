/*
 * Builds one scroll-list card for a promotion combo group, showing an image, the name, the price
 * and, when the group uses properties, a spec button. The image and the button each receive
 * showPromotionComboGroupDetailModal together with the same group. The image source is read at
 * each render from the base URL in a shared holder and joined to the group's image path as is, so
 * base "/img/" and image "a.png" give "/img/a.png".
 */
package uni.UNIED3F920

import io.dcloud.uniapp.vue.createCommentVNode
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import kotlin.jvm.internal.Ref

// Renders one promotion combo group entry of the scrolling list.
internal class PromotionComboGroupSlot(
    private val baseUrl: Ref.ObjectRef<io.dcloud.uniapp.vue.Ref<String>>,
    private val showPromotionComboGroupDetailModal: (promotionComboGroup: MenuPromotionComboGroup) -> Unit
) : (MenuPromotionComboGroup, Number, Number?, Any?) -> Any? {
    /**
     * List callback for one combo group. index becomes the node key, so it must be unique within
     * the list. __index and the cached argument are not used.
     */
    override fun invoke(group: MenuPromotionComboGroup, index: Number, __index: Number?, _cached: Any?): Any? {
        // The card has two columns: the image on the left, and on the right the name, the price
        // and the action. The trailing name arrays mark src and onClick as props that can change
        // between renders.
        return createElementVNode(
            "view",
            utsMapOf("class" to "good scroll-item", "key" to index),
            utsArrayOf(
                createElementVNode(
                    "view",
                    utsMapOf("class" to "img"),
                    utsArrayOf(
                        createElementVNode(
                            "image",
                            utsMapOf(
                                "src" to (unref(baseUrl.element) + group.images),
                                "class" to "image",
                                "onClick" to ComboGroupImageClick(showPromotionComboGroupDetailModal, group)
                            ),
                            null,
                            8,
                            utsArrayOf(
                                "src",
                                "onClick"
                            )
                        )
                    )
                ),
                createElementVNode(
                    "view",
                    utsMapOf("class" to "right"),
                    utsArrayOf(
                        createElementVNode("text", utsMapOf("class" to "name"), toDisplayString(group.comboName), 1),
                        createElementVNode(
                            "view",
                            utsMapOf("class" to "price_and_action"),
                            utsArrayOf(
                                createElementVNode("text", utsMapOf("class" to "price"), "€" + toDisplayString(group.comboPrice), 1),
                                if (numberEquals(group.useProperty, 1)) {
                                    // The button shows only when useProperty equals 1; any other
                                    // value, including 0, renders the placeholder instead, and key
                                    // 0 tells this branch apart from it.
                                    createElementVNode("view", utsMapOf("key" to 0, "class" to "btn-group"), utsArrayOf(
                                        createElementVNode(
                                            "button",
                                            utsMapOf(
                                                "type" to "primary",
                                                "class" to "btn property_btn",
                                                "hover-class" to "none",
                                                "size" to "mini",
                                                "onClick" to ComboGroupPropertyClick(showPromotionComboGroupDetailModal, group)
                                            ),
                                            " 选规格 ",
                                            8,
                                            utsArrayOf(
                                                "onClick"
                                            )
                                        )
                                    ))
                                } else {
                                    // The placeholder keeps the price row's child count the same
                                    // when the button is absent, so the tree has the same shape on
                                    // every render.
                                    createCommentVNode("v-if", true)
                                }
                            )
                        )
                    )
                )
            )
        )
    }
}
