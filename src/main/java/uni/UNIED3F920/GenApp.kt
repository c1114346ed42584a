package uni.UNIED3F920

import io.dcloud.uniapp.extapi.connectSocket
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.onSocketClose
import io.dcloud.uniapp.extapi.onSocketError
import io.dcloud.uniapp.extapi.onSocketMessage
import io.dcloud.uniapp.extapi.onSocketOpen
import io.dcloud.uniapp.extapi.sendSocketMessage
import io.dcloud.uniapp.framework.UniRouter
import io.dcloud.uniapp.vue.UniI18n
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uts.Map
import io.dcloud.uts.clearInterval
import io.dcloud.uts.console
import io.dcloud.uts.setInterval
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import uts.sdk.modules.DCloudUniWebsocket.ConnectSocketOptions
import uts.sdk.modules.DCloudUniWebsocket.SendSocketMessageOptions
import uts.sdk.modules.uxSqlite.ExecSQLOptions
import uts.sdk.modules.uxSqlite.OpenDatabaseOptions
import uts.sdk.modules.uxSqlite.execSQL
import uts.sdk.modules.uxSqlite.openDatabase

/** The app: its global styles and its launch, which connects to the master and starts the timed sync. */
open class GenApp {
    constructor() {
        createPosDBSchema()
        s()
        setInterval(TimerSyncLambda, 30000)
    }
    companion object {
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            normalizeCssStyles(utsArrayOf(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() = utsMapOf()
    }
}

/** Starts the app: registers its pages (the first one is the launch page) and runs its launch. */
fun createApp(): GenApp {
    UniRouter.definePage("pages/mine/mine", { GenPagesMineMine(it, null) })
    UniRouter.definePage("pages/restaurant/table", { GenPagesRestaurantTable(it, null) })
    UniRouter.definePage("pages/restaurant/food", { GenPagesRestaurantFood(it, null) })
    UniRouter.definePage("pages/restaurant/menu", { GenPagesRestaurantMenu(it, null) }, { GenPagesRestaurantMenu.setup(it) })
    UniRouter.definePage("pages/restaurant/menuSelf", { GenPagesRestaurantMenuSelf(it, null) }, GenPagesRestaurantMenuSelf.setup)
    UniRouter.definePage("pages/restaurant/self/promotionPackage", { GenPagesRestaurantSelfPromotionPackage(it, null) }, GenPagesRestaurantSelfPromotionPackage.setup)
    UniI18n.messages = messages
    return GenApp()
}

/** The i18n messages: en-US texts of the keys the pages pass to `$t` (a zh-CN key is its own text). */
val messages = mapOf("en-US" to mapOf("语言" to "Language", "适配主机" to "Match host", "餐饮点餐" to "Table ordering",
    "检查更新" to "Check for updates", "同步数据" to "Sync data", "查询" to "Query", "强制同步主机订单" to "Force sync host orders",
    "自助点餐" to "Self ordering", "设置" to "Settings", "确定" to "OK", "请输入主机IP" to "Enter the host IP",
    "挂单" to "Place order", "加单时间" to "Added at"))

/** Creates posDB's tables that are missing, from the schema shipped with the app. */
fun createPosDBSchema() {
    val schema = GenApp::class.java.getResourceAsStream("/posdb-schema.sql")!!.bufferedReader().readText()
    openDatabase(OpenDatabaseOptions(name = "posDB", success = {}))
    schema.lines().filterNot { it.trimStart().startsWith("--") }.joinToString("\n").split(";")
        .filter { it.isNotBlank() }.forEach { execSQL(ExecSQLOptions(sql = it)) }
}

/** Opens the websocket to the master host (port 6689 beside its HTTP port); its lambdas handle what comes back. */
fun s() {
    connectSocket(ConnectSocketOptions(url = "ws://" + getStorageSync("masterIp").toString_number_nullable(10) + ":6689", fail = SocketConnectFailLambda))
    onSocketOpen(SocketOpenLambda)
    onSocketMessage(SocketMessageLambda)
    onSocketError(SocketErrorLambda)
    onSocketClose(SocketCloseLambda)
}

private var heartbeatTimer: Number? = null

/** Tells the master every 10 s that this pad is alive; a new socket restarts the beat. */
fun heartbeat() {
    clearInterval(heartbeatTimer)
    heartbeatTimer = setInterval({
        sendSocketMessage(SendSocketMessageOptions(data = "heartbeat", fail = { console.log("heartbeat fail", it) }))
    }, 10000)
}
