/*
 * Holds one line of a pending order as a mutable record: product identity, several price and
 * discount figures, quantity, tax, promotion combo-group details, status flags and free-text
 * fields. toJSON builds an anonymous UTSJSONObject subclass that declares one property per field,
 * with the same name and in the same order. The values are read once, when that object is built.
 * Combo-group items can nest further PendingOrderItem instances through
 * promotionComboGroupPendingOrderItems.
 */
package uni.UNIED3F920

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

open class PendingOrderItem {
	/**
	 * Integer literals make id, isNullCodeProduct, dishesStatus, kitchenStatus and isWaitWeigh
	 * start as boxed Int. Every other Number field starts as Double 0.0, so comparisons that
	 * depend on the runtime type see the two groups differently until they are assigned.
	 */
	open var id: Number = 0
	open var userId: String? = null
	open var uid: String? = null
	open var pendingOrderUid: String? = null
	open var productUid: String? = null
	open var isNullCodeProduct: Number = 0
	/**
	 * These price and discount fields are stored side by side and are never derived from one
	 * another here. Whoever sets them must keep them consistent.
	 */
	open var buyPrice: Number = 0.0
	open var systemPrice: Number = 0.0
	open var sellPrice: Number = 0.0
	open var promotionalPrice: Number = 0.0
	open var customerPrice: Number = 0.0
	open var customerDiscount: Number = 0.0
	open var manualDiscount: Number = 0.0
	open var promotionDiscount: Number = 0.0
	open var productAttributeSubtotal: Number = 0.0
	open var discountedProductAttributeSubtotal: Number = 0.0
	open var quantity: Number = 0.0
	open var sellPriceWithoutTax: Number = 0.0
	open var taxFee: Number = 0.0
	/**
	 * These combo-group fields describe the promotion group the line belongs to. They stay null or
	 * 0.0 for items outside any group.
	 */
	open var promotionComboGroupBatchNo: String? = null
	open var promotionComboGroupUid: String? = null
	open var promotionComboGroupQuantity: Number = 0.0
	open var promotionComboGroupName: String? = null
	open var promotionComboGroupSystemPrice: Number = 0.0
	open var promotionComboGroupSellPrice: Number = 0.0
	open var promotionComboGroupRuleUid: String? = null
	open var productName: String? = null
	open var barcode: String? = null
	open var scanBarcode: String? = null
	open var totalProfit: Number = 0.0
	open var subTotal: Number = 0.0
	open var giveReason: String? = null
	open var orderBatchUid: String? = null
	open var orderBatch: String? = null
	/**
	 * productAttributes, guiders, discountDetails and additionalInfo are kept as raw strings. Any
	 * structure inside them is neither parsed nor checked here.
	 */
	open var productAttributes: String? = null
	open var guiders: String? = null
	open var discountDetails: String? = null
	open var dishesStatus: Number = 0
	open var kitchenStatus: Number = 0
	open var createdDateTime: String? = null
	open var remark: String? = null
	open var updatedDateTime: String? = null
	open var additionalInfo: String? = null
	open var isWaitWeigh: Number = 0
	open var thirdCouponInfoUid: String? = null
	/**
	 * type is the only non-null String field and defaults to "product" when nothing else is set.
	 */
	open var type: String = "product"
	/**
	 * The field is nullable but starts as an empty array, so it is null only if something assigns
	 * null later.
	 */
	open var promotionComboGroupPendingOrderItems: UTSArray<PendingOrderItem>? = UTSArray()

	/**
	 * Each property is a copy of the field's value at call time. Later changes to scalar fields on
	 * the item do not reach an object that was already returned.
	 */
	open fun toJSON(): UTSJSONObject {
		return object : UTSJSONObject() {
			var id = this@PendingOrderItem.id
			var userId = this@PendingOrderItem.userId
			var uid = this@PendingOrderItem.uid
			var pendingOrderUid = this@PendingOrderItem.pendingOrderUid
			var productUid = this@PendingOrderItem.productUid
			var isNullCodeProduct = this@PendingOrderItem.isNullCodeProduct
			var buyPrice = this@PendingOrderItem.buyPrice
			var systemPrice = this@PendingOrderItem.systemPrice
			var sellPrice = this@PendingOrderItem.sellPrice
			var promotionalPrice = this@PendingOrderItem.promotionalPrice
			var customerPrice = this@PendingOrderItem.customerPrice
			var customerDiscount = this@PendingOrderItem.customerDiscount
			var manualDiscount = this@PendingOrderItem.manualDiscount
			var promotionDiscount = this@PendingOrderItem.promotionDiscount
			var productAttributeSubtotal = this@PendingOrderItem.productAttributeSubtotal
			var discountedProductAttributeSubtotal = this@PendingOrderItem.discountedProductAttributeSubtotal
			var quantity = this@PendingOrderItem.quantity
			var sellPriceWithoutTax = this@PendingOrderItem.sellPriceWithoutTax
			var taxFee = this@PendingOrderItem.taxFee
			var promotionComboGroupBatchNo = this@PendingOrderItem.promotionComboGroupBatchNo
			var promotionComboGroupUid = this@PendingOrderItem.promotionComboGroupUid
			var promotionComboGroupQuantity = this@PendingOrderItem.promotionComboGroupQuantity
			var promotionComboGroupName = this@PendingOrderItem.promotionComboGroupName
			var promotionComboGroupSystemPrice = this@PendingOrderItem.promotionComboGroupSystemPrice
			var promotionComboGroupSellPrice = this@PendingOrderItem.promotionComboGroupSellPrice
			var promotionComboGroupRuleUid = this@PendingOrderItem.promotionComboGroupRuleUid
			var productName = this@PendingOrderItem.productName
			var barcode = this@PendingOrderItem.barcode
			var scanBarcode = this@PendingOrderItem.scanBarcode
			var totalProfit = this@PendingOrderItem.totalProfit
			var subTotal = this@PendingOrderItem.subTotal
			var giveReason = this@PendingOrderItem.giveReason
			var orderBatchUid = this@PendingOrderItem.orderBatchUid
			var orderBatch = this@PendingOrderItem.orderBatch
			var productAttributes = this@PendingOrderItem.productAttributes
			var guiders = this@PendingOrderItem.guiders
			var discountDetails = this@PendingOrderItem.discountDetails
			var dishesStatus = this@PendingOrderItem.dishesStatus
			var kitchenStatus = this@PendingOrderItem.kitchenStatus
			var createdDateTime = this@PendingOrderItem.createdDateTime
			var remark = this@PendingOrderItem.remark
			var updatedDateTime = this@PendingOrderItem.updatedDateTime
			var additionalInfo = this@PendingOrderItem.additionalInfo
			var isWaitWeigh = this@PendingOrderItem.isWaitWeigh
			var thirdCouponInfoUid = this@PendingOrderItem.thirdCouponInfoUid
			var type = this@PendingOrderItem.type
			/**
			 * Only the array reference is copied here. The JSON object and the item share the same
			 * UTSArray, so adding or removing nested items later shows through both.
			 */
			var promotionComboGroupPendingOrderItems = this@PendingOrderItem.promotionComboGroupPendingOrderItems
		}
	}
}
