// Stand-in for the lime-dialog uni_modules component (l-dialog): while modelValue is true, its slot and confirm/cancel buttons.
package uni.UNIED3F920

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.invokeHandler
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

val GenUniModulesLimeDialogComponentsLDialogLDialogClass = CreateVueComponent("l-dialog") { props, slots, _ ->
    if (!isTrue(props["modelValue"])) null else utsArrayOf(
        createElementVNode("view", utsMapOf("class" to "l-dialog__content"), renderSlot(slots, "default")),
        createElementVNode("view", utsMapOf("class" to "l-dialog__footer"), utsArrayOf(
            createElementVNode("button", utsMapOf("onClick" to { invokeHandler(props["onConfirm"]) }), props["confirm-btn"] as? String ?: "确定"),
            createElementVNode("button", utsMapOf("onClick" to { invokeHandler(props["onUpdate:modelValue"], false) }), "取消"),
        )),
    )
}
