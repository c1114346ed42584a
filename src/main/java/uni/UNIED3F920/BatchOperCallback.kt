/*
 * Builds a callback that, on SQL success, runs the queued operations in one transaction and stores
 * the result, cast to Boolean, in the shared success flag.
 */
package uni.UNIED3F920

import io.dcloud.uts.UTSArray

import kotlin.jvm.internal.Ref

import uts.sdk.modules.uxSqlite.ExecTransactionOptions
import uts.sdk.modules.uxSqlite.UxSqlSuccess
import uts.sdk.modules.uxSqlite.transaction

fun BatchOperCallback(success: Ref.BooleanRef, api: PendingOrderApi, batchDBOpers: UTSArray<BatchDBOper>): (res: UxSqlSuccess) -> Unit = fun(res: UxSqlSuccess): Unit {
	val result = transaction(ExecTransactionOptions(BatchOperTransaction(api, batchDBOpers)));
	success.element = result as Boolean;
}
