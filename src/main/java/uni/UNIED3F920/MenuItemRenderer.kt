/*
 * Renders one menu category as a clickable view node in a category list, marking the entry that
 * matches the category held in the shared showCategoryObj and passing taps to handleMenuTap with
 * that category's uid.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.shared.normalizeClass
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import kotlin.jvm.internal.Ref

internal open class MenuItemRenderer(private val showCategoryObj: Ref.ObjectRef<io.dcloud.uniapp.vue.Ref<MenuCategory>>, private val handleMenuTap: (categoryUid: String) -> Unit): (MenuCategory, Number, Number, Any?) -> Any? {
    override fun invoke(item: MenuCategory, index: Number, __index: Number, _cached: Any?): Any? {
            // The "current" class is set only when item.uid equals the shown category's uid; the
            // id is built from the uid, e.g. uid "7" gives "menu-7".
            return createElementVNode("view", utsMapOf("class" to normalizeClass(utsArrayOf("menu", utsMapOf("current" to (item.uid == unref(showCategoryObj.element).uid)))), "id" to ("menu-" + item.uid), "key" to index, "onClick" to fun(){
                // A category with a null uid throws here when tapped.
                handleMenuTap(item.uid!!)
            }
            ), utsArrayOf(
                createElementVNode("text", null, toDisplayString(item.name), 1)
            ), 10, utsArrayOf(
                "id",
                "onClick"
            ))
    }
}
