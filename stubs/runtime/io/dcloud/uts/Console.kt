// Stand-in for the uni-app x runtime's io.dcloud.uts: console, host log, Date, Math, timers, UTSAndroid.
package io.dcloud.uts

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** Where the runtime's visible output goes (console lines, toasts, printer lines, ...); the host replaces [sink]. */
object HostLog {
    @Volatile
    var sink: (kind: String, text: String) -> Unit = { kind, text -> println("[$kind] $text") }

    fun emit(kind: String, text: String) = sink(kind, text)
}

/** JS `console`: arguments joined by spaces, objects, arrays and maps as JSON. */
object console {
    fun log(vararg args: Any?) = HostLog.emit("console", format(args))

    fun error(vararg args: Any?) = HostLog.emit("error", format(args))

    private fun format(args: Array<out Any?>) = args.joinToString(" ") { arg ->
        when (arg) {
            null, is String, is Number, is Boolean, is Throwable -> jsText(arg, "null")
            else -> runCatching { JSON.stringify(arg) }.getOrElse { arg.toString() }
        }
    }
}

class Date private constructor() {
    companion object {
        fun now(): Number = System.currentTimeMillis()
    }
}

object Math {
    fun floor(x: Number): Number = jsNumber(kotlin.math.floor(x.toDouble()))

    fun random(): Number = kotlin.random.Random.nextDouble()
}

class UTSError(message: String? = null) : Exception(message)

object UTSAndroid {
    /** The activity the app runs in; set by the host. */
    @JvmField
    @Volatile
    var uniActivity: Activity? = null

    fun getUniActivity(): Activity? = uniActivity

    fun getAppContext(): Context? = uniActivity?.applicationContext

    /** JS `typeof`. */
    fun `typeof`(value: Any?): String = when (value) {
        is String -> "string"
        is Number -> "number"
        is Boolean -> "boolean"
        is Function<*> -> "function"
        else -> "object"
    }
}

/** Runs [block] later on the main looper (at once when there is no Android main looper). */
fun runOnMain(block: () -> Unit) {
    val looper = Looper.getMainLooper()
    if (looper == null) block() else Handler(looper).post(block)
}

private val timers = ConcurrentHashMap<Int, Runnable>()
private val timerIds = AtomicInteger()

/** Runs the handler of a timer; an error in it is reported and does not stop the event loop. */
private fun fire(handler: () -> Unit) = try {
    handler()
} catch (e: Exception) {
    console.error("Uncaught", e)
}

/** Runs [handler] once after [timeout] ms on the main looper; returns the timer id. */
fun setTimeout(handler: () -> Unit, timeout: Number = 0): Number {
    val id = timerIds.incrementAndGet()
    val task = Runnable { if (timers.remove(id) != null) fire(handler) }
    timers[id] = task
    Handler(Looper.getMainLooper()).postDelayed(task, timeout.toLong())
    return id
}

/** Runs [handler] every [timeout] ms on the main looper until [clearInterval]; returns the timer id. */
fun setInterval(handler: () -> Unit, timeout: Number = 0): Number {
    val id = timerIds.incrementAndGet()
    val task = object : Runnable {
        override fun run() {
            if (!timers.containsKey(id)) return
            Handler(Looper.getMainLooper()).postDelayed(this, timeout.toLong())
            fire(handler)
        }
    }
    timers[id] = task
    Handler(Looper.getMainLooper()).postDelayed(task, timeout.toLong())
    return id
}

fun clearInterval(id: Number?) {
    timers.remove((id ?: return).toInt())?.let { Handler(Looper.getMainLooper()).removeCallbacks(it) }
}
