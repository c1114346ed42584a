// Stand-in for the uni-app x runtime's io.dcloud.uts: the JS-like array type.
package io.dcloud.uts

/** A JS array: an [ArrayList] with the JS method names the compiled code calls. */
class UTSArray<T>() : ArrayList<T>() {
    constructor(items: Collection<T>) : this() {
        addAll(items)
    }

    /** JS `length`; an Int so that it compares with Int literals without extra imports. */
    val length: Int get() = size

    operator fun get(index: Number): T = get(index.toInt())

    fun push(vararg items: T): Int {
        addAll(items)
        return size
    }

    /** Removes [deleteCount] items from [start] (negative counts from the end) and returns them. */
    fun splice(start: Number, deleteCount: Number): UTSArray<T> {
        val from = start.toInt().let { if (it < 0) maxOf(size + it, 0) else minOf(it, size) }
        val to = minOf(from + maxOf(deleteCount.toInt(), 0), size)
        val removed = UTSArray(subList(from, to))
        subList(from, to).clear()
        return removed
    }

    fun <R> map(callback: (T) -> R): UTSArray<R> = mapTo(UTSArray()) { callback(it) }

    fun <R> map(callback: (T, Number) -> R): UTSArray<R> =
        UTSArray<R>().also { out -> forEachIndexed { i, item -> out.add(callback(item, i)) } }

    fun find(callback: (T) -> Boolean): T? = firstOrNull(callback)

    fun findIndex(callback: (T) -> Boolean): Int = indexOfFirst(callback)

    fun forEach(callback: (T) -> Unit) {
        for (item in toList()) callback(item)
    }

    fun <U> reduce(callback: (U, T) -> U, initialValue: U): U = fold(initialValue, callback)

    /** JS `join`: null items become empty strings, numbers print as in JS. */
    fun join(separator: String = ","): String = joinToString(separator) { jsText(it, "") }

    fun slice(): UTSArray<T> = UTSArray(this)
}

fun <T> utsArrayOf(vararg items: T): UTSArray<T> = UTSArray<T>().apply { addAll(items) }
