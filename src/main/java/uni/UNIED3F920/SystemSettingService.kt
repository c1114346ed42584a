package uni.UNIED3F920

import io.dcloud.uts.utsArrayOf
import uts.sdk.modules.uxSqlite.ExecRawQueryOptions
import uts.sdk.modules.uxSqlite.OpenDatabaseOptions
import uts.sdk.modules.uxSqlite.openDatabase
import uts.sdk.modules.uxSqlite.rawQuery

/** The pad's settings kept in posDB's systemSetting table (filled from the master's base data). */
open class SystemSettingService {
    /** The stored value of setting [id], or null when the master never sent it. */
    open fun getValueById(id: String): Any? {
        openDatabase(OpenDatabaseOptions(name = "posDB", success = {}))
        val rows = rawQuery(ExecRawQueryOptions("select value from systemSetting where id = ?", utsArrayOf(id)))
        return if (rows.length > 0) rows[0]["value"] else null
    }
}
