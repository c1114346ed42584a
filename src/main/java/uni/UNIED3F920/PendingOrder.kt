/*
 * Holds one pending order as mutable open properties, with numbers starting at zero and references
 * starting at null, and turns it into a UTSJSONObject through toJSON. toJSON reads every property
 * once, when it is called, and puts the values into a new anonymous object. Number and String
 * values are fixed at that moment, while the arrays and serviceFeeInfos are the same objects the
 * order holds.
 */
package uni.UNIED3F920

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

/**
 * Both the class and each property are open, so a subclass can override any field or toJSON
 * itself.
 */
open class PendingOrder {
	open var id: Number = 0; // 编号
	open var uid: String? = null;
	open var userId: String? = null; // 用户编号
	/**
	 * Amount-like fields start as 0.0, which boxes as Double, while ids, counts and flags start as
	 * 0, which boxes as Int, so a type check on the Number sees different classes until a value is
	 * assigned.
	 */
	open var wipeZero: Number = 0.0; // 抹零
	open var discount: Number = 0.0; // 折扣
	open var promotionDiscount: Number = 0.0; // 优惠折扣
	open var manualDiscount: Number = 0.0; // 手工折扣
	open var serviceFee: Number = 0.0; // 服务费
	open var totalProfit: Number = 0.0; // 利润
	open var totalAmount: Number = 0.0; // 金额
	open var unpaidAmount: Number = 0.0; // 未付金额
	open var taxAmount: Number = 0.0; // 税额
	open var originalTotalAmount: Number = 0.0; // 原金额
	open var receivedAmount: Number = 0.0; // 实收金额
	open var peopleCount: Number = 0; // 人数
	open var remark: String? = null; // 备注
	open var guiders: UTSArray<String>? = null; // 导购编号数组
	open var customerUid: String? = null; // 客户编号
	open var cashierUid: String? = null; // 收银员编号
	open var tableUid: String? = null; // 台位编号
	open var regionUid: String? = null; // 区域编号
	open var orderTagUids: UTSArray<Number>? = null; // 订单标签编号数组
	open var sourceType: Number = 0; // 来源类型
	open var sourceUid: String? = null; // 来源编号
	open var sourceNumber: String? = null; // 来源编号
	open var state: Number = 0; // 状态
	open var createdDateTime: String? = null; // 创建时间
	open var updatedDateTime: String? = null; // 更新时间
	/**
	 * The lock flag is kept as a Number rather than a Boolean and is copied into toJSON unchanged.
	 */
	open var lock: Number = 0; // 是否锁定
	open var tableStatusUid: String? = null; // 台位状态编号
	open var quantity: Number = 0.0; // 数量
	open var deposit: Number = 0.0;
	open var tempCustomerAddress: String? = null; // 临时顾客地址
	open var rowVersion: Number = 0; // 行版本
	open var fullRowVersion: Number = 0; // 全行版本
	open var serviceFeeState: Number = 0; // 服务费状态
	open var oriServiceFee: Number = 0.0; // 原服务费
	open var groupUid: String? = null; // 组编号
	/**
	 * Typed Any?, so nothing limits what is stored here, and toJSON passes it on as it is.
	 */
	open var serviceFeeInfos: Any? = null; // 服务费信息
	open var ticketReferFrom: String? = null; // 票据引用来源
	open var additionalInfo: String? = null; // 额外信息
	open var customerRewardPoint: Number = 0.0; // 顾客奖励积分
	open var orderNo: Number = 0; // 订单号
	open var isFreeDiscount: Number = 0; // 是否免费折扣
	open fun toJSON(): UTSJSONObject {
		// Inside the object expression below, this refers to the new UTSJSONObject, so the outer
		// order is captured as that to read its fields.
		val that = this;
		// Each property of the anonymous subclass is set once, when the object is built, so later
		// changes to the order are not seen through the returned object.
		return object : UTSJSONObject(){
				var id: Number = that.id; // 编号
				var uid: String? = that.uid;
				var userId: String? = that.userId; // 用户编号
				var wipeZero: Number = that.wipeZero; // 抹零
				var discount: Number = that.discount; // 折扣
				var promotionDiscount: Number = that.promotionDiscount; // 优惠折扣
				var manualDiscount: Number = that.manualDiscount; // 手工折扣
				var serviceFee: Number = that.serviceFee; // 服务费
				var totalProfit: Number = that.totalProfit; // 利润
				var totalAmount: Number = that.totalAmount; // 金额
				var unpaidAmount: Number = that.unpaidAmount; // 未付金额
				var taxAmount: Number = that.taxAmount; // 税额
				var originalTotalAmount: Number = that.originalTotalAmount; // 原金额
				var receivedAmount: Number = that.receivedAmount; // 实收金额
				var peopleCount: Number = that.peopleCount; // 人数
				var remark: String? = that.remark; // 备注
				/**
				 * The guiders array is passed by reference, so changing its elements later also
				 * changes what the returned object holds.
				 */
				var guiders: UTSArray<String>? = that.guiders; // 导购编号数组
				var customerUid: String? = that.customerUid; // 客户编号
				var cashierUid: String? = that.cashierUid; // 收银员编号
				var tableUid: String? = that.tableUid; // 台位编号
				var regionUid: String? = that.regionUid; // 区域编号
				var orderTagUids: UTSArray<Number>? = that.orderTagUids; // 订单标签编号数组
				var sourceType: Number = that.sourceType; // 来源类型
				var sourceUid: String? = that.sourceUid; // 来源编号
				var sourceNumber: String? = that.sourceNumber; // 来源编号
				var state: Number = that.state; // 状态
				var createdDateTime: String? = that.createdDateTime; // 创建时间
				var updatedDateTime: String? = that.updatedDateTime; // 更新时间
				var lock: Number = that.lock; // 是否锁定
				var tableStatusUid: String? = that.tableStatusUid; // 台位状态编号
				var quantity: Number = that.quantity; // 数量
				var deposit: Number = that.deposit;
				var tempCustomerAddress: String? = that.tempCustomerAddress; // 临时顾客地址
				var rowVersion: Number = that.rowVersion; // 行版本
				var fullRowVersion: Number = that.fullRowVersion; // 全行版本
				var serviceFeeState: Number = that.serviceFeeState; // 服务费状态
				var oriServiceFee: Number = that.oriServiceFee; // 原服务费
				var groupUid: String? = that.groupUid; // 组编号
				var serviceFeeInfos: Any? = that.serviceFeeInfos; // 服务费信息
				var ticketReferFrom: String? = that.ticketReferFrom; // 票据引用来源
				var additionalInfo: String? = that.additionalInfo; // 额外信息
				var customerRewardPoint: Number = that.customerRewardPoint; // 顾客奖励积分
				var orderNo: Number = that.orderNo; // 订单号
				/**
				 * Only the properties listed in this block reach the result, so a field added to
				 * the class must also be added here.
				 */
				var isFreeDiscount: Number = that.isFreeDiscount; // 是否免费折扣
		};
	}
}
