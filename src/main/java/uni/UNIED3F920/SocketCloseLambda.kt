/*
 * Handles a socket close event by logging it and calling s() after a 5000 ms delay.
 */
package uni.UNIED3F920

import io.dcloud.uts.console
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniWebsocket.OnSocketCloseCallbackResult

internal object SocketCloseLambda : (OnSocketCloseCallbackResult) -> Unit {
    override fun invoke(res: OnSocketCloseCallbackResult) {
        console.log("onClose", res)
        // Reconnect after 5 seconds
        setTimeout({
            // Each close event schedules its own delayed call, so several closes queue several
            // calls.
            s()
        }, 5000)
    }
}
