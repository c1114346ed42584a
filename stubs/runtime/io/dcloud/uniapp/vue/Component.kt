// Stand-in for uni-app x's component instance model: VueComponent, ComponentInternalInstance, lifecycle hook lists.
package io.dcloud.uniapp.vue

import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray

/** The internal side of a component/page: hooks registered during creation and the render set up by `setup`. */
class ComponentInternalInstance {
    /** The public instance (the page), set by the router right after construction. */
    var proxy: VueComponent? = null
    val renderCache = UTSArray<Any?>()
    /** The render function returned by `setup`, if any. */
    var render: (() -> Any?)? = null
    val loadHooks = mutableListOf<(Map<String, String?>) -> Unit>()
    val pageShowHooks = mutableListOf<() -> Unit>()
    val pageHideHooks = mutableListOf<() -> Unit>()
    val mountedHooks = mutableListOf<() -> Unit>()
    val unloadHooks = mutableListOf<() -> Unit>()
}

/** The public side of a component: `$data` backs the `by $data` properties; `$refs` holds child component instances. */
open class VueComponent(val `$`: ComponentInternalInstance) {
    val `$data`: Map<String, Any?> = Map()
    val `$refs`: Map<String, Any?> = Map()
    open fun data(): Map<String, Any?> = Map()
    open fun `$render`(): Any? = null
    fun `$t`(key: String): String = UniI18n.t(key)
    val `$locale`: Ref<String> get() = UniI18n.locale
}

/** The instance under creation; set by the router while it constructs a page and runs its setup. */
internal var creatingInstance: ComponentInternalInstance? = null

/** The instance whose render is running; child components with a "ref" prop are kept on it. */
internal var renderingInstance: ComponentInternalInstance? = null

fun getCurrentInstance(): ComponentInternalInstance? = creatingInstance

fun onMounted(hook: () -> Unit, target: ComponentInternalInstance? = creatingInstance) {
    requireNotNull(target) { "onMounted called outside setup" }.mountedHooks.add(hook)
}
