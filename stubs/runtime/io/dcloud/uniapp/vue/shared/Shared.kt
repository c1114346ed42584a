// Stand-in for uni-app x's vue.shared helpers: style/class normalisation and JS truthiness.
package io.dcloud.uniapp.vue.shared

import kotlin.collections.Map as KMap

fun normalizeStyle(style: String): String = style

fun normalizeStyle(style: KMap<String, Any?>): KMap<String, Any?> = style

/** `:class` binding to a class string: strings as they are, arrays joined, maps give the keys whose value is truthy. */
fun normalizeClass(value: Any?): String = when (value) {
    null -> ""
    is String -> value.trim()
    is Iterable<*> -> value.map { normalizeClass(it) }.filter { it.isNotEmpty() }.joinToString(" ")
    is KMap<*, *> -> value.filter { isTrue(it.value) }.keys.joinToString(" ")
    else -> value.toString()
}

/** JavaScript truthiness: null, false, 0, NaN and "" are false. */
fun isTrue(value: Any?): Boolean = when (value) {
    null -> false
    is Boolean -> value
    is Number -> value.toDouble().let { it != 0.0 && !it.isNaN() }
    is String -> value.isNotEmpty()
    else -> true
}
