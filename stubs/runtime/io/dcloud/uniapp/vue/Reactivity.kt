// Stand-in for Vue's reactivity API in uni-app x: refs are plain holders, nothing is tracked (the host re-renders).
package io.dcloud.uniapp.vue

/** A mutable holder; the page reads `.value` on every render. */
open class Ref<T>(open var value: T)

fun <T> ref(value: T): Ref<T> = Ref(value)

fun <T> unref(ref: Ref<T>): T = ref.value

fun <T> unref(value: T): T = value

fun <T> trySetRefValue(ref: Ref<T>, value: T): Ref<T> {
    ref.value = value
    return ref
}

/** The interface of the compiler's reactive wrapper classes (`XxxReactiveObject`). */
interface IUTSReactive<T> {
    var __v_skip: Boolean
    var __v_isReadonly: Boolean
    var __v_isShallow: Boolean
    var __v_raw: T
    fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): IUTSReactive<T>
    fun __v_canSet(key: String): Boolean = !__v_isReadonly
}

fun <V> trackReactiveGet(raw: Any?, key: String, value: V, isReadonly: Boolean, isShallow: Boolean): V = value

fun triggerReactiveSet(raw: Any?, key: String, oldValue: Any?, newValue: Any?) {}
