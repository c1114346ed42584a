/*
 * Builds the default slot content of the popup form: a padded input bound to the page's
 * peopleCount, then a centered row of two buttons. The input reads peopleCount as its modelValue
 * and writes edits back through PeopleCountUpdateHandler, so typing updates page state. The first
 * button's form-type submit makes it fire the enclosing form's submit handler. The second button
 * runs ClosePopupHandler to hide the popup without submitting.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

@Suppress("USELESS_CAST")
internal class FormContentSlot(public val `$fuiInput`: Any?, public val `$ctx`: GenPagesRestaurantFood) : () -> UTSArray<Any?> {
    override fun invoke(): UTSArray<Any?> {
        // Handlers are new objects on every render, so the dynamic-prop lists name them and the
        // model value so the renderer re-checks those props on each update.
        return utsArrayOf(
            createElementVNode("view", utsMapOf("style" to normalizeStyle(utsMapOf("padding" to "10px"))), utsArrayOf(
                createVNode(`$fuiInput`, utsMapOf("type" to "number", "modelValue" to `$ctx`.peopleCount, "onUpdate:modelValue" to PeopleCountUpdateHandler(`$ctx`), "label" to "就餐人数", "placeholder" to "请输入就餐人数"), null, 8 /* PROPS */, utsArrayOf(
                    "modelValue",
                    "onUpdate:modelValue"
                ))
            ), 4 /* STYLE */),
            createElementVNode("view", utsMapOf("class" to "flex-row", "style" to normalizeStyle(utsMapOf("padding" to "10px", "display" to "flex", "justify-content" to "center"))), utsArrayOf(
                createElementVNode("button", utsMapOf("class" to "btn btn-submit", "form-type" to "submit", "type" to "primary"), "开台"),
                createElementVNode("button", utsMapOf("onClick" to ClosePopupHandler(`$ctx`), "class" to "btn btn-reset", "type" to "default", "style" to normalizeStyle(utsMapOf("margin-left" to "30px"))), "取消", 12 /* STYLE, PROPS */, utsArrayOf(
                    "onClick"
                ))
            ), 4 /* STYLE */)
        )
    }
}
