/*
 * Holds the helpers the page tests share, seedFromMaster, insertRow and rows, and tests calls of
 * restaurantTableApi, pendingOrderApi and the yyPda printing module directly on posDB.
 * seedFromMaster replaces whole tables with the rows of stubs/master/data.json by way of
 * insertRow. The asynchronous calls hand their results to then callbacks, so each test waits with
 * host.settle before it reads them.
 */
package uni.UNIED3F920

import com.google.gson.JsonParser
import host.ConsoleHost
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uts.sdk.modules.uxSqlite.ExecRawQueryOptions
import uts.sdk.modules.uxSqlite.rawQuery
import uts.sdk.modules.yyPda.MyApiOptions
import uts.sdk.modules.yyPda.myApi
import uts.sdk.modules.yyPda.myApiSync
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

/** Replaces posDB's rows of [tables] with the master stand-in's seed rows (stubs/master/data.json). */
internal fun seedFromMaster(vararg tables: String) {
    // Parsed with Gson, unlike MenuPageTest's start, so every value below is turned into a string
    // before it is stored.
    val data = JsonParser.parseString(File("stubs/master/data.json").readText()).asJsonObject["tables"].asJsonObject
    for (t in tables) {
        // Each table is emptied first, so after seeding it holds only the file's rows.
        rawQuery(ExecRawQueryOptions("delete from $t"))
        data[t].asJsonArray.forEach { insertRow(t, it.asJsonObject.entrySet().associate { (k, v) -> k to v.asString }) }
    }
}

/**
 * Builds one placeholder per key, in the map's key order, and binds the values in the same order;
 * insert or replace lets a row whose key already exists overwrite it.
 */
internal fun insertRow(table: String, row: Map<String, String>) =
    rawQuery(ExecRawQueryOptions("insert or replace into $table (${row.keys.joinToString()}) values (${row.keys.joinToString { "?" }})", UTSArray(row.values)))

/**
 * Runs SQL without bound arguments, so any value has to be written into the SQL text.
 */
internal fun rows(sql: String) = rawQuery(ExecRawQueryOptions(sql))

/** The public calls no page calls yet (sendSyncCmd runs in SyncTest), each on posDB data. */
@RunWith(RobolectricTestRunner::class)
class PublicCallsTest {
    @Test
    fun tableCallsReadAndCancelOnPosDb() {
        val host = ConsoleHost(PrintStream(ByteArrayOutputStream()))
        host.start()
        seedFromMaster("restaurantArea", "restaurantTable", "tablestatus")
        rawQuery(ExecRawQueryOptions("delete from velvavan_sync_log"))
        val results = mutableListOf<Result<*>>()
        // The results are read by index, so the checks rely on the three callbacks being added in
        // the order of the calls.
        restaurantTableApi.getById("201").then { results.add(it) }
        restaurantTableApi.getFullTableInfo("202").then { results.add(it) }
        // Cancelling table status 701 deletes its row and logs the delete for sync; the log table
        // was cleared above, so the log count below only sees this call.
        restaurantTableApi.cancelTable("701").then { results.add(it) }
        host.settle(300)
        assertEquals("A01", (results[0].data as RestaurantTable).name)
        val info = results[1].data as FullTableInfo
        // Table 202 is A02 in area 大厅, with 2 people in its status row.
        assertEquals(listOf<Any?>("A02", "大厅", 2), listOf(info.restaurantTable.name, info.restaurantArea?.name, info.tableStatus.peopleCount.toInt()))
        assertTrue(results[2].success)
        assertEquals(0, rows("select * from tablestatus where uid = '701'").length)
        assertEquals(1, rows("select * from velvavan_sync_log where body like '%tablestatus%701%'").length)
    }

