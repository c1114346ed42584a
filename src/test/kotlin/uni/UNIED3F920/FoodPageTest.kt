/*
 * Each test starts a master server from a data file and points the app at it. It then clears
 * posDB's sync, status and order tables, starts the console host, waits for the sync and taps
 * through to the table page. The tests drive taps and input by label. They check the screen text,
 * posDB rows, the master's store or the printed lines.
 */
package uni.UNIED3F920

import com.pos.sdk.printer.PrinterDevice
import host.ConsoleHost
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.utsArrayOf
import master.col
import master.keyOf
import master.numEq
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uts.sdk.modules.uxSqlite.ExecDeleteOptions
import uts.sdk.modules.uxSqlite.ExecRawQueryOptions
import uts.sdk.modules.uxSqlite.del
import uts.sdk.modules.uxSqlite.rawQuery
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** The order page of a table (F1–F5) on free tables and on A03, which has the master's order 801 (two batches, a combo). */
@RunWith(RobolectricTestRunner::class)
class FoodPageTest {
    private lateinit var server: master.MasterHost
    private val host = ConsoleHost(PrintStream(ByteArrayOutputStream()))

    @Before
    fun startOnTheTablePage() {
        // The server must be listening before host.start, because the launch loads the base data
        // from it.
        server = master.start(6688, "stubs/master/data.json", 6689)
        setStorageSync("masterIp", "127.0.0.1")
        createPosDBSchema()
        // Clearing these four tables makes each test start from the master's data alone.
        for (t in listOf("velvavan_sync_log", "tablestatus", "pendingOrder", "pendingOrderItem")) del(ExecDeleteOptions(t))
        // the launch loads the master's base data (tables, user); the socket's sync brings the statuses and order 801
        host.start()
        host.command("wait 1500")
        host.command("tap 餐饮点餐")
    }

    /**
     * Stopping the server frees its ports for the next test's start.
     */
    @After
    fun stop() = server.stop()

    private fun rows(sql: String, vararg args: String) = rawQuery(ExecRawQueryOptions(sql, utsArrayOf(*args)))

    /**
     * Runs the commands in order and returns the screen after the last one.
     */
    private fun screen(vararg commands: String): String {
        commands.forEach { host.command(it) }
        return host.screen()
    }

    /**
     * Finds the quoted label followed by its explain text and returns that text. For example,
     * "订单编号" then text.fui-text__explain "801" gives 801. Returns null when the label is absent.
     */
    private fun cell(s: String, label: String) = Regex("\"$label\"\\s+text.fui-text__explain \"([^\"]*)\"").find(s)?.groupValues?.get(1)

    @Test
    fun f1ShowsTheTableAndItsItemsByBatchWithTheComboAndItsMembers() {
        val s = screen("tap A03")
        assertTrue(s, s.startsWith("== pages/restaurant/food =="))
        assertEquals("801", cell(s, "订单编号"))
        assertEquals("A03", cell(s, "桌台"))
        assertEquals("4", cell(s, "就餐人数"))
        // Collects batch time headers and dish names in screen order; the later batch, with the
        // combo and its members, comes first.
        val shown = Regex("加单时间：[0-9: -]+|\"(双人套餐|宫保鸡丁|可乐|雪碧|鱼香肉丝|米饭)\"").findAll(s).map { it.value.trim('"') }.toList()
        assertEquals(listOf("加单时间：2025-01-01 12:30:00", "双人套餐", "宫保鸡丁", "可乐", "雪碧",
            "加单时间：2025-01-01 12:00:00", "鱼香肉丝", "米饭"), shown)
        assertTrue(s, s.contains("fui-col \" € 38\"")) // the combo's members summed
    }

