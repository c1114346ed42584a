package uni.UNIED3F920

import uts.sdk.modules.uxSqlite.ExecRawQueryOptions
import uts.sdk.modules.uxSqlite.OpenDatabaseOptions
import uts.sdk.modules.uxSqlite.openDatabase
import uts.sdk.modules.uxSqlite.rawQuery

/** The user the pad works for (posDB's user row, from the master's base data). */
open class Owner(open var userId: String? = null)

open class OwnerService {
    /** The owner, or null before the base data has been loaded. */
    open fun getOwner(): Owner? {
        openDatabase(OpenDatabaseOptions(name = "posDB", success = {}))
        val rows = rawQuery(ExecRawQueryOptions("select userId from user limit 1"))
        return if (rows.length > 0) Owner(rows[0]["userId"] as String?) else null
    }
}
