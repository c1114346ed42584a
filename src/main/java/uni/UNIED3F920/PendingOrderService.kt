package uni.UNIED3F920

import io.dcloud.uts.utsArrayOf
import uts.sdk.modules.uxSqlite.ExecRawQueryOptions
import uts.sdk.modules.uxSqlite.OpenDatabaseOptions
import uts.sdk.modules.uxSqlite.openDatabase
import uts.sdk.modules.uxSqlite.rawQuery

/** Reads pendingOrder rows (written from its callers: the add-pending-order writer). */
open class PendingOrderService {
    /** The pending order [uid], or null when there is none. */
    open fun getByUid(uid: String): PendingOrder? {
        openDatabase(OpenDatabaseOptions(name = "posDB", success = {}))
        val rows = rawQuery(ExecRawQueryOptions("select * from pendingOrder where uid = ?", utsArrayOf(uid)))
        if (rows.length == 0) return null
        val o = PendingOrder()
        o.uid = getValue(rows[0], "uid", null)
        o.tableUid = getValue(rows[0], "tableUid", null)
        o.totalAmount = getValue(rows[0], "totalAmount", 0)
        o.rowVersion = getValue(rows[0], "rowVersion", 0)
        o.fullRowVersion = getValue(rows[0], "fullRowVersion", 0)
        return o
    }
}
