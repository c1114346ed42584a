package uni.UNIED3F920

import io.dcloud.uts.utsArrayOf
import uts.sdk.modules.uxSqlite.ExecRawQueryOptions
import uts.sdk.modules.uxSqlite.OpenDatabaseOptions
import uts.sdk.modules.uxSqlite.openDatabase
import uts.sdk.modules.uxSqlite.rawQuery

/** Reads productAttribute rows (written from its caller: the add-pending-order writer). */
open class ProductAttributeService {
    /** The attribute [uid], or null when there is none. */
    open fun getByUid(uid: String): ProductAttribute? {
        openDatabase(OpenDatabaseOptions(name = "posDB", success = {}))
        val rows = rawQuery(ExecRawQueryOptions("select * from productAttribute where uid = ?", utsArrayOf(uid)))
        if (rows.length == 0) return null
        val r = rows[0]
        return ProductAttribute(getValue(r, "uid", "").toString(), getValue(r, "attributeGroup", null), getValue(r, "attributeName", null),
            getValue<Any?>(r, "attributeValue", null)?.toString(), getValue<Any?>(r, "packageUid", null)?.toString())
    }
}
