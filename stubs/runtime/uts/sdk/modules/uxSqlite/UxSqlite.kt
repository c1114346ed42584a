// Stand-in for the ux-sqlite plug-in: one kept-open android.database.sqlite database, every callback run synchronously.
package uts.sdk.modules.uxSqlite

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import io.dcloud.uts.HostLog
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import java.io.File

data class UxSqlSuccess(val errMsg: String)

open class OpenDatabaseOptions(
    var name: String? = null,
    var filename: String? = null,
    var success: ((UxSqlSuccess) -> Unit)? = null,
)

open class ExecRawQueryOptions(var sql: String, var args: UTSArray<String>? = null)

open class ExecSQLOptions(var sql: String)

/** The row comes from [data], else [values], else [content]; with a [conflictColumn] an existing row is replaced. */
open class ExecInsertOptions(
    var table: String,
    var data: UTSJSONObject? = null,
    var values: UTSJSONObject? = null,
    var content: UTSJSONObject? = null,
    var conflictColumn: Any? = null,
)

/** [where] is a raw SQL condition; the new values come from [data], else [values], else [content]. */
open class ExecUpdateOptions(
    var table: String,
    var data: UTSJSONObject? = null,
    var values: UTSJSONObject? = null,
    var content: UTSJSONObject? = null,
    var where: String? = null,
    var conflictColumn: Any? = null,
)

open class ExecDeleteOptions(var table: String, var where: String? = null)

open class ExecTransactionOptions(var action: () -> Boolean)

private val databases = HashMap<String, SQLiteDatabase>()
private var current: SQLiteDatabase? = null

private fun db(): SQLiteDatabase = current ?: error("uxSqlite: no database is open")

/** Opens (once) the file `name` in the directory of system property `uni.db.dir` (default `.uni-data`) and makes it current. */
fun openDatabase(options: OpenDatabaseOptions) {
    val name = requireNotNull(options.name ?: options.filename) { "uxSqlite: openDatabase needs a name" }
    current = databases.getOrPut(name) {
        val file = File(System.getProperty("uni.db.dir", ".uni-data"), name).absoluteFile
        file.parentFile.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null)
    }
    options.success?.invoke(UxSqlSuccess("openDatabase:ok"))
}

fun getOpenDatabase(): (OpenDatabaseOptions) -> Unit = ::openDatabase

/** Rows keyed by column label: TEXT → String, INTEGER → Int (Long if it does not fit), REAL → Double, NULL → null. */
fun rawQuery(options: ExecRawQueryOptions): UTSArray<Map<String, Any>> {
    val rows = UTSArray<Map<String, Any>>()
    db().rawQuery(options.sql, options.args?.toTypedArray()).use { c ->
        while (c.moveToNext()) {
            val row = Map<String, Any?>()
            for (i in 0 until c.columnCount) row[c.getColumnName(i)] = value(c, i)
            @Suppress("UNCHECKED_CAST")
            rows.push(row as Map<String, Any>)
        }
    }
    return rows
}

fun getRawQuery(): (ExecRawQueryOptions) -> UTSArray<Map<String, Any>> = ::rawQuery

private fun value(c: Cursor, i: Int): Any? = when (c.getType(i)) {
    Cursor.FIELD_TYPE_INTEGER -> c.getLong(i).let { if (it in Int.MIN_VALUE..Int.MAX_VALUE) it.toInt() else it }
    Cursor.FIELD_TYPE_FLOAT -> c.getDouble(i)
    Cursor.FIELD_TYPE_STRING -> c.getString(i)
    Cursor.FIELD_TYPE_BLOB -> c.getBlob(i)
    else -> null
}

/** Runs a statement that returns no rows; SQL errors are thrown. */
fun execSQL(options: ExecSQLOptions): Boolean {
    db().execSQL(options.sql)
    return true
}

/** Column values from an object's keys (declared fields included); objects and arrays are stored as JSON text. */
private fun contentValues(obj: UTSJSONObject?): ContentValues {
    val cv = ContentValues()
    for ((key, v) in obj?.toMap() ?: return cv) {
        when (v) {
            null -> cv.putNull(key)
            is String -> cv.put(key, v)
            is Boolean -> cv.put(key, v)
            is Int, is Short, is Byte -> cv.put(key, (v as Number).toInt())
            is Long -> cv.put(key, v)
            is Number -> cv.put(key, v.toDouble())
            else -> cv.put(key, JSON.stringify(v))
        }
    }
    return cv
}

fun insert(options: ExecInsertOptions): Boolean {
    val conflict = if (options.conflictColumn != null) SQLiteDatabase.CONFLICT_REPLACE else SQLiteDatabase.CONFLICT_NONE
    val cv = contentValues(options.data ?: options.values ?: options.content)
    return db().insertWithOnConflict(options.table, null, cv, conflict) != -1L
}

fun update(options: ExecUpdateOptions): Boolean {
    val cv = contentValues(options.data ?: options.values ?: options.content)
    return db().update(options.table, cv, options.where?.ifBlank { null }, null) > 0
}

fun del(options: ExecDeleteOptions): Boolean = db().delete(options.table, options.where?.ifBlank { null }, null) > 0

/** Runs the action in a transaction, committed only when it returns true; an error rolls back and gives false. */
fun transaction(options: ExecTransactionOptions): Boolean {
    val db = db()
    db.beginTransaction()
    try {
        val ok = options.action()
        if (ok) db.setTransactionSuccessful()
        return ok
    } catch (e: Exception) {
        HostLog.emit("error", "uxSqlite transaction rolled back: $e")
        return false
    } finally {
        db.endTransaction()
    }
}
