package uni.UNIED3F920

import io.dcloud.uts.console

/**
 * Writes whatever error value it receives to the console error log.
 */
class GenPagesRestaurantTableQueryAreaListErrorHandler: Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        console.error(o)
    }
}
