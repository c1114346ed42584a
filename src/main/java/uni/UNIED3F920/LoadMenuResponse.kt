package uni.UNIED3F920

import io.dcloud.uts.UTSJSONObject

/** The master's answer to getAllCategoryGoods: a status and the base data, one array of posDB rows per table. */
open class LoadMenuResponse(open var msg: LoadMenuResponseMsg? = null, open var data: UTSJSONObject? = null)

open class LoadMenuResponseMsg(open var code: String = "", open var msg: String? = null)
