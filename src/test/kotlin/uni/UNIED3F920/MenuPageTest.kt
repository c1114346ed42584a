/*
 * Drives the restaurant menu page through ConsoleHost commands and checks both the screen text and
 * the rows the page writes into posDB. Before each test, start boots the host and reloads the
 * listed tables from stubs/master/data.json, so every test begins from the same seed rows.
 * openMenu navigates to the menu of one table uid and waits for it to load. Tests then tap labels,
 * read the cart bar with cart, and after 挂单 query pendingOrder, pendingOrderItem, tablestatus and
 * velvavan_sync_log through rows.
 */
package uni.UNIED3F920

import host.ConsoleHost
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.utsArrayOf
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uts.sdk.modules.uxSqlite.ExecDeleteOptions
import uts.sdk.modules.uxSqlite.ExecInsertOptions
import uts.sdk.modules.uxSqlite.ExecRawQueryOptions
import uts.sdk.modules.uxSqlite.ExecSQLOptions
import uts.sdk.modules.uxSqlite.del
import uts.sdk.modules.uxSqlite.execSQL
import uts.sdk.modules.uxSqlite.insert
import uts.sdk.modules.uxSqlite.rawQuery
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
class MenuPageTest {
    /**
     * Output goes to an in-memory stream that nothing reads; the tests read the page through
     * host.screen() instead.
     */
    private val host = ConsoleHost(PrintStream(ByteArrayOutputStream()))

    /** posDB holds the master stand-in's base data (stubs/master/data.json), inserted row by row. */
    @Before
    fun start() {
        // The host is started before any delete or insert, so the seeding runs after the app's own
        // startup and nothing started later overwrites it.
        host.start()
        val tables = JSONObject(File("stubs/master/data.json").readText()).getJSONObject("tables")
        // Every listed table is emptied first, even one the JSON has no array for (the continue
        // below), so such a table starts the test empty.
        for (name in listOf("restaurantTable", "category", "product", "productImage", "productAttributePackage", "productAttribute",
            "productAttributeMapping", "promotionRule", "promotionComboGroup", "promotionOptionPackage", "promotionCombo", "user",
            "tablestatus", "pendingOrder", "pendingOrderItem", "velvavan_sync_log")) {
            del(ExecDeleteOptions(name))
            val rows = tables.optJSONArray(name) ?: continue
            for (i in 0 until rows.length()) {
                val row = rows.getJSONObject(i)
                val data = UTSJSONObject()
                // Each key is copied with the value JSONObject.get returns, so numbers stay
                // numbers here, unlike insertRow, which binds every value as a string.
                row.keys().forEach { data[it] = row.get(it) }
                insert(ExecInsertOptions(name, data = data))
            }
        }
    }

    private fun openMenu(table: String): String {
        // pendingOrderUid is passed empty, so the page opens the table without an existing order.
        navigateTo(NavigateToOptions(url = "/pages/restaurant/menu?tableUid=$table&pendingOrderUid="))
        // The pause lets the page's asynchronous loading finish before the screen is read.
        host.command("wait 300")
        return host.screen()
    }

    /**
     * The vararg strings are bound to the ? placeholders in order.
     */
    private fun rows(sql: String, vararg args: String) = rawQuery(ExecRawQueryOptions(sql, utsArrayOf(*args)))

