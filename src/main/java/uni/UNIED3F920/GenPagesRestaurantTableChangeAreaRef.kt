/*
 * Forwards a string-to-string map event unchanged to the page's gen_changeArea_fn handler.
 */
package uni.UNIED3F920

import io.dcloud.uts.Map

class GenPagesRestaurantTableChangeAreaRef(private val `$this`: GenPagesRestaurantTable): Function1<Map<String, String>, Unit> {
    override fun invoke(e: Map<String, String>) {
        `$this`.gen_changeArea_fn(e)
    }
}
