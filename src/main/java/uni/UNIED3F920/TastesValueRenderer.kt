/*
 * Renders one taste attribute option as a clickable view. Options whose isDefault equals 1 get the
 * extra "default" class, and a positive attributeValue adds a red price text after the name.
 * Tapping the view hands the option to changePCGProductTastesValuePropertyDefault.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.vue.createCommentVNode
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.shared.normalizeClass
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

internal open class TastesValueRenderer(private val changePCGProductTastesValuePropertyDefault: (tastesValue: MenuProductAttribute) -> Unit): (MenuProductAttribute, Number, Number, Any?) -> Any? {
    override fun invoke(tastes_value: MenuProductAttribute, tastes_value_index: Number, __index: Number, _cached: Any?): Any? {
            // The class string is "default value" for the default option and "value" otherwise, so
            // every option keeps the base value class.
            return createElementVNode("view", utsMapOf("class" to normalizeClass(if (numberEquals(tastes_value.isDefault, 1)) {
                "default value"
            } else {
                "value"
            }), "key" to tastes_value_index, "onClick" to fun(){
                changePCGProductTastesValuePropertyDefault(tastes_value)
            }
            ), utsArrayOf(
                toDisplayString(tastes_value.attributeName) + " ",
                if (tastes_value.attributeValue > 0) {
                    // Only prices above zero are shown; e.g. attributeValue 1.5 renders "€1.5"
                    // after the name, while zero or negative values render a placeholder comment
                    // node instead.
                    createElementVNode("text", utsMapOf("key" to 0, "style" to normalizeStyle(utsMapOf("color" to "red", "margin-left" to "10px"))), "€" + toDisplayString(tastes_value.attributeValue), 5)
                } else {
                    createCommentVNode("v-if", true)
                }
            ), 10, utsArrayOf(
                "onClick"
            ))
    }
}
