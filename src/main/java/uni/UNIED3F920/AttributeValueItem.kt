/*
 * Builds the node for one attribute value inside a package. The default choice is marked by an
 * extra class, and a click reports both the package position and the value position.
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

// Renders one selectable attribute value; a positive surcharge is shown next to its name.
internal class AttributeValueItem(
    private val changePropertyDefault: (index: Number, key: Number) -> Unit,
    private val index: Number
) : (MenuProductAttribute, Number, Number?, Any?) -> Any? {
    /**
     * key is the value's position in its package list and goes with index to the click handler;
     * __index and the cached argument are unused.
     */
    override fun invoke(attribute: MenuProductAttribute, key: Number, __index: Number?, _cached: Any?): Any? {
        return createElementVNode("view", utsMapOf("class" to normalizeClass(if (numberEquals(attribute.isDefault, 1)) {
            "value default"
        } else {
            "value"
        }), "key" to attribute.uid, "onClick" to AttributeClickAction(changePropertyDefault, index, key)), utsArrayOf(
            toDisplayString(attribute.attributeName) + " ",
            if (attribute.attributeValue > 0) {
                // Only a value above zero gets a price tag: attributeValue 2 shows the name
                // followed by €2, while 0 or a negative value shows the name alone.
                createElementVNode(
                    "text",
                    utsMapOf("key" to 0, "style" to normalizeStyle(utsMapOf("color" to "red", "margin-left" to "10px"))),
                    "€" + toDisplayString(attribute.attributeValue),
                    5
                )
            } else {
                // The placeholder keeps the child list the same length whether or not the price
                // appears.
                createCommentVNode("v-if", true)
            }
        ), 10, utsArrayOf(
            "onClick"
        ))
    }
}
