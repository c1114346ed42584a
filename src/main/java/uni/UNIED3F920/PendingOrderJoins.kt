/*
 * Joins short function names to the classes that hold their bodies, wrapping each argument in a
 * Ref box because those classes take boxes. Most joins only build the object. batchOperCallback
 * and addPendingOrderBody also run it at once and read back what it wrote or resolved. The other
 * two Body functions hand it the caller's resolve and reject. The clone functions deep-copy the
 * combo tree, and the PreTicketPrint names build the pre-ticket's line objects.
 */
package uni.UNIED3F920

import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.Ref
import uts.sdk.modules.uxSqlite.UxSqlSuccess

// The lower-case names PendingOrderApi and AddPendingOrderExecutor call, joined to the pieces that
// hold their bodies (the pieces take the captured locals as Ref boxes).

internal fun <T> box(v: T) = Ref.ObjectRef<T>().apply { element = v }
/**
 * The pieces take isInitialOrder as a BooleanRef rather than an ObjectRef, so it needs its own
 * helper.
 */
private fun flag(v: Boolean) = Ref.BooleanRef().apply { element = v }

/**
 * Each call makes fresh boxes, so no two built objects share one.
 */
fun orderBatch(createdDateTime: String, isInitialOrder: Boolean) = OrderBatch(box(createdDateTime), flag(isInitialOrder))
fun orderItemOrderBatch(createdDateTime: String, isInitialOrder: Boolean) = OrderItemOrderBatch(box(createdDateTime), flag(isInitialOrder))
fun attributeJson(attribute: ProductAttribute, factor: Number) = PendingOrderAttribute(box(attribute), box(factor))
fun defaultAttributeJson(attribute: ProductAttribute, factor: Number) = PendingOrderAttributeDetail(box(attribute), box(factor))
/**
 * The five numbers are boxed in the order PendingOrderDiscount takes them; swapping two of them
 * would still compile.
 */
fun discountDetail(rate: Number, amount: Number, totalAmount: Number, credentialAmount: Number, credentialTotalAmount: Number) =
    PendingOrderDiscount(box(rate), box(amount), box(totalAmount), box(credentialAmount), box(credentialTotalAmount))
fun openDbCallback(pendingOrderUid: String, batchDBOpers: UTSArray<BatchDBOper>) = AddPendingOrderSqlHandler(box(pendingOrderUid), box(batchDBOpers))
/**
 * Runs the callback at once with an empty UxSqlSuccess and returns what it stored in success. The
 * BooleanRef starts false, so a callback that never sets it yields false.
 */
fun batchOperCallback(api: PendingOrderApi, batchDBOpers: UTSArray<BatchDBOper>): Boolean {
    val success = Ref.BooleanRef()
    BatchOperCallback(success, api, batchDBOpers)(UxSqlSuccess(""))
    return success.element
}

/** The order writer run as addPendingOrder's async body: its first resolve is the result, as a promise's would be. */
fun addPendingOrderBody(cartItems: UTSArray<CartItem>, api: PendingOrderApi, tableUid: String): Result<String> {
    var result: Result<String>? = null
    AddPendingOrderExecutor(cartItems, api, tableUid)({ if (result == null) result = it }, {})
    // The executor must resolve before it returns. If it only rejects, or resolves later, result
    // is still null and the !! throws a NullPointerException.
    return result!!
}
/**
 * Hands the caller's resolve and reject straight to the block, which settles the caller's promise
 * itself.
 */
fun getItemsByTableUidBody(tableUid: String, api: PendingOrderApi, resolve: (Result<UTSArray<PendingOrderItem>>) -> Unit, reject: (Any?) -> Unit) =
    ItemsByTableUidBlock(tableUid, api)(resolve, reject)
fun reKitchenPrintBody(params: io.dcloud.uts.UTSJSONObject, resolve: (Result<String>) -> Unit, reject: (Any?) -> Unit) =
    KitchenPrintAction(params)(resolve, reject)
/**
 * Calls neither function, so a promise built on it stays pending.
 */
val emptyPromiseExecutor = fun(_resolve: (Any?) -> Unit, _reject: (Any?) -> Unit) {}

/** A combo group auto_package filled, as the cart line the writer stores. */
fun transGroupToCartItem(group: MenuPromotionComboGroup) = CartItem(
    uid = group.uid, name = group.comboName, number = 1, price = group.comboPrice, type = group.type,
    comboPrice = group.comboPrice, totalAmount = group.totalAmount, totalAdditionAmount = group.totalAdditionAmount,
    totalTastesAmount = group.totalTastesAmount, promotionRuleUid = group.promotionRuleUid,
    menuPromotionOptionPackageList = group.menuPromotionOptionPackageList
)

