// Stand-in for the yq-update-x uni_modules component (version prompt): shown by callCheckVersion, 立即更新 opens the package URL.
package uni.UNIED3F920

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import uts.sdk.modules.utsOpenSchema.openSchema

/** The component instance a page reaches through `ref="…"`. */
open class GenUniModulesYqUpdateXComponentsYqUpdateXYqUpdateX {
    var shown = false
    var editionUrl = ""
    var describe = ""
    var editionName = ""

    fun callCheckVersion(edition_url: String, describe: String, edition_force: Number, package_type: Number, edition_name: String) {
        editionUrl = edition_url
        this.describe = describe
        editionName = edition_name
        shown = true
    }
}

val GenUniModulesYqUpdateXComponentsYqUpdateXYqUpdateXClass =
    CreateVueComponent("yq-update-x", { GenUniModulesYqUpdateXComponentsYqUpdateXYqUpdateX() }) { _, _, instance ->
        val update = instance as GenUniModulesYqUpdateXComponentsYqUpdateXYqUpdateX
        if (!update.shown) null else utsArrayOf(
            createElementVNode("view", utsMapOf("class" to "yq-update-x"), utsArrayOf(
                createElementVNode("text", utsMapOf("class" to "yq-update-x__title"), "发现新版本 " + update.editionName),
                createElementVNode("text", utsMapOf("class" to "yq-update-x__describe"), update.describe),
                createElementVNode("button", utsMapOf("onClick" to { openSchema(update.editionUrl) }), "立即更新"),
                createElementVNode("button", utsMapOf("onClick" to { update.shown = false }), "以后再说"),
            )),
        )
    }
