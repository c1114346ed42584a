/*
 * Plain mutable models for the menu, the cart and posDB's product rows. A MenuCategory holds
 * products and combo groups. A combo group holds option packages, and each package holds combos. A
 * combo can hold further combos and its own attribute packages, which hold attributes. The clone
 * functions copy this tree level by level, and transGroupToCartItem turns a group into a CartItem.
 * None of the classes checks its fields, so whoever holds an object can change any of them.
 */
package uni.UNIED3F920

import io.dcloud.uts.UTSArray

// The menu and cart models, in the vocabulary ProductService, PendingOrderApi, AddPendingOrderExecutor
// and the styled menu renders share (written from their callers).

open class MenuCategory(
    open var uid: String?, open var name: String,
    open var menuProductList: UTSArray<MenuProduct>,
    open var menuPromotionComboGroupList: UTSArray<MenuPromotionComboGroup>
)

/**
 * One choice inside an attribute package. It carries its own name and numeric value next to the
 * product attribute's uid, name and text value, so a copy must take all seven fields, as
 * cloneMenuProductAttributePackage does.
 */
open class MenuProductAttribute(
    open var uid: String, open var attributeName: String, open var attributeValue: Number, open var isDefault: Number,
    open var productAttributeUid: String, open var productAttributeName: String, open var productAttributeValue: String
)

/**
 * A named group of attribute choices. cloneMenuProductAttributePackage copies its list into new
 * MenuProductAttribute objects.
 */
open class MenuProductAttributePackage(
    open var uid: String, open var packageName: String, open var multiple: Boolean, open var remark: String,
    open var menuProductAttributeList: UTSArray<MenuProductAttribute>
)

/**
 * A menu product that also carries the quantity and running totals of a selection (totalAmount,
 * tastes and addition totals) next to price and sourcePrice.
 */
open class MenuProduct(
    open var uid: String, open var name: String, open var price: Number, open var images: String,
    open var attribute6: String, open var useProperty: Number, open var remark: String, open var props: UTSArray<String>,
    open var attribute: String, open var quantity: Number, open var sourcePrice: Number, open var totalAmount: Number,
    open var totalTastesAmount: Number, open var totalAdditionAmount: Number, open var shortcut: String,
    open var barcode: String, open var type: String,
    open var menuProductAttributePackageList: UTSArray<MenuProductAttributePackage>
)

/**
 * menuPromotionComboList nests combos inside combos, and cloneMenuPromotionCombo recurses into it,
 * so the nesting must stay a tree or the copy never ends.
 */
open class MenuPromotionCombo(
    open var uid: String, open var productUid: String, open var productName: String, open var additionMoney: Number,
    open var quantity: Number, open var promotionalPrice: Number, open var subTotal: Number, open var image: String,
    open var isDefault: Number, open var totalTastesAmount: Number,
    open var menuPromotionComboList: UTSArray<MenuPromotionCombo>,
    open var menuProductAttributePackageList: UTSArray<MenuProductAttributePackage>
)

/**
 * packageOrder is the only defaulted parameter and comes before the required list, so a call that
 * skips it must pass menuPromotionComboList by name.
 */
open class MenuPromotionOptionPackage(
    open var uid: String, open var packageName: String, open var optionQuantity: Number, open var quantity: Number,
    open var packageOrder: Number = 0, open var menuPromotionComboList: UTSArray<MenuPromotionCombo>
)

open class MenuPromotionComboGroup(
    open var uid: String, open var promotionRuleUid: String, open var comboName: String, open var comboPrice: Number,
    open var systemPrice: Number, open var totalAmount: Number, open var quantity: Number, open var remark: String,
    open var images: String, open var useProperty: Number, open var totalAdditionAmount: Number,
    open var totalTastesAmount: Number, open var isPrint: Number, open var type: String,
    open var menuPromotionOptionPackageList: UTSArray<MenuPromotionOptionPackage>
)

/** A cart line: a product ("product") or a combo group ("promotionComboGroup"). */
open class CartItem(
    open var uid: String = "", open var name: String = "", open var number: Number = 0, open var price: Number = 0,
    open var type: String = "product", open var sourcePrice: Number = price, open var props: UTSArray<String> = UTSArray(),
    open var remark: String = "", open var attribute6: String = "", open var isPrint: Number = 1,
    open var comboPrice: Number = 0, open var totalAmount: Number = 0, open var totalAdditionAmount: Number = 0,
    open var totalTastesAmount: Number = 0, open var promotionRuleUid: String = "",
    open var menuPromotionOptionPackageList: UTSArray<MenuPromotionOptionPackage> = UTSArray()
)

/**
 * Built empty and filled by assignment; uid, barcode and attribute6 stay null until they are set.
 */
open class Product {
    open var uid: String? = null
    open var name: String = ""
    open var price: Number = 0
    open var sellPrice: Number = 0
    open var barcode: String? = null
    open var attribute6: String? = null
}

/**
 * Only uid is required; ProductAttributeService turns attributeValue and packageUid into strings
 * when the row has them.
 */
open class ProductAttribute(
    open var uid: String, open var attributeGroup: String?, open var attributeName: String?,
    open var attributeValue: String?, open var packageUid: String?
)
