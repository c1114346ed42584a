/*
 * Turns a table's cart into pending-order database rows and writes them through batched
 * operations. invoke first flattens the cart: product items are kept as they are, and each combo
 * group is replaced by the groups that api.auto_package returns. It then loads the table, its
 * current status and the logged-in owner. It reuses the table's pending order if that order still
 * exists, or otherwise queues a new order and a table-status update. Next it queues one
 * pendingOrderItem insert per product and per filled combo member, spreading the combo price over
 * members through api.call_subtotal. Every outcome, including thrown errors, is reported through
 * resolve as a Result, and reject is never called.
 */
package uni.UNIED3F920

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.div
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.plus
import io.dcloud.uts.times
import io.dcloud.uts.utsArrayOf
import uts.sdk.modules.uxSqlite.OpenDatabaseOptions
import uts.sdk.modules.uxSqlite.openDatabase

/**
 * Implements the two-callback function type, so an instance can be passed wherever a (resolve,
 * reject) executor of that shape is expected. The three constructor values are inputs only, but
 * the combo members reached through cartItems get their promotionalPrice and subTotal overwritten
 * during invoke.
 */
class AddPendingOrderExecutor(
    private val cartItems: UTSArray<CartItem>, private val api: PendingOrderApi, private val tableUid: String
) : ((Result<String>) -> Unit, (Any) -> Unit) -> Unit {
    /**
     * The whole flow runs synchronously inside this call. Each early exit calls
     * resolve(Result.error(...)) and then returns, so no later step runs after a lookup failure.
     */
    override operator fun invoke(resolve: (Result<String>) -> Unit, reject: (Any) -> Unit) {
        try {
            console.log(cartItems)
            // This list holds the flattened cart that the second loop turns into rows. Items whose
            // type is neither "product" nor "promotionComboGroup" match no branch here, so they
            // never reach the database.
            val all_item_list = UTSArray<CartItem>()
            for (item in cartItems) {
                when (item.type) {
                    "product" -> {
                        all_item_list.push(item)
                    }
                    "promotionComboGroup" -> {
                        val promotion_combo_group_uid = item.uid
                        console.log("promotion_combo_group_uid >>> ", promotion_combo_group_uid)
                        // Only members with quantity above zero are collected, in option order
                        // across all option packages. For example, options [A qty 2, B qty 0] and
                        // [C qty 1] give [A, C].
                        val package_list = UTSArray<MenuPromotionCombo>()
                        for (option in item.menuPromotionOptionPackageList) {
                            for (combo in option.menuPromotionComboList) {
                                if (combo.quantity > 0) {
                                    package_list.push(combo)
                                }
                            }
                        }
                        // The group uid and its filled members go to auto_package, and each
                        // returned group is converted with transGroupToCartItem. The original cart
                        // item is not pushed itself, so a group for which auto_package returns an
                        // empty list contributes no rows at all.
                        val new_promotion_combo_group_list =
                            api.auto_package(promotion_combo_group_uid, package_list)
                        console.log("new_promotion_combo_group_list >>> ", new_promotion_combo_group_list)
                        if (new_promotion_combo_group_list.length > 0) {
                            for (i in new_promotion_combo_group_list.indices) {
                                val promotion_combo_group = new_promotion_combo_group_list[i]
                                all_item_list.push(transGroupToCartItem(promotion_combo_group))
                            }
                        }
                    }
                }
            }
            // These lookups run after flattening, so auto_package has already been called even
            // when the table turns out to be unknown. Each missing record resolves with its own
            // error message before anything is queued.
            val table_model = restaurantTableService.getByUid(tableUid)
            if (table_model == null) {
                resolve(Result.error("获取桌台信息失败"))
                return
            }
            val table_status_model = tableStatusService.getCurrByTableUid(tableUid)
            if (table_status_model == null) {
                resolve(Result.error("获取桌台状态失败"))
                return
            }
            // The owner's userId is copied into the userId field of the order row and of every
            // item row.
            val login_model = ownerService.getOwner()
            if (login_model == null) {
                resolve(Result.error("未获取到用户信息，请先同步用户数据"))
                return
            }
            val log_user_id = login_model.userId
            var pending_order_uid = ""

            // sql_arr gathers every insert and update for this call. Nothing is written until
            // api.batchOper receives the array.
            var sql_arr = UTSArray<BatchDBOper>()
            var is_new_order = false
            // A non-empty pendingOrderUid on the table status is reused only if
            // pendingOrderService still finds that order. If the order is gone, the uid is reset
            // to "" so that the branch below creates a fresh one.
            if (table_status_model.pendingOrderUid != null && table_status_model.pendingOrderUid != "") {
                pending_order_uid = table_status_model.pendingOrderUid ?: ""
                val finded_po = pendingOrderService.getByUid(pending_order_uid)
                if (finded_po == null) {
                    pending_order_uid = ""
                }
            }

            // is_new_order is set only here, and it is later handed to the order-batch helpers for
            // every row. A new order starts with every money field and the quantity at 0, discount
            // at 100, both row versions at 1, and groupUid equal to the table status uid.
            if (pending_order_uid == "") {
                is_new_order = true
                pending_order_uid = generateId()
                val pending_order_field_map = UTSJSONObject()
                with(pending_order_field_map) {
                    pending_order_field_map["uid"] = pending_order_uid
                    pending_order_field_map["userId"] = log_user_id
                    pending_order_field_map["wipeZero"] = 0
                    pending_order_field_map["discount"] = 100
                    pending_order_field_map["promotionDiscount"] = 0
                    pending_order_field_map["manualDiscount"] = 0
                    pending_order_field_map["serviceFee"] = 0
                    pending_order_field_map["totalProfit"] = 0
                    pending_order_field_map["totalAmount"] = 0
                    pending_order_field_map["unpaidAmount"] = 0
                    pending_order_field_map["taxAmount"] = 0
                    pending_order_field_map["originalTotalAmount"] = 0
                    pending_order_field_map["receivedAmount"] = 0
                    pending_order_field_map["peopleCount"] = 0
                    pending_order_field_map["customerUid"] = ""
                    pending_order_field_map["cashierUid"] = "832101480292933201"
                    pending_order_field_map["tableUid"] = tableUid
                    pending_order_field_map["regionUid"] = table_status_model.regionUid
                    pending_order_field_map["sourceType"] = 0
                    pending_order_field_map["sourceUid"] = ""
                    pending_order_field_map["sourceNumber"] = ""
                    pending_order_field_map["state"] = 0
                    pending_order_field_map["createdDateTime"] = getCurrentDateTime()
                    pending_order_field_map["updatedDateTime"] = getCurrentDateTime()
                    pending_order_field_map["tableStatusUid"] = table_status_model.uid
                    pending_order_field_map["quantity"] = 0
                    pending_order_field_map["rowVersion"] = 1
                    pending_order_field_map["fullRowVersion"] = 1
                    pending_order_field_map["serviceFeeState"] = 0
                    pending_order_field_map["oriServiceFee"] = 0
                    pending_order_field_map["groupUid"] = table_status_model.uid
                }

                // The status change sets status to 2 and links the new order uid. Its where clause
                // is "uid=" followed by the status uid. A null status uid throws at the !! and
                // ends in the catch block, so nothing is written.
                val table_status_field_map = UTSJSONObject();

                with(table_status_field_map) {
                    table_status_field_map["status"] = 2
                    table_status_field_map["pendingOrderUid"] = pending_order_uid
                }
                // The order insert is queued before the table-status update, so within the batch
                // the order row exists before the status points at it.
                sql_arr.push(BatchDBOper("insert", "pendingOrder", pending_order_field_map, ""))
                sql_arr.push(BatchDBOper("update", "tablestatus", table_status_field_map, "uid=" + table_status_model.uid!!))
            }
            // One batch uid and one timestamp are shared by all product rows from this call. Combo
            // member rows reuse the batch uid but take a fresh timestamp per row.
            val order_batch_uid = generateId()
            val current_date_time = getCurrentDateTime()

            var total_attribute: Number = 0
            for (item in all_item_list) {
                when (item.type) {
                    "product" -> {
                        // uid and number are force-unwrapped. A null value throws, the catch
                        // resolves with the exception text, and no write happens.
                        val product_uid = item.uid!!
                        val product_quantity = item.number!!
                        var product_name = item.name
                        val is_print = item.isPrint
                        val product_remark = item.attribute6
                        val product_price = item.price
                        val product_remarks = item.remark
                        val product_discount_amount: Number = 0
                        val product_source_price = item.sourcePrice
                        // A product missing from productService does not fail the order. Its row
                        // gets sellPrice 0 in every catalogue price field and a null barcode.
                        val product_info_model = productService.getByUid(product_uid)
                        val sell_price: Number = product_info_model?.sellPrice ?: 0
                        val barcode = product_info_model?.barcode
                        val pendingOrderItem = generateId()
                        // promotionDiscount is 100 minus the manual discount. With the amount of 0
                        // set above, the result is 100.
                        val promotionDiscount = (100 - product_discount_amount)
                        // A non-empty attribute6 is appended to the name with a dash. For example,
                        // "Noodles" with "Large" becomes "Noodles-Large".
                        if (product_remark != null && product_remark != "") {
                            product_name = "$product_name-$product_remark"
                        }
                        val pending_order_item_order_batch = orderBatch(current_date_time, is_new_order)
                        var pending_order_item_discount_details = "[]"
                        // Discount details are built only when the discount amount is positive.
                        // Otherwise the row stores the literal "[]".
                        if (product_discount_amount > 0) {
                            var discount_price = product_price - product_price
                            val total_discount_price = multiply(discount_price, product_quantity)
                            val current_sale_price = multiply(product_price, product_quantity)

                            pending_order_item_discount_details = JSON.stringify(
                                utsArrayOf(
                                    discountDetail(
                                        product_discount_amount,
                                        discount_price,
                                        total_discount_price,
                                        product_price,
                                        current_sale_price
                                    )
                                )
                            )
                        }
                        // productAttributes stays the string "null" when the item has no props.
                        // Otherwise it holds a JSON array with one entry per prop.
                        var pending_order_item_product_attributes = "null"
                        //销售本品的属性大类价格
                        var item_product_attribute_price: Number = 0
                        var product_attr_list = UTSArray<UTSJSONObject>()
                        if (item.props.length > 0) {
                            for (pair in item.props) {
                                // Every prop uid must resolve to an attribute. A missing one
                                // throws UTSError, the catch turns it into an error result, and
                                // nothing from the cart is written.
                                var product_attribute = productAttributeService.getByUid(pair) ?: throw UTSError(
                                    "未获取到口味信息[$pair]"
                                )
                                product_attr_list.push(attributeJson(product_attribute, product_quantity))
                                // attributeValue is parsed as a float and summed per unit. For
                                // example, props worth 2 and 3 add up to 5.
                                item_product_attribute_price = item_product_attribute_price + parseFloat(product_attribute.attributeValue!!)
                            }
                            pending_order_item_product_attributes = JSON.stringify(product_attr_list)
                        }
                        //销售本品的属性大类总价
                        val current_item_total_attribute = multiply(item_product_attribute_price, product_quantity)

                        // The subtotal is sourcePrice times quantity plus the attribute total, so
                        // 20 × 3 + 15 = 75. It uses the cart's sourcePrice, not item.price or the
                        // catalogue sellPrice.
                        val current_product_price =
                            multiply(product_source_price, product_quantity) + current_item_total_attribute


                        total_attribute = total_attribute + current_item_total_attribute;

                        // The buy, system, sell, customer and without-tax prices all take the
                        // catalogue sellPrice, while promotionalPrice takes the cart's source
                        // price. All combo fields are left empty or 0, and updatedDateTime gets
                        // the fixed "0001-01-01 00:00:00" value.
                        val pending_order_item_field_map = UTSJSONObject();
                        with(pending_order_item_field_map) {
                            set("userId", log_user_id);
                            set("uid", pendingOrderItem);
                            set("pendingOrderUid", pending_order_uid);
                            set("productUid", product_uid);
                            set("isNullCodeProduct", 0);
                            set("buyPrice", sell_price);
                            set("systemPrice", sell_price);
                            set("sellPrice", sell_price);
                            set("promotionalPrice", product_source_price);
                            set("customerPrice", sell_price);
                            set("customerDiscount", 100);
                            set("manualDiscount", product_discount_amount);
                            set("promotionDiscount", promotionDiscount);
                            set("productAttributeSubtotal", current_item_total_attribute);
                            set("quantity", product_quantity);
                            set("sellPriceWithoutTax", sell_price);
                            set("taxFee", 0);
                            set("promotionComboGroupBatchNo", "");
                            set("promotionComboGroupUid", "");
                            set("promotionComboGroupQuantity", 0);
                            set("promotionComboGroupName", "");
                            set("promotionComboGroupSystemPrice", 0);
                            set("promotionComboGroupSellPrice", 0);
                            set("PromotionComboGroupRuleUid", "");
                            set("productName", product_name);
                            set("barcode", barcode);
                            set("scanBarcode", barcode);
                            set("totalProfit", 0);
                            set("subTotal", current_product_price);
                            set("orderBatchUid", order_batch_uid);
                            set("orderBatch", pending_order_item_order_batch);
                            set("productAttributes", pending_order_item_product_attributes);
                            set("discountDetails", pending_order_item_discount_details);
                            set("dishesStatus", 0);
                            set("createdDateTime", current_date_time);
                            set("remark", product_remarks);
                            set("updatedDateTime", "0001-01-01 00:00:00");
                        }

                        sql_arr.push(
                            BatchDBOper("insert", "pendingOrderItem", pending_order_item_field_map,
                                "")
                        )
                    }
                    "promotionComboGroup" -> {
                        // Items reaching this branch are the groups produced by
                        // transGroupToCartItem during flattening, not the cart's original combo
                        // items.
                        val promotion_combo_group_id = item.uid
                        val promotion_combo_group_name = item.name
                        val promotion_combo_group_promotionalprice = item.comboPrice
                        val promotion_combo_group_total_amount = item.totalAmount
                        val promotion_combo_group_total_addition = item.totalAdditionAmount
                        val promotion_combo_group_total_tastes_amount = item.totalTastesAmount
                        //estimated_discount 是1
                        val estimated_discount = 1
                        val promotion_package_arr = item.menuPromotionOptionPackageList
                        // Because estimated_discount is 1, the group's system price equals
                        // comboPrice plus totalAdditionAmount. For example, 50 + 6 = 56.
                        val promotionComboGroupPromotionalPrice =
                            promotion_combo_group_promotionalprice + promotion_combo_group_total_addition
                        val promotion_combo_group_system_price =
                            promotionComboGroupPromotionalPrice * estimated_discount
                        // The first pass counts the filled members and sums catalogue sellPrice
                        // times quantity. For example, A at 10 × 2 and B at 5 × 1 with C at
                        // quantity 0 give a size of 2 and a sum of 25. A product missing from the
                        // catalogue still counts toward the size, but at price 0.
                        var promotion_enough_part_size: Number = 0
                        var promotion_filled_part_qtycnt: Number = 0
                        for (package_i in promotion_package_arr.indices) {
                            val cur_option_package = promotion_package_arr[package_i];
                            for (product_i in cur_option_package.menuPromotionComboList.indices) {
                                val cur_product_model = cur_option_package.menuPromotionComboList[product_i]
                                val cur_product_model_uid = cur_product_model.productUid
                                val cur_product_quantity = cur_product_model.quantity
                                val cur_product_info_model = productService.getByUid(cur_product_model_uid)
                                val cur_productt_base_price: Number = cur_product_info_model?.sellPrice ?: 0
                                if (cur_product_quantity > 0) {
                                    promotion_enough_part_size = promotion_enough_part_size + 1
                                    promotion_filled_part_qtycnt =
                                        promotion_filled_part_qtycnt + (cur_productt_base_price * cur_product_quantity)
                                }
                            }
                        }
                        // promotion_price is the part of the group price not yet assigned. It
                        // shrinks by each member's share, so the shares can add up to the group
                        // price.
                        var promotion_price = promotion_combo_group_system_price
                        //分摊系统价格
                        var filled_part_count = 0
                        for (package_i in promotion_package_arr.indices) {
                            val cur_option_package = promotion_package_arr[package_i];
                            for (product_i in cur_option_package.menuPromotionComboList.indices) {
                                val cur_product_model = cur_option_package.menuPromotionComboList[product_i]
                                val cur_product_model_uid = cur_product_model.productUid
                                val cur_product_quantity = cur_product_model.quantity
                                val cur_product_info_model = productService.getByUid(cur_product_model_uid)
                                val cur_productt_base_price: Number = cur_product_info_model?.sellPrice ?: 0
                                // Every member is reset first, with promotionalPrice set to the
                                // catalogue price and subTotal set to 0. Members with quantity 0
                                // keep these values, and the third pass skips them.
                                cur_product_model.promotionalPrice = cur_productt_base_price
                                cur_product_model.subTotal = 0
                                if (cur_product_quantity > 0) {
                                    //实际售价
                                    var current_sale_price = api.call_subtotal(
                                        promotion_combo_group_system_price,
                                        promotion_price,
                                        promotion_filled_part_qtycnt,
                                        promotion_enough_part_size,
                                        cur_productt_base_price,
                                        cur_product_quantity,
                                        filled_part_count,
                                    )
                                    // The member's unit price is its share divided by its
                                    // quantity, which is above zero inside this branch. For
                                    // example, a share of 24 for quantity 2 gives 12.
                                    var current_promotional_price: Number = current_sale_price / cur_product_quantity
                                    // The assigned share is removed from the remainder before the
                                    // next filled member is priced.
                                    promotion_price = promotion_price - current_sale_price
                                    cur_product_model.subTotal = current_sale_price
                                    cur_product_model.promotionalPrice = current_promotional_price
                                    filled_part_count = filled_part_count + 1
                                }
                            }
                        }
                        // One batch number is generated per combo group and written to all of that
                        // group's member rows, which ties them together as one combo.
                        val promotion_batch_no = generateId()

                        for (package_i in promotion_package_arr.indices) {
                            val cur_option_package = promotion_package_arr[package_i];
                            for (product_i in cur_option_package.menuPromotionComboList.indices) {
                                val cur_product_model = cur_option_package.menuPromotionComboList[product_i]
                                val cur_product_model_uid = cur_product_model.productUid
                                val cur_product_quantity = cur_product_model.quantity
                                val cur_product_promotionalPrice = cur_product_model.promotionalPrice
                                val cur_product_model_sub_total = cur_product_model.subTotal
                                // Only members with a non-zero quantity become rows. This matches
                                // the members that received a share in the second pass.
                                if (numberEquals(cur_product_quantity, 0)) {
                                    continue
                                }
                                // The catalogue product is looked up again here. If it is missing,
                                // the price, barcode, name and attribute6 are all null, and
                                // customerPrice falls back to 0 further down.
                                val cur_product_info_model = productService.getByUid(cur_product_model_uid)
                                val cur_product_model_base_price = cur_product_info_model?.sellPrice
                                val cur_product_model_base_barcode = cur_product_info_model?.barcode
                                var cur_product_model_base_name = cur_product_info_model?.name
                                val cur_attribute6 = cur_product_info_model?.attribute6
                                val cur_order_item_uid = generateId()
                                val promotion_rule_uid = item.promotionRuleUid
                                if (cur_attribute6 != null && cur_attribute6 != "") {
                                    cur_product_model_base_name += "-$cur_attribute6"
                                }
                                val promotion_createedDateTime = getCurrentDateTime()
                                val promotion_orderBatch = orderItemOrderBatch(promotion_createedDateTime, is_new_order)
                                // Tastes stay the string "null" when the member has no attribute
                                // packages. Otherwise they become a JSON array of the default
                                // attributes.
                                var cur_product_tastes_str = "null"
                                var product_principal_tastes_total: Number = 0
                                val menu_product_attribute_package_list = cur_product_model.menuProductAttributePackageList
                                if (menu_product_attribute_package_list != null && menu_product_attribute_package_list.length > 0) {
                                    var product_arr = UTSArray<UTSJSONObject>()
                                    for (attr_package_i in menu_product_attribute_package_list.indices) {
                                        val cur_p_attr = menu_product_attribute_package_list[attr_package_i]
                                        val product_p_attr = cur_p_attr.menuProductAttributeList
                                        for (attr_type in product_p_attr.indices) {
                                            val cur_product_attr = product_p_attr[attr_type]
                                            // 仅取默认口味
                                            if (numberEquals(cur_product_attr.isDefault, 1)) {
                                                val curt_attr_uid = cur_product_attr.uid
                                                val cur_product_attribute = productAttributeService.getByUid(curt_attr_uid) ?: throw UTSError("未获取到口味信息[$curt_attr_uid]")
                                                product_arr.push(
                                                    defaultAttributeJson(
                                                        cur_product_attribute,
                                                        cur_product_quantity
                                                    )
                                                )
                                                product_principal_tastes_total = product_principal_tastes_total + parseFloat(
                                                    cur_product_attribute.attributeValue!!
                                                )
                                            }
                                        }
                                    }
                                    cur_product_tastes_str = JSON.stringify(product_arr)
                                }
                                // The per-unit default taste total is multiplied by the quantity
                                // and added to the member's share. For example, taste 1 × quantity
                                // 2 = 2, and a share of 24 + 2 gives a subTotal of 26.
                                var product_tastes_total_price = multiply(product_principal_tastes_total, cur_product_quantity)
                                var product_tastes_total = cur_product_model_sub_total + product_tastes_total_price
                                val order_item_arr = UTSJSONObject()
                                order_item_arr["userId"] = log_user_id
                                order_item_arr["uid"] = cur_order_item_uid
                                order_item_arr["pendingOrderUid"] = pending_order_uid
                                order_item_arr["productUid"] = cur_product_model_uid
                                order_item_arr["isNullCodeProduct"] = 0
                                order_item_arr["buyPrice"] =
                                    cur_product_model_base_price
                                order_item_arr["systemPrice"] = cur_product_model_base_price // 商品原价
                                order_item_arr["sellPrice"] = cur_product_model_base_price // 售价(商品折扣价)
                                order_item_arr["promotionalPrice"] =
                                    cur_product_promotionalPrice
                                order_item_arr["customerPrice"] =
                                    cur_product_model_base_price ?: 0
                                order_item_arr["customerDiscount"] = 100 // 顾客折扣
                                order_item_arr["manualDiscount"] = 0 // 手动折扣
                                order_item_arr["promotionDiscount"] = 0 // 促销折扣
                                order_item_arr["productAttributeSubtotal"] = product_tastes_total_price
                                order_item_arr["quantity"] = cur_product_quantity // 商品数量
                                order_item_arr["sellPriceWithoutTax"] = cur_product_model_base_price // 不含税价
                                order_item_arr["taxFee"] = 0 // 税额
                                order_item_arr["promotionComboGroupBatchNo"] = promotion_batch_no.toString()
                                order_item_arr["promotionComboGroupUid"] = promotion_combo_group_id // 套餐主id
                                order_item_arr["promotionComboGroupQuantity"] = estimated_discount // 套餐组数量:1
                                order_item_arr["promotionComboGroupName"] =
                                    promotion_combo_group_name // 套餐名称
                                order_item_arr["promotionComboGroupSystemPrice"] = promotion_combo_group_system_price // 系统套餐组价格
                                order_item_arr["promotionComboGroupSellPrice"] =
                                    promotionComboGroupPromotionalPrice // 售价套餐组价格
                                order_item_arr["PromotionComboGroupRuleUid"] = promotion_rule_uid
                                order_item_arr["productName"] = cur_product_model_base_name // 商品名称
                                order_item_arr["barcode"] = cur_product_model_base_barcode
                                order_item_arr["scanBarcode"] = cur_product_model_base_barcode
                                order_item_arr["totalProfit"] = 0
                                order_item_arr["subTotal"] = product_tastes_total // 小计
                                order_item_arr["orderBatchUid"] = order_batch_uid // 下单批次id
                                order_item_arr["orderBatch"] =
                                    promotion_orderBatch // 下单批次
                                order_item_arr["productAttributes"] = cur_product_tastes_str // 属性选项json
                                order_item_arr["discountDetails"] = "[]"
                                order_item_arr["dishesStatus"] = 0
                                order_item_arr["createdDateTime"] =
                                    promotion_createedDateTime // 下单时间
                                order_item_arr["remark"] = "" // 备注
                                order_item_arr["updatedDateTime"] =
                                    "0001-01-01 00:00:00" // 更新时间

                                sql_arr.push(
                                    BatchDBOper("insert", "pendingOrderItem", order_item_arr, "")
                                )
                            }
                        }
                    }
                }
            }

            // Every insert and update queued in this call goes out in this single batch; when it
            // fails nothing is written and the totals are not recounted.
            if (!api.batchOper(sql_arr)) {
                // A failed batch resolves with an empty error message and stops before the second
                // step.
                resolve(Result.error(""))
                return
            }

            // A new empty array is handed to openDbCallback together with the order uid, and that
            // same array is then passed to api.batchOper. What it holds at that point depends on
            // what the callback has added by then.
            sql_arr = UTSArray<BatchDBOper>()
            openDatabase(OpenDatabaseOptions(
                    name = "posDB",
                    success = openDbCallback(pending_order_uid, sql_arr),
            ))
            val batch_execution_status = api.batchOper(sql_arr)
            UTSPromise(emptyPromiseExecutor)
            if (batch_execution_status) {
                resolve(Result.success(""))
            }
            resolve(Result.error(""))
        } catch (e: Throwable) {
            // Any throwable is caught here, including a failed !! unwrap, a missing attribute or a
            // null status uid. It is turned into Result.error carrying the exception's message, or
            // its toString when the message is null.
            resolve(Result.error(e.message ?: e.toString()))
        }
    }
}
