/*
 * Builds the same attribute fields as PendingOrderAttribute from a product attribute and factor,
 * reading both Refs once.
 */
package uni.UNIED3F920

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.parseFloat

import kotlin.jvm.internal.Ref

class PendingOrderAttributeDetail(attribute: Ref.ObjectRef<ProductAttribute>, factor: Ref.ObjectRef<Number>) : UTSJSONObject() {
	var uid = attribute.element.uid;
	var attributeGroup = attribute.element.attributeGroup;
	var attributeName = attribute.element.attributeName;
	var attributeValue = attribute.element.attributeValue;
	var packageUid = attribute.element.packageUid;
	var enjoyDiscount: Number = 0;
	/**
	 * discountPrice keeps the raw attribute value, while discountMoney below is that value parsed
	 * as a float and passed to multiply with factor.
	 */
	var discountPrice = attribute.element.attributeValue;
	var discountMoney: Number = multiply(parseFloat(attribute.element.attributeValue!!), factor.element);
	var quantity: Number = 1.0;
}
