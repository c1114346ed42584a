package uni.UNIED3F920

/** A table of the restaurant (posDB restaurantTable). */
open class RestaurantTable(
    open var uid: String? = null,
    open var restaurantAreaUid: String? = null,
    open var number: String? = null,
    open var name: String? = null,
    open var enable: Number? = null,
    open var tableOrder: Number? = null,
    open var tableType: Number? = null,
    open var seatingQuantity: Number? = null,
    open var seatingFee: Number? = null,
    open var seatingMinFeeLimit: Number? = null,
)
