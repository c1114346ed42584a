/*
 * Forwards a url string unchanged to the page's gen_handleJudge_fn handler.
 */
package uni.UNIED3F920

class GenPagesRestaurantTableHandleJudgeRef(private val `$this`: GenPagesRestaurantTable): Function1<String, Unit> {
    override fun invoke(url: String) {
        `$this`.gen_handleJudge_fn(url)
    }
}
