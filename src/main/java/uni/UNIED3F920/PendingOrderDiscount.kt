/*
 * Describes a manual item discount as JSON: rate, amounts and credential totals are read from
 * their Refs at construction, and no discount rule is linked, so discountRuleUid is 0.
 */
package uni.UNIED3F920

import io.dcloud.uts.UTSJSONObject

import kotlin.jvm.internal.Ref

class PendingOrderDiscount(rate: Ref.ObjectRef<Number>, amount: Ref.ObjectRef<Number>, totalAmount: Ref.ObjectRef<Number>, credentialAmount: Ref.ObjectRef<Number>, credentialTotalAmount: Ref.ObjectRef<Number>) : UTSJSONObject() {
	var discountType = "ITEM_MANUAL_DISCOUNT";
	var discountRate: Number = rate.element;
	var discountAmount: Number = amount.element;
	var discountTotalAmount: Number = totalAmount.element;
	var credentialAmount: Number = credentialAmount.element;
	var credentialTotalAmount: Number = credentialTotalAmount.element;
	var discountRuleUid: Number = 0;
}
