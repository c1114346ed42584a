package uni.UNIED3F920

import io.dcloud.uts.utsArrayOf
import uts.sdk.modules.uxSqlite.ExecRawQueryOptions
import uts.sdk.modules.uxSqlite.OpenDatabaseOptions
import uts.sdk.modules.uxSqlite.openDatabase
import uts.sdk.modules.uxSqlite.rawQuery

// BRANCH-LOCAL (menu issue): stands in for the top-level restaurantTableService until the table
// issue's RestaurantTableService lands; delete this file at merge.
object restaurantTableService {
    fun getByUid(tableUid: String): Any? {
        openDatabase(OpenDatabaseOptions(name = "posDB", success = {}))
        val rows = rawQuery(ExecRawQueryOptions("select * from restaurantTable where uId = ?", utsArrayOf(tableUid)))
        return if (rows.length > 0) rows[0] else null
    }
}
