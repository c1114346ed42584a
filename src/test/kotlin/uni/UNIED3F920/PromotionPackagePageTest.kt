/*
 * Checks the buffet package page shown in self mode for table A02, which has no order. After
 * seeding posDB from the master's rows, the test opens 自助点餐, picks A02, fills the cart with + and
 * - and the dish labels, and places the order with 下单. It then checks that the page returns to the
 * table page and that the order and its items are written for table 202 and linked from
 * tablestatus 701.
 */
package uni.UNIED3F920

import host.ConsoleHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** P1, P2: the buffet package page of a table without an order (mode=self), with the master's BUFFET dishes. */
@RunWith(RobolectricTestRunner::class)
class PromotionPackagePageTest {
    @Test
    fun buffetDishesGoIntoTheCartAndBecomeTheTablesOrder() {
        val host = ConsoleHost(PrintStream(ByteArrayOutputStream()))
        host.start()
        // Only these tables are reseeded; the others keep what the started app wrote into them.
        seedFromMaster("restaurantArea", "restaurantTable", "tablestatus", "category", "product", "pendingOrder", "pendingOrderItem", "user")
        fun run(vararg commands: String): String { commands.forEach { host.command(it) }; return host.screen() }

        var s = run("tap 自助点餐", "tap A02")
        assertTrue(s, s.startsWith("== pages/restaurant/self/promotionPackage ==") && s.contains("\"自助午餐\"") && s.contains("\"€9.5\""))
        // An empty cart is refused with a toast and nothing is ordered.
        assertTrue(run("tap 下单").contains("[toast] 请先添加商品"))
        // Two + and one - leave one 自助午餐 at €19.9, and tapping 儿童自助 adds one at €9.5: 2 items,
        // 19.9 + 9.5 = 29.4.
        s = run("tap +", "tap +", "tap -", "tap 儿童自助")
        assertTrue(s, s.contains("text.num \"2\"\n    view.price \"€29.4\""))
        s = run("tap 下单", "wait 300")
        assertTrue(s, s.startsWith("== pages/restaurant/table ==") && s.contains("[toast] 下单成功"))
        // Sorting by productName puts 儿童自助 first, in the order of the expected list.
        val order = rows("select po.uid, poi.productName, poi.quantity, poi.subTotal from pendingOrder po join pendingOrderItem poi on poi.pendingOrderUid = po.uid where po.tableUid = '202' order by poi.productName")
        assertEquals(listOf("儿童自助" to 9.5, "自助午餐" to 19.9), order.map { it["productName"] to it["subTotal"] })
        // The new order's uid is written back to the table's status row 701.
        assertEquals(order[0]["uid"], rows("select pendingOrderUid from tablestatus where uid = '701'")[0]["pendingOrderUid"])
    }
}
