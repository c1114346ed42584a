/*
 * Tests the restaurant table page against posDB rows copied from the master server's store. Before
 * each test the server starts, masterIp points at it, the host starts, and areas, tables, users,
 * statuses, orders and sync logs are replaced with the store's rows. tables reads the table cards
 * from the screen, page gives the shown page object, and FoodPageProbe is registered as the order
 * page to capture the query a table opens it with.
 */
package uni.UNIED3F920

import host.ConsoleHost
import io.dcloud.uniapp.extapi.getWindowInfo
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.UniRouter
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.utsArrayOf
import master.MasterHost
import master.col
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uts.sdk.modules.uxSqlite.ExecInsertOptions
import uts.sdk.modules.uxSqlite.ExecRawQueryOptions
import uts.sdk.modules.uxSqlite.ExecSQLOptions
import uts.sdk.modules.uxSqlite.execSQL
import uts.sdk.modules.uxSqlite.insert
import uts.sdk.modules.uxSqlite.rawQuery
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** Stands in for the table's order page (another issue's) to read the query it is opened with. */
class FoodPageProbe(ins: ComponentInternalInstance) : Page(ins, null) {
    /**
     * Set by the onLoad hook to the options the page was opened with.
     */
    var query: OnLoadOptions? = null
    init { onLoad({ query = it }, ins) }
}

@RunWith(RobolectricTestRunner::class)
class TablePageTest {
    private lateinit var masterHost: MasterHost
    private val host = ConsoleHost(PrintStream(ByteArrayOutputStream()))

    /** posDB gets the master's areas, tables, user, table statuses and pending orders (as loadMenu and the sync would). */
    @Before
    fun start() {
        // Unlike the other tests this starts the server at once, so it fails if the ports are
        // taken.
        masterHost = master.start(6688, "stubs/master/data.json", 6689)
        setStorageSync("masterIp", "127.0.0.1")
        host.start()
        for (t in listOf("restaurantArea", "restaurantTable", "user", "tablestatus", "pendingOrder", "velvavan_sync_log")) {
            execSQL(ExecSQLOptions("delete from $t"))
            // Each store row is inserted with its values as the store holds them.
            masterHost.store.rows(t).forEach { insert(ExecInsertOptions(t, data = UTSJSONObject(it))) }
        }
        // Reading the screen here clears the startup output, so the tests see only what their own
        // commands print.
        host.screen()
    }

    @After
    fun stop() = masterHost.stop()

    private fun run(vararg commands: String): String {
        commands.forEach { host.command(it) }
        return host.screen()
    }

    /** The listed tables as "name status amount people". */
    private fun tables(screen: String) = Regex("table-name \"(.*)\"\\s+text.table-status \"(.*)\"\\s+text.table-amount \"(.*)\"\\s+text.table-people \"(.*)\"")
        .findAll(screen).map { it.groupValues.drop(1).joinToString(" ") }.toList()

    private fun page() = UniRouter.currentPage() as GenPagesRestaurantTable

    @Test
    fun loadShowsTheFirstAreasTablesWithStatusAmountAndPeople() {
        val screen = run("tap 餐饮点餐")
        assertTrue(screen, screen.startsWith("== pages/restaurant/table =="))
        // Only the first area's tables are listed, in this order, with A03's amount coming from
        // order 801.
        assertEquals(listOf("A01 空闲 ¥0 0人", "A02 开台 ¥0 2人", "A03 已点餐 ¥61.5 4人", "A04 空闲 ¥0 0人"), tables(screen))
        assertEquals("normal", page().mode)
        // The list's height is the window height less 69.
        assertEquals(getWindowInfo().windowHeight.toInt() - 69, page().mainHeight.toInt())
        assertEquals(listOf("大厅:101", "包间:102"), page().showAreas.map { it.text + ":" + it.value })
    }

