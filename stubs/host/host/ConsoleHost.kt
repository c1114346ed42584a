// Stand-in for the uni-app x host on the tablet: starts Android (Robolectric), runs the app's start, opens the launch
// page and shows it as text; commands on stdin: tap <text>, tap <text> in <row text> (the <text> inside the last, innermost
// node whose text holds <row text>), input <placeholder or text> <value>, confirm <placeholder or text> (the keyboard's
// enter key), back, wait <ms>, quit. An image whose /static/ file the app does not ship is marked [missing].
package host

import android.app.Activity
import android.os.Looper
import io.dcloud.uniapp.framework.UniRouter
import io.dcloud.uniapp.runtime.UniInputConfirmEvent
import io.dcloud.uniapp.runtime.UniInputConfirmEventDetail
import io.dcloud.uniapp.runtime.UniCheckboxGroupChangeEvent
import io.dcloud.uniapp.runtime.UniCheckboxGroupChangeEventDetail
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.runtime.UniInputEventDetail
import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue.invokeHandler
import io.dcloud.uts.HostLog
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.BufferedReader
import java.io.PrintStream
import java.time.Duration
import kotlin.system.exitProcess

/** Runs the host inside Robolectric: `java -cp <test class path> host.ConsoleHostKt`. */
fun main() {
    val result = JUnitCore.runClasses(ConsoleHostRun::class.java)
    result.failures.forEach { System.err.println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ConsoleHostRun {
    @Test
    fun run() {
        val host = ConsoleHost(System.out)
        host.start()
        host.repl(System.`in`.bufferedReader())
    }
}

/** The host's part of starting the app and showing it; tests drive it through [command] and [screen]. */
class ConsoleHost(private val out: PrintStream) {
    private val log = mutableListOf<String>()

    fun start() {
        HostLog.sink = { kind, text -> synchronized(log) { log.add("[$kind] $text") } }
        UTSAndroid.uniActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
        uni.UNIED3F920.createApp()
        UniRouter.reLaunch(UniRouter.launchPath)
        settle(300)
        show()
    }

    fun repl(input: BufferedReader) {
        while (true) {
            out.print("> ")
            out.flush()
            val line = input.readLine() ?: return
            if (line.trim() == "quit") return
            command(line)
            show()
        }
    }

    /** Runs one command line; unknown commands and failed look-ups are reported, never fatal. */
    fun command(line: String) {
        val parts = line.trim().split(Regex("\\s+"), limit = 2)
        val arg = parts.getOrElse(1) { "" }
        try {
            when (parts[0]) {
                "tap" -> if (!tapIn(arg) && !tap(arg)) note("nothing to tap: $arg")
                "input" -> {
                    val at = arg.lastIndexOf(' ')
                    if (at < 0 || !input(arg.substring(0, at), arg.substring(at + 1))) note("no input: $arg")
                }
                "confirm" -> if (!confirm(arg)) note("no input: $arg")
                "back" -> UniRouter.navigateBack()
                "wait" -> settle(arg.toLongOrNull() ?: 1000)
                "" -> {}
                else -> note("commands: tap <text> | tap <text> in <row text> | input <placeholder or text> <value> | confirm <placeholder or text> | back | wait <ms> | quit")
            }
        } catch (e: Throwable) {
            note("error: $e")
        }
        settle(300)
    }

    /** Lets background work (HTTP, socket) finish and runs what it posted to the main looper. */
    fun settle(ms: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        var left = ms
        do {
            looper.idle()
            val step = minOf(left, 50)
            Thread.sleep(step)
            looper.idleFor(Duration.ofMillis(step))
            left -= step
        } while (left > 0)
        looper.idle()
    }

    /** The current page as indented text, then what the app logged since the last screen. */
    fun screen(): String {
        val sb = StringBuilder()
        val page = UniRouter.currentPage()
        sb.append("== ").append(page?.let { UniRouter.pathOf(it) } ?: "(no page)").append(" ==\n")
        if (page != null) write(UniRouter.render(page), 0, sb)
        synchronized(log) {
            log.forEach { sb.append(it).append('\n') }
            log.clear()
        }
        return sb.toString()
    }

    fun show() = out.print(screen())

    private fun note(text: String) = synchronized(log) { log.add("[host] $text") }

    private fun tree(): Any? = UniRouter.currentPage()?.let { UniRouter.render(it) }

    private fun write(node: Any?, depth: Int, sb: StringBuilder) {
        when (node) {
            null -> {}
            is String -> if (node.isNotBlank()) sb.append("  ".repeat(depth)).append('"').append(node).append("\"\n")
            is VNode -> {
                if (node.type == "#comment") return
                if (node.type == Fragment) { children(node).forEach { write(it, depth, sb) }; return }
                sb.append("  ".repeat(depth)).append(node.type)
                node.props?.get("class")?.let { sb.append('.').append(it.toString().trim().replace(' ', '.')) }
                for (key in listOf("placeholder", "value", "modelValue", "text", "src")) {
                    val v = node.props?.get(key)
                    if (v is String || v is Number) sb.append(" $key=\"").append(v).append('"')
                }
                if (node.props?.keys?.any { it == "onClick" || it == "onTap" } == true) sb.append(" [tap]")
                val src = node.props?.get("src")
                if (node.type == "image" && src is String && src.startsWith("/static/") && javaClass.getResource(src) == null) sb.append(" [missing]")
                if (node.type == "checkbox" && ticked[UniRouter.currentPage()]?.contains(node.props?.get("value").toString()) == true) sb.append(" [x]")
                val kids = children(node)
                if (kids.size == 1 && kids[0] is String) sb.append(" \"").append(kids[0]).append("\"\n")
                else { sb.append('\n'); kids.forEach { write(it, depth + 1, sb) } }
            }
            is Iterable<*> -> node.forEach { write(it, depth, sb) }
            else -> sb.append("  ".repeat(depth)).append(node.toString()).append('\n')
        }
    }

    private fun children(node: VNode): List<Any?> {
        val out = mutableListOf<Any?>()
        fun add(c: Any?) { if (c is Iterable<*>) c.forEach { add(it) } else if (c != null) out.add(c) }
        add(node.children)
        return out
    }

    private fun text(node: Any?): String = when (node) {
        is String -> node
        is VNode -> if (node.type == "#comment") "" else children(node).joinToString("") { text(it) } + ((node.props?.get("text") as? String) ?: "")
        is Iterable<*> -> node.joinToString("") { text(it) }
        else -> ""
    }

    /** Path from the root to the first node (under the last node of [from], if given) whose own text is [what] (exact first, then containing). */
    private fun find(what: String, from: List<VNode> = emptyList(), test: (VNode) -> Boolean): List<VNode>? {
        fun search(node: Any?, path: List<VNode>, exact: Boolean): List<VNode>? = when (node) {
            is VNode -> {
                val here = path + node
                if (test(node) && (if (exact) ownText(node) == what else ownText(node).contains(what))) here
                else children(node).firstNotNullOfOrNull { search(it, here, exact) }
            }
            is Iterable<*> -> node.firstNotNullOfOrNull { search(it, path, exact) }
            else -> null
        }
        val root = from.lastOrNull() ?: tree()
        return search(root, from.dropLast(1), true) ?: search(root, from.dropLast(1), false)
    }

    /** Every path from the root to a node, in page order. */
    private fun paths(node: Any?, path: List<VNode> = emptyList()): List<List<VNode>> = when (node) {
        is VNode -> (path + node).let { here -> listOf(here) + children(node).flatMap { paths(it, here) } }
        is Iterable<*> -> node.flatMap { paths(it, path) }
        else -> emptyList()
    }

    /** `<text> in <row text>`: taps <text> inside the last (so innermost, or in the popup above the page) node whose text holds <row text>. */
    private fun tapIn(arg: String): Boolean {
        val at = arg.lastIndexOf(" in ")
        if (at < 0) return false
        val what = arg.substring(0, at).trim()
        val row = arg.substring(at + 4).trim()
        val rowPath = paths(tree()).lastOrNull { text(it.last()).contains(row) && find(what, it) { true } != null } ?: return false
        return tap(what, rowPath)
    }

    private fun ownText(node: VNode): String =
        children(node).filterIsInstance<String>().joinToString("").trim().ifEmpty { (node.props?.get("text") as? String) ?: "" }

    /** Taps the node showing [what], or the nearest ancestor (up to the last node of [from]) that handles taps, or a tappable node beside it. */
    private fun tap(what: String, from: List<VNode> = emptyList()): Boolean {
        val path = find(what, from) { true } ?: return false
        for (node in path.drop(maxOf(from.size - 1, 0)).asReversed()) {
            clickHandler(node, path)?.let { invokeHandler(it, UniPointerEvent()); return true }
            firstClickable(node, path)?.let { invokeHandler(clickHandler(it, path), UniPointerEvent()); return true }
        }
        return false
    }

    /** A node's tap handler; the host's own widgets: a checkbox ticks its value in the checkbox-group on [path], a form-type submit button submits the form on [path]. */
    private fun clickHandler(node: VNode, path: List<VNode>): Any? = node.props?.get("onClick") ?: node.props?.get("onTap") ?: when {
        node.type == "checkbox" -> path.lastOrNull { it.type == "checkbox-group" }?.let { group -> { tick(group, node.props?.get("value").toString()) } }
        node.type == "button" && node.props?.get("form-type") == "submit" -> path.lastOrNull { it.type == "form" }?.props?.get("onSubmit")
        else -> null
    }

    /** Ticked checkbox values of each page's checkbox-group (the native widgets' state). */
    private val ticked = java.util.WeakHashMap<Any, MutableSet<String>>()

    private fun tick(group: VNode, value: String) {
        val values = ticked.getOrPut(UniRouter.currentPage()) { linkedSetOf() }
        if (!values.remove(value)) values.add(value)
        invokeHandler(group.props?.get("onChange"), UniCheckboxGroupChangeEvent(UniCheckboxGroupChangeEventDetail(UTSArray(values))))
    }

    private fun firstClickable(node: Any?, path: List<VNode>): VNode? = when (node) {
        is VNode -> if (clickHandler(node, path) != null) node else children(node).firstNotNullOfOrNull { firstClickable(it, path) }
        is Iterable<*> -> node.firstNotNullOfOrNull { firstClickable(it, path) }
        else -> null
    }

    private fun input(what: String, value: String): Boolean {
        val path = find(what) { it.type == "input" || it.type == "textarea" }
            ?: findInput(tree(), what) ?: return false
        val node = path.last()
        val event = UniInputEvent(UniInputEventDetail(value))
        node.props?.get("onInput")?.let { invokeHandler(it, event) }
        node.props?.get("onUpdate:modelValue")?.let { invokeHandler(it, value) }
        return true
    }

    /** Presses enter in the input: its onConfirm gets the input's current value. */
    private fun confirm(what: String): Boolean {
        val node = (find(what) { it.type == "input" } ?: findInput(tree(), what))?.last() ?: return false
        val value = (node.props?.get("value") ?: node.props?.get("modelValue") ?: "").toString()
        node.props?.get("onConfirm")?.let { invokeHandler(it, UniInputConfirmEvent(UniInputConfirmEventDetail(value))) }
        return true
    }

    private fun findInput(node: Any?, what: String): List<VNode>? = when (node) {
        is VNode -> if ((node.type == "input" || node.type == "textarea") &&
            (node.props?.get("placeholder") == what || node.props?.get("modelValue")?.toString() == what || node.props?.get("value")?.toString() == what)
        ) listOf(node) else children(node).firstNotNullOfOrNull { findInput(it, what) }
        is Iterable<*> -> node.firstNotNullOfOrNull { findInput(it, what) }
        else -> null
    }
}
