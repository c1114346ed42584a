/*
 * Checks the self-service menu page of table A03, which already has order 801, opened from 自助点餐 on
 * the table page. The test seeds posDB, then uses the category tabs, the search box and the cart
 * popup, and checks the cart bar after each step with the local cart helper. Finally it orders one
 * 炒面 with 挂单 and checks that it was added to order 801.
 */
package uni.UNIED3F920

import host.ConsoleHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** S1: the self menu page of a table with an order (mode=self), from the table page. */
@RunWith(RobolectricTestRunner::class)
class SelfMenuPageTest {
    @Test
    fun selfMenuLoadsSearchesKeepsTheCartAndOrdersForTheTable() {
        val host = ConsoleHost(PrintStream(ByteArrayOutputStream()))
        host.start()
        seedFromMaster("restaurantArea", "restaurantTable", "tablestatus", "category", "product", "productImage", "promotionRule",
            "promotionComboGroup", "promotionOptionPackage", "promotionCombo", "pendingOrder", "pendingOrderItem", "user")
        fun run(vararg commands: String): String { commands.forEach { host.command(it) }; return host.screen() }
        // Matches the count and the amount as the screen lays them out, on two lines, with the
        // indentation of this page.
        fun cart(count: Int, amount: String, s: String) = assertTrue(s, s.contains("text.num \"$count\"\n      view.price \"€$amount\""))

        var s = run("tap 自助点餐", "tap A03", "wait 500")
        // The page has to show both the combo group and the category, with no missing image.
        assertTrue(s, s.startsWith("== pages/restaurant/menuSelf ==") && s.contains("\"双人套餐\"") && s.contains("\"主食\"") && !s.contains("[missing]"))
        // Two + and one - leave one item, and tapping 米饭 adds one at €2: 2 items for €14, which
        // matches a 炒面 at €12.
        s = run("tap 主食", "tap +", "tap +", "tap -", "tap 米饭")
        assertTrue(s, s.contains("\"炒面\"") && !s.contains("\"宫保鸡丁\""))
        cart(2, "14", s)
        // The search replaces the list with the matching products, so 炒面 is no longer shown.
        s = run("tap 搜索", "input 搜索商品 鱼香", "confirm 搜索商品")
        assertTrue(s, s.contains("\"鱼香肉丝\"") && !s.contains("\"炒面\""))
        s = run("input 搜索商品 龙虾", "confirm 搜索商品")
        // A search with no match lists no product names at all.
        assertFalse(s, s.contains("text.name"))
        // Tapping the amount opens the cart popup; + on its first row gives 2 × €12 = €24 for that
        // row and 3 items for 14 + 12 = €26.
        s = run("tap €14", "tap +")
        assertTrue(s, s.contains("view.center \"€24\""))
        cart(3, "26", s)
        cart(0, "0", run("tap 清空"))
        // 取消 closes the popup; one + then puts one 炒面 into the cart before 挂单.
        s = run("tap 取消", "tap +", "tap 挂单", "wait 300")
        assertTrue(s, s.startsWith("== pages/restaurant/table ==") && s.contains("[toast] 下单成功"))
        val added = rows("select quantity, subTotal from pendingOrderItem where pendingOrderUid = '801' and productName = '炒面'")
        // The new item is stored with quantity 1.0 and subtotal 12.0 in order 801.
        assertEquals(listOf(1.0, 12.0), listOf(added[0]["quantity"], added[0]["subTotal"]))
    }
}