    /**
     * Takes the first text.num followed by a view.price and returns "count amount", for example "2
     * €32"; the !! throws when no cart bar is on the screen.
     */
    private fun cart(screen: String): String =
        Regex("""text.num "([^"]*)"\s*view.price "([^"]*)"""").find(screen)!!.groupValues.let { it[1] + " " + it[2] }

    @Test
    fun n1LoadShowsCategoriesProductsAndComboGroupsFromPosDb() {
        val s = openMenu("202")
        // Each label must appear in quotes as a whole text, so a label found only inside a longer
        // text does not pass; €36 is a combo group's price.
        for (t in listOf("套餐", "热菜", "主食", "饮料", "双人套餐", "€36")) assertTrue(t, s.contains("\"$t\""))
        assertTrue(s, s.contains("image.cart-img src=\"/static/images/menu/cart.png\"") && !s.contains("[missing]"))
    }

    /** Text uids (not numbers) still list their category, product and the product's tastes. */
    @Test
    fun n1CategoriesAndProductsWithTextUidsAreListed() {
        insertRow("category", mapOf("uId" to "c-tea", "name" to "茶", "enable" to "1", "categoryOrder" to "4"))
        insertRow("product", mapOf("uId" to "p-tea", "categoryUId" to "c-tea", "name" to "绿茶", "sellPrice" to "5", "enable" to "1"))
        // Links the new product to attribute 511, which is where the 辣度 group shown after 选规格
        // comes from.
        insertRow("productAttributeMapping", mapOf("uid" to "m-tea", "productUid" to "p-tea", "productAttributeUid" to "511"))
        openMenu("202")
        host.command("tap 茶")
        host.command("tap 选规格")
        val tastes = host.screen()
        assertTrue(tastes, tastes.contains("\"辣度\"") && tastes.contains("微辣"))
    }

    @Test
    fun n2CategoryTapProductPlusMinusAndDetailWithTastes() {
        openMenu("202")
        host.command("tap 热菜")
        assertTrue(host.screen().contains("\"宫保鸡丁\""))
        // Tapping a product adds one, so the trace is 1, then + gives "2 €32" and - gives "1 €16":
        // one unit costs €16.
        host.command("tap 鱼香肉丝")
        host.command("tap + in 鱼香肉丝")
        assertEquals("2 €32", cart(host.screen()))
        host.command("tap - in 鱼香肉丝")
        assertEquals("1 €16", cart(host.screen()))
        host.command("tap 选规格")
        host.command("tap 特辣")
        // + in the detail raises the detail's quantity, and €39 is the detail's total for that
        // quantity.
        host.command("tap + in 加入购物车")
        assertTrue(host.screen().contains("\"€39\""))
        host.command("tap 加入购物车")
        // The detail adds 2 units worth €39 to the 1 unit at €16: 1 + 2 = 3 and 16 + 39 = 55.
        assertEquals("3 €55", cart(host.screen()))
    }

    /** N3 and the combo expansion: the group's members become pendingOrderItem rows that share its price. */
    @Test
    fun n3ComboGroupWithMembersAndTastesIsOrderedAsItsMembers() {
        openMenu("202")
        host.command("tap 双人套餐")
        // The member 宫保鸡丁 gets the taste 中辣 in its own dialog, which is confirmed with 确定 before
        // the drinks are chosen.
        host.command("tap + in 宫保鸡丁")
        host.command("tap 中辣")
        host.command("tap + in 确定")
        host.command("tap 确定")
        host.command("tap + in 可乐")
        // Only 宫保鸡丁 and 可乐 end up in the order, so the + on 雪碧 after 可乐 adds nothing; "1 / 1" is
        // the drink choice shown as full.
        host.command("tap + in 雪碧")
        assertTrue(host.screen().contains("\"1 / 1\""))
        assertTrue(host.screen().contains("\"€38.5\""))
        host.command("tap 加入购物车")
        // The whole group counts as one unit in the cart, at the group's €38.5.
        assertEquals("1 €38.5", cart(host.screen()))
        host.command("tap 挂单")
        host.command("wait 300")
        // The order is found through tablestatus, because the page writes its uid there for table
        // 202.
        val items = rows("select i.productName, i.subTotal, i.promotionComboGroupUid from pendingOrderItem i join tablestatus t on t.pendingOrderUid = i.pendingOrderUid where t.tableUid = ?", "202")
        assertEquals(items.toString(), setOf("宫保鸡丁", "可乐"), items.map { it["productName"].toString() }.toSet())
        // The members' subtotals share the group price, so together they add up to exactly 38.5.
        assertEquals(38.5, items.sumOf { (it["subTotal"] as Number).toDouble() }, 0.001)
        assertTrue(items.all { it["promotionComboGroupUid"] == "611" })
    }

    @Test
    fun n4CartPopupRowsAndClearKeepCountAndAmount() {
        openMenu("202")
        host.command("tap 热菜")
        host.command("tap 鱼香肉丝")
        host.command("tap 主食")
        // The cart now holds 鱼香肉丝 at €16 and 米饭. Tapping €18 changes nothing, since the next
        // counts are explained without it.
        host.command("tap 米饭")
        host.command("tap 饮料")
        host.command("tap €18")
        host.command("tap + in 鱼香肉丝")
        // 2 × 鱼香肉丝 (€32) plus one 米饭 gives 3 items and €34, so 米饭 costs €2.
        assertEquals("3 €34", cart(host.screen()))
        host.command("tap - in 米饭")
        // Removing the 米饭 leaves 2 × €16 = €32.
        assertEquals("2 €32", cart(host.screen()))
        host.command("tap 清空")
        assertEquals("0 €0", cart(host.screen()))
    }

    @Test
    fun n5HangOrderWritesThePendingOrderAndGoesBackAndAnEmptyCartDoesNothing() {
        openMenu("202")
        // With an empty cart 挂单 does nothing and the menu page stays on top.
        host.command("tap 挂单")
        assertTrue(host.screen().startsWith("== pages/restaurant/menu =="))
        host.command("tap 热菜")
        host.command("tap 鱼香肉丝")
        host.command("tap 挂单")
        host.command("wait 300")
        val screen = host.screen()
        // A successful 挂单 moves to the mine page and shows the success toast.
        assertTrue(screen, screen.startsWith("== pages/mine/mine ==") && screen.contains("[toast] 下单成功"))
        val status = rows("select status, pendingOrderUid from tablestatus where tableUid = ?", "202")[0]
        // 2 is the status the table page lists as 已点餐, the status A03 is opened with.
        assertEquals(2, (status["status"] as Number).toInt())
        val order = rows("select totalAmount, quantity from pendingOrder where uid = ?", status["pendingOrderUid"].toString())[0]
        // One 鱼香肉丝 at €16 gives a total of 16 and a single item row.
        assertEquals(16.0, (order["totalAmount"] as Number).toDouble(), 0.001)
        assertEquals(1, rows("select * from pendingOrderItem where pendingOrderUid = ?", status["pendingOrderUid"].toString()).length)
        // The new order is also queued for sync as a PENDING_ORDER log row in state NEW.
        assertTrue(rows("select * from velvavan_sync_log where type = 'PENDING_ORDER' and sync_status = 'NEW'").length > 0)
    }

    /** An open order gets the cart as a new batch and its totals are recounted; a table with no status writes nothing. */
    @Test
    fun hangOrderAppendsToTheTablesOpenOrderAndFailsOnAFreeTable() {
        // Table 203 already has order 801, with €61.5 in 5 items, in the seed rows.
        openMenu("203")
        host.command("tap 热菜")
        host.command("tap 鱼香肉丝")
        host.command("tap 挂单")
        host.command("wait 300")
        val order = rows("select totalAmount, quantity from pendingOrder where tableUid = ?", "203")
        assertEquals(1, order.length)
        // The cart is added to the existing order and the totals are recounted: 61.5 + 16 = 77.5,
        // still in one pendingOrder row.
        assertEquals(77.5, (order[0]["totalAmount"] as Number).toDouble(), 0.001)
        // The 5 existing items plus the new 鱼香肉丝 give 6.
        assertEquals(6, rows("select * from pendingOrderItem where pendingOrderUid = ?", "801").length)

        // Table 201 has no tablestatus row, so the page cannot find an order to write to.
        openMenu("201")
        host.command("tap 热菜")
        host.command("tap 鱼香肉丝")
        host.command("tap 挂单")
        host.command("wait 300")
        val screen = host.screen()
        assertTrue(screen, screen.contains("[toast] 获取桌台状态失败"))
        assertEquals(0, rows("select * from pendingOrder where tableUid = ?", "201").length)
    }

    /** 挂单's edges: a taste with no value and a failed write are errors with nothing written; a combo with no members is an empty order. */
    @Test
    fun hangOrderReportsFailuresAndOrdersAnEmptyCombo() {
        // Opens the menu of the table, taps the labels in order, then taps 挂单 and waits, returning
        // the final screen.
        fun hang(table: String, vararg taps: String): String {
            openMenu(table)
            taps.forEach { host.command("tap $it") }
            host.command("tap 挂单")
            host.command("wait 300")
            return host.screen()
        }
        // Clears the value of one taste so that ordering the tapped taste 特辣 fails while the items
        // are built.
        execSQL(ExecSQLOptions("update productAttribute set attributeValue = null where uid = '513'"))
        var s = hang("202", "热菜", "选规格", "特辣", "加入购物车")
        // The exception's text is shown as a toast, the loading indicator is hidden, and the page
        // stays on the menu.
        assertTrue(s, s.startsWith("== pages/restaurant/menu ==") && s.contains("[toast] java.lang.NullPointerException") && s.contains("[hideLoading]"))

        // The trigger makes every insert into pendingOrderItem abort; finally drops it even when
        // hang throws, so the last part runs with normal writes.
        execSQL(ExecSQLOptions("create trigger refuse_items before insert on pendingOrderItem begin select raise(abort, 'disk full'); end"))
        s = try { hang("202", "热菜", "鱼香肉丝") } finally { execSQL(ExecSQLOptions("drop trigger refuse_items")) }
        assertTrue(s, s.startsWith("== pages/restaurant/menu ==") && !s.contains("下单成功"))
        // No pendingOrder row is left for 202 after either failure, so the order header is not
        // kept when its items fail.
        assertEquals(0, rows("select * from pendingOrder where tableUid = ?", "202").length)

        // The combo is added without choosing members, and 挂单 still reports success.
        s = hang("202", "双人套餐", "加入购物车")
        assertTrue(s, s.contains("[toast] 下单成功"))
        val order = rows("select totalAmount, quantity from pendingOrder where tableUid = ?", "202")[0]
        // Both columns come back as the Double 0.0, which is why the expected values are 0.0
        // rather than 0.
        assertEquals(listOf(0.0, 0.0), listOf(order["totalAmount"], order["quantity"]))
    }
}
