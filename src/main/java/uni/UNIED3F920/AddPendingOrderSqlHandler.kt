/*
 * Builds a callback that, after a SQL step succeeds, sums the pending order's item subtotals and
 * quantities and queues an update of the order's totals. Both inputs are Ref holders, so the uid
 * and the batch list are read when the callback runs, not when it is built.
 */
package uni.UNIED3F920

import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.compareTo

import kotlin.jvm.internal.Ref

import uts.sdk.modules.uxSqlite.ExecRawQueryOptions
import uts.sdk.modules.uxSqlite.UxSqlSuccess
import uts.sdk.modules.uxSqlite.rawQuery

/**
 * Quotes a value as a SQL text literal by doubling each single quote, so a'b becomes 'a''b'.
 */
private fun sqlTextLiteral(value: String): String {
	return "'" + value.replace("'", "''") + "'";
}

// Recomputes the pending order totals from its items and queues the update.
fun AddPendingOrderSqlHandler(pendingOrderUid: Ref.ObjectRef<String>, batchDBOpers: Ref.ObjectRef<UTSArray<BatchDBOper>>): (res: UxSqlSuccess) -> Unit = fun(res: UxSqlSuccess): Unit {
	val rowsSubTotals = rawQuery(ExecRawQueryOptions(("select sum(subTotal) total,sum(quantity) quantity from pendingOrderItem where pendingOrderUid=" + sqlTextLiteral(pendingOrderUid.element)))) as UTSArray<Map<String, Any>>;
	if (rowsSubTotals.length > 0) {
		val totals = rowsSubTotals[0];
		// The sums are null when the order has no items: its totals are then 0.
		val totalAmount = (totals.get("total") ?: 0) as Number;
		val quantity = (totals.get("quantity") ?: 0) as Number;
		val byOrder = pendingOrderService.getByUid(pendingOrderUid.element);
		val updata = UTSJSONObject();
		updata.set("totalAmount", totalAmount);
		updata.set("unpaidAmount", totalAmount);
		updata.set("quantity", quantity);
		// Both version fields take the order's fullRowVersion, or 1 when getByUid finds no order.
		updata.set("rowVersion", (byOrder?.fullRowVersion ?: 1));
		updata.set("fullRowVersion", (byOrder?.fullRowVersion ?: 1));
		batchDBOpers.element.push(BatchDBOper(operate = "update", table = "pendingOrder", content = updata, where = ("uid=" + sqlTextLiteral(pendingOrderUid.element))));
	}
}
