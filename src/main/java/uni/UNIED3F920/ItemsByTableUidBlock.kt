/*
 * Loads the pending-order lines of one table and hands them to a callback, folding lines of the
 * same promotion combo into one combo entry. The instance is invoked like a promise executor with
 * resolve and reject. It opens posDB, then asks the table status service for the table's current
 * row. Only when that row has a non-empty pendingOrderUid does it query pendingOrderItem. Every
 * outcome goes through resolve, including a thrown exception, and the reject argument is never
 * called.
 */
package uni.UNIED3F920

import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.plus
import io.dcloud.uts.utsArrayOf
import uts.sdk.modules.uxSqlite.ExecRawQueryOptions
import uts.sdk.modules.uxSqlite.OpenDatabaseOptions
import uts.sdk.modules.uxSqlite.UxSqlSuccess
import uts.sdk.modules.uxSqlite.getOpenDatabase
import uts.sdk.modules.uxSqlite.getRawQuery

internal class ItemsByTableUidBlock(
        private val tableUid: String,
        private val api: PendingOrderApi
) : Function2<Function1<Result<UTSArray<PendingOrderItem>>, Unit>, Function1<Any, Unit>, Unit> {

        override fun invoke(resolve: Function1<Result<UTSArray<PendingOrderItem>>, Unit>, _reject: Function1<Any, Unit>) {
                try {
                        // The database is opened before the status lookup and the query, but
                        // nothing that follows waits on this success callback, because its body is
                        // empty.
                        getOpenDatabase()(OpenDatabaseOptions(
                                filename = "posDB",
                                success = object: Function1<UxSqlSuccess, Unit> {
                                        override fun invoke(res: UxSqlSuccess) {
                                                // 数据库连接成功
                                        }
                                },
                        ))
                // This array is resolved empty when there is no status row, when pendingOrderUid
                // is missing or empty, or when the query returns no rows.
                var itemArray: UTSArray<PendingOrderItem> = utsArrayOf()
                val tableStatusService = getTableStatusService()
                val tableStatusRow = tableStatusService.getCurrByTableUid(this.tableUid)
                if (tableStatusRow != null && tableStatusRow.pendingOrderUid != null && tableStatusRow.pendingOrderUid != "") {
                        // Rows come back ordered by orderBatchUid descending. Both plain lines and
                        // combo entries keep the position of their first row in that order.
                        val sql = "select * from pendingOrderItem where pendingOrderUid = " + (if (tableStatusRow.pendingOrderUid == null) "" else tableStatusRow.pendingOrderUid) + " order by orderBatchUid desc"
                        val result = getRawQuery()(ExecRawQueryOptions(
                                sql = sql,
                        ))
                        // The result is treated as an array of row maps. Any other shape throws
                        // and ends in the error result below.
                        val ResultFormatData = (result as UTSArray<Any>)
                        // 先排序批次、套餐须捆绑
                        if (ResultFormatData.length > 0) {
                                var index0: Number = 0
                                while(index0 < ResultFormatData.length){
                                        val detailRow = ResultFormatData[index0]
                                        // formatData 的 key 是否一定是这样的?
                                        val detailItem = getPendingOrderItemService().toObj(detailRow as Map<String, Any>)
                                        // A combo uid that is null, empty or "0" marks a
                                        // standalone line, which is pushed as it is.
                                        if (detailItem.promotionComboGroupUid == null || detailItem.promotionComboGroupUid == "" || detailItem.promotionComboGroupUid == "0") {
                                                itemArray.push(detailItem)
                                        } else {
                                                var findGroupDetailArray: PendingOrderItem? = null
                                                var index2: Number = 0
                                                // This takes the first entry already in itemArray
                                                // with the same promotionComboGroupBatchNo, so the
                                                // batch number decides the bundling.
                                                while(index2 < itemArray.length){
                                                        if (itemArray[index2].promotionComboGroupBatchNo == detailItem.promotionComboGroupBatchNo) {
                                                                findGroupDetailArray = itemArray[index2]
                                                                break
                                                        }
                                                        index2++
                                                }
                                                if (findGroupDetailArray != null) {
                                                        // For example, lines of 3.5 and 2.25 in one batch
                                                        // give a single entry whose subTotal is 5.75 after
                                                        // roundToPrecision with 2.
                                                        findGroupDetailArray.subTotal += detailItem.subTotal
                                                        findGroupDetailArray.subTotal = roundToPrecision(findGroupDetailArray.subTotal, 2)
                                                        findGroupDetailArray.promotionComboGroupPendingOrderItems!!.push(detailItem)
                                                } else {
                                                        // The first line of a new batch creates a
                                                        // "promotionComboGroup" entry that copies the combo
                                                        // and order-batch fields and holds the line as its
                                                        // first child. The !! calls need that child list to
                                                        // be set on a new PendingOrderItem.
                                                        val dm = PendingOrderItem()
                                                        dm.type = "promotionComboGroup"
                                                        dm.promotionComboGroupBatchNo = detailItem.promotionComboGroupBatchNo
                                                        dm.promotionComboGroupUid = detailItem.promotionComboGroupUid
                                                        dm.promotionComboGroupName = detailItem.promotionComboGroupName
                                                        dm.promotionComboGroupQuantity = detailItem.promotionComboGroupQuantity
                                                        dm.promotionComboGroupSellPrice = detailItem.promotionComboGroupSellPrice
                                                        dm.subTotal = detailItem.subTotal
                                                        dm.promotionComboGroupPendingOrderItems!!.push(detailItem)
                                                        dm.orderBatch = detailItem.orderBatch
                                                        dm.orderBatchUid = detailItem.orderBatchUid
                                                        itemArray.push(dm)
                                                }
                                        }
                                        index0++
                                }
                        }
                }
                        resolve(Result.success(itemArray))
                } catch (e: Throwable) {
                        // The error Result carries the exception message, or the exception's
                        // string form when the message is null.
                        resolve(Result.error(e.message ?: e.toString()))
                }
        }
}
