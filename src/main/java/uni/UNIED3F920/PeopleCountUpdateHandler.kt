/*
 * Model-update callback that stores the input's new string in the page's peopleCount.
 */
package uni.UNIED3F920

@Suppress("USELESS_CAST")
internal class PeopleCountUpdateHandler(public val `$ctx`: GenPagesRestaurantFood) : (String) -> Unit {
    override fun invoke(value: String) {
        `$ctx`.peopleCount = value
    }
}
