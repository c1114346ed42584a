/*
 * Logs each socket message and, only for the exact text all_client_sync, asks
 * velvavanSyncLogService to sync server table status.
 */
package uni.UNIED3F920

import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniWebsocket.OnSocketMessageCallbackResult

internal object SocketMessageLambda : (OnSocketMessageCallbackResult) -> Unit {
    override fun invoke(res: OnSocketMessageCallbackResult) {
        console.log("onMessage", res.data)
        // The payload is cast to String, and any other text is logged and otherwise ignored.
        val action = res.data as String
        if (action == "all_client_sync") {
            velvavanSyncLogService.syncServerTableStatus()
        }
    }
}
