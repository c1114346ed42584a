// Stand-in for the master cashier host (a server that cannot be had here): its in-memory store of posDB-shaped rows.
package master

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

typealias Row = MutableMap<String, Any?>

val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping()
    .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
val MAP_TYPE = object : TypeToken<MutableMap<String, Any?>>() {}.type!!

/** The posDB tables that travel as sync diffs (not as base data) and the columns the app reads from them. */
val TS_COLS = ("uid userId regionUid tableUid peopleCount childrenCount status pendingOrderUid cashierUid " +
    "updatedDateTime createdDateTime customerUid isPrepare sourceType sourceUid rowVersion groupUid").split(" ")
val PO_COLS = ("uid userId wipeZero discount promotionDiscount manualDiscount serviceFee totalProfit totalAmount " +
    "unpaidAmount taxAmount originalTotalAmount receivedAmount peopleCount remark guiders customerUid cashierUid " +
    "tableUid regionUid orderTagUids sourceType sourceUid sourceNumber state createdDateTime updatedDateTime lock " +
    "tableStatusUid quantity deposit tempCustomerAddress rowVersion fullRowVersion serviceFeeState oriServiceFee " +
    "groupUid serviceFeeInfos ticketReferFrom additionalInfo customerRewardPoint orderNo isFreeDiscount").split(" ")
val PI_COLS = ("uid userId pendingOrderUid productUid isNullCodeProduct buyPrice systemPrice sellPrice promotionalPrice " +
    "customerPrice customerDiscount manualDiscount promotionDiscount productAttributeSubtotal " +
    "discountedProductAttributeSubtotal quantity sellPriceWithoutTax taxFee promotionComboGroupBatchNo " +
    "promotionComboGroupUid promotionComboGroupQuantity promotionComboGroupName promotionComboGroupSystemPrice " +
    "promotionComboGroupSellPrice promotionComboGroupRuleUid productName barcode scanBarcode totalProfit subTotal " +
    "giveReason orderBatchUid orderBatch productAttributes guiders discountDetails dishesStatus kitchenStatus " +
    "createdDateTime remark updatedDateTime additionalInfo isWaitWeigh thirdCouponInfoUid").split(" ")
const val TS = "tablestatus"
const val PO = "pendingOrder"
const val PI = "pendingOrderItem"
val NOT_BASE = setOf(TS, PO, PI, "velvavan_sync_log")

// ---- row helpers: SQLite column names ignore case, and so do these ----
fun Row.col(name: String): Any? = entries.firstOrNull { it.key.equals(name, true) }?.value
fun Row.put2(name: String, v: Any?) {
    val k = keys.firstOrNull { it.equals(name, true) } ?: name
    this[k] = if (v is Map<*, *> || v is List<*>) gson.toJson(v) else v // posDB columns hold scalars
}
/** The text SQL would compare: numbers without a trailing ".0", strings as they are. */
fun keyOf(v: Any?): String = when (v) {
    null -> ""
    is Double -> if (v % 1.0 == 0.0 && Math.abs(v) < 9e15) v.toLong().toString() else v.toString()
    is Number -> v.toString()
    else -> v.toString()
}
fun num(v: Any?): Double? = when (v) { is Number -> v.toDouble(); is String -> v.toDoubleOrNull(); else -> null }
fun numEq(a: Any?, b: Any?): Boolean = if (a == null || b == null) a == null && b == null else num(a) == num(b)
fun truthy(v: Any?): Boolean = when (v) {
    null -> false; is Boolean -> v; is Number -> v.toDouble() != 0.0
    else -> v.toString().trim().lowercase() in setOf("1", "true", "yes", "y", "on")
}
fun camelToSnake(s: String) = s.replace(Regex("(?<=.)([A-Z])"), "_$1").lowercase()
fun primaryKey(row: Map<String, Any?>): String? =
    listOf("uid", "id", "userId").firstNotNullOfOrNull { k -> row.entries.firstOrNull { it.key.equals(k, true) }?.value }?.let(::keyOf)

/** A row in the snake_case shape VelvavanSyncLogService reads: one key per column, uid-like numbers as strings. */
fun snake(row: Row, cols: List<String>): Map<String, Any?> = cols.associate { c ->
    val v = row.col(c)
    camelToSnake(c) to (if (c.endsWith("uid", true) && v is Number) keyOf(v) else v)
}

class MasterStore(dataFile: String) {
    val tables = LinkedHashMap<String, MutableList<Row>>()
    val version: Map<String, Any?>

