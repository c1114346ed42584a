/*
 * Starts the console host with its output thrown away. It checks that the first screen is the mine
 * page with all eight tiles and no [missing] mark, and that startup created the posDB tables the
 * other pages use. It also checks that tapping 设置 fails to navigate and leaves one page on the
 * router stack.
 */
package uni.UNIED3F920

import host.ConsoleHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uts.sdk.modules.uxSqlite.ExecRawQueryOptions
import uts.sdk.modules.uxSqlite.rawQuery
import java.io.ByteArrayOutputStream
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startOpensTheMinePageWithPosDbAndAnUnknownPageFails() {
        val host = ConsoleHost(PrintStream(ByteArrayOutputStream()))
        host.start()
        val mine = host.screen()
        assertTrue(mine, mine.startsWith("== pages/mine/mine ==") && !mine.contains("[missing]"))
        for (tile in listOf("适配主机", "餐饮点餐", "检查更新", "同步数据", "查询", "强制同步主机订单", "自助点餐", "设置")) {
            assertTrue(tile, mine.contains("\"$tile\""))
        }
        // Lists posDB's tables through sqlite_master; containsAll lets any further tables exist.
        val tables = rawQuery(ExecRawQueryOptions("select name from sqlite_master where type = 'table'")).map { it["name"] }
        assertTrue(tables.toString(), tables.containsAll(listOf("restaurantTable", "tablestatus", "pendingOrder", "velvavan_sync_log")))

        host.command("tap 设置")
        val after = host.screen()
        assertTrue(after, after.startsWith("== pages/mine/mine =="))
        assertTrue(after, after.contains("navigateTo:fail page `/pages/mine/setting` is not found"))
        assertEquals(1, io.dcloud.uniapp.framework.UniRouter.stack.size)
    }
}
