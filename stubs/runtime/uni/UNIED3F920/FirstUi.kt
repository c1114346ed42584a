// Stand-in for the FirstUI (firstui-uvue) uni_modules components the app uses: fui-button, fui-tabs, fui-dropdown-menu, fui-actionsheet.
package uni.UNIED3F920

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.invokeHandler
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

/** An item of fui-tabs' `tabs`; `index` is set when it is handed to onChange. */
open class FuiTabsItemParam(var name: String, var index: Number? = null)

/** An option of fui-dropdown-menu's `options`; `index` is set when it is handed to onClick. */
open class FuiDropdownMenuOptionParam(var text: String, var value: String? = null, var index: Number? = null)

/** An item of fui-actionsheet's `itemList`; `index` is set when it is handed to onClick. */
open class FuiActionSheetItemParam(var text: String, var index: Number? = null)

/** A "button" node showing prop `text` (else the default slot) that calls onClick. */
val GenUniModulesFirstuiUvueComponentsFuiButtonFuiButtonClass = CreateVueComponent("fui-button") { props, slots, _ ->
    utsArrayOf(createElementVNode("button", utsMapOf("onClick" to props["onClick"]), props["text"] ?: renderSlot(slots, "default")))
}

/** One "text" per tab (class "active" on `current`); a tap calls onChange(FuiTabsItemParam). */
val GenUniModulesFirstuiUvueComponentsFuiTabsFuiTabsClass = CreateVueComponent("fui-tabs") { props, _, _ ->
    val current = (props["current"] as? Number)?.toInt() ?: 0
    val items = UTSArray<Any?>()
    (props["tabs"] as? UTSArray<*>)?.forEachIndexed { i, tab ->
        val item = tab as? FuiTabsItemParam ?: FuiTabsItemParam(toDisplayString(tab))
        val onClick = { item.index = i; invokeHandler(props["onChange"], item) }
        items.push(createElementVNode("text", utsMapOf("class" to if (i == current) "fui-tabs__item active" else "fui-tabs__item", "onClick" to onClick), item.name))
    }
    utsArrayOf(createElementVNode("view", utsMapOf("class" to "fui-tabs"), items))
}

/** The instance a page reaches through `ref="…"` to open the menu. */
open class GenUniModulesFirstuiUvueComponentsFuiDropdownMenuFuiDropdownMenu {
    var isShow = false

    fun show() {
        isShow = true
    }

    fun close() {
        isShow = false
    }
}

/** The default slot, then, while open (show() on the ref'd instance, or prop `show`), one "text" per option; a tap closes and calls onClick then onClose. */
val GenUniModulesFirstuiUvueComponentsFuiDropdownMenuFuiDropdownMenuClass =
    CreateVueComponent("fui-dropdown-menu", { GenUniModulesFirstuiUvueComponentsFuiDropdownMenuFuiDropdownMenu() }) { props, slots, instance ->
        val menu = instance as GenUniModulesFirstuiUvueComponentsFuiDropdownMenuFuiDropdownMenu
        val options = UTSArray<Any?>()
        if (menu.isShow || isTrue(props["show"])) {
            (props["options"] as? UTSArray<*>)?.forEachIndexed { i, option ->
                val item = option as? FuiDropdownMenuOptionParam ?: FuiDropdownMenuOptionParam(toDisplayString(option))
                val onClick = {
                    menu.close()
                    item.index = i
                    invokeHandler(props["onClick"], item)
                    invokeHandler(props["onClose"])
                }
                options.push(createElementVNode("text", utsMapOf("class" to "fui-dropdown-menu__item", "onClick" to onClick), item.text))
            }
        }
        utsArrayOf(renderSlot(slots, "default"), createElementVNode("view", utsMapOf("class" to "fui-dropdown-menu__list"), options))
    }

/** While `show` is true: `tips`, one "text" per item (a tap calls onClick(FuiActionSheetItemParam)) and a 取消 calling onCancel. */
val GenUniModulesFirstuiUvueComponentsFuiActionsheetFuiActionsheetClass = CreateVueComponent("fui-actionsheet") { props, _, _ ->
    if (!isTrue(props["show"])) return@CreateVueComponent null
    val nodes = UTSArray<Any?>()
    (props["tips"] as? String)?.let { nodes.push(createElementVNode("text", utsMapOf("class" to "fui-actionsheet__tips"), it)) }
    (props["itemList"] as? UTSArray<*>)?.forEachIndexed { i, entry ->
        val item = entry as? FuiActionSheetItemParam ?: FuiActionSheetItemParam(toDisplayString(entry))
        val onClick = { item.index = i; invokeHandler(props["onClick"], item) }
        nodes.push(createElementVNode("text", utsMapOf("class" to "fui-actionsheet__item", "onClick" to onClick), item.text))
    }
    nodes.push(createElementVNode("text", utsMapOf("class" to "fui-actionsheet__cancel", "onClick" to { invokeHandler(props["onCancel"]) }), "取消"))
    utsArrayOf(createElementVNode("view", utsMapOf("class" to "fui-actionsheet"), nodes))
}
