/*
 * Copies the creation time and initial-order flag out of their Ref holders at construction, beside
 * fixed cashier and guiders values.
 */
package uni.UNIED3F920

import io.dcloud.uts.UTSJSONObject

import kotlin.jvm.internal.Ref

class OrderBatch(createdDateTime: Ref.ObjectRef<String>, isInitialOrder: Ref.BooleanRef) : UTSJSONObject() {
	var CreatedDateTime: String = createdDateTime.element;
	var CashierUid: Number = 832101480292933201L;
	var Guiders = "null";
	var IsInitialOrder: Boolean = isInitialOrder.element;
}
