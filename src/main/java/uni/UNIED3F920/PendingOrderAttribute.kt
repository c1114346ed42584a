/*
 * Snapshots a product attribute into a pending-order JSON object with enjoyDiscount 0 and quantity
 * 1.
 */
package uni.UNIED3F920

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.parseFloat

import kotlin.jvm.internal.Ref

class PendingOrderAttribute(attribute: Ref.ObjectRef<ProductAttribute>, factor: Ref.ObjectRef<Number>) : UTSJSONObject() {
	var uid = attribute.element.uid;
	var attributeGroup = attribute.element.attributeGroup;
	var attributeName = attribute.element.attributeName;
	var attributeValue = attribute.element.attributeValue;
	var packageUid = attribute.element.packageUid;
	var enjoyDiscount: Number = 0;
	var discountPrice = attribute.element.attributeValue;
	/**
	 * parseFloat reads attributeValue, which must be non-null, and the result goes to multiply
	 * with factor.
	 */
	var discountMoney: Number = multiply(parseFloat(attribute.element.attributeValue!!), factor.element);
	var quantity: Number = 1.0;
}
