package uni.UNIED3F920

/** One table of the table page's list: the table with its current status, people and pending order. */
open class TableListInfo(
    open var uid: String? = null,
    open var restaurantAreaUid: String? = null,
    open var name: String? = null,
    open var status: Number? = null,
    open var pendingOrderUid: String? = null,
    open var totalAmount: Number? = null,
    open var peopleCount: Number? = null,
    open var rowVersion: Number? = null,
    open var fullRowVersion: Number? = null,
)
