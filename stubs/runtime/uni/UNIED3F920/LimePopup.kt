// Stand-in for the lime-popup uni_modules component (l-popup): its default slot while modelValue is true, plus a close button if closeable.
package uni.UNIED3F920

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.invokeHandler
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

val GenUniModulesLimePopupComponentsLPopupLPopupClass = CreateVueComponent("l-popup") { props, slots, _ ->
    if (!isTrue(props["modelValue"])) null else utsArrayOf(
        if (isTrue(props["closeable"])) {
            createElementVNode("text", utsMapOf("class" to "l-popup__close", "onClick" to { invokeHandler(props["onUpdate:modelValue"], false) }), "关闭")
        } else {
            null
        },
        renderSlot(slots, "default"),
    )
}
