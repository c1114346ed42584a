package uni.UNIED3F920

/** A table with its area and its current status. */
open class FullTableInfo(
    open var restaurantTable: RestaurantTable = RestaurantTable(),
    open var restaurantArea: RestaurantArea? = null,
    open var tableStatus: TableStatus = TableStatus(),
)