/**
 * Makes a new package, list and attribute objects, so editing the copy leaves the source package's
 * list and attributes as they were.
 */
fun cloneMenuProductAttributePackage(p: MenuProductAttributePackage) = MenuProductAttributePackage(p.uid, p.packageName, p.multiple, p.remark,
    UTSArray<MenuProductAttribute>().apply { p.menuProductAttributeList.forEach { a -> push(MenuProductAttribute(a.uid, a.attributeName, a.attributeValue, a.isDefault, a.productAttributeUid, a.productAttributeName, a.productAttributeValue)) } })

/**
 * Recurses through menuPromotionComboList. A combo with two nested combos, each with none below,
 * gives three new combos, each with its attribute packages copied.
 */
fun cloneMenuPromotionCombo(c: MenuPromotionCombo): MenuPromotionCombo = MenuPromotionCombo(c.uid, c.productUid, c.productName, c.additionMoney,
    c.quantity, c.promotionalPrice, c.subTotal, c.image, c.isDefault, c.totalTastesAmount,
    UTSArray<MenuPromotionCombo>().apply { c.menuPromotionComboList.forEach { push(cloneMenuPromotionCombo(it)) } },
    UTSArray<MenuProductAttributePackage>().apply { c.menuProductAttributePackageList.forEach { push(cloneMenuProductAttributePackage(it)) } })

/**
 * Copies the group's own fields and builds new option packages, keeping packageOrder and
 * deep-copying each package's combos.
 */
fun cloneMenuPromotionComboGroup(g: MenuPromotionComboGroup) = MenuPromotionComboGroup(g.uid, g.promotionRuleUid, g.comboName, g.comboPrice,
    g.systemPrice, g.totalAmount, g.quantity, g.remark, g.images, g.useProperty, g.totalAdditionAmount, g.totalTastesAmount, g.isPrint, g.type,
    UTSArray<MenuPromotionOptionPackage>().apply { g.menuPromotionOptionPackageList.forEach { o -> push(MenuPromotionOptionPackage(o.uid, o.packageName,
        o.optionQuantity, o.quantity, o.packageOrder, UTSArray<MenuPromotionCombo>().apply { o.menuPromotionComboList.forEach { push(cloneMenuPromotionCombo(it)) } })) } })

// preTicketPrint's line names, joined to the PreTicket*/Ticket* line classes (analysis/orders.md §3).
@Suppress("UNCHECKED_CAST")
fun PreTicketPrintUserItem2(row: Any) = PreTicketCompanyLine(row as io.dcloud.uts.Map<String, Any>)
/**
 * The unchecked cast checks only that row is a uts Map; its key and value types go unchecked, so a
 * wrong row fails later, inside the line class.
 */
@Suppress("UNCHECKED_CAST")
fun PreTicketPrintUserItem3(row: Any) = PreTicketAccountLine(row as io.dcloud.uts.Map<String, Any>)
fun PreTicketPrintAddress(items: UTSArray<String>, index: Number) = PreTicketAddressLine(items, index)
fun PreTicketPrintSeparator() = PreTicketTopDividerLine()
fun PreTicketPrintItemName(api: PendingOrderApi, value: String) = PreTicketItemNameLine(api, value)
/**
 * The three numbers go to TicketItemLine in the order unit price, quantity, line price.
 */
fun PreTicketPrintItemPrice(api: PendingOrderApi, unitPrice: Number, qty: Number, price: Number) = TicketItemLine(api, box(unitPrice), box(qty), box(price))
fun PreTicketPrintLine1() = TicketSeparatorLine()
/**
 * The count goes to the tax-note line; the total amount gets its own line from
 * PreTicketPrintAmount.
 */
fun PreTicketPrintTotal(count: Number) = TicketTaxNoteLine(box(count))
fun PreTicketPrintAmount(total: Number) = TicketTotalLine(box(total))
fun PreTicketPrintLine2() = PreTicketBottomDividerLine()
fun PreTicketPrintLine3() = PreTicketOrderHeaderLine()
fun PreTicketPrintTable(tableName: String) = PreTicketTableLine(tableName)
fun PreTicketPrintLine4() = PreTicketFooterLine()
fun PreTicketPrintBlankLine() = PreTicketBlankLine()