    init {
        val root: MutableMap<String, Any?> = gson.fromJson(File(dataFile).readText(), MAP_TYPE)
        @Suppress("UNCHECKED_CAST")
        (root["tables"] as Map<String, List<Map<String, Any?>>>).forEach { (t, rows) ->
            tables[t] = rows.map { LinkedHashMap<String, Any?>().apply { it.forEach { (k, v) -> put2(k, v) } } as Row }.toMutableList()
        }
        @Suppress("UNCHECKED_CAST")
        version = (root["version"] as Map<String, Any?>?) ?: emptyMap()
    }

    fun rows(t: String): MutableList<Row> = tables.getOrPut(t) { mutableListOf() }
    fun find(t: String, uid: String): Row? = rows(t).firstOrNull { primaryKey(it) == uid }
    fun setting(id: String): Any? = rows("systemSetting").firstOrNull { keyOf(it.col("id")) == id }?.col("value")

    /** Base data for loadMenu: every posDB table except the synced ones, rows keyed by posDB column names. */
    @Synchronized fun baseData(): Map<String, List<Row>> = tables.filterKeys { it !in NOT_BASE }.mapValues { (_, v) -> v.map { LinkedHashMap(it) } }

    // ---- diffs against the {uid, v} lists the pad sends ----
    private fun diff(t: String, versionCol: String, client: List<Map<String, Any?>>, entry: (Row, String) -> MutableMap<String, Any?>): List<Map<String, Any?>> {
        val have = LinkedHashMap<String, Any?>()
        client.forEach { have[keyOf(it["uid"])] = it["v"] }
        val out = mutableListOf<Map<String, Any?>>()
        for (row in rows(t)) {
            val uid = primaryKey(row) ?: continue
            when {
                uid !in have -> out += entry(row, "a")
                !numEq(have[uid], row.col(versionCol)) -> out += entry(row, "u")
            }
        }
        val mine = rows(t).mapNotNull(::primaryKey).toSet()
        have.keys.filter { it.isNotEmpty() && it !in mine }.forEach { out += linkedMapOf("uid" to it, "oper" to "d", "data" to null) }
        return out
    }

    @Synchronized fun tableStatusDiff(client: List<Map<String, Any?>>) = diff(TS, "rowVersion", client) { row, oper ->
        linkedMapOf("uid" to primaryKey(row), "oper" to oper, "data" to snake(row, TS_COLS))
    }

    @Synchronized fun pendingOrderDiff(client: List<Map<String, Any?>>) = diff(PO, "fullRowVersion", client) { row, oper ->
        val uid = primaryKey(row)!!
        linkedMapOf("uid" to uid, "oper" to oper, "pending_order" to snake(row, PO_COLS),
            "pending_order_items" to rows(PI).filter { keyOf(it.col("pendingOrderUid")) == uid }.map { snake(it, PI_COLS) })
    }

    // ---- applying the pad's writes ----
    /** Rows matching a where of the forms the app writes: col=123, col='x', joined by "and". Empty matches nothing. */
    fun matching(t: String, where: String): List<Row> {
        // A blank where matches nothing here, whereas in SQL an UPDATE or DELETE without a WHERE
        // clause applies to every row.
        if (where.isBlank()) return emptyList()
        val conds = where.split(Regex("(?i)\\s+and\\s+")).map { c ->
            val m = Regex("^\\s*(\\w+)\\s*=\\s*(.*?)\\s*$").find(c) ?: return emptyList()
            val raw = m.groupValues[2]
            // An unquoted value is kept exactly as written and compared as text, so col=123.0
            // misses a stored 123, which SQLite would count as equal.
            m.groupValues[1] to (if (raw.startsWith("'") && raw.endsWith("'") && raw.length >= 2) raw.substring(1, raw.length - 1).replace("''", "'") else raw)
        }
        // Column names are matched without regard to case, as in SQLite, but a column the row
        // lacks reads as null here, where SQL would fail with no such column.
        return rows(t).filter { r -> conds.all { (c, v) -> keyOf(r.col(c)) == v } }
    }

    /** What one applied sync-log row changed. */
    class Change { val inserted = mutableSetOf<String>(); val touched = mutableSetOf<String>(); val before = HashMap<String, Any?>(); val newItems = mutableListOf<Row>(); var ops = 0 }

    private fun remember(ch: Change, t: String, row: Row) {
        val uid = primaryKey(row) ?: return
        if (t == TS) ch.before.putIfAbsent("$TS:$uid", row.col("rowVersion"))
        if (t == PO) { ch.before.putIfAbsent("$PO:$uid", row.col("rowVersion")); ch.before.putIfAbsent("$PO:full:$uid", row.col("fullRowVersion")) }
        if (t == PI) keyOf(row.col("pendingOrderUid")).let { o -> ch.touched += "$PO:$o"; find(PO, o)?.let { remember(ch, PO, it) } }
        else ch.touched += "$t:$uid"
    }

