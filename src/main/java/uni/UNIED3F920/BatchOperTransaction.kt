/*
 * Applies each queued insert or update in list order, then adds one sync-log row holding the whole
 * batch serialized by the API, and returns true. BatchOperCallback runs it as a transaction body.
 */
package uni.UNIED3F920

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console

import uts.sdk.modules.uxSqlite.ExecInsertOptions
import uts.sdk.modules.uxSqlite.ExecUpdateOptions
import uts.sdk.modules.uxSqlite.insert
import uts.sdk.modules.uxSqlite.update

fun BatchOperTransaction(api: PendingOrderApi, batchDBOpers: UTSArray<BatchDBOper>): () -> Boolean = fun(): Boolean {
	batchDBOpers.forEach(fun(oper: BatchDBOper){
		console.log(oper);
		// Operations with any other operate value are skipped; table and content, plus where for
		// updates, must be non-null or the !! throws.
		if (oper.operate == "insert") {
			insert(ExecInsertOptions(table = oper.table!!, data = oper.content!!, conflictColumn = oper.content!!));
		} else if (oper.operate == "update") {
			update(ExecUpdateOptions(table = oper.table!!, data = oper.content!!, where = oper.where!!, conflictColumn = oper.content!!));
		}
	})
	// Record the batch in the sync log so it gets pushed to the host.
	val data = UTSJSONObject();
	data.set("id", generateId());
	data.set("platform", "HOST");
	data.set("type", "PENDING_ORDER");
	data.set("operate", "PENDING_ORDER");
	data.set("body", api.transToStr(batchDBOpers));
	data.set("machine_code", "");
	data.set("sync_status", "NEW");
	data.set("sync_time", "");
	data.set("err_msg", "");
	data.set("create_time", currentDateTime);
	insert(ExecInsertOptions(table = "velvavan_sync_log", data = data, conflictColumn = data));
	return true;
}
