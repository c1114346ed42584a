/*
 * Calls syncToHost on velvavanSyncLogService, catching any Throwable so errors are logged, not
 * thrown.
 */
package uni.UNIED3F920

import io.dcloud.uts.console

internal object TimerSyncLambda : () -> Unit {
    override fun invoke() {
        try {
            velvavanSyncLogService.syncToHost()
        } catch (err: Throwable) {
            console.log(err)
        }
    }
}
