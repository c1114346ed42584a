// Stand-in for the master cashier host (a server that cannot be had here): HTTP endpoints on :6688, websocket on :6689,
// and the version server's HTTPS on :6690 (the same endpoints; key and self-signed certificate in version-server.p12).
package master

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/*
 * Endpoints (every reply is computed from the store; requests are read leniently: JSON body, form body or query):
 *  POST /mobile-api/api/table/sync_pda_velvavan_sync_log  {type, operate, body, isKitchenPrintOnPendingOrder} -> {success, message};
 *       then "all_client_sync" to every websocket client.
 *  POST /mobile-api/api/table/sync_send_cmd               {} -> {success, message}; "all_client_sync" to every client.
 *  POST /mobile-api/api/table/get_server_table_status     {body: "[{uid, v}]"} -> {success, message, data: [{uid, oper: a|u|d, data}]}
 *  POST /mobile-api/api/table/get_server_pending_order    {body: "[{uid, v}]"} -> {success, message, data: [{uid, oper, pending_order, pending_order_items}]}
 *  POST /mobile-api/api/product/getAllCategoryGoods       (no body) -> {msg: {code: "200", msg}, data: {<posDB table>: [rows]}}
 *  POST /velvavan-api/api/printer/cashierTicket           {body: "<json>"} -> {success, message}; ticket printed as "[master printer] ..."
 *  GET|POST /pos-api/pos/v1/version/getVersion2           {os, eId, vCode, vName} -> {code: 1, msg, data: {logs, url, isForce, type, version}} | {code: 0, msg, data: null}
 *  GET /images/<name>, /productImages/<name>, any *.png   -> a solid-colour PNG made in code
 * Websocket: ws://<masterIp>:6689/ (any path), as the app's s() (GenApp.kt) opens it (HTTP port + 1 by default).
 * HTTPS: https://127.0.0.1:6690/ (HTTP port + 2 by default) for https://pos-api.example, the version check.
 * Text "ping"/"heartbeat" is answered with "pong".
 */

fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toIntOrNull() ?: 6688
    val data = args.getOrNull(1) ?: "stubs/master/data.json"
    val ws = args.getOrNull(2)?.toIntOrNull() ?: (port + 1)
    val tls = args.getOrNull(3)?.toIntOrNull() ?: (port + 2)
    val host = start(port, data, ws, tls)
    println("[master] ready: http://127.0.0.1:${host.httpPort}  ws://127.0.0.1:${host.wsPort}/  https://127.0.0.1:${host.httpsPort}  data $data")
    Runtime.getRuntime().addShutdownHook(Thread { host.stop() })
    CountDownLatch(1).await()
}

/** Starts the stand-in (port 0 = any free port; see httpPort/wsPort/httpsPort); its TLS key is version-server.p12 beside the data file. */
fun start(port: Int, dataFile: String, wsPort: Int, httpsPort: Int = if (port == 0) 0 else port + 2): MasterHost {
    System.setProperty("slf4j.internal.verbosity", "ERROR") // Java-WebSocket's logger has no provider here
    return MasterHost(MasterStore(dataFile), port, wsPort, httpsPort, java.io.File(dataFile).resolveSibling("version-server.p12"))
}

