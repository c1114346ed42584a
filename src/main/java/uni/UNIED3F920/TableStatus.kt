/*
 * Holds one table's status record as mutable fields with defaults, and toJSON turns the current
 * values into a UTSJSONObject. Strings start as null and numbers as 0, except deposit and
 * totalAmount, which start at 0.0.
 */
package uni.UNIED3F920

import io.dcloud.uts.UTSJSONObject

open class TableStatus {
    open var id: Number = 0
    open var userId: String? = null
    open var uid: String? = null
    open var regionUid: String? = null
    open var tableUid: String? = null
    open var peopleCount: Number = 0
    open var childrenCount: Number = 0
    open var status: Number = 0
    open var pendingOrderUid: String? = null
    open var cashierUid: String? = null
    open var guiders: String? = null
    open var markNo: String? = null
    open var updatedDateTime: String? = null
    open var createdDateTime: String? = null
    open var customerUid: String? = null
    open var remark: String? = null
    open var isPrepare: Number = 0
    open var sourceType: Number = 0
    open var sourceUid: String? = null
    open var sourceNumber: String? = null
    /**
     * The 0.0 defaults here and on totalAmount make these amounts start as fractional values,
     * while the other numeric fields start at integer 0.
     */
    open var deposit: Number = 0.0
    open var tempCustomerAddress: String? = null
    open var depositUid: String? = null
    open var rowVersion: Number = 0
    open var dishesStatus: Number = 0
    open var groupUid: String? = null
    open var additionalInfo: String? = null
    open var totalAmount: Number = 0.0
    /**
     * Each call builds a new anonymous UTSJSONObject whose properties copy the field values at
     * call time. Later changes to this TableStatus do not reach an object already returned. A
     * field added to the class appears in the result only if it is also listed here under the same
     * name.
     */
    open fun toJSON(): UTSJSONObject {
        return object : UTSJSONObject() {
            /**
             * The this@TableStatus qualifier is needed because the bare name would resolve to the
             * anonymous object's own property being declared.
             */
            var id = this@TableStatus.id
            var userId = this@TableStatus.userId
            var uid = this@TableStatus.uid
            var regionUid = this@TableStatus.regionUid
            var tableUid = this@TableStatus.tableUid
            var peopleCount = this@TableStatus.peopleCount
            var childrenCount = this@TableStatus.childrenCount
            var status = this@TableStatus.status
            var pendingOrderUid = this@TableStatus.pendingOrderUid
            var cashierUid = this@TableStatus.cashierUid
            var guiders = this@TableStatus.guiders
            var markNo = this@TableStatus.markNo
            var updatedDateTime = this@TableStatus.updatedDateTime
            var createdDateTime = this@TableStatus.createdDateTime
            var customerUid = this@TableStatus.customerUid
            var remark = this@TableStatus.remark
            var isPrepare = this@TableStatus.isPrepare
            var sourceType = this@TableStatus.sourceType
            var sourceUid = this@TableStatus.sourceUid
            var sourceNumber = this@TableStatus.sourceNumber
            var deposit = this@TableStatus.deposit
            var tempCustomerAddress = this@TableStatus.tempCustomerAddress
            var depositUid = this@TableStatus.depositUid
            var rowVersion = this@TableStatus.rowVersion
            var dishesStatus = this@TableStatus.dishesStatus
            var groupUid = this@TableStatus.groupUid
            var additionalInfo = this@TableStatus.additionalInfo
            var totalAmount = this@TableStatus.totalAmount
        }
    }
}
