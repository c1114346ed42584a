// Stand-in for the FirstUI (firstui-uvue) fui-input component: its label and an "input" bound to modelValue.
package uni.UNIED3F920

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

/** A "text" with `label`, then an "input" (type, placeholder, modelValue) whose entry calls onUpdate:modelValue. */
val GenUniModulesFirstuiUvueComponentsFuiInputFuiInputClass = CreateVueComponent("fui-input") { props, _, _ ->
    utsArrayOf(
        createElementVNode("text", utsMapOf("class" to "fui-input__label"), props["label"]),
        createElementVNode("input", utsMapOf("type" to props["type"], "placeholder" to props["placeholder"], "modelValue" to props["modelValue"], "onUpdate:modelValue" to props["onUpdate:modelValue"])),
    )
}
