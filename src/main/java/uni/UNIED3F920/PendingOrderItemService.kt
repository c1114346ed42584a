/*
 * Reads pending order item rows from the local SQLite database "posDB" with a caller-supplied SQL
 * string, and turns each row into a PendingOrderItem. getItemsBySql opens the database, runs the
 * raw query and passes each row to toObj. toObj fills each field through getValue and rounds
 * subTotal to two places. clone copies the same fields field by field, plus type and
 * promotionComboGroupPendingOrderItems, which toObj does not set. No state is kept between calls,
 * and each query call opens the database again.
 */
package uni.UNIED3F920

import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc

import uts.sdk.modules.uxSqlite.ExecRawQueryOptions
import uts.sdk.modules.uxSqlite.OpenDatabaseOptions
import uts.sdk.modules.uxSqlite.UxSqlSuccess
import uts.sdk.modules.uxSqlite.openDatabase
import uts.sdk.modules.uxSqlite.rawQuery

open class PendingOrderItemService{

  /**
   * Runs sql exactly as given, with no bound parameters. A query with no rows returns an empty
   * array, while any throw from opening, querying, casting or mapping is logged and returns null,
   * so callers must tell empty from failed.
   */
  open fun getItemsBySql(sql:String):UTSArray<PendingOrderItem>?{
    try {
      // The success callback does nothing; the query below is issued straight after this call.
      openDatabase(OpenDatabaseOptions(
        name = "posDB",
        success = { res: UxSqlSuccess ->
        }
      ))

      var items =UTSArray<PendingOrderItem>()
      // The outer cast to UTSArray throws if rawQuery returns another type, which leads to the
      // null return; the element type is not checked here.
      val listRes = rawQuery(ExecRawQueryOptions(sql)) as UTSArray<Map<String, Any>>
      // This guard changes nothing: with zero rows the loop would not run anyway and the empty
      // array is still returned.
      if (listRes.length > 0) {
        // i is a UTS Number, so the comparison and increment use the imported compareTo and inc
        // operators rather than Kotlin Int arithmetic.
        var i: Number = 0
        while (i < listRes.length) {
          items.push(toObj(listRes[i]));
          i++
        }
      }
      return items;
    }catch(e:Throwable){
      console.log(e)
    }
    return null
  }

  /**
   * Maps one row keyed by column name. Each getValue call passes 0 for numeric fields and "" for
   * text fields as its third argument, matching the field's type. type and
   * promotionComboGroupPendingOrderItems are not read here, so they keep whatever a new
   * PendingOrderItem holds.
   */
  open fun toObj(result: Map<String, Any>):PendingOrderItem{
    var item=PendingOrderItem();
    item.id = getValue(result, "id", 0);
    item.userId = getValue(result, "userId", "");
    item.uid = getValue(result, "uid", "");
    item.pendingOrderUid = getValue(result, "pendingOrderUid", "");
    item.productUid = getValue(result, "productUid", "");
    item.isNullCodeProduct = getValue(result, "isNullCodeProduct", 0);
    item.buyPrice = getValue(result, "buyPrice", 0);
    item.systemPrice = getValue(result, "systemPrice", 0);
    item.sellPrice = getValue(result, "sellPrice", 0);
    item.promotionalPrice = getValue(result, "promotionalPrice", 0);
    item.customerPrice = getValue(result, "customerPrice", 0);
    item.customerDiscount = getValue(result, "customerDiscount", 0);
    item.manualDiscount = getValue(result, "manualDiscount", 0);
    item.promotionDiscount = getValue(result, "promotionDiscount", 0);
    item.productAttributeSubtotal = getValue(result, "productAttributeSubtotal", 0);
    item.discountedProductAttributeSubtotal = getValue(result, "discountedProductAttributeSubtotal", 0);
    item.quantity = getValue(result, "quantity", 0);
    item.sellPriceWithoutTax = getValue(result, "sellPriceWithoutTax", 0);
    item.taxFee= getValue(result, "taxFee", 0);
    item.promotionComboGroupBatchNo = getValue(result, "promotionComboGroupBatchNo", "");
    item.promotionComboGroupUid = getValue(result, "promotionComboGroupUid", "");
    item.promotionComboGroupQuantity = getValue(result, "promotionComboGroupQuantity", 0);
    item.promotionComboGroupName = getValue(result, "promotionComboGroupName", "");
    item.promotionComboGroupSystemPrice = getValue(result, "promotionComboGroupSystemPrice", 0);
    item.promotionComboGroupSellPrice = getValue(result, "promotionComboGroupSellPrice", 0);
    item.promotionComboGroupRuleUid = getValue(result, "promotionComboGroupRuleUid", "");
    item.productName = getValue(result, "productName", "");
    item.barcode = getValue(result, "barcode", "");
    item.scanBarcode = getValue(result, "scanBarcode", "");
    item.totalProfit = getValue(result, "totalProfit", 0);
    item.subTotal =  getValue(result, "subTotal", 0);
    // Only subTotal is rounded, to two decimal places; other money fields such as sellPrice and
    // taxFee keep the precision stored in the row.
    item.subTotal=roundToPrecision(item.subTotal,2);
    item.giveReason = getValue(result, "giveReason", "");
    item.orderBatchUid = getValue(result, "orderBatchUid", "");
    item.orderBatch = getValue(result, "orderBatch", "");
    item.productAttributes = getValue(result, "productAttributes", "");
    item.guiders = getValue(result, "guiders", "");
    item.discountDetails= getValue(result, "discountDetails", "");
    item.dishesStatus  = getValue(result, "dishesStatus", 0);
    item.kitchenStatus= getValue(result, "kitchenStatus", 0);
    item.createdDateTime=  getValue(result, "createdDateTime", "");
    item.remark =  getValue(result, "remark", "");
    item.updatedDateTime = getValue(result, "updatedDateTime", "");
    item.additionalInfo = getValue(result, "additionalInfo", "");
    item.isWaitWeigh = getValue(result, "isWaitWeigh", 0);
    item.thirdCouponInfoUid = getValue(result, "thirdCouponInfoUid", "");
    return item;
  }

