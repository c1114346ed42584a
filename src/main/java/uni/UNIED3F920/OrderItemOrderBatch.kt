/*
 * Holds the same fields and fixed values as OrderBatch; the Ref contents are read once at
 * construction.
 */
package uni.UNIED3F920

import io.dcloud.uts.UTSJSONObject

import kotlin.jvm.internal.Ref

class OrderItemOrderBatch(createdDateTime: Ref.ObjectRef<String>, isInitialOrder: Ref.BooleanRef) : UTSJSONObject() {
	var CreatedDateTime: String = createdDateTime.element;
	var CashierUid: Number = 832101480292933201L;
	var Guiders = "null";
	var IsInitialOrder: Boolean = isInitialOrder.element;
}
