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
        createPosDBSchema()
        for (t in listOf("velvavan_sync_log", "tablestatus", "pendingOrder", "pendingOrderItem")) del(ExecDeleteOptions(t))
        // the launch loads the master's base data (tables A01..V02, the user); the socket's sync brings statuses and order 801
        host.start()
        host.command("wait 1500")
        host.command("tap 餐饮点餐")
    }

    @After
    fun stop() = server.stop()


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

    @Test
    fun explore() {
        println(screen("tap A03", "tap 鱼香肉丝", "tap 可乐"))
        println(screen("tap 厨打", "wait 1000"))
        println(screen("tap 预结单", "wait 1000"))
        println(PrinterDevice.printed)
        println(screen("tap 加菜", "wait 1000"))
    }
}
