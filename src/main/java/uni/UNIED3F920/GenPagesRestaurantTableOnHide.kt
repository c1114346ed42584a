/*
 * Logs a fixed console message each time it is invoked and holds no state.
 */
package uni.UNIED3F920

import io.dcloud.uts.console

class GenPagesRestaurantTableOnHide: Function0<Unit> {
    override fun invoke() {
        console.log("table >>> onHide")
    }
}
