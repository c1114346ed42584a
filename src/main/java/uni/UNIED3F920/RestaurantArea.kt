package uni.UNIED3F920

/** An area of the restaurant (posDB restaurantArea). */
open class RestaurantArea(open var uid: String? = null, open var name: String = "")
