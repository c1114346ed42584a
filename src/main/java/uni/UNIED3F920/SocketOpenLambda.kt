/*
 * When the socket opens, logs it, calls heartbeat(), then calls
 * velvavanSyncLogService.syncToHost().
 */
package uni.UNIED3F920

import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniWebsocket.OnSocketOpenCallbackResult

internal object SocketOpenLambda : (OnSocketOpenCallbackResult) -> Unit {
    override fun invoke(res: OnSocketOpenCallbackResult) {
        console.log("onOpen", res)
        heartbeat()
        velvavanSyncLogService.syncToHost()
    }
}
