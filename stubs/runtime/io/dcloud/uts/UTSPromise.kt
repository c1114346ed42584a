// Stand-in for the uni-app x runtime's io.dcloud.uts: JS promises.
package io.dcloud.uts

import android.os.Looper
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

/**
 * A JS promise. The executor runs at once; `then`/`catch` callbacks run later on the main looper,
 * and a rejection nobody handles is reported on the console, as in JS.
 */
class UTSPromise<T>(executor: (resolve: (T) -> Unit, reject: (Any?) -> Unit) -> Unit) {
    private var state = PENDING
    private var result: Any? = null
    private var handled = false
    private val waiting = ArrayList<() -> Unit>()

    init {
        try {
            executor({ resolveWith(it) }, { settle(REJECTED, it) })
        } catch (e: Throwable) {
            settle(REJECTED, e)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun then(onFulfilled: (T) -> Any?): UTSPromise<Any?> = chain({ onFulfilled(it as T) }, null)

    fun `catch`(onRejected: (Any?) -> Any?): UTSPromise<Any?> = chain(null, onRejected)

    private fun chain(onFulfilled: ((Any?) -> Any?)?, onRejected: ((Any?) -> Any?)?) = UTSPromise<Any?> { resolve, reject ->
        subscribe(
            { value -> if (onFulfilled == null) resolve(value) else runCatching { onFulfilled(value) }.fold(resolve, reject) },
            { reason -> if (onRejected == null) reject(reason) else runCatching { onRejected(reason) }.fold(resolve, reject) },
        )
    }

    /** Resolving with another promise adopts its outcome. */
    private fun resolveWith(value: Any?) {
        if (value is UTSPromise<*>) value.subscribe({ resolveWith(it) }, { settle(REJECTED, it) }) else settle(FULFILLED, value)
    }

    private fun settle(newState: Int, value: Any?) {
        val tasks = synchronized(this) {
            if (state != PENDING) return
            state = newState
            result = value
            waiting.toList().also { waiting.clear() }
        }
        tasks.forEach { runOnMain(it) }
        // Reported after the current code had its chance to attach a handler (needs the looper).
        if (newState == REJECTED && Looper.getMainLooper() != null) {
            runOnMain { if (!handled) console.error("Uncaught (in promise)", value) }
        }
    }

    private fun subscribe(onFulfilled: (Any?) -> Unit, onRejected: (Any?) -> Unit) {
        val task = { if (state == FULFILLED) onFulfilled(result) else onRejected(result) }
        val pending = synchronized(this) {
            handled = true
            (state == PENDING).also { if (it) waiting.add(task) }
        }
        if (!pending) runOnMain(task)
    }

    private companion object {
        const val PENDING = 0
        const val FULFILLED = 1
        const val REJECTED = 2
    }
}

/** The promise of an `async` function: runs [block] as a coroutine and settles with its outcome. */
fun <T> wrapUTSPromise(block: suspend () -> T): UTSPromise<T> = UTSPromise { resolve, reject ->
    block.startCoroutine(Continuation(EmptyCoroutineContext) { outcome -> outcome.fold(resolve, reject) })
}
