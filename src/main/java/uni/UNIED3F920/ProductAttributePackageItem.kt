/*
 * Builds the node for one attribute package: a title with the package name and a list of its
 * values, each rendered by AttributeValueItem inside a fragment.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

// Renders one attribute package with its list of attribute values.
internal class ProductAttributePackageItem(
    private val changePropertyDefault: (index: Number, key: Number) -> Unit
) : (MenuProductAttributePackage, Number, Number?, Any?) -> Any? {
    /**
     * index is both this package's node key and the first argument every value click reports, so
     * the pair (index, key) picks out one value across all packages; __index and the cached
     * argument are unused.
     */
    override fun invoke(item: MenuProductAttributePackage, index: Number, __index: Number?, _cached: Any?): Any? {
        return createElementVNode("view", utsMapOf("class" to "property", "key" to index), utsArrayOf(
            createElementVNode("view", utsMapOf("class" to "title"), utsArrayOf(
                createElementVNode("text", utsMapOf("class" to "name"), toDisplayString(item.packageName), 1)
            )),
            createElementVNode("view", utsMapOf("class" to "values"), utsArrayOf(
                createElementVNode(
                    Fragment,
                    null,
                    RenderHelpers.renderList(item.menuProductAttributeList, AttributeValueItem(changePropertyDefault, index)),
                    128
                )
            ))
        ))
    }
}
