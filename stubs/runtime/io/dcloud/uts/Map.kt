// Stand-in for the uni-app x runtime's io.dcloud.uts: the JS-like Map type.
package io.dcloud.uts

import kotlin.reflect.KProperty

/**
 * A JS Map keeping insertion order. Read-only as a Kotlin map and covariant in [V], so that a
 * `Map<String, Map<String, Any>>` is also a `Map<String, Map<String, Any?>>`; JS-style [set] writes.
 * It also serves as a property delegate (`var x: T by map`), keyed by the property name.
 */
class Map<K, out V> private constructor(
    private val store: LinkedHashMap<K, @UnsafeVariance V>,
) : kotlin.collections.Map<K, V> by store {
    constructor() : this(LinkedHashMap())

    /** JS `new Map([[key, value], ...])`. */
    @Suppress("UNCHECKED_CAST")
    constructor(entries: UTSArray<out UTSArray<*>>) : this(LinkedHashMap()) {
        for (entry in entries) store[entry[0] as K] = entry[1] as V
    }

    fun has(key: K): Boolean = store.containsKey(key)

    operator fun set(key: K, value: @UnsafeVariance V) {
        store[key] = value
    }

    fun putAll(from: kotlin.collections.Map<out K, @UnsafeVariance V>) = store.putAll(from)

    /** JS `forEach`: the callback gets the value first, then the key. */
    fun forEach(callback: (V, K) -> Unit) {
        for ((key, value) in store.entries.toList()) callback(value, key)
    }

    @Suppress("UNCHECKED_CAST")
    operator fun <R> getValue(thisRef: Any?, property: KProperty<*>): R = store[property.name as K] as R

    @Suppress("UNCHECKED_CAST")
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: @UnsafeVariance V) {
        store[property.name as K] = value
    }

    override fun toString(): String = store.toString()
}

fun <K, V> utsMapOf(vararg pairs: Pair<K, V>): Map<K, V> = Map<K, V>().apply { pairs.forEach { (k, v) -> set(k, v) } }

/** Iterator of a `for...of` loop: a Map yields `[key, value]` arrays, other iterables their items. */
fun resolveUTSValueIterator(value: Any?): Iterator<Any?> = when (value) {
    is Map<*, *> -> value.entries.map { utsArrayOf(it.key, it.value) }.iterator()
    is Iterable<*> -> value.iterator()
    else -> throw UTSError("value is not iterable")
}