    @Test
    fun noAreasShowsAnEmptyPageWithoutError() {
        // With no areas the page loads no tables and logs no error.
        execSQL(ExecSQLOptions("delete from restaurantArea"))
        val screen = run("tap 自助点餐")
        assertTrue(screen, screen.startsWith("== pages/restaurant/table =="))
        assertEquals(emptyList<String>(), tables(screen))
        assertFalse(screen, screen.contains("[error]"))
    }

    @Test
    fun statusTabsFilterTheTables() {
        run("tap 餐饮点餐")
        // Each tab filters the cards by status; 全部 shows all 4 of the first area again.
        assertEquals(listOf("A01 空闲 ¥0 0人", "A04 空闲 ¥0 0人"), tables(run("tap 空闲")))
        assertEquals(listOf("A02 开台 ¥0 2人"), tables(run("tap 开台")))
        assertEquals(listOf("A03 已点餐 ¥61.5 4人"), tables(run("tap 已点餐")))
        assertEquals(4, tables(run("tap 全部")).size)
    }

    @Test
    fun choosingAnAreaShowsItsTables() {
        run("tap 餐饮点餐")
        // Choosing 包间 shows its two tables V01 and V02 and names it in the area selector.
        val screen = run("tap 大厅", "tap 包间")
        assertEquals(listOf("V01 空闲 ¥0 0人", "V02 开台 ¥0 3人"), tables(screen))
        assertTrue(screen, screen.contains("text \"包间\""))
    }

    @Test
    fun tappingATableOpensItsOrderPage() {
        run("tap 餐饮点餐")
        // Registered before the tap, so that opening the table's order page builds the probe.
        UniRouter.definePage("pages/restaurant/food", { FoodPageProbe(it) })
        run("tap A03")
        val query = (UniRouter.currentPage() as FoodPageProbe).query!!
        // A03 opens the order page with its table uid 203, status 2 and order 801 as strings.
        assertEquals(mapOf("tableUid" to "203", "status" to "2", "pendingOrderUid" to "801"), query.toMap())
    }

    @Test
    fun cleanTableDeletesTheStatusLogsAndSyncsToTheMaster() {
        // The 开台 tab lists only A02, table 202, so 操作 works on that table.
        run("tap 餐饮点餐", "tap 开台", "tap 操作")
        val screen = run("tap 清台", "wait 1500")
        assertTrue(screen, screen.contains("[toast] 清台成功"))
        // The list is empty because the filter stays on 开台 and 202 is no longer open.
        assertEquals(emptyList<String>(), tables(screen))
        assertEquals(0, rawQuery(ExecRawQueryOptions("select * from tablestatus where tableUid = ?", utsArrayOf("202"))).length)
        val log = rawQuery(ExecRawQueryOptions("select body from velvavan_sync_log"))
        assertEquals(1, log.length)
        // The single sync log describes the delete by tableUid='202'.
        assertTrue(log[0]["body"].toString(), log[0]["body"].toString().contains("tableUid='202'"))
        // The master no longer holds a status for 202, so the delete reached it within the wait.
        assertFalse(masterHost.store.rows("tablestatus").any { it.col("tableUid") == "202" })
    }

    @Test
    fun theSyncBroadcastReloadsTheTables() {
        run("tap 餐饮点餐")
        // Copies the store's first status row as 704 for table 201, so A01 gets that row's status
        // and people.
        masterHost.store.rows("tablestatus").add(LinkedHashMap(masterHost.store.rows("tablestatus")[0]).apply { put("uid", "704"); put("tableUid", "201"); put("groupUid", "704") })
        // The broadcast makes the page reload its tables from the master, logging the broadcast
        // line below.
        masterHost.broadcast("all_client_sync")
        val screen = run("wait 1500")
        assertTrue(screen, screen.contains("table >>> broadcast 桌台更新啦"))
        assertEquals("A01 开台 ¥0 2人", tables(screen)[0])
    }

    @Test
    fun hidingThePageIsLogged() {
        run("tap 餐饮点餐")
        // Going back hides the table page, and onHide is logged to the console.
        assertTrue(run("back").contains("[console] table >>> onHide"))
    }
}