    fun upsert(ch: Change, t: String, content: Map<String, Any?>) {
        val uid = primaryKey(content)
        val row = uid?.let { find(t, it) }
        if (row != null) remember(ch, t, row)
        val target = row ?: LinkedHashMap<String, Any?>().also { rows(t) += it }
        content.forEach { (k, v) -> target.put2(k, v) }
        if (row == null && uid != null) {
            ch.inserted += "$t:$uid"
            if (t == TS && target.col("rowVersion") == null) target.put2("rowVersion", 1L)
            if (t == PO) { if (target.col("rowVersion") == null) target.put2("rowVersion", 1L); if (target.col("fullRowVersion") == null) target.put2("fullRowVersion", 1L) }
        }
        if (t == PI) { remember(ch, t, target); if (row == null) ch.newItems += target }
        ch.ops++
    }

    /** Applies [{operate, table, content, where}] (RestaurantTableService/PendingOrderApi.transToStr). */
    @Suppress("UNCHECKED_CAST")
    fun applyOps(ch: Change, ops: List<Map<String, Any?>>) {
        for (op in ops) {
            val t = op["table"]?.toString() ?: continue
            if (t == "velvavan_sync_log") continue // the pad's own log rows, not master data
            val content = op["content"] as Map<String, Any?>?
            val where = op["where"]?.toString() ?: ""
            when (op["operate"]?.toString()?.lowercase()) {
                "insert" -> if (content != null) upsert(ch, t, content)
                "update" -> if (content != null) matching(t, where).forEach { r -> remember(ch, t, r); content.forEach { (k, v) -> r.put2(k, v) }; ch.ops++ }
                "delete" -> matching(t, where).forEach { r -> remember(ch, t, r); rows(t).remove(r); ch.ops++ }
            }
        }
    }

    /** The master owns versions: a changed status row or order gets a version above both its old one and the pad's. */
    fun finish(ch: Change) {
        fun next(a: Any?, b: Any?) = maxOf(num(a) ?: 0.0, num(b) ?: 0.0).toLong() + 1
        for (key in ch.touched) {
            val (t, uid) = key.split(":", limit = 2)
            val row = find(t, uid) ?: continue
            val bump = key !in ch.inserted // a row this log created keeps the pad's version
            if (t == TS && bump) row.put2("rowVersion", next(ch.before[key], row.col("rowVersion")))
            if (t == PO) { // order totals follow the master's items
                val items = rows(PI).filter { keyOf(it.col("pendingOrderUid")) == uid }
                val total = Math.round(items.sumOf { num(it.col("subTotal")) ?: 0.0 } * 100) / 100.0
                row.put2("totalAmount", total); row.put2("unpaidAmount", total)
                row.put2("quantity", items.sumOf { num(it.col("quantity")) ?: 0.0 })
                if (bump) {
                    row.put2("rowVersion", next(ch.before[key], row.col("rowVersion")))
                    row.put2("fullRowVersion", next(ch.before["$PO:full:$uid"], row.col("fullRowVersion")))
                }
            }
        }
    }

    fun tableName(tableUid: Any?): String = find("restaurantTable", keyOf(tableUid))?.col("name")?.toString() ?: keyOf(tableUid)
}

/** A solid-colour PNG, made in code (no files): colour picked from the name. */
fun placeholderPng(name: String, size: Int = 64): ByteArray {
    val rgb = (name.hashCode() and 0x7f7f7f) or 0x404040
    val raw = ByteArrayOutputStream()
    repeat(size) { raw.write(0); repeat(size) { raw.write(rgb shr 16 and 255); raw.write(rgb shr 8 and 255); raw.write(rgb and 255) } }
    val idat = ByteArrayOutputStream().also { DeflaterOutputStream(it).use { z -> z.write(raw.toByteArray()) } }.toByteArray()
    val out = ByteArrayOutputStream()
    out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
    fun int(b: ByteArrayOutputStream, v: Int) { b.write(v ushr 24 and 255); b.write(v ushr 16 and 255); b.write(v ushr 8 and 255); b.write(v and 255) }
    fun chunk(type: String, data: ByteArray) {
        int(out, data.size)
        val td = type.toByteArray() + data
        out.write(td)
        int(out, CRC32().apply { update(td) }.value.toInt())
    }
    val ihdr = ByteArrayOutputStream().apply { int(this, size); int(this, size); write(8); write(2); write(0); write(0); write(0) }.toByteArray()
    chunk("IHDR", ihdr); chunk("IDAT", idat); chunk("IEND", ByteArray(0))
    return out.toByteArray()
}
