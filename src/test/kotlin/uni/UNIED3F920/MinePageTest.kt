package uni.UNIED3F920

import host.ConsoleHost
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.framework.UniRouter
import io.dcloud.uniapp.vue.UniI18n
import master.MasterHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uts.sdk.modules.uxSqlite.ExecRawQueryOptions
import uts.sdk.modules.uxSqlite.ExecSQLOptions
import uts.sdk.modules.uxSqlite.execSQL
import uts.sdk.modules.uxSqlite.rawQuery
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** M1–M9: the Mine page's tiles on the started app against the master stand-in (right and wrong master IP). */
@RunWith(RobolectricTestRunner::class)
class MinePageTest {
    private lateinit var master: MasterHost
    /**
     * Output goes to an in-memory stream; the tests read host.screen().
     */
    private val host = ConsoleHost(PrintStream(ByteArrayOutputStream()))

    @Before
    fun startMaster() {
        master = startMasterWhenFree()
        setStorageSync("masterIp", "127.0.0.1")
        // Resetting the locale keeps the switch made by languageTogglesTheTexts from reaching the
        // other tests.
        UniI18n.locale.value = "zh-CN"
    }

    @After
    fun stopMaster() = master.stop()

    /**
     * The table name is placed into the SQL as it is; the count is read from the alias n of the
     * single row.
     */
    private fun count(table: String) = rawQuery(ExecRawQueryOptions("select count(*) n from $table"))[0]["n"]

    private fun run(vararg commands: String): String {
        commands.forEach { host.command(it) }
        return host.screen()
    }

    @Test
    fun onShowSwitchesDefaultOnAndTheNewerVersionIsOffered() {
        // Set before start, so the page's onShow sees the value "" and replaces it with true.
        setStorageSync("isQueryTestMenuShow", "")
        host.start()
        val screen = run("wait 1000")
        assertEquals(true, getStorageSync("isQueryTestMenuShow"))
        // The version offer comes from the master server, so this needs the reply that arrives
        // within the wait.
        assertTrue(screen, screen.contains("发现新版本 3.0.1") && screen.contains("1. 桌台同步更快"))
    }

    @Test
    fun hostDialogStoresTheIpAndLoadMenuFillsPosDb() {
        host.start()
        execSQL(ExecSQLOptions("delete from product"))
        run("tap 适配主机", "input 请输入主机IP 127.0.0.2", "tap 确定", "wait 500")
        assertEquals("127.0.0.2", getStorageSync("masterIp"))
        assertEquals(0, count("product"))
        val right = run("tap 适配主机", "input 请输入主机IP 127.0.0.1", "tap 确定", "wait 1000")
        // The dialog closes once the load from the right IP has run.
        assertFalse(right, right.contains("请输入主机IP"))
        // These counts are the seed rows of products, tables, areas, attributes and users loaded
        // from the master.
        assertEquals(listOf(8, 6, 2, 3, 1), listOf("product", "restaurantTable", "restaurantArea", "productAttribute", "user").map { count(it) })
    }

    @Test
    fun languageTogglesTheTexts() {
        host.start()
        val en = run("tap 语言")
        // After 语言 the tiles show English texts and no Chinese label is left.
        assertTrue(en, en.contains("\"Match host\"") && en.contains("\"Force sync host orders\"") && !en.contains("适配主机"))
        assertTrue(run("tap Language").contains("\"适配主机\""))
    }

    @Test
    fun tilesReachTheRouterAndTheLocalTools() {
        host.start()
        for (tile in listOf("餐饮点餐", "自助点餐")) {
            assertTrue(tile, run("tap $tile").contains("pages/restaurant/table"))
            // Goes back after each tile so the next tap is made on the Mine page again.
            UniRouter.navigateBack()
        }
        // These two tiles navigate to pages the app does not register, so the router's fail
        // message is the visible result.
        assertTrue(run("tap 检查更新").contains("navigateTo:fail page `/pages/version/version` is not found"))
        assertTrue(run("tap 设置").contains("navigateTo:fail page `/pages/mine/setting` is not found"))
        // 查询 logs the query result as JSON, starting with a row whose uId is this seed value.
        assertTrue(run("tap 查询").contains("[console] [{\"uId\":\"870590836837167727\""))
        assertTrue(run("tap 强制同步主机订单").contains("[console] openDatabase {\"errMsg\":\"openDatabase:ok\"}"))
    }

    @Test
    fun syncDataShowsLoadingThenDoneEvenWithAWrongMasterIp() {
        // A wrong IP is set before start, so the sync below cannot reach the master.
        setStorageSync("masterIp", "127.0.0.2")
        host.start()
        val started = run("tap 同步数据")
        assertTrue(started, started.contains("[loading] 数据同步中，请稍后..."))
        // The done toast appears after the wait even though the sync failed.
        assertTrue(run("wait 3500").contains("[toast] 加载完成"))
    }
}
