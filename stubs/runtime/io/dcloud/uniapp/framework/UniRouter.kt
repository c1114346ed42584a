// Stand-in for uni-app x's page router: the page table the app's start registers, the page stack and its lifecycle.
package io.dcloud.uniapp.framework

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.creatingInstance
import io.dcloud.uniapp.vue.renderingInstance
import io.dcloud.uts.HostLog
import java.net.URLDecoder

object UniRouter {
    private class Route(val create: (ComponentInternalInstance) -> Page, val setup: ((Page) -> Any?)?)

    private val routes = LinkedHashMap<String, Route>()
    private val entries = mutableListOf<Pair<String, Page>>()

    /** The page reLaunch opens at start; the first page defined unless set. */
    var launchPath: String = ""

    /** Registers a page under [path] ("pages/mine/mine"); [setup] runs after construction, and a function it returns is the page's render. */
    @Suppress("UNCHECKED_CAST")
    fun <P : Page> definePage(path: String, create: (ComponentInternalInstance) -> P, setup: ((P) -> Any?)? = null) {
        val key = path.trim('/')
        routes[key] = Route(create, setup?.let { s -> { page: Page -> s(page as P) } })
        if (launchPath.isEmpty()) launchPath = key
    }

    /** Open pages, bottom first. */
    val stack: List<Page> get() = entries.map { it.second }

    fun currentPage(): Page? = entries.lastOrNull()?.second

    /** The route ("pages/mine/mine") of an open page. */
    fun pathOf(page: Page): String? = entries.firstOrNull { it.second === page }?.first

    /** The page's VNode tree: the render function its setup returned, else its `$render()`. */
    fun render(page: Page): Any? {
        val previous = renderingInstance
        renderingInstance = page.`$`
        try {
            val render = page.`$`.render
            return if (render != null) render() else page.`$render`()
        } finally {
            renderingInstance = previous
        }
    }

    /** Closes every page and opens [url]. */
    fun reLaunch(url: String) {
        currentPage()?.let { run(it.`$`.pageHideHooks) }
        while (entries.isNotEmpty()) run(entries.removeAt(entries.size - 1).second.`$`.unloadHooks)
        open(url)
    }

    /** Opens [url] (absolute, or relative to the current page) on top; returns the error message if it is not a page. */
    fun navigateTo(url: String): String? {
        val path = resolve(url.substringBefore('?'))
        if (!routes.containsKey(path)) {
            val msg = "navigateTo:fail page `/$path` is not found"
            HostLog.emit("navigate", msg)
            return msg
        }
        open(url)
        return null
    }

    /** Closes the top [delta] pages (keeping the first) and shows the new top. */
    fun navigateBack(delta: Int = 1) {
        if (delta < 1 || entries.size < 2) return
        run(entries.last().second.`$`.pageHideHooks)
        repeat(minOf(delta, entries.size - 1)) { run(entries.removeAt(entries.size - 1).second.`$`.unloadHooks) }
        run(entries.last().second.`$`.pageShowHooks)
    }

    private fun resolve(path: String): String {
        val base = if (path.startsWith("/")) "" else entries.lastOrNull()?.first?.substringBeforeLast('/', "") ?: ""
        val parts = ArrayDeque<String>()
        for (part in "$base/$path".split('/')) when (part) {
            "", "." -> {}
            ".." -> parts.removeLastOrNull()
            else -> parts.addLast(part)
        }
        return parts.joinToString("/")
    }

    private fun open(url: String) {
        val path = resolve(url.substringBefore('?'))
        val route = routes[path] ?: error("page `/$path` is not found")
        val query = OnLoadOptions()
        url.substringAfter('?', "").split('&').filter { it.isNotEmpty() }.forEach {
            query[URLDecoder.decode(it.substringBefore('='), "UTF-8")] = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val ins = ComponentInternalInstance()
        creatingInstance = ins
        val page = try {
            route.create(ins).also { page ->
                ins.proxy = page
                for ((k, v) in page.data()) page.`$data`[k] = v
                val render = route.setup?.invoke(page)
                if (render is Function0<*>) ins.render = { render() }
            }
        } finally {
            creatingInstance = null
        }
        currentPage()?.let { run(it.`$`.pageHideHooks) }
        entries.add(path to page)
        ins.loadHooks.toList().forEach { it(query) }
        try { render(page) } catch (e: Exception) { HostLog.emit("error", "render: $e") } // mount: refs are set, as in Vue
        run(ins.mountedHooks)
        run(ins.pageShowHooks)
    }

    private fun run(hooks: List<() -> Unit>) = hooks.toList().forEach { it() }
}
