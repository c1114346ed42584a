// Stand-in for uni-app x's Vue render helpers: VNodes are plain data (tag, props, children); components expand at once.
package io.dcloud.uniapp.vue

import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import kotlin.collections.Map as KMap

/**
 * One node of a rendered tree. [type] is a tag, [Fragment], "#comment" or a component's tag name; [children] is a
 * String, a UTSArray of VNodes / Strings / nulls / nested arrays, or null.
 */
class VNode(val type: Any?, val props: Map<String, Any?>?, var children: Any?)

const val Fragment = "#fragment"

/** The `v-show` directive; a node whose v-show value is false is rendered as a "#comment". */
val vShow: Any = "v-show"

/** A component definition: its tag [name], a factory of per-use state and a render of (props, slots, state). */
open class CreateVueComponent(
    val name: String,
    val newInstance: () -> Any? = { null },
    val render: (props: Map<String, Any?>, slots: KMap<String, Any?>?, instance: Any?) -> Any?,
)

private fun propsOf(props: KMap<String, Any?>?): Map<String, Any?>? {
    if (props == null || props is Map<*, *>) {
        @Suppress("UNCHECKED_CAST")
        return props as Map<String, Any?>?
    }
    val map = Map<String, Any?>()
    for ((k, v) in props) map[k] = v
    return map
}

fun createElementVNode(
    type: Any?,
    props: KMap<String, Any?>? = null,
    children: Any? = null,
    patchFlag: Number = 0,
    dynamicProps: UTSArray<String>? = null,
): VNode = VNode(type, propsOf(props), children)

/**
 * Expands a component at once: for a [CreateVueComponent] the node's children are what its render returns for these
 * props and slots. A "ref" String prop keeps one instance per (page, ref) in the page's `$refs`; a Ref prop receives
 * the instance. Anything else (a tag name) becomes a plain node
 * whose children are its default slot.
 */
fun createVNode(
    type: Any?,
    props: KMap<String, Any?>? = null,
    slots: KMap<String, Any?>? = null,
    patchFlag: Number = 0,
    dynamicProps: UTSArray<String>? = null,
): VNode {
    val p = propsOf(props) ?: Map()
    if (type !is CreateVueComponent) return VNode(type, p, renderSlot(slots, "default"))
    val ref = p["ref"]
    val owner = renderingInstance?.proxy
    val instance = if (ref is String && owner != null) {
        if (!owner.`$refs`.containsKey(ref)) owner.`$refs`[ref] = type.newInstance()
        owner.`$refs`[ref]
    } else {
        type.newInstance()
    }
    @Suppress("UNCHECKED_CAST")
    if (ref is Ref<*>) (ref as Ref<Any?>).value = instance
    val out = type.render(p, slots, instance)
    return VNode(type.name, p, if (out is VNode) utsArrayOf<Any?>(out) else out)
}

fun createCommentVNode(text: String, asBlock: Boolean = false): VNode = VNode("#comment", null, text)

/** Calls the named slot function of a slots map (as built with [withSlotCtx]) and returns its children. */
fun renderSlot(slots: KMap<String, Any?>?, name: String): Any? = (slots?.get(name) as? Function0<*>)?.invoke()

fun withSlotCtx(fn: () -> Any?): () -> Any? = fn

fun withDirectives(vnode: VNode, directives: UTSArray<*>): VNode {
    for (dir in directives) {
        if (dir is List<*> && dir.getOrNull(0) === vShow && !isTrue(dir.getOrNull(1))) return createCommentVNode("v-show")
    }
    return vnode
}

fun resolveComponent(name: String): Any = name

fun resolveEasyComponent(name: String, component: Any): Any = component

fun toDisplayString(value: Any?): String = when (value) {
    null -> ""
    is String -> value
    is Double -> if (value % 1.0 == 0.0 && Math.abs(value) < 1e15) value.toLong().toString() else value.toString()
    is Float -> toDisplayString(value.toDouble())
    is Number, is Boolean -> value.toString()
    is UTSJSONObject, is UTSArray<*>, is KMap<*, *> -> JSON.stringify(value)
    else -> value.toString()
}

fun normalizeClass(value: Any?): String = io.dcloud.uniapp.vue.shared.normalizeClass(value)

class RenderHelpers {
    companion object {
        /** `v-for` over an array: calls [renderItem] with (item, index, index, null) and collects the results. */
        fun <T> renderList(source: UTSArray<T>?, renderItem: (T, Number, Number, Any?) -> Any?): UTSArray<Any?> {
            val out = UTSArray<Any?>()
            var i = 0
            if (source != null) for (item in source) {
                out.push(renderItem(item, i, i, null))
                i++
            }
            return out
        }
    }
}

/**
 * Calls an event handler the way the host dispatches events: a Function0..Function3 (lambda, object or function
 * reference) gets as many of [args] as it takes (missing ones are null); anything else is ignored.
 */
@Suppress("UNCHECKED_CAST")
fun invokeHandler(handler: Any?, vararg args: Any?): Any? {
    fun arg(i: Int) = args.getOrNull(i)
    return when (handler) {
        is Function0<*> -> handler()
        is Function1<*, *> -> (handler as (Any?) -> Any?)(arg(0))
        is Function2<*, *, *> -> (handler as (Any?, Any?) -> Any?)(arg(0), arg(1))
        is Function3<*, *, *, *> -> (handler as (Any?, Any?, Any?) -> Any?)(arg(0), arg(1), arg(2))
        else -> null
    }
}

/** Merges style tables (class → selector context → declarations); later tables win on equal keys. */
fun normalizeCssStyles(
    styles: UTSArray<Map<String, Map<String, Map<String, Any>>>>,
    globalStyles: UTSArray<Map<String, Map<String, Map<String, Any>>>>? = null,
): Map<String, Map<String, Map<String, Any>>> {
    val out = Map<String, Map<String, Map<String, Any>>>()
    for (table in listOfNotNull(globalStyles, styles).flatten()) for ((cls, contexts) in table) {
        val merged = out[cls] ?: Map<String, Map<String, Any>>().also { out[cls] = it }
        for ((context, decls) in contexts) {
            val target = merged[context] ?: Map<String, Any>().also { merged[context] = it }
            for ((k, v) in decls) target[k] = v
        }
    }
    return out
}

/** A component's props declaration, kept as given (the stand-in checks no props). */
@Suppress("UNCHECKED_CAST")
fun normalizePropsOptions(raw: Map<String, Any?>): Map<String, Map<String, Any>> = raw as Map<String, Map<String, Any>>

/** A class's own declarations, under the empty (no-ancestor) selector context. */
fun padStyleMapOf(style: Map<String, Any>): Map<String, Map<String, Any>> = utsMapOf("" to style)
