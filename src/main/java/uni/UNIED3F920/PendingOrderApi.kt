/*
 * Manages pending restaurant orders against the local SQLite database named posDB. Cart items are
 * added and a table's items are loaded through helper bodies, which get this instance and, for
 * loading, the promise's resolve and reject. auto_package reads promotion combo groups with
 * get_promotion_combo_group_list and fills them from loose items. cal_all_amount and
 * cal_all_not_promotion_amount then set each item's subTotal and attribute money. That must happen
 * before update_not_promotion_order_items and save_promotion_order_items copy those fields into a
 * list of BatchDBOper entries, each paired with a sync log insert, which batchOper hands to
 * batchOperCallback. preTicketPrint turns an order into a list of print-line objects, and getText
 * and fillBlank pad text to fixed column widths.
 */
package uni.UNIED3F920

import io.dcloud.uts.*
import io.dcloud.uts.Map

import uts.sdk.modules.uxSqlite.ExecRawQueryOptions
import uts.sdk.modules.uxSqlite.OpenDatabaseOptions

/**
 * Holds no fields of its own, so methods share nothing through the instance; they work on their
 * arguments, the posDB database and the product service.
 */
open class PendingOrderApi {
	/**
	 * The suspend block runs addPendingOrderBody, and wrapUTSPromise turns its Result into the
	 * promise's value; the body gets this instance so it can call back into the other methods
	 * here.
	 */
	open fun addPendingOrder(tableUid: String, cartItems: UTSArray<CartItem>): UTSPromise<Result<String>>
	{
		return wrapUTSPromise(suspend {
			addPendingOrderBody(cartItems, this, tableUid)
		}
		)
	}
	/**
	 * An empty batch returns false without opening the database. Otherwise ref takes whatever
	 * batchOperCallback returns inside the open's success callback, and the method returns ref as
	 * it stands once openDatabase has returned.
	 */
	open fun batchOper(batchDBOpers: UTSArray<BatchDBOper>): Boolean
	{
		var ref: Boolean = false
		if (batchDBOpers.length.compareTo(0) > 0)
		{
			uts.sdk.modules.uxSqlite.openDatabase(OpenDatabaseOptions(name = "posDB", success = {
				ref = batchOperCallback(this, batchDBOpers)
			}
			))
		}
		return ref
	}
	/**
	 * Serialises each operation as one JSON object with the keys operate, table, content and
	 * where, in batch order; an empty batch gives "[]".
	 */
	open fun transToStr(batchDBOpers: UTSArray<BatchDBOper>): String
	{
		var ret: UTSArray<UTSJSONObject> = UTSArray()
		run {
			var index: Number = 0
			while(index.compareTo(batchDBOpers.length) < 0){
				var oper: BatchDBOper = batchDBOpers.get(index)
				var obj: UTSJSONObject = UTSJSONObject()
				obj["operate"] = oper.operate
				obj["table"] = oper.table
				obj["content"] = oper.content
				obj["where"] = oper.where
				ret.push(obj)
				index++
			}
		}
		return JSON.stringify(ret)
	}
	/**
	 * All the work is in getItemsByTableUidBody, which receives both resolve and reject and so
	 * decides how and when the promise settles.
	 */
	open fun getItemsByTableUid(tableUid: String): UTSPromise<Result<UTSArray<PendingOrderItem>>>
	{
		return UTSPromise(fun(resolve: (value: Result<UTSArray<PendingOrderItem>>) -> Unit, reject: (reason: Any?) -> Unit){run {
				getItemsByTableUidBody(tableUid, this, resolve, reject)
			}
		}
		)
	}
	/**
	 * Builds the combo group menu. The condition is appended after "and" as raw SQL and must be a
	 * predicate over the columns of alias g; an empty condition returns every group whose
	 * promotion rule has enable=1. A second, parameterised query per group loads its combo rows,
	 * and these are grouped into option packages.
	 */
	open fun get_promotion_combo_group_list(condition: String): UTSArray<MenuPromotionComboGroup>
	{
		var promotion_combo_group_list: UTSArray<MenuPromotionComboGroup> = UTSArray()
		var promotionComboSql: String = when {
			condition != "" -> {
				"select * from (select pcg.* from promotionComboGroup pcg,promotionRule pr where 1=1 and pcg.promotionRuleUId=pr.uId and pr.enable=1) g where 1=1 and " + condition
			}
			else -> {
				"select * from (select pcg.* from promotionComboGroup pcg,promotionRule pr where 1=1 and pcg.promotionRuleUId=pr.uId and pr.enable=1) g where 1=1"
			}
		}
		// The database is opened before the first rawQuery; the success callback is empty, so the
		// queries below rely on the open having taken effect.
		uts.sdk.modules.uxSqlite.openDatabase(OpenDatabaseOptions(name = "posDB", success = {}))
		// Groups with more promotionCombo rows come first, which is also the order in which
		// auto_package tries them.
		promotionComboSql += " order by (select count(pc.uId) from promotionCombo pc where pc.promotionComboGroupUId=g.uId) desc"
		var promotion_combo_group_list_res: UTSArray<Map<String, Any>> = uts.sdk.modules.uxSqlite.rawQuery(ExecRawQueryOptions(sql = promotionComboSql)) as UTSArray<Map<String, Any>>
		if (promotion_combo_group_list_res.length.compareTo(0) > 0)
		{
			run {
				var index: Number = 0
				while(index.compareTo(promotion_combo_group_list_res.length) < 0){
					var promotion_combo_group: Map<String, Any> = promotion_combo_group_list_res.get(index)
					var promotionComboGroupUid: String = promotion_combo_group.get("uId").toString()
					var promotionComboGroupName: String = promotion_combo_group.get("comboName") as String
					var promotionComboGroupSystemPrice: Number = promotion_combo_group.get("comboPrice") as Number
					// promotionRuleUId falls back to "" when getValue finds no value.
					var promotionRuleUId: String = getValue(promotion_combo_group, "promotionRuleUId", "")
					console.log("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa")
					// comboPrice is passed as both the fourth and fifth constructor arguments. The
					// package list starts empty and stays empty when the group has no combo rows.
					var menuPromotionComboGroup: MenuPromotionComboGroup = MenuPromotionComboGroup(promotionComboGroupUid, promotionRuleUId, promotionComboGroupName, promotionComboGroupSystemPrice, promotionComboGroupSystemPrice, 0, 1, "", "", 0, 0, 0, 0, "promotionComboGroup", UTSArray<MenuPromotionOptionPackage>())
					var promotion_combo_option_res_sql: String = "select pc.*,p.name productName,pop.packageName,pop.optionQuantity from promotionCombo pc left join product p on pc.productUId=p.uId left join promotionOptionPackage pop on pc.promotionOptionPackageUid=pop.uid where pc.promotionComboGroupUId=? order by p.name asc"
					var promotion_combo_option_res: UTSArray<Map<String, Any>> = uts.sdk.modules.uxSqlite.rawQuery(ExecRawQueryOptions(sql = promotion_combo_option_res_sql, args = utsArrayOf(promotionComboGroupUid))) as UTSArray<Map<String, Any>>
					if (promotion_combo_option_res.length.compareTo(0) > 0)
					{
						var menuPromotionOptionPackageList: UTSArray<MenuPromotionOptionPackage> = UTSArray()
						// Keyed by promotionOptionPackageUid. A Map keeps insertion order, so
						// packages come out in the order their first combo row appeared, and the
						// rows arrive sorted by product name.
						var optionMap: Map<String, MenuPromotionOptionPackage> = Map<String, MenuPromotionOptionPackage>()
						run {
							var index2: Number = 0
							while(index2.compareTo(promotion_combo_option_res.length) < 0){
								var promotion_combo_option: Map<String, Any> = promotion_combo_option_res.get(index2)
								var promotionOptionUid: String = promotion_combo_option.get("promotionOptionPackageUid").toString()
								var promotionOptionName: String = promotion_combo_option.get("packageName") as String
								var promotionOptionQuantity: Number = promotion_combo_option.get("optionQuantity") as Number
								var productUid: String = promotion_combo_option.get("productUId").toString()
								var productName: String = promotion_combo_option.get("productName") as String
								var additionMoney: Number = promotion_combo_option.get("additionMoney") as Number
								// Only a placeholder; both branches below replace it.
								var menuPromotionOptionPackage: MenuPromotionOptionPackage = MenuPromotionOptionPackage("", "", 0, 0, 0, UTSArray<MenuPromotionCombo>())
								// Reusing the stored package makes later rows with the same
								// package uid append to one combo list, so the package name and
								// optionQuantity come from the first row only.
								if (optionMap.has(promotionOptionUid))
								{
									menuPromotionOptionPackage = optionMap.get(promotionOptionUid)!!
								} else
								{
									menuPromotionOptionPackage = MenuPromotionOptionPackage(promotionOptionUid, promotionOptionName, promotionOptionQuantity, 0, 0, UTSArray<MenuPromotionCombo>())
								}
								// The product uid fills both of the first two arguments, and the
								// row's additionMoney is kept; quantity and the other numbers
								// start at 0.
								var menuPromotionCombo: MenuPromotionCombo = MenuPromotionCombo(productUid, productUid, productName, additionMoney, 0, 0, 0, "", 0, 0, UTSArray<MenuPromotionCombo>(), UTSArray<MenuProductAttributePackage>())
								menuPromotionOptionPackage.menuPromotionComboList.push(menuPromotionCombo)
								optionMap.set(promotionOptionUid, menuPromotionOptionPackage)
								index2++
							}
						}
						// Iterating a Map yields [key, value] pairs; the package is read again by
						// key and added to the list in map order.
						var iterator = resolveUTSValueIterator(optionMap)
						while(iterator.hasNext()){
							var __forof_item = iterator.next() as UTSArray<Any?>
							var key: Any? = __forof_item.get(0)
							var value: Any? = __forof_item.get(1)
							console.log("Key: " + key.toString(10) + ", Value: " + value.toString(10))
							menuPromotionOptionPackageList.push(optionMap.get(key)!!)
						}
						menuPromotionComboGroup.menuPromotionOptionPackageList = menuPromotionOptionPackageList
					}
					promotion_combo_group_list.push(menuPromotionComboGroup)
					index++
				}
			}
		}
		return promotion_combo_group_list
	}
	/**
	 * Fits loose items into combo groups. It makes up to 100 passes, and in each pass it tries
	 * every matching group once. An attempt fills each option package from the remaining items
	 * whose productUid is listed in that package. The group counts only if every package reaches
	 * its optionQuantity. For example, a group needing 2 of product A, with A at quantity 5, packs
	 * in pass 1 (3 left) and pass 2 (1 left). It then fails in every later pass, so the result
	 * holds 2 groups.
	 */
	@Throws(UTSError::class)
	open fun auto_package(promotion_combo_group_uid: String, need_auto_package_product_list: UTSArray<MenuPromotionCombo>): UTSArray<MenuPromotionComboGroup>
	{
		var auto_packed_result: UTSArray<MenuPromotionComboGroup> = UTSArray()
		console.log(promotion_combo_group_uid)
		// quotes doubled so the uid stays inside the SQL string literal
		var escapedPromotionComboGroupUid: String = promotion_combo_group_uid.split("'").join("''")
		// The condition restricts the list to groups with this uId whose rule is enabled.
		var promotion_combo_group_list: UTSArray<MenuPromotionComboGroup> = this.get_promotion_combo_group_list("uId='" + escapedPromotionComboGroupUid + "'")
		console.log(promotion_combo_group_list)
		if (promotion_combo_group_list.length.compareTo(0) > 0)
		{
			// The work list is built from cloneMenuPromotionCombo results, and the input list
			// itself is never written to.
			var temp_need_auto_package_product_list: UTSArray<MenuPromotionCombo> = UTSArray()
			run {
				var index: Number = 0
				while(index.compareTo(need_auto_package_product_list.length) < 0){
					var tmp_need_package_product_cl: MenuPromotionCombo = cloneMenuPromotionCombo(need_auto_package_product_list.get(index))
					temp_need_auto_package_product_list.push(tmp_need_package_product_cl)
					index++
				}
			}
			run {
				var auto_package_index: Number = 0
				// The pass count is fixed at 100. Once no items remain, the inner block is skipped
				// but the loop still counts up, and a failed attempt leaves the remaining items as
				// they were, so repeating it gives the same outcome.
				while(auto_package_index.compareTo(100) < 0){
					if (temp_need_auto_package_product_list.length.compareTo(0) > 0)
					{
						var index1: Number = 0
						while(index1.compareTo(promotion_combo_group_list.length) < 0){
							// Each attempt starts from cloneMenuPromotionComboGroup of the
							// template and a fresh list built from the remaining items.
							// temp_need_auto_package_product_list is replaced only when the
							// attempt fills every package.
							var tmp_promotion_combo_group_item: MenuPromotionComboGroup = cloneMenuPromotionComboGroup(promotion_combo_group_list.get(index1))
							var need_auto_package_product_list_clone: UTSArray<MenuPromotionCombo> = UTSArray()
							run {
								var index: Number = 0
								while(index.compareTo(temp_need_auto_package_product_list.length) < 0){
									var tmp_need_auto_package_product_cl2: MenuPromotionCombo = cloneMenuPromotionCombo(temp_need_auto_package_product_list.get(index))
									need_auto_package_product_list_clone.push(tmp_need_auto_package_product_cl2)
									index++
								}
							}
							var menuPromotionOptionPackageList: UTSArray<MenuPromotionOptionPackage> = tmp_promotion_combo_group_item.menuPromotionOptionPackageList
							// a group only counts when every option package is fully filled
							var all_package_full: Boolean = true
							var index2: Number = 0
							while(index2.compareTo(menuPromotionOptionPackageList.length) < 0){
								var menuPromotionOptionPackage: MenuPromotionOptionPackage = menuPromotionOptionPackageList.get(index2)
								// optionQuantity is the number of slots still open in this
								// package; it falls as items are assigned.
								var optionQuantity: Number = menuPromotionOptionPackage.optionQuantity
								// The package's allowed product uids are saved first, because its
								// combo list is then emptied and refilled with only the items
								// actually assigned.
								var menuPromotionOptionPackageOptionList: UTSArray<String> = UTSArray()
								run {
									var index3: Number = 0
									while(index3.compareTo(menuPromotionOptionPackage.menuPromotionComboList.length) < 0){
										menuPromotionOptionPackageOptionList.push(menuPromotionOptionPackage.menuPromotionComboList.get(index3).productUid)
										index3++
									}
								}
								menuPromotionOptionPackage.menuPromotionComboList = UTSArray<MenuPromotionCombo>()
								run {
									var index7: Number = 0
									while(index7.compareTo(menuPromotionOptionPackageOptionList.length) < 0){
										var menuPromotionOptionPackageOption: String = menuPromotionOptionPackageOptionList.get(index7)
										// Walks the items backwards so that splicing out an
										// exhausted item at index8 does not shift items not yet
										// visited.
										var index8: Number = need_auto_package_product_list_clone.length - 1
										while(index8.compareTo(0) >= 0){
											var tmp_need_auto_package_product_cl3: MenuPromotionCombo = need_auto_package_product_list_clone.get(index8)
											var need_package_quantity: Number = tmp_need_auto_package_product_cl3.quantity
											// An item matches only when its productUid is allowed
											// in the package and it still has quantity left.
											if (tmp_need_auto_package_product_cl3.productUid == menuPromotionOptionPackageOption && need_package_quantity.compareTo(0) > 0)
											{
												if (optionQuantity.compareTo(0) > 0)
												{
													var promotion_combo_item: MenuPromotionCombo = cloneMenuPromotionCombo(tmp_need_auto_package_product_cl3)
													// If the item holds more than the open slots, it
													// gives exactly the slots: quantity 3 against 2
													// slots leaves the item at 1, the combo line at 2
													// and the slots at 0. Otherwise it gives all it has:
													// quantity 1 against 2 slots leaves the slots at 1.
													when {
														need_package_quantity.compareTo(optionQuantity) > 0 -> {
															tmp_need_auto_package_product_cl3.quantity -= optionQuantity
															promotion_combo_item.quantity = optionQuantity
															optionQuantity = 0
														}
														else -> {
															tmp_need_auto_package_product_cl3.quantity = 0
															promotion_combo_item.quantity = need_package_quantity
															optionQuantity -= need_package_quantity
														}
													}
													// The copied combo line keeps only attributes whose
													// isDefault is not 0. Attributes are removed back to
													// front so splice is safe, and attribute packages
													// left empty are dropped; the pricing below then
													// adds attributeValue only for isDefault 1.
													if (promotion_combo_item.menuProductAttributePackageList.length.compareTo(0) > 0)
													{
														var promotion_combo_item_menuProductAttributePackageList: UTSArray<MenuProductAttributePackage> = promotion_combo_item.menuProductAttributePackageList
														if (promotion_combo_item_menuProductAttributePackageList.length.compareTo(0) > 0)
														{
															var index9: Number = promotion_combo_item_menuProductAttributePackageList.length - 1
															while(index9.compareTo(0) >= 0){
																var menuProductAttributeList: UTSArray<MenuProductAttribute> = promotion_combo_item_menuProductAttributePackageList.get(index9).menuProductAttributeList
																if (menuProductAttributeList.length.compareTo(0) > 0)
																{
																	var index10: Number = menuProductAttributeList.length - 1
																	while(index10.compareTo(0) >= 0){
																		if (numberEquals(menuProductAttributeList.get(index10).isDefault, 0))
																		{
																			menuProductAttributeList.splice(index10, 1)
																		}
																		index10--
																	}
																	if (numberEquals(menuProductAttributeList.length, 0))
																	{
																		promotion_combo_item_menuProductAttributePackageList.splice(index9, 1)
																	}
																}
																index9--
															}
															if (numberEquals(promotion_combo_item_menuProductAttributePackageList.length, 0))
															{
																promotion_combo_item.menuProductAttributePackageList = UTSArray<MenuProductAttributePackage>()
															}
														}
													}
													menuPromotionOptionPackage.menuPromotionComboList.push(promotion_combo_item)
													// An exhausted item is removed so that it cannot
													// match another package in this attempt or, once
													// committed, in later passes.
													if (numberEquals(tmp_need_auto_package_product_cl3.quantity, 0))
													{
														need_auto_package_product_list_clone.splice(index8, 1)
													}
												}
											}
											index8--
										}
										index7++
									}
								}
								// One unfilled package stops the check for this group, and the
								// packages after it are not processed. Items taken earlier in the
								// attempt were only taken from the clone list, which is then
								// discarded.
								if (optionQuantity.compareTo(0) > 0)
								{
									all_package_full = false
									break
								}
								index2++
							}
							// On a full match the packed group is recorded and the reduced clone
							// list becomes the items left for later groups and passes.
							if (all_package_full)
							{
								auto_packed_result.push(tmp_promotion_combo_group_item)
								temp_need_auto_package_product_list = need_auto_package_product_list_clone
							}
							index1++
						}
					}
					auto_package_index++
				}
			}
		}
		// Sets each packed group's totals as totalAmount = comboPrice + Σ additionMoney×quantity +
		// Σ attributeValue×quantity over attributes with isDefault 1. For example, comboPrice 30
		// with one line of additionMoney 2, quantity 2 and a default attribute worth 1.5 gives
		// addition 4, tastes 3 and total 37.
		if (auto_packed_result.length.compareTo(0) > 0)
		{
			run {
				var index4: Number = 0
				while(index4.compareTo(auto_packed_result.length) < 0){
					var auto_packed_result_item: MenuPromotionComboGroup = auto_packed_result.get(index4)
					var group_need_price: Number = 0
					var group_price: Number = auto_packed_result_item.comboPrice
					var auto_packed_result_item_menuPromotionOptionPackageList: UTSArray<MenuPromotionOptionPackage> = auto_packed_result_item.menuPromotionOptionPackageList
					var group_addition_price: Number = 0
					var group_include_price: Number = 0
					if (auto_packed_result_item_menuPromotionOptionPackageList.length.compareTo(0) > 0)
					{
						var index5: Number = 0
						while(index5.compareTo(auto_packed_result_item_menuPromotionOptionPackageList.length) < 0){
							var menuPromotionOptionPackage_menuPromotionComboList: UTSArray<MenuPromotionCombo> = auto_packed_result_item_menuPromotionOptionPackageList.get(index5).menuPromotionComboList
							if (menuPromotionOptionPackage_menuPromotionComboList.length.compareTo(0) > 0)
							{
								var index6: Number = 0
								while(index6.compareTo(menuPromotionOptionPackage_menuPromotionComboList.length) < 0){
									var menuPromotionCombo: MenuPromotionCombo = menuPromotionOptionPackage_menuPromotionComboList.get(index6)
									var additionMoney: Number = menuPromotionCombo.additionMoney
									var quantity: Number = menuPromotionCombo.quantity
									group_addition_price += multiply(additionMoney, quantity)
									var menuProductAttributePackageList: UTSArray<MenuProductAttributePackage> = menuPromotionCombo.menuProductAttributePackageList
									if (menuProductAttributePackageList.length.compareTo(0) > 0)
									{
										var index9: Number = 0
										while(index9.compareTo(menuProductAttributePackageList.length) < 0){
											var menuProductAttributeList: UTSArray<MenuProductAttribute> = menuProductAttributePackageList.get(index9).menuProductAttributeList
											if (menuProductAttributeList.length.compareTo(0) > 0)
											{
												var index10: Number = 0
												while(index10.compareTo(menuProductAttributeList.length) < 0){
													var menuProductAttributeItem: MenuProductAttribute = menuProductAttributeList.get(index10)
													var isDefault: Number = menuProductAttributeItem.isDefault
													var attributeValue: Number = menuProductAttributeItem.attributeValue
													if (numberEquals(isDefault, 1))
													{
														group_include_price += multiply(attributeValue, quantity)
													}
													index10++
												}
											}
											index9++
										}
									}
									index6++
								}
							}
							index5++
						}
					}
					auto_packed_result_item.totalAmount = group_price + group_addition_price + group_include_price
					auto_packed_result_item.totalAdditionAmount = group_addition_price
					auto_packed_result_item.totalTastesAmount = group_include_price
					index4++
				}
			}
		}
		return auto_packed_result
	}
	/**
	 * Splits a combo price across its products by catalogue value. Every product but the last gets
	 * sellPrice×quantity/total×comboPrice; the last one (product_index equal to count−1) takes
	 * whatever is left, so the shares always add up to the combo price. For example, with combo
	 * 25, A at 10×1 and B at 20×1, A gets 10/30×25 ≈ 8.33 and B gets 25−8.33 ≈ 16.67.
	 */
	open fun call_subtotal(promotion_total_amount: Number, promotion_leave_total_amount: Number, product_total_sell_price: Number, product_count: Number, product_sell_price: Number, product_quantity: Number, product_index: Number): Number
	{
		var subtotal_price: Number = 0
		if (!numberEquals(product_index, product_count - 1))
		{
			subtotal_price = (product_sell_price * product_quantity / product_total_sell_price * promotion_total_amount)
		} else
		{
			subtotal_price = promotion_leave_total_amount
		}
		return subtotal_price
	}
	/**
	 * Each inner list is one combo instance, and the method makes three passes over it. The first
	 * sums the catalogue sellPrice×quantity of items with quantity above 0 and counts them. The
	 * second shares out the combo's system price with call_subtotal. The third adds attribute
	 * discount money to subTotal. Each inner list must hold at least one item, since item 0
	 * supplies the combo price.
	 */
	open fun cal_all_amount(promotion_pending_order_items_list: UTSArray<UTSArray<PendingOrderItem>>)
	{
		if (promotion_pending_order_items_list.length.compareTo(0) > 0)
		{
			run {
				var index: Number = 0
				while(index.compareTo(promotion_pending_order_items_list.length) < 0){
					var promotion_pending_order_items: UTSArray<PendingOrderItem> = promotion_pending_order_items_list.get(index)
					var product_total_sell_price: Number = 0
					var product_count: Number = 0
					run {
						var index2: Number = 0
						while(index2.compareTo(promotion_pending_order_items.length) < 0){
							var promotion_pending_order_item: PendingOrderItem = promotion_pending_order_items.get(index2)
							var quantity: Number = promotion_pending_order_item.quantity
							// the catalogue price, as the shares below take it
							var sellPrice: Number = getProductService().getByUid(promotion_pending_order_item.productUid ?: "")?.sellPrice ?: 0
							if (quantity.compareTo(0) > 0)
							{
								product_count += 1
								product_total_sell_price += sellPrice * quantity
							}
							index2++
						}
					}
					// The combo price to share, and the amount still unshared, both start from the
					// first item's promotionComboGroupSystemPrice alone.
					var promotion_total_amount: Number = promotion_pending_order_items[0].promotionComboGroupSystemPrice
					var promotion_leave_total_amount: Number = promotion_pending_order_items[0].promotionComboGroupSystemPrice
					var product_index: Number = 0
					run {
						var index7: Number = 0
						while(index7.compareTo(promotion_pending_order_items.length) < 0){
							var promotion_pending_order_item: PendingOrderItem = promotion_pending_order_items.get(index7)
							var productUid: String = promotion_pending_order_item.productUid ?: ""
							var quantity: Number = promotion_pending_order_item.quantity
							// Items with quantity 0 keep subTotal 0 and promotionalPrice equal to
							// the catalogue price. product_index counts only positive-quantity
							// items, matching product_count, so the last such item receives the
							// remainder.
							var prod_obj: Product? = getProductService().getByUid(productUid)
							var sellPrice: Number = prod_obj?.sellPrice ?: 0
							promotion_pending_order_item.promotionalPrice = sellPrice
							promotion_pending_order_item.subTotal = 0
							if (quantity.compareTo(0) > 0)
							{
								var subtotal_price: Number = this.call_subtotal(promotion_total_amount, promotion_leave_total_amount, product_total_sell_price, product_count, sellPrice, quantity, product_index)
								// The unit price is the share divided by quantity: a share of 20
								// over quantity 4 gives 5.
								var promotion_price: Number = subtotal_price / quantity
								promotion_leave_total_amount = promotion_leave_total_amount - subtotal_price
								promotion_pending_order_item.subTotal = subtotal_price
								promotion_pending_order_item.promotionalPrice = promotion_price
								product_index += 1
							}
							index7++
						}
					}
					// productAttributes is a JSON array. Each entry gets discountMoney =
					// quantity×discountPrice, with a missing discountPrice counting as 0. The sum
					// becomes productAttributeSubtotal and is added to subTotal, and the array is
					// written back with the new field. For example, quantity 2 with discountPrice
					// 1 and 0.5 adds 3. Null, "" and the text "null" all skip this and leave
					// productAttributeSubtotal unchanged.
					run {
						var index16: Number = 0
						while(index16.compareTo(promotion_pending_order_items.length) < 0){
							var promotion_pending_order_item: PendingOrderItem = promotion_pending_order_items.get(index16)
							var productAttributes: String? = promotion_pending_order_item.productAttributes
							var quantity: Number = promotion_pending_order_item.quantity
							var sub_total_price: Number = promotion_pending_order_item.subTotal
							var price_dimension: Number = 0
							if (productAttributes != null && productAttributes != "" && productAttributes != "null")
							{
								var discountListObj: UTSArray<UTSJSONObject> = JSON.parseArray(productAttributes) as UTSArray<UTSJSONObject>
								var index17: Number = 0
								while(index17.compareTo(discountListObj.length) < 0){
									var discountObj: UTSJSONObject = discountListObj.get(index17)
									var discountPrice: Number = discountObj.getNumber("discountPrice") ?: 0
									var discountMoney: Number = quantity * discountPrice
									price_dimension += discountMoney
									discountObj["discountMoney"] = discountMoney
									index17++
								}
								promotion_pending_order_item.productAttributes = JSON.stringify(discountListObj)
								promotion_pending_order_item.productAttributeSubtotal = price_dimension
							}
							promotion_pending_order_item.subTotal = sub_total_price + price_dimension
							index16++
						}
					}
					index++
				}
			}
		}
	}
	/**
	 * For items outside any combo, the base subTotal is quantity×promotionalPrice; for example,
	 * 3×4 gives 12. The same attribute discount pass as in cal_all_amount is then added on top.
	 */
	open fun cal_all_not_promotion_amount(pending_order_items: UTSArray<PendingOrderItem>)
	{
		if (pending_order_items.length.compareTo(0) > 0)
		{
			run {
				var index: Number = 0
				while(index.compareTo(pending_order_items.length) < 0){
					var pending_order_item: PendingOrderItem = pending_order_items.get(index)
					pending_order_item.subTotal = pending_order_item.quantity * pending_order_item.promotionalPrice
					index++
				}
			}
			run {
				var index8: Number = 0
				while(index8.compareTo(pending_order_items.length) < 0){
					var pending_order_item: PendingOrderItem = pending_order_items.get(index8)
					var productAttributes: String? = pending_order_item.productAttributes
					var quantity: Number = pending_order_item.quantity
					var sub_total_price: Number = pending_order_item.subTotal
					var price_dimension: Number = 0
					if (productAttributes != null && productAttributes != "" && productAttributes != "null")
					{
						var discountListObj: UTSArray<UTSJSONObject> = JSON.parseArray(productAttributes) as UTSArray<UTSJSONObject>
						var index9: Number = 0
						while(index9.compareTo(discountListObj.length) < 0){
							var discountObj: UTSJSONObject = discountListObj.get(index9)
							var discountPrice: Number = discountObj.getNumber("discountPrice") ?: 0
							var discountMoney: Number = quantity * discountPrice
							price_dimension += discountMoney
							discountObj["discountMoney"] = discountMoney
							index9++
						}
						pending_order_item.productAttributes = JSON.stringify(discountListObj)
						pending_order_item.productAttributeSubtotal = price_dimension
					}
					pending_order_item.subTotal = sub_total_price + price_dimension
					index8++
				}
			}
		}
	}
	/**
	 * Appends two operations per item to batchDBOpers. The first is an update of pendingOrderItem
	 * limited to the row's uid. The second is a sync log insert marked UPDATE whose body is that
	 * update's content as JSON. Nothing is written here; writing is left to whoever runs the
	 * batch, such as batchOper.
	 */
	open fun update_not_promotion_order_items(all_not_combo_pending_order_items2: UTSArray<PendingOrderItem>, batchDBOpers: UTSArray<BatchDBOper>)
	{
		if (all_not_combo_pending_order_items2.length.compareTo(0) > 0)
		{
			run {
				var index: Number = 0
				while(index.compareTo(all_not_combo_pending_order_items2.length) < 0){
					var pending_order_items1: PendingOrderItem = all_not_combo_pending_order_items2.get(index)
					var uId = pending_order_items1.uid
					var productAttributeSubtotal = pending_order_items1.productAttributeSubtotal
					var quantity = pending_order_items1.quantity
					var subTotal = pending_order_items1.subTotal
					var productAttributes = pending_order_items1.productAttributes
					var content = UTSJSONObject()
					content["productAttributeSubtotal"] = productAttributeSubtotal
					content["quantity"] = quantity
					content["subTotal"] = subTotal
					content["productAttributes"] = productAttributes
					// the row's own uid, so that the sync log body names the row it updates
					content["uid"] = uId
					batchDBOpers.push(BatchDBOper(operate = "update", table = "pendingOrderItem", content = content, where = "uid=" + uId))
					var content2 = UTSJSONObject()
					// Each sync log row gets an id from generateId, status NEW and a create_time
					// from getCurrentDateTime; machine_code, sync_time and err_msg start empty.
					content2["id"] = generateId()
					content2["platform"] = "HOST"
					content2["type"] = "PENDING_ORDER_ITEM"
					content2["operate"] = "UPDATE"
					content2["body"] = JSON.stringify(content)
					content2["machine_code"] = ""
					content2["sync_status"] = "NEW"
					content2["sync_time"] = ""
					content2["err_msg"] = ""
					content2["create_time"] = getCurrentDateTime()
					batchDBOpers.push(BatchDBOper(operate = "insert", table = "velvavan_sync_log", content = content2, where = ""))
					index++
				}
			}
		}
	}
	/**
	 * Every item yields exactly two operations. An item with id 0 becomes a full insert with an
	 * ADD sync log row whose body is item.toJSON(). Any other item becomes an update of its price,
	 * quantity, combo and attribute fields limited to its uid, with an UPDATE sync log row whose
	 * body is that content.
	 */
	open fun save_promotion_order_items(promotion_pending_order_items_list: UTSArray<UTSArray<PendingOrderItem>>, batchDBOpers: UTSArray<BatchDBOper>)
	{
		if (promotion_pending_order_items_list.length.compareTo(0) > 0)
		{
			run {
				var index: Number = 0
				while(index.compareTo(promotion_pending_order_items_list.length) < 0){
					var pending_order_items: UTSArray<PendingOrderItem> = promotion_pending_order_items_list.get(index)
					var index2: Number = 0
					while(index2.compareTo(pending_order_items.length) < 0){
						var pending_order_items1: PendingOrderItem = pending_order_items.get(index2)
						if (numberEquals(pending_order_items1.id, 0))
						{
							var content = UTSJSONObject()
							content["userId"] = pending_order_items1.userId
							content["uid"] = pending_order_items1.uid
							content["pendingOrderUid"] = pending_order_items1.pendingOrderUid
							content["productUid"] = pending_order_items1.productUid
							content["isNullCodeProduct"] = pending_order_items1.isNullCodeProduct
							content["buyPrice"] = pending_order_items1.buyPrice
							content["systemPrice"] = pending_order_items1.systemPrice
							content["sellPrice"] = pending_order_items1.sellPrice
							content["promotionalPrice"] = pending_order_items1.promotionalPrice
							content["customerPrice"] = pending_order_items1.customerPrice
							content["customerDiscount"] = pending_order_items1.customerDiscount
							content["manualDiscount"] = pending_order_items1.manualDiscount
							content["promotionDiscount"] = pending_order_items1.promotionDiscount
							content["productAttributeSubtotal"] = pending_order_items1.productAttributeSubtotal
							content["quantity"] = pending_order_items1.quantity
							content["sellPriceWithoutTax"] = pending_order_items1.sellPriceWithoutTax
							content["taxFee"] = pending_order_items1.taxFee
							content["promotionComboGroupBatchNo"] = pending_order_items1.promotionComboGroupBatchNo
							content["promotionComboGroupUid"] = pending_order_items1.promotionComboGroupUid
							content["promotionComboGroupQuantity"] = pending_order_items1.promotionComboGroupQuantity
							content["promotionComboGroupName"] = pending_order_items1.promotionComboGroupName
							content["promotionComboGroupSystemPrice"] = pending_order_items1.promotionComboGroupSystemPrice
							content["promotionComboGroupSellPrice"] = pending_order_items1.promotionComboGroupSellPrice
							// This column key starts with a capital P, unlike the property it is
							// read from; the update branch below uses the same key.
							content["PromotionComboGroupRuleUid"] = pending_order_items1.promotionComboGroupRuleUid
							content["productName"] = pending_order_items1.productName
							content["barcode"] = pending_order_items1.barcode
							content["scanBarcode"] = pending_order_items1.scanBarcode
							content["totalProfit"] = pending_order_items1.totalProfit
							content["subTotal"] = pending_order_items1.subTotal
							content["orderBatchUid"] = pending_order_items1.orderBatchUid
							content["orderBatch"] = pending_order_items1.orderBatch
							content["productAttributes"] = pending_order_items1.productAttributes
							content["discountDetails"] = pending_order_items1.discountDetails
							content["dishesStatus"] = pending_order_items1.dishesStatus
							content["createdDateTime"] = pending_order_items1.createdDateTime
							content["remark"] = pending_order_items1.remark
							content["updatedDateTime"] = pending_order_items1.updatedDateTime
							batchDBOpers.push(BatchDBOper(operate = "insert", table = "pendingOrderItem", content = content, where = ""))
							var content2 = UTSJSONObject()
							content2["id"] = generateId()
							content2["platform"] = "HOST"
							content2["type"] = "PENDING_ORDER_ITEM"
							content2["operate"] = "ADD"
							content2["body"] = JSON.stringify(pending_order_items1.toJSON())
							content2["machine_code"] = ""
							content2["sync_status"] = "NEW"
							content2["sync_time"] = ""
							content2["err_msg"] = ""
							content2["create_time"] = getCurrentDateTime()
							batchDBOpers.push(BatchDBOper(operate = "insert", table = "velvavan_sync_log", content = content2, where = ""))
						} else
						{
							var content = UTSJSONObject()
							content["promotionalPrice"] = pending_order_items1.promotionalPrice
							content["productAttributeSubtotal"] = pending_order_items1.productAttributeSubtotal
							content["quantity"] = pending_order_items1.quantity
							content["promotionComboGroupBatchNo"] = pending_order_items1.promotionComboGroupBatchNo
							content["promotionComboGroupUid"] = pending_order_items1.promotionComboGroupUid
							content["promotionComboGroupQuantity"] = pending_order_items1.promotionComboGroupQuantity
							content["promotionComboGroupName"] = pending_order_items1.promotionComboGroupName
							content["promotionComboGroupSystemPrice"] = pending_order_items1.promotionComboGroupSystemPrice
							content["promotionComboGroupSellPrice"] = pending_order_items1.promotionComboGroupSellPrice
							content["PromotionComboGroupRuleUid"] = pending_order_items1.promotionComboGroupRuleUid
							content["subTotal"] = pending_order_items1.subTotal
							content["productAttributes"] = pending_order_items1.productAttributes
							content["uid"] = pending_order_items1.uid
							batchDBOpers.push(BatchDBOper(operate = "update", table = "pendingOrderItem", content = content, where = "uid=" + pending_order_items1.uid))
							var content2 = UTSJSONObject()
							content2["id"] = generateId()
							content2["platform"] = "HOST"
							content2["type"] = "PENDING_ORDER_ITEM"
							content2["operate"] = "UPDATE"
							content2["body"] = JSON.stringify(content)
							content2["machine_code"] = ""
							content2["sync_status"] = "NEW"
							content2["sync_time"] = ""
							content2["err_msg"] = ""
							content2["create_time"] = getCurrentDateTime()
							batchDBOpers.push(BatchDBOper(operate = "insert", table = "velvavan_sync_log", content = content2, where = ""))
						}
						index2++
					}
					index++
				}
			}
		}
	}
	/**
	 * All the work is in reKitchenPrintBody, which gets params together with resolve and reject.
	 */
	open fun reKitchenPrint(params: UTSJSONObject): UTSPromise<Result<String>>
	{
		return UTSPromise(fun(resolve: (value: Result<String>) -> Unit, reject: (reason: Any?) -> Unit){run {
				reKitchenPrintBody(params, resolve, reject)
			}
		}
		)
	}
	/**
	 * Builds the pre-bill as a list of print-line objects in a fixed order. It starts with two
	 * header lines from the first user row and one line per "|"-separated part of its address,
	 * then a separator and two lines per order item. It ends with total quantity, order amount,
	 * table name, closing lines and three blank lines. Any exception is logged and turned into an
	 * error Result carrying its message, so the promise is never rejected.
	 */
	open fun preTicketPrint(pendingOrderUid: String): UTSPromise<Result<UTSArray<UTSJSONObject>>>
	{
		return UTSPromise(fun(resolve: (value: Result<UTSArray<UTSJSONObject>>) -> Unit, _reject: (reason: Any?) -> Unit){run {
				try {
					var ret: UTSArray<UTSJSONObject> = UTSArray()
					uts.sdk.modules.uxSqlite.openDatabase(OpenDatabaseOptions(name = "posDB", success = {}))
					var obj: UTSJSONObject = UTSJSONObject()
					// Only the first row of the user table feeds the header; with no user rows the
					// header and address lines are left out.
					var queryRes: Any = uts.sdk.modules.uxSqlite.rawQuery(ExecRawQueryOptions(sql = "SELECT * from user"))
					if ((queryRes as UTSArray<Any>).length.compareTo(0) > 0)
					{
						var queryItem: Any = queryRes.get(0)
						obj = PreTicketPrintUserItem2(queryItem)
						ret.push(obj)
						obj = PreTicketPrintUserItem3(queryItem)
						ret.push(obj)
						var address: String = (queryItem as Map<String, Any>).get("address") as String
						var addressArray: UTSArray<String> = address.split("|")
						var index: Number = 0
						while(index.compareTo(addressArray.length) < 0){
							obj = PreTicketPrintAddress(addressArray, index)
							ret.push(obj)
							index++
						}
					}
					obj = PreTicketPrintSeparator()
					ret.push(obj)
					var totalAmount: Number = 0
					// quotes doubled so the uid stays inside the SQL string literal
					var escapedPendingOrderUid: String = pendingOrderUid.split("'").join("''")
					// When the order is missing, totalAmount stays 0 and the table uid is "".
					var pendingOrderQueryRes: Any = uts.sdk.modules.uxSqlite.rawQuery(ExecRawQueryOptions(sql = "SELECT * from pendingOrder where uId='" + escapedPendingOrderUid + "'"))
					var tableName: String
					if ((pendingOrderQueryRes as UTSArray<Any>).length.compareTo(0) > 0)
					{
						var queryItem: Any = pendingOrderQueryRes.get(0)
						totalAmount = (queryItem as Map<String, Any>).get("totalAmount") as Number
						tableName = queryItem.get("tableUid") as String
					} else
					{
						tableName = ""
					}
					var tableNameStr: String = ""
					// The table uid goes through parseInt, so only its integer value reaches the
					// query; "12" gives uId=12.
					var tableQueryRes: Any = uts.sdk.modules.uxSqlite.rawQuery(ExecRawQueryOptions(sql = "SELECT * from restaurantTable where uId=" + parseInt(tableName).toString(10)))
					if ((tableQueryRes as UTSArray<Any>).length.compareTo(0) > 0)
					{
						var queryItem: Any = tableQueryRes.get(0)
						tableNameStr = (queryItem as Map<String, Any>).get("name") as String
					}
					var sumQty: Number = 0
					var pendingOrderItemQueryRes: Any = uts.sdk.modules.uxSqlite.rawQuery(ExecRawQueryOptions(sql = "SELECT * from pendingOrderItem where pendingOrderUid='" + escapedPendingOrderUid + "'"))
					if ((pendingOrderItemQueryRes as UTSArray<Any>).length.compareTo(0) > 0)
					{
						var index: Number = 0
						while(index.compareTo(pendingOrderItemQueryRes.length) < 0){
							var queryItem = pendingOrderItemQueryRes.get(index) as Map<String, Any>
							var quantity: Number = queryItem.get("quantity") as Number
							var promotionDiscount: Number = queryItem.get("promotionDiscount") as Number
							var productName: String = queryItem.get("productName") as String
							var subTotal: Number = queryItem.get("subTotal") as Number
							var sellPrice: Number = queryItem.get("sellPrice") as Number
							// Items with subTotal 0 are neither printed nor counted in sumQty.
							if (numberEquals(subTotal, 0))
							{
								index++
								continue
							}
							obj = PreTicketPrintItemName(this, productName)
							ret.push(obj)
							obj = PreTicketPrintItemPrice(this, sellPrice, quantity, subTotal)
							ret.push(obj)
							sumQty += quantity
							index++
						}
					}
					obj = PreTicketPrintLine1()
					ret.push(obj)
					obj = PreTicketPrintTotal(sumQty)
					ret.push(obj)
					// The printed amount is the order's stored totalAmount, not a sum of the
					// printed item subtotals.
					obj = PreTicketPrintAmount(totalAmount)
					ret.push(obj)
					obj = PreTicketPrintLine2()
					ret.push(obj)
					obj = PreTicketPrintLine3()
					ret.push(obj)
					obj = PreTicketPrintTable(tableNameStr)
					ret.push(obj)
					obj = PreTicketPrintLine4()
					ret.push(obj)
					var index: Number = 0
					while(index < 3){
						obj = PreTicketPrintBlankLine()
						ret.push(obj)
						index++
					}
					resolve(Result.success(ret))
				}
				catch (e: Throwable){
					console.log(e)
					resolve(Result.error(e.message ?: e.toString()))
				}
				resolve(Result.error(""))
			}
		}
		)
	}
	/**
	 * Fits text to a column width. Characters outside Latin-1 count 1.7 columns and the rest count
	 * 1. If the whole part of the running width passes max, it returns the characters before the
	 * one that overflowed; otherwise it pads on the right up to max. For example, with max 3, two
	 * wide characters then "a" give widths 1.7, 3.4 and 4.4, so the result is the two wide
	 * characters. With max 6, two wide characters and "ab" end at 5.4, so the result is padded
	 * with one space.
	 */
	open fun getText(reassignedStr: String, max: Number, isFill: Boolean): String
	{
		var str: String = reassignedStr
		var rea: Number = 0
		var rea1: Number = 0
		var index: Number = 0
		while(index.compareTo(reassignedStr.length) < 0){
			var item: String = str.charAt(index)
			// characters outside Latin-1 take 1.7 columns
			if (UTSRegExp("[^\\x00-\\xff]", "").test(item))
			{
				rea += 1.7
			} else
			{
				rea += 1
			}
			// parseInt of the width's text drops the fraction, so 3.4 counts as 3 both in this
			// check and in the padding count below.
			if (parseInt(rea.toString(10)).compareTo(max) > 0)
			{
				var spiltStr: String = reassignedStr.substring(0, rea1)
				return spiltStr
			}
			rea1 += 1
			index++
		}
		var rew: Number = 0
		while(rew.compareTo((max - parseInt(rea.toString(10)))) < 0){
			str += " "
			rew++
		}
		return str
	}
	/**
	 * Left-pads with spaces to max characters; a string already that long or longer comes back
	 * unchanged.
	 */
	open fun fillBlank(str: String, max: Number): String
	{
		return str.padStart(max, " ")
	}
	// The buffet package page's dishes: the products of the BUFFET category.
	open fun getPendingOrder(): UTSPromise<Result<UTSArray<Product>>>
	{
		// A null result from getBuffetProducts resolves with an error Result; the reject parameter
		// is never used, so the promise is never rejected.
		return UTSPromise(fun(resolve, _) {
			val dishes = productService.getBuffetProducts()
			resolve(if (dishes != null) Result.success(dishes) else Result.error("获取商品失败"))
		})
	}
}
