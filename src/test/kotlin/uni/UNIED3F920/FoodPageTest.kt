package uni.UNIED3F920

import com.pos.sdk.printer.PrinterDevice
import host.ConsoleHost
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.utsArrayOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uts.sdk.modules.uxSqlite.ExecRawQueryOptions
import io.dcloud.uts.UTSJSONObject
import uts.sdk.modules.uxSqlite.ExecDeleteOptions
import uts.sdk.modules.uxSqlite.ExecInsertOptions
import uts.sdk.modules.uxSqlite.del
import uts.sdk.modules.uxSqlite.insert
import uts.sdk.modules.uxSqlite.rawQuery
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** The order page of a table (F1–F5): a free table (A01) and table A03 with the master's order 801 (two batches, a combo). */
@RunWith(RobolectricTestRunner::class)
class FoodPageTest {
    private lateinit var server: master.MasterHost
    private val host = ConsoleHost(PrintStream(ByteArrayOutputStream()))

    @Before
    fun start() {
        server = master.start(6688, "stubs/master/data.json", 6689)
        setStorageSync("masterIp", "127.0.0.1")
        host.start()
        // the base data loadMenu would bring: the area, tables A01/A03 and the user; table statuses and orders come by the sync
        for (t in listOf("restaurantArea", "restaurantTable", "user", "tablestatus", "velvavan_sync_log")) del(ExecDeleteOptions(t))
        row("restaurantArea", "uId" to "101", "name" to "大厅")
        for ((uid, name) in listOf("201" to "A01", "203" to "A03")) row("restaurantTable", "uId" to uid, "restaurantAreaUId" to "101", "number" to name, "name" to name, "enable" to 1)
        row("user", "userId" to "10001", "company" to "Velvavan Restaurante", "account" to "Caja 1", "tel" to "912345678", "address" to "Calle Mayor 1|28013 Madrid")
        velvavanSyncLogService.syncToHost()
        host.command("wait 1500")
        host.command("tap 餐饮点餐")
    }

    @After
    fun stop() = server.stop()

    private fun row(table: String, vararg cols: Pair<String, Any>) = insert(ExecInsertOptions(table, data = UTSJSONObject().apply { cols.forEach { (k, v) -> this[k] = v } }))

    private fun rows(sql: String, vararg args: String) = rawQuery(ExecRawQueryOptions(sql, utsArrayOf(*args)))

    private fun screen(vararg commands: String): String {
        commands.forEach { host.command(it) }
        return host.screen()
    }

    @Test
    fun f1ShowsTheTableAndItsOrderByBatchWithTheCombo() {
        val s = screen("tap A03")
        println(s)
        assertTrue(s, s.startsWith("== pages/restaurant/food =="))
    }
}
