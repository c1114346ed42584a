// Stand-in for uni-app x's page base class and page lifecycle registration (onLoad, onPageShow, onPageHide, onUnload).
package io.dcloud.uniapp.framework

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uts.Map

open class Page(__ins: ComponentInternalInstance, __renderer: String?) : VueComponent(__ins)

/** The decoded query of the URL a page was opened with; `options["k"]` is a String or null. */
typealias OnLoadOptions = Map<String, String?>

private fun target(ins: ComponentInternalInstance?, hook: String) =
    requireNotNull(ins ?: getCurrentInstance()) { "$hook called outside page creation" }

fun onLoad(hook: (OnLoadOptions) -> Unit, __ins: ComponentInternalInstance? = null) {
    target(__ins, "onLoad").loadHooks.add(hook)
}

fun onPageShow(hook: () -> Unit, __ins: ComponentInternalInstance? = null) {
    target(__ins, "onPageShow").pageShowHooks.add(hook)
}

fun onPageHide(hook: () -> Unit, __ins: ComponentInternalInstance? = null) {
    target(__ins, "onPageHide").pageHideHooks.add(hook)
}

fun onUnload(hook: () -> Unit, __ins: ComponentInternalInstance? = null) {
    target(__ins, "onUnload").unloadHooks.add(hook)
}
