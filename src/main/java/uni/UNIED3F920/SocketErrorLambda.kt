/*
 * On a socket error, shows an error toast at the bottom and calls s() 5000 ms later, as the close
 * handler does.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniWebsocket.OnSocketErrorCallbackResult

internal object SocketErrorLambda : (OnSocketErrorCallbackResult) -> Unit {
    override fun invoke(err: OnSocketErrorCallbackResult) {
        // The 1000 ms toast ends well before the 5000 ms delayed call runs.
        showToast(ShowToastOptions(title = "主机连接异常!", icon = "error", duration = 1000, position = "bottom"))
        // Reconnect after 5 seconds
        setTimeout({
            s()
        }, 5000)
    }
}