    @Test
    fun pendingOrderHelpersPackRecalculateAndSaveOnPosDb() {
        ConsoleHost(PrintStream(ByteArrayOutputStream())).start()
        seedFromMaster("product", "promotionRule", "promotionComboGroup", "promotionOptionPackage", "promotionCombo", "pendingOrderItem")
        rawQuery(ExecRawQueryOptions("delete from velvavan_sync_log"))
        // The first group of the list; the empty argument is passed as it stands.
        val group = pendingOrderApi.get_promotion_combo_group_list("")[0]
        assertEquals(setOf("主菜", "饮料"), group.menuPromotionOptionPackageList.map { it.packageName }.toSet())
        val chosen = group.menuPromotionOptionPackageList.flatMap { it.menuPromotionComboList }.filter { it.productName == "宫保鸡丁" || it.productName == "可乐" }
        chosen.forEach { it.quantity = 1 }
        // Only 宫保鸡丁 and 可乐 are picked, one each, and the packing gives a total of 38 with 2 of
        // that as additions.
        val packed = pendingOrderApi.auto_package(group.uid, UTSArray(chosen))
        assertEquals(listOf<Number>(38.0, 2.0), listOf(packed[0].totalAmount.toDouble(), packed[0].totalAdditionAmount.toDouble()))

        // 903 was sold at 20: the combo's shares follow the catalogue price (18), as the order writer's do
        rawQuery(ExecRawQueryOptions("update pendingOrderItem set sellPrice = 20 where uid = '903'"))
        // Order 801's items, sorted by uid, are split into the combo group 611 and the single
        // items without a group uid.
        val items = pendingOrderItemService.getItemsBySql("select * from pendingOrderItem where pendingOrderUid = '801' order by uid")!!
        val combo = UTSArray(items.filter { it.promotionComboGroupUid == "611" })
        val single = UTSArray(items.filter { it.promotionComboGroupUid == "" })
        pendingOrderApi.cal_all_amount(UTSArray(listOf(combo)))
        pendingOrderApi.cal_all_not_promotion_amount(single)
        val opers = UTSArray<BatchDBOper>()
        // The save and update calls only add operations to opers; nothing is written until
        // batchOper runs them.
        pendingOrderApi.save_promotion_order_items(UTSArray(listOf(combo)), opers)
        pendingOrderApi.update_not_promotion_order_items(single, opers)
        assertTrue(pendingOrderApi.batchOper(opers))
        val saved = rows("select uid, subTotal from pendingOrderItem where pendingOrderUid = '801' order by uid").map { it["uid"] to "%.2f".format((it["subTotal"] as Number).toDouble()) }
        // 903 and 904 share the combo price, 30.14 + 5.86 = 36.00, in the ratio of 18 to 3.5 (36 ×
        // 18 / 21.5 ≈ 30.14), so 903's changed sellPrice of 20 is not used.
        assertEquals(listOf("901" to "16.00", "902" to "4.00", "903" to "30.14", "904" to "5.86", "905" to "3.50"), saved)
        // Each of the 5 saved items gets one sync log row.
        assertEquals(5, rows("select * from velvavan_sync_log where type = 'PENDING_ORDER_ITEM'").length)
        val updates = rows("select body from velvavan_sync_log where operate = 'UPDATE'").map { it["body"].toString() }
        // Every UPDATE log body names one of the items 901 to 905.
        assertTrue(updates.toString(), updates.isNotEmpty() && updates.all { Regex("\"uid\":\"90[1-5]\"").containsMatchIn(it) })
    }

    @Test
    fun yyPdaPrintsThePreTicketOfAnOrder() {
        val host = ConsoleHost(PrintStream(ByteArrayOutputStream()))
        host.start()
        seedFromMaster("restaurantTable", "pendingOrder", "pendingOrderItem", "user")
        var lines = UTSArray<UTSJSONObject>()
        // Builds the ticket lines of order 801; host.settle lets the asynchronous result arrive
        // before the lines are used.
        pendingOrderApi.preTicketPrint("801").then { lines = it.data!! }
        host.settle(300)
        host.screen()
        var result: uts.sdk.modules.yyPda.MyApiResult? = null
        myApi(MyApiOptions(lines, success = { result = it }))
        host.settle(300)
        val printed = host.screen()
        // fieldB of the result has to be true, and the printed ticket totals 61.50, the sum of
        // order 801.
        assertTrue(printed, result!!.fieldB && printed.contains("[printer]") && printed.contains("鱼香肉丝") && printed.contains("TOTAL : 61.50"))
        // The module's test call prints the same lines a second time.
        uts.sdk.modules.yyPda.test(MyApiOptions(lines))
        host.settle(300)
        assertTrue(host.screen().contains("鱼香肉丝"))
        assertEquals("some message", myApiSync(true).fieldC)
    }
}
