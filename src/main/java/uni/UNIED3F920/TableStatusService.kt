/*
 * Reads the newest tablestatus row of one table from posDB and copies its columns into a
 * TableStatus. Where a column has no value, getValue supplies a default: null for uids, names and
 * times, and 0 for counts, status and flags.
 */
package uni.UNIED3F920

import io.dcloud.uts.utsArrayOf
import uts.sdk.modules.uxSqlite.ExecRawQueryOptions
import uts.sdk.modules.uxSqlite.OpenDatabaseOptions
import uts.sdk.modules.uxSqlite.openDatabase
import uts.sdk.modules.uxSqlite.rawQuery

/** Reads the tablestatus rows: the state of an open table. */
open class TableStatusService {
    /** The current status row of table [tableUid], or null while the table is free. */
    open fun getCurrByTableUid(tableUid: String): TableStatus? {
        // Opens posDB on every call; the success callback is empty, and the query follows at once.
        openDatabase(OpenDatabaseOptions(name = "posDB", success = {}))
        // The highest rowVersion wins: if one table has rows with 3 and 5, the row with 5 is read.
        // Rows of other tables are never read.
        val rows = rawQuery(ExecRawQueryOptions("select * from tablestatus where tableUid = ? order by rowVersion desc limit 1", utsArrayOf(tableUid)))
        if (rows.length == 0) return null
        val row = rows[0]
        val s = TableStatus()
        s.uid = getValue(row, "uid", null)
        s.userId = getValue(row, "userId", null)
        s.regionUid = getValue(row, "regionUid", null)
        s.tableUid = getValue(row, "tableUid", null)
        s.peopleCount = getValue(row, "peopleCount", 0)
        s.childrenCount = getValue(row, "childrenCount", 0)
        s.status = getValue(row, "status", 0)
        s.pendingOrderUid = getValue(row, "pendingOrderUid", null)
        s.cashierUid = getValue(row, "cashierUid", null)
        s.updatedDateTime = getValue(row, "updatedDateTime", null)
        s.createdDateTime = getValue(row, "createdDateTime", null)
        s.customerUid = getValue(row, "customerUid", null)
        s.isPrepare = getValue(row, "isPrepare", 0)
        s.sourceType = getValue(row, "sourceType", 0)
        s.sourceUid = getValue(row, "sourceUid", null)
        s.rowVersion = getValue(row, "rowVersion", 0)
        s.groupUid = getValue(row, "groupUid", null)
        return s
    }
}
