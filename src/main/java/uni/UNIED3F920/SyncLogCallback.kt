/*
 * Runs the host sync; any throw resolves as Result.error, never via _reject.
 */
package uni.UNIED3F920

fun SyncLogCallback(resolve: (res: Result<String>) -> Unit, _reject: (err: Any) -> Unit): Unit {
	try {
		velvavanSyncLogService.syncToHost();
		resolve(Result.success(""));
	} catch (err: Throwable) {
		resolve(Result.error(""));
	}
}