  /**
   * Returns a new PendingOrderItem with every field assigned from source, so later scalar changes
   * to the copy leave the source alone. Object-valued fields are assigned as they are, and clone
   * does no deep copy of them.
   */
  open fun clone(source: PendingOrderItem): PendingOrderItem{
    var copyItem=PendingOrderItem();
    copyItem.id = source.id;
    copyItem.userId = source.userId;
    copyItem.uid = source.uid;
    copyItem.pendingOrderUid = source.pendingOrderUid;
    copyItem.productUid = source.productUid;
    copyItem.isNullCodeProduct = source.isNullCodeProduct;
    copyItem.buyPrice = source.buyPrice;
    copyItem.systemPrice = source.systemPrice;
    copyItem.sellPrice = source.sellPrice;
    copyItem.promotionalPrice = source.promotionalPrice;
    copyItem.customerPrice = source.customerPrice;
    copyItem.customerDiscount = source.customerDiscount;
    copyItem.manualDiscount = source.manualDiscount;
    copyItem.promotionDiscount = source.promotionDiscount;
    copyItem.productAttributeSubtotal = source.productAttributeSubtotal;
    copyItem.discountedProductAttributeSubtotal = source.discountedProductAttributeSubtotal;
    copyItem.quantity = source.quantity;
    copyItem.sellPriceWithoutTax = source.sellPriceWithoutTax;
    copyItem.taxFee= source.taxFee;
    copyItem.promotionComboGroupBatchNo = source.promotionComboGroupBatchNo;
    copyItem.promotionComboGroupUid = source.promotionComboGroupUid;
    copyItem.promotionComboGroupQuantity = source.promotionComboGroupQuantity;
    copyItem.promotionComboGroupName = source.promotionComboGroupName;
    copyItem.promotionComboGroupSystemPrice = source.promotionComboGroupSystemPrice;
    copyItem.promotionComboGroupSellPrice = source.promotionComboGroupSellPrice;
    copyItem.promotionComboGroupRuleUid = source.promotionComboGroupRuleUid;
    copyItem.productName = source.productName;
    copyItem.barcode = source.barcode;
    copyItem.scanBarcode = source.scanBarcode;
    copyItem.totalProfit = source.totalProfit;
    // subTotal is copied as is, without the rounding that toObj applies.
    copyItem.subTotal =  source.subTotal;
    copyItem.giveReason = source.giveReason;
    copyItem.orderBatchUid = source.orderBatchUid;
    copyItem.orderBatch = source.orderBatch;
    copyItem.productAttributes = source.productAttributes;
    copyItem.guiders = source.guiders;
    copyItem.discountDetails= source.discountDetails;
    copyItem.dishesStatus  = source.dishesStatus;
    copyItem.kitchenStatus= source.kitchenStatus;
    copyItem.createdDateTime= source.createdDateTime;
    copyItem.remark = source.remark;
    copyItem.updatedDateTime = source.updatedDateTime;
    copyItem.additionalInfo = source.additionalInfo;
    copyItem.isWaitWeigh = source.isWaitWeigh;
    copyItem.thirdCouponInfoUid = source.thirdCouponInfoUid;
    // These two fields are copied even though toObj never fills them, so items built in memory
    // keep their type and combo group members.
    copyItem.type = source.type;
    // The combo group list is handed over directly, so the copy and the source refer to the same
    // list object.
    copyItem.promotionComboGroupPendingOrderItems = source.promotionComboGroupPendingOrderItems;
    return copyItem
  }
}
