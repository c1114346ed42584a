package uni.UNIED3F920

/**
 * All three arguments may be null and are passed through as given.
 */
class GenPagesRestaurantTableToFoodPageRef(private val `$this`: GenPagesRestaurantTable): Function3<String?, Number?, String?, Unit> {
    override fun invoke(p0: String?, p1: Number?, p2: String?) {
        `$this`.gen_toFoodPage_fn(p0, p1, p2)
    }
}