class MasterHost(val store: MasterStore, port: Int, wsPort: Int, httpsPort: Int, keyStore: java.io.File) {
    private val socket = MasterSocket(wsPort)
    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val https: HttpsServer = try {
        HttpsServer.create(InetSocketAddress("127.0.0.1", httpsPort), 0).apply {
            val pass = "changeit".toCharArray()
            val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(KeyStore.getInstance(keyStore, pass), pass) }
            httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) })
        }
    } catch (e: Exception) {
        http.stop(0)
        throw e
    }
    val httpPort: Int get() = http.address.port
    val wsPort: Int get() = socket.port
    val httpsPort: Int get() = https.address.port

    init {
        socket.isReuseAddr = true
        socket.start()
        if (!socket.started.await(10, TimeUnit.SECONDS) || socket.failure != null) {
            http.stop(0)
            https.stop(0)
            throw IllegalStateException("websocket port $wsPort: ${socket.failure}", socket.failure)
        }
        for (server in listOf(http, https)) {
            server.createContext("/") { ex -> try { handle(ex) } catch (e: Throwable) { println("[master] error ${e}"); reply(ex, 500, mapOf("success" to false, "message" to e.toString())) } }
            server.start()
        }
    }

    fun stop() {
        http.stop(0)
        https.stop(0)
        try { socket.stop(1000) } catch (_: Throwable) {}
    }

    fun broadcast(msg: String) {
        println("[master] ws -> ${socket.connections.size} client(s): $msg")
        socket.broadcast(msg)
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val p = params(ex)
        val log = "${ex.requestMethod} $path"
        when {
            path.endsWith("/api/table/sync_pda_velvavan_sync_log") -> {
                val (ok, msg) = synchronized(store) { applySyncLog(p) }
                println("[master] $log type=${p["type"]} operate=${p["operate"]} -> $msg")
                reply(ex, 200, mapOf("success" to ok, "message" to msg))
                if (ok) broadcast("all_client_sync")
            }
            path.endsWith("/api/table/sync_send_cmd") -> {
                println("[master] $log")
                reply(ex, 200, mapOf("success" to true, "message" to "sent to ${socket.connections.size} client(s)"))
                broadcast("all_client_sync")
            }
            path.endsWith("/api/table/get_server_table_status") -> {
                val data = store.tableStatusDiff(uidList(p["body"]))
                println("[master] $log -> ${data.map { "${it["oper"]}:${it["uid"]}" }}")
                reply(ex, 200, mapOf("success" to true, "message" to "", "data" to data))
            }
            path.endsWith("/api/table/get_server_pending_order") -> {
                val data = store.pendingOrderDiff(uidList(p["body"]))
                println("[master] $log -> ${data.map { "${it["oper"]}:${it["uid"]}" }}")
                reply(ex, 200, mapOf("success" to true, "message" to "", "data" to data))
            }
            path.endsWith("/api/product/getAllCategoryGoods") -> {
                // Reply: {"msg":{"code":"200","msg":"success"},"data":{"restaurantArea":[{"uId":..,"name":..}],"restaurantTable":[..],
                //   "category":[..],"product":[..],"productImage":[..],"productAttributePackage":[..],"productAttribute":[..],
                //   "productAttributeMapping":[..],"promotionRule":[..],"promotionComboGroup":[..],"promotionOptionPackage":[..],
                //   "promotionCombo":[..],"user":[..],"systemSetting":[..],"cy_spp_group":[..],"cy_spp_group_goods":[..]}}
                // Each key is a posDB table, each row an object keyed by the column names of posdb-schema.sql, values as
                // stored (uids are strings). The pad's LoadMenuResponse reads exactly this and replaces its base tables.
                val data = store.baseData()
                println("[master] $log -> ${data.map { "${it.key}:${it.value.size}" }}")
                reply(ex, 200, mapOf("msg" to mapOf("code" to "200", "msg" to "success"), "data" to data))
            }
            path.endsWith("/api/printer/cashierTicket") -> {
                val lines = synchronized(store) { kitchenTicket(p["body"] ?: p, "re-print") }
                println("[master] $log -> ${lines.size} line(s)")
                lines.forEach { println("[master printer] $it") }
                reply(ex, 200, mapOf("success" to lines.isNotEmpty(), "message" to if (lines.isEmpty()) "nothing to print" else "printed"))
            }
            path.endsWith("/version/getVersion2") -> {
                val v = store.version
                val newer = isNewer(p["vCode"], p["vName"], v["versionCode"], v["version"]?.toString())
                println("[master] $log vCode=${p["vCode"]} vName=${p["vName"]} -> ${if (newer) "update ${v["version"]}" else "latest"}")
                reply(ex, 200, if (newer) mapOf("code" to 1, "msg" to "new version",
                    "data" to mapOf("logs" to v["logs"], "url" to v["url"], "isForce" to v["isForce"], "type" to v["type"], "version" to v["version"]))
                else mapOf("code" to 0, "msg" to "already the latest version", "data" to null))
            }
            ex.requestMethod == "GET" && (path.startsWith("/images/") || path.startsWith("/productImages/") || path.endsWith(".png")) -> {
                val png = placeholderPng(path.substringAfterLast('/'))
                println("[master] $log -> png ${png.size} bytes")
                ex.responseHeaders.add("Content-Type", "image/png")
                ex.sendResponseHeaders(200, png.size.toLong()); ex.responseBody.use { it.write(png) }
            }
            else -> { println("[master] $log -> 404"); reply(ex, 404, mapOf("success" to false, "message" to "unknown path $path")) }
        }
    }

    /** Applies one velvavan_sync_log row: {type, operate, body (JSON string), isKitchenPrintOnPendingOrder}. */
    @Suppress("UNCHECKED_CAST")
    private fun applySyncLog(p: Map<String, Any?>): Pair<Boolean, String> {
        val type = p["type"]?.toString() ?: ""
        val operate = p["operate"]?.toString() ?: ""
        val body = try { parseJson(p["body"]) } catch (e: Exception) { return false to "body is not JSON: ${e.message?.lineSequence()?.first()}" }
        val ch = MasterStore.Change()
        when {
            operate == "OPEN" && body is Map<*, *> -> store.upsert(ch, TS, body as Map<String, Any?>)      // RestaurantTableService.kaitai
            body is List<*> -> store.applyOps(ch, body.filterIsInstance<Map<String, Any?>>())              // transToStr: clean/cancel, PENDING_ORDER
            type == "PENDING_ORDER_ITEM" && body is Map<*, *> -> {                                         // PendingOrderApi save_*/update_*
                val m = body as Map<String, Any?>
                if (operate == "ADD" || primaryKey(m)?.let { store.find(PI, it) } != null) store.upsert(ch, PI, m)
            }
            else -> return true to "ignored: type=$type operate=$operate"
        }
        store.finish(ch)
        if (ch.newItems.isNotEmpty() && truthy(p["isKitchenPrintOnPendingOrder"] ?: store.setting("isKitchenPrintOnPendingOrder")))
            kitchenLines(ch.newItems, "new order").forEach { println("[master printer] $it") }
        return true to "applied ${ch.ops} operation(s)"
    }

    /** Ticket lines for a kitchen print request; params as the app sends them in body (JSON string). */
    @Suppress("UNCHECKED_CAST")
    private fun kitchenTicket(raw: Any?, title: String): List<String> {
        val params = (try { parseJson(raw) } catch (_: Exception) { raw }) as? Map<String, Any?> ?: return emptyList()
        if (params.isEmpty()) return emptyList()
        val orderUid = params.entries.firstOrNull { it.key.equals("pendingOrderUid", true) }?.value?.let(::keyOf)
        // item uids: any list of scalars naming items of the store; lists of objects are printed as they are
        val uids = params.values.filterIsInstance<List<*>>().flatMap { l -> l.filter { it is String || it is Number }.map(::keyOf) }
        val objs = params.values.filterIsInstance<List<*>>().flatMap { it.filterIsInstance<Map<String, Any?>>() }
        var items = store.rows(PI).filter { keyOf(it.col("uid")) in uids }
        if (items.isEmpty() && objs.isEmpty() && orderUid != null) items = store.rows(PI).filter { keyOf(it.col("pendingOrderUid")) == orderUid }
        if (items.isEmpty() && objs.isEmpty()) return emptyList()
        val extra = params.filter { it.value !is List<*> && it.value !is Map<*, *> && !it.key.equals("pendingOrderUid", true) && !it.key.equals("tableUid", true) }.map { "${it.key}: ${keyOf(it.value)}" }
        return kitchenLines(items + objs.map { LinkedHashMap(it) }, title, extra)
    }

    private fun kitchenLines(items: List<Row>, title: String, extra: List<String> = emptyList()): List<String> {
        val order = items.firstNotNullOfOrNull { it.col("pendingOrderUid")?.let { u -> store.find(PO, keyOf(u)) } }
        val out = mutableListOf("======== 厨房单 / kitchen ($title) ========")
        if (order != null) out += "桌台 ${store.tableName(order.col("tableUid"))}   订单 ${keyOf(order.col("uid"))}"
        out += extra
        items.forEach { r ->
            val name = (r.col("productName") ?: r.col("name") ?: gson.toJson(r)).toString()
            val combo = r.col("promotionComboGroupName")?.toString()?.takeIf { it.isNotEmpty() }?.let { " [$it]" } ?: ""
            out += "$name x${keyOf(r.col("quantity") ?: 1)}$combo"
        }
        out += "=========================================="
        return out
    }

    private fun isNewer(vCode: Any?, vName: Any?, latestCode: Any?, latestName: String?): Boolean {
        val c = num(vCode); val lc = num(latestCode)
        if (c != null && lc != null) return lc > c
        val a = vName?.toString()?.split('.')?.map { it.toIntOrNull() ?: 0 } ?: return latestName != null
        val b = latestName?.split('.')?.map { it.toIntOrNull() ?: 0 } ?: return false
        for (i in 0 until maxOf(a.size, b.size)) { val x = a.getOrElse(i) { 0 }; val y = b.getOrElse(i) { 0 }; if (x != y) return y > x }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    private fun uidList(body: Any?): List<Map<String, Any?>> =
        ((try { parseJson(body) } catch (_: Exception) { null }) as? List<*>)?.filterIsInstance<Map<String, Any?>>() ?: emptyList()

    private fun parseJson(v: Any?): Any? = if (v is String && v.isNotBlank()) gson.fromJson(v, Any::class.java) else v

    private fun params(ex: HttpExchange): MutableMap<String, Any?> {
        val out = LinkedHashMap<String, Any?>()
        ex.requestURI.rawQuery?.let { out.putAll(form(it)) }
        val text = ex.requestBody.use { it.readBytes() }.toString(Charsets.UTF_8).trim()
        if (text.startsWith("{")) out.putAll(gson.fromJson<MutableMap<String, Any?>>(text, MAP_TYPE))
        else if (text.isNotEmpty()) out.putAll(form(text))
        return out
    }

    private fun form(s: String): Map<String, Any?> = s.split('&').filter { it.isNotEmpty() }.associate {
        val (k, v) = (it.split('=', limit = 2) + "").let { kv -> kv[0] to kv[1] }
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

    private fun reply(ex: HttpExchange, code: Int, obj: Any?) {
        val bytes = gson.toJson(obj).toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}

class MasterSocket(port: Int) : WebSocketServer(InetSocketAddress("127.0.0.1", port)) {
    val started = CountDownLatch(1)
    @Volatile var failure: Exception? = null
    override fun onStart() { started.countDown() }
    override fun onOpen(conn: WebSocket, handshake: ClientHandshake) { println("[master] ws open ${conn.remoteSocketAddress} ${handshake.resourceDescriptor}") }
    override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) { println("[master] ws close ${conn.remoteSocketAddress} $code") }
    override fun onMessage(conn: WebSocket, message: String) {
        println("[master] ws <- $message")
        if (message.trim().lowercase() in setOf("ping", "heartbeat")) conn.send("pong")
    }
    override fun onError(conn: WebSocket?, ex: Exception) {
        println("[master] ws error $ex")
        if (conn == null) { failure = ex; started.countDown() }
    }
}
