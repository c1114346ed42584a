/*
 * Logs the failure value from uni.connectSocket to the console and schedules nothing further.
 */
package uni.UNIED3F920

import io.dcloud.uts.console

internal object SocketConnectFailLambda : (Any) -> Unit {
    override fun invoke(err: Any) {
        console.log("uni.connectSocket fail", err)
    }
}
