/*
 * Logs whatever value it receives to the console.
 */
package uni.UNIED3F920

import io.dcloud.uts.console

class GenPagesRestaurantTableTableActionLogger: Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        console.log(o)
    }
}
