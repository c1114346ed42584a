// Stand-in for uni-app x's DOM-side runtime: event objects handed to handlers, and requestAnimationFrame on the main looper.
package io.dcloud.uniapp.runtime

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

open class UniEvent(val type: String) {
    /** No bubbling in the stand-in host; kept for handlers that call it. */
    fun stopPropagation() {}
}

class UniPointerEvent(type: String = "click") : UniEvent(type)

class UniInputEventDetail(val value: String)

class UniInputEvent(val detail: UniInputEventDetail) : UniEvent("input")

class UniInputConfirmEventDetail(val value: String)

class UniInputConfirmEvent(val detail: UniInputConfirmEventDetail) : UniEvent("confirm")

class UniCheckboxGroupChangeEventDetail(val value: io.dcloud.uts.UTSArray<String>)

class UniCheckboxGroupChangeEvent(val detail: UniCheckboxGroupChangeEventDetail) : UniEvent("change")

class UniScrollEventDetail(val scrollTop: Number)

class UniScrollEvent(val detail: UniScrollEventDetail) : UniEvent("scroll")

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
private val frames = HashMap<Int, Runnable>()
private var lastFrame = 0

/** Runs [callback] with the frame time (ms) about 16 ms later on the main looper; returns an id for cancelAnimationFrame. */
fun requestAnimationFrame(callback: (Number) -> Unit): Number {
    val id = ++lastFrame
    val frame = Runnable {
        frames.remove(id)
        callback(SystemClock.uptimeMillis().toDouble())
    }
    frames[id] = frame
    mainHandler.postDelayed(frame, 16)
    return id
}

fun cancelAnimationFrame(id: Number) {
    frames.remove(id.toInt())?.let { mainHandler.removeCallbacks(it) }
}