    @Test
    fun f2KaitaiOpensAFreeTableCancelClosesAndAnEmptyCountOpensItWithNoPeople() {
        assertTrue(screen("tap A01").contains("请输入就餐人数"))
        assertFalse(screen("tap 取消").contains("请输入就餐人数"))
        val s = screen("back", "tap A01", "input 请输入就餐人数 3", "tap 开台", "wait 1000")
        assertFalse(s, s.contains("请输入就餐人数"))
        assertEquals("3", cell(s, "就餐人数"))
        // Table A01 has uid 201 here, as A03 has 203 in f5.
        val status = rows("select status, peopleCount from tablestatus where tableUid = ?", "201")
        assertEquals(listOf(1, 3), listOf(status[0]["status"], status[0]["peopleCount"]))
        val log = rows("select type, operate, sync_status from velvavan_sync_log")
        assertEquals(listOf("RESTAURANT_TABLE", "OPEN", "SYNC"), listOf(log[0]["type"], log[0]["operate"], log[0]["sync_status"]))
        // Opening the table must also reach the master's store, whose columns are compared through
        // keyOf and numEq.
        assertTrue(server.store.rows("tablestatus").toString(), server.store.rows("tablestatus").any { keyOf(it.col("tableUid")) == "201" && numEq(it.col("peopleCount"), 3) })

        // no count typed: parseInt("") is NaN, which no check stops; the table opens with peopleCount NULL, shown as 0
        val empty = screen("back", "tap A04", "tap 开台", "wait 1000")
        assertEquals("0", cell(empty, "就餐人数"))
        // posDB keeps peopleCount NULL even though the screen shows 0.
        val row = rows("select status, peopleCount from tablestatus where tableUid = ?", "204")[0]
        assertEquals(1, row["status"])
        assertEquals(null, row["peopleCount"])
    }

    @Test
    fun f3ReprintsTheTickedItemsOnTheMastersPrinter() {
        screen("tap A03", "tap 鱼香肉丝", "tap 可乐")
        val out = ByteArrayOutputStream()
        val stdout = System.out
        // System.out is swapped to capture the master printer's lines and restored in finally,
        // even if a command throws.
        System.setOut(PrintStream(out, true))
        val s = try { screen("tap 厨打", "wait 1000") } finally { System.setOut(stdout) }
        assertTrue(s, s.contains("[toast] 打印成功"))
        val printed = out.toString().lines().filter { it.startsWith("[master printer]") }.map { it.removePrefix("[master printer] ") }
        // The first and last printed lines are dropped; a combo member is printed with its group's
        // name in brackets.
        assertEquals(listOf("桌台 A03   订单 801", "鱼香肉丝 x1", "可乐 x1 [双人套餐]"), printed.drop(1).dropLast(1))
    }

    @Test
    fun f4PrintsThePreTicketLineByLine() {
        // PrinterDevice.printed outlives a single test, so it is cleared before this print.
        PrinterDevice.printed.clear()
        screen("tap A03", "tap 预结单", "wait 500")
        val p = PrinterDevice.printed.map { it.trimEnd() }
        assertEquals(listOf("Velvavan Restaurante", "Caja 1    TLF:912345678", "Calle Mayor 1", "28013 Madrid", "-".repeat(32),
            "鱼香肉丝", "16.00      x1           16.00"), p.take(7).map { it.trimStart() })
        assertEquals(listOf("-".repeat(32), "6 ART. I.V.A. INCLUIDO", "TOTAL : 61.50€", "-".repeat(32), "Le atedido :        Mesa :",
            "    1001                A03", "Gracias por su visita", "", "", ""), p.takeLast(10))
        // The 5 header lines, a name line and a price line for each of the 5 items, and the last
        // 10 lines make 25.
        assertEquals(25, p.size) // 5 items, each a name and a price line
    }

    @Test
    fun f5AddDishesOpensTheMenuForThisTableAndOrder() {
        val s = screen("tap A03", "tap 加菜")
        assertTrue(s, s.startsWith("== pages/restaurant/menu =="))
        assertTrue(s, s.contains("页面加载，参数: {\"tableUid\":\"203\",\"pendingOrderUid\":\"801\"}"))
    }
}
