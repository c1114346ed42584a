/*
 * Sets up the restaurant menu page by holding the menu, the cart and three detail dialogs in local
 * state, exposing handlers that edit them, and returning a render function that passes everything
 * to RestaurantMenuContent. The onLoad handler fills the menu and current category. Taps open a
 * product detail (selectedGood, repriced by reckonGood) or a promotion group detail (a clone,
 * repriced by reCall). Adds become CartItem lines in cartList, and every cart change is followed
 * by getCartGoodsNumber and getCartGoodsPrice so the footer counters stay in step. ordering
 * submits cartList as a pending order for tableId and goes back.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.compareTo
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Invoked once per page instance during setup; the value it returns is the render function, not a
 * view.
 */
internal object GenPagesRestaurantMenuSetup : (GenPagesRestaurantMenu) -> Any {
    override operator fun invoke(__props: GenPagesRestaurantMenu): Any {
        return run {
            // The `!!` throws if no component instance is current, so this must run inside
            // component setup.
            val __ins = getCurrentInstance()!!
            // The page proxy, handed to the render as `$data`.
            val `$data` = __ins.proxy as GenPagesRestaurantMenu
            __ins.renderCache
            // Plain holders, not refs. The layout numbers are set by the onLoad handler; the
            // render reads them on its next run.
            val navBarHeight = box<Number>(44)
            val mainHeight = box<Number>(0)
            val cartDetailVisible = ref(false)
            val menuScrollTop = box<Number>(0)
            val goodsScrollIntoView = box("")
            val isSearch = ref(false)
            val baseUrl = ref("")
            val data = ref(UTSArray<MenuCategory>())
            val cartList = ref(UTSArray<CartItem>())
            val goodDetail = ref(false)
            val promotionGroupDetail = ref(false)
            val comboDetail = ref(false)
            val tableId = ref("")
            // Index of the promotion package whose member opened the combo dialog; -1 means none,
            // and the tastes add refuses to act on it.
            val selectedGoodSpecIndexPath = ref<Number>(-1)
            // Cart count and cart price are derived values; only getCartGoodsNumber and
            // getCartGoodsPrice write them.
            val cartGoodsNumber = ref<Number>(0)
            val cartGoodsPrice = ref<Number>(0.0)
            // Builds a new blank product on each call, so a reset never shares an object with an
            // earlier selection.
            val emptyProduct = fun(): MenuProduct {
                return MenuProduct("", "", 0, "", "", 0, "", UTSArray(), "", 0, 0, 0, 0, 0, "", "", "product", UTSArray())
            }
            val emptyCombo = fun(): MenuPromotionCombo {
                return MenuPromotionCombo("", "", "", 0, 0, 0, 0, "", 0, 0, UTSArray(), UTSArray())
            }
            val selectedGood = ref(emptyProduct())
            val selectedPromotionComboGroup = ref(
                MenuPromotionComboGroup("", "", "", 0, 0, 0, 1, "", "", 0, 0, 0, 0, "promotionComboGroup", UTSArray())
            )
            val selectedPromotionCombo = ref(emptyCombo())
            val historySelectedPromotionCombo = ref(emptyCombo())
            val currentCategory = ref(MenuCategory("", "", UTSArray(), UTSArray()))
            val promotionList = ref(UTSArray<UTSJSONObject>())
            // The page's onLoad: sizes the layout, reads tableUid / pendingOrderUid and loads the
            // menu from posDB.
            onLoad(OnLoadHandler(box(tableId), box(baseUrl), navBarHeight, mainHeight, box(data), box(currentCategory)))
            onMounted(fun() {
            })
            // Resets only the product detail state; the group and combo selections stay until a
            // new group is opened.
            val cleanAll = fun() {
                selectedGood.value = emptyProduct()
                selectedGoodSpecIndexPath.value = -1
            }
            // Reassigns the selected product so bound views refresh
            val reCallGoods = fun() {
                selectedGood.value = selectedGood.value
            }
            // The type argument is ignored; each call flips the cart popup between shown and
            // hidden.
            val popupShow = fun(type: String) {
                cartDetailVisible.value = !cartDetailVisible.value
            }
            // Sums line counts, e.g. lines of 2 and 3 give 5; an empty cart gives 0.
            val getCartGoodsNumber = fun() {
                var total: Number = 0
                cartList.value.forEach(fun(item: CartItem) {
                    total += item.number
                })
                cartGoodsNumber.value = total
            }
            // Sums line totals in decimal, e.g. 12.0 + 7.5 = 19.5.
            val getCartGoodsPrice = fun() {
                var total: Number = 0.0
                cartList.value.forEach(fun(item: CartItem) {
                    total = roundToPrecision(total + item.totalAmount, 2)
                })
                cartGoodsPrice.value = total
            }
            // The unit amount of a cart line: a product's price plus its tastes, a group's price
            // plus its additions and tastes.
            val lineUnit = fun(item: CartItem): Number {
                if (item.type == "product") {
                    return item.price + item.totalTastesAmount
                }
                return item.comboPrice + item.totalAdditionAmount + item.totalTastesAmount
            }
            // Matches the tapped id against category uid.
            val handleMenuTap = fun(id: String) {
                // An id that matches no category keeps the current category.
                currentCategory.value = data.value.find(fun(category: MenuCategory): Boolean {
                    return category.uid == id
                }) ?: currentCategory.value
            }
            val handleGoodsScroll = fun() {
            }
            // The chosen values (isDefault 1) of a product's or combo's attribute packages.
            val selectedAttributes = fun(packages: UTSArray<MenuProductAttributePackage>): UTSArray<MenuProductAttribute> {
                val list = UTSArray<MenuProductAttribute>()
                packages.forEach(fun(pkg: MenuProductAttributePackage) {
                    pkg.menuProductAttributeList.forEach(fun(attribute: MenuProductAttribute) {
                        if (numberEquals(attribute.isDefault, 1)) {
                            list.push(attribute)
                        }
                    })
                })
                return list
            }
            // Sums attributeValue of the chosen values, e.g. 2 + 3 = 5; no packages or no defaults
            // give 0.
            val attributesAmount = fun(packages: UTSArray<MenuProductAttributePackage>): Number {
                var total: Number = 0
                selectedAttributes(packages).forEach(fun(attribute: MenuProductAttribute) {
                    total += attribute.attributeValue
                })
                return total
            }
            // The detail's amount: (price + chosen tastes) × quantity.
            val reckonGood = fun() {
                val product = selectedGood.value
                product.totalAmount = multiply(product.price + attributesAmount(product.menuProductAttributePackageList), product.quantity)
                reCallGoods()
            }
            // The passed menu product object itself becomes the selection, so its quantity and
            // totalAmount are written in place.
            val showGoodDetailModal = fun(product: MenuProduct) {
                // Must run before the assignments below, because cleanAll resets the selected
                // product.
                cleanAll()
                selectedGood.value = product
                product.quantity = 1
                reckonGood()
                goodDetail.value = true
            }
            // The group's amount, as auto_package reckons it: price + additions × quantity + chosen
            // tastes × quantity; and the package counts shown beside the packages.
            val reCall = fun() {
                val group = selectedPromotionComboGroup.value
                var addition: Number = 0
                var tastes: Number = 0
                val list = UTSArray<UTSJSONObject>()
                group.menuPromotionOptionPackageList.forEach(fun(pkg: MenuPromotionOptionPackage) {
                    pkg.menuPromotionComboList.forEach(fun(combo: MenuPromotionCombo) {
                        addition += multiply(combo.additionMoney, combo.quantity)
                        tastes += multiply(attributesAmount(combo.menuProductAttributePackageList), combo.quantity)
                    })
                    val item = UTSJSONObject()
                    item["name"] = pkg.packageName
                    item["quantity"] = pkg.quantity
                    item["optionQuantity"] = pkg.optionQuantity
                    list.push(item)
                })
                group.totalAdditionAmount = addition
                group.totalTastesAmount = tastes
                group.totalAmount = group.comboPrice + addition + tastes
                // Reassigning the group, and replacing promotionList, lets bound views pick up the
                // in-place changes.
                selectedPromotionComboGroup.value = group
                promotionList.value = list
            }
            val showPromotionComboGroupDetailModal = fun(group: MenuPromotionComboGroup) {
                cleanAll()
                // A fresh copy per opening, so its counts start at 0.
                selectedPromotionComboGroup.value = cloneMenuPromotionComboGroup(group)
                reCall()
                promotionGroupDetail.value = true
            }
            // Counts from every product line of this uid are added up, whatever its tastes.
            val goodCartNum = fun(goodId: String): Number {
                var total: Number = 0
                cartList.value.forEach(fun(item: CartItem) {
                    if (item.type == "product" && item.uid == goodId) {
                        total += item.number
                    }
                })
                return total
            }
            // Used from the menu list's minus button; a product not in the cart is a no-op.
            val handleReduceFromCart = fun(product: MenuProduct) {
                // Matches the first line with this product uid, so with several variants in the
                // cart the first one shrinks.
                val index = cartList.value.findIndex(fun(item: CartItem): Boolean {
                    return item.type == "product" && item.uid == product.uid
                }).toInt()
                if (index == -1) {
                    return
                }
                val item = cartList.value[index]
                item.number = item.number - 1
                // At zero the line is removed. Otherwise the total is recomputed from the unit.
                if (item.number <= 0) {
                    cartList.value.splice(index, 1)
                } else {
                    item.totalAmount = multiply(lineUnit(item), item.number)
                }
                // Both counters are rebuilt after every cart change, including removal.
                getCartGoodsNumber()
                getCartGoodsPrice()
            }
            // Closes both detail dialogs but leaves comboDetail as it is.
            val closeGoodDetailModal = fun() {
                goodDetail.value = false
                promotionGroupDetail.value = false
                cleanAll()
            }
            // One value per package is chosen: tapping a value makes it the package's default.
            val chooseAttribute = fun(pkg: MenuProductAttributePackage, chosen: MenuProductAttribute) {
                pkg.menuProductAttributeList.forEach(fun(attribute: MenuProductAttribute) {
                    attribute.isDefault = if (attribute === chosen) 1 else 0
                })
            }
            // attributeIndex picks the package and valueIndex the value within it. The new choice
            // then reprices the detail through reckonGood.
            val changePropertyDefault = fun(attributeIndex: Number, valueIndex: Number) {
                val packages = selectedGood.value.menuProductAttributePackageList
                // An out-of-range package index is ignored.
                if (attributeIndex.toInt() < 0 || attributeIndex.toInt() >= packages.length) {
                    return
                }
                val pkg = packages[attributeIndex.toInt()]
                chooseAttribute(pkg, pkg.menuProductAttributeList[valueIndex.toInt()])
                reckonGood()
            }
            // There is no upper bound on the quantity; each step reprices the detail.
            val handlePropertyAdd = fun() {
                selectedGood.value.quantity = selectedGood.value.quantity + 1
                reckonGood()
            }
            val handlePropertyReduce = fun() {
                // Floored at 1.
                if (selectedGood.value.quantity > 1) {
                    selectedGood.value.quantity = selectedGood.value.quantity - 1
                }
                reckonGood()
            }
            // Product lines merge only when uid and chosen tastes match; otherwise a new line is
            // pushed.
            val handleAddToCart = fun(item: CartItem, fromModal: Boolean) {
                // Lines of other types never match. props ["a","b"] joins to "a,b", so the same
                // tastes picked in another package order would not merge.
                val index = cartList.value.findIndex(fun(cart: CartItem): Boolean {
                    return cart.type == "product" && cart.uid == item.uid && cart.props.join(",") == item.props.join(",")
                }).toInt()
                if (index == -1) {
                    cartList.value.push(item)
                } else {
                    val cart = cartList.value[index]
                    // Adds the incoming count and reprices at the line's unit, e.g. 2 + 1 at 10
                    // gives count 3 and total 30.
                    cart.number = cart.number + item.number
                    // On a merge the incoming item's totalAmount is not used; the line is repriced
                    // from lineUnit and the merged count.
                    cart.totalAmount = multiply(lineUnit(cart), cart.number)
                }
                getCartGoodsNumber()
                getCartGoodsPrice()
                // Only the modal path closes the detail, which also clears the selection.
                if (fromModal) {
                    closeGoodDetailModal()
                }
            }
            // The line's count is the detail quantity, and its totalAmount is the one reckonGood
            // last computed. props holds the uids of the chosen taste values.
            val handleAddToCartInModal = fun() {
                val product = selectedGood.value
                val props = UTSArray<String>()
                selectedAttributes(product.menuProductAttributePackageList).forEach(fun(attribute: MenuProductAttribute) {
                    props.push(attribute.uid)
                })
                handleAddToCart(
                    CartItem(uid = product.uid, name = product.name, number = product.quantity, price = product.price, type = "product",
                        sourcePrice = product.price, props = props, attribute6 = product.attribute6,
                        totalTastesAmount = attributesAmount(product.menuProductAttributePackageList), totalAmount = product.totalAmount),
                    true
                )
            }
            val ordering = fun() {
                // An empty cart never becomes an order.
                if (cartList.value.length == 0) {
                    return
                }
                // The cart becomes (a new batch of) the table's pending order, then the page goes
                // back to the table's order page.
                uni_showLoading(ShowLoadingOptions(title = "提交订单中，请稍后...", mask = true))
                // On failure the server's message is shown and the page stays. On success it
                // navigates back after 100 ms, without clearing cartList here.
                pendingOrderApi.addPendingOrder(tableId.value, cartList.value).then(fun(res) {
                    uni_hideLoading()
                    if (res.success) {
                        uni_showToast(ShowToastOptions(title = "下单成功", icon = "none"))
                        setTimeout(fun() {
                            uni_navigateBack(null)
                        }, 100)
                    } else {
                        uni_showToast(ShowToastOptions(title = res.message, icon = "none"))
                    }
                })
            }
            // Replaces the array instead of emptying it in place; the counters then read 0.
            val handleCartClear = fun() {
                cartList.value = UTSArray()
                getCartGoodsNumber()
                getCartGoodsPrice()
            }
            // index is the line's position in cartList, as shown in the cart popup.
            val handleCartItemAdd = fun(index: Number) {
                val item = cartList.value[index.toInt()]
                item.number = item.number + 1
                item.totalAmount = multiply(lineUnit(item), item.number)
                getCartGoodsNumber()
                getCartGoodsPrice()
            }
            // Works on any line type, unlike handleReduceFromCart; reaching 0 removes the line at
            // that position.
            val handleCartItemReduce = fun(index: Number) {
                val item = cartList.value[index.toInt()]
                item.number = item.number - 1
                if (item.number <= 0) {
                    cartList.value.splice(index, 1)
                } else {
                    item.totalAmount = multiply(lineUnit(item), item.number)
                }
                getCartGoodsNumber()
                getCartGoodsPrice()
            }
            // The line carries no tastes and is priced as price × count, e.g. 8 × 2 = 16; a merge
            // reprices it through lineUnit instead.
            val handleDirectAddToCart = fun(product: MenuProduct, count: Number) {
                handleAddToCart(
                    CartItem(uid = product.uid, name = product.name, number = count, price = product.price, type = "product",
                        sourcePrice = product.price, attribute6 = product.attribute6, totalAmount = multiply(product.price, count)),
                    false
                )
            }
            // "Large" becomes "(Large)"; an empty spec stays empty so no bare brackets appear.
            val concatSpec = fun(spec: String): String {
                if (spec == "") {
                    return ""
                }
                return "(" + spec + ")"
            }
            // The package a combo belongs to in the selected group.
            val packageOf = fun(combo: MenuPromotionCombo): MenuPromotionOptionPackage? {
                // Uses indexOf, so it finds only the package holding this exact combo object; it
                // returns null otherwise.
                return selectedPromotionComboGroup.value.menuPromotionOptionPackageList.find(fun(pkg: MenuPromotionOptionPackage): Boolean {
                    return pkg.menuPromotionComboList.indexOf(combo) >= 0
                })
            }
            // A package takes at most optionQuantity members, e.g. 2 of 3 choices.
            val checkPromotionOptionPackageOptionQuantity = fun(pkg: MenuPromotionOptionPackage, quantity: Number): Boolean {
                return quantity <= pkg.optionQuantity
            }
            val handlePromotionOptionPackageProductAdd = fun(combo: MenuPromotionCombo, index: Number) {
                // index is the package's position in the selected group.
                val pkg = selectedPromotionComboGroup.value.menuPromotionOptionPackageList[index.toInt()]
                // Tests the count after the increment, so a full package cannot grow.
                if (!checkPromotionOptionPackageOptionQuantity(pkg, pkg.quantity + 1)) {
                    return
                }
                // Stored for handlePromotionOptionPackageTastesProductAdd, which increments the
                // same package after tastes are chosen.
                selectedGoodSpecIndexPath.value = index
                // A member with tastes opens the member's dialog instead of incrementing. Both
                // refs then point at the same combo object.
                if (combo.menuProductAttributePackageList.length > 0) {
                    selectedPromotionCombo.value = combo
                    historySelectedPromotionCombo.value = combo
                    comboDetail.value = true
                    return
                }
                combo.quantity = combo.quantity + 1
                pkg.quantity = pkg.quantity + 1
                reCall()
            }
            // The package is found by object identity through packageOf; if none holds the combo,
            // only the combo count drops.
            val handlePromotionOptionPackageProductReduce = fun(combo: MenuPromotionCombo) {
                // Floored at 0; reCall still runs so the amount is rebuilt.
                if (combo.quantity > 0) {
                    combo.quantity = combo.quantity - 1
                    val pkg = packageOf(combo)
                    if (pkg != null) {
                        pkg.quantity = pkg.quantity - 1
                    }
                }
                reCall()
            }
            // Only packages of the combo being edited that contain this exact value object are
            // changed. reCall follows because tastes feed the group's total.
            val changePCGProductTastesValuePropertyDefault = fun(attribute: MenuProductAttribute) {
                historySelectedPromotionCombo.value.menuProductAttributePackageList.forEach(fun(pkg: MenuProductAttributePackage) {
                    if (pkg.menuProductAttributeList.indexOf(attribute) >= 0) {
                        chooseAttribute(pkg, attribute)
                    }
                })
                historySelectedPromotionCombo.value = historySelectedPromotionCombo.value
                reCall()
            }
            // Closes the combo dialog and reprices the group, keeping any tastes already chosen.
            val handleAddPromotionComboGroupProduct = fun() {
                comboDetail.value = false
                reCall()
            }
            // Because the combo is the same object held in the package, incrementing it here also
            // updates that package member.
            val handlePromotionOptionPackageTastesProductAdd = fun() {
                if (selectedGoodSpecIndexPath.value.toInt() < 0) {
                    return
                }
                val combo = historySelectedPromotionCombo.value
                val pkg = selectedPromotionComboGroup.value.menuPromotionOptionPackageList[selectedGoodSpecIndexPath.value.toInt()]
                // Uses the same limit as the direct add, tested against the count after the
                // increment.
                if (!checkPromotionOptionPackageOptionQuantity(pkg, pkg.quantity + 1)) {
                    return
                }
                combo.quantity = combo.quantity + 1
                pkg.quantity = pkg.quantity + 1
                historySelectedPromotionCombo.value = combo
                reCall()
            }
            // Floored at 0 like the direct reduce; reCall runs either way.
            val handlePromotionOptionPackageTastesProductReduce = fun() {
                val combo = historySelectedPromotionCombo.value
                if (combo.quantity > 0) {
                    combo.quantity = combo.quantity - 1
                    val pkg = packageOf(combo)
                    if (pkg != null) {
                        pkg.quantity = pkg.quantity - 1
                    }
                }
                historySelectedPromotionCombo.value = combo
                reCall()
            }
            // The cart line takes the group's own package list object, not a copy. Its count is
            // always 1.
            val handleAddPromotionToCart = fun(group: MenuPromotionComboGroup, fromModal: Boolean) {
                // Always pushes a new line and never merges, so adding the same group twice gives
                // two lines. The writer expands it through auto_package.
                cartList.value.push(
                    CartItem(uid = group.uid, name = group.comboName, number = 1, price = group.comboPrice, type = "promotionComboGroup",
                        comboPrice = group.comboPrice, totalAmount = group.totalAmount, totalAdditionAmount = group.totalAdditionAmount,
                        totalTastesAmount = group.totalTastesAmount, promotionRuleUid = group.promotionRuleUid,
                        menuPromotionOptionPackageList = group.menuPromotionOptionPackageList)
                )
                getCartGoodsNumber()
                getCartGoodsPrice()
                if (fromModal) {
                    closeGoodDetailModal()
                }
            }
            // Adds the group as last repriced by reCall and closes the detail.
            val handleAddPromotionToCartInModal = fun() {
                handleAddPromotionToCart(selectedPromotionComboGroup.value, true)
            }
            // The styled render, with the page's state in the holders it reads.
            val dataBox = box(data)
            val isSearchBox = box(isSearch)
            val currentCategoryBox = box(currentCategory)
            val cartGoodsNumberBox = box(cartGoodsNumber)
            val cartGoodsPriceBox = box(cartGoodsPrice)
            val goodDetailBox = box(goodDetail)
            val promotionGroupDetailBox = box(promotionGroupDetail)
            val comboDetailBox = box(comboDetail)
            val cartDetailVisibleBox = box(cartDetailVisible)
            val baseUrlBox = box(baseUrl)
            val selectedGoodBox = box(selectedGood)
            val selectedPromotionComboGroupBox = box(selectedPromotionComboGroup)
            val promotionListBox = box(promotionList)
            val historySelectedPromotionComboBox = box(historySelectedPromotionCombo)
            val cartListBox = box(cartList)
            // Built on each render; it passes the holders and every handler to
            // RestaurantMenuContent in a fixed argument order.
            fun(): Any? {
                return RestaurantMenuContent(dataBox, mainHeight, isSearchBox, goodsScrollIntoView, menuScrollTop, handleGoodsScroll,
                    currentCategoryBox, cartGoodsNumberBox, cartGoodsPriceBox, `$data`, goodDetailBox, promotionGroupDetailBox,
                    comboDetailBox, cartDetailVisibleBox, handleMenuTap, baseUrlBox, concatSpec, goodCartNum, showGoodDetailModal,
                    handleReduceFromCart, handleDirectAddToCart, showPromotionComboGroupDetailModal, popupShow, ordering, selectedGoodBox,
                    handlePropertyReduce, handlePropertyAdd, changePropertyDefault, handleAddToCartInModal, selectedPromotionComboGroupBox,
                    promotionListBox, handleAddPromotionToCartInModal, handlePromotionOptionPackageProductReduce,
                    handlePromotionOptionPackageProductAdd, historySelectedPromotionComboBox, handlePromotionOptionPackageTastesProductReduce,
                    handlePromotionOptionPackageTastesProductAdd, handleAddPromotionComboGroupProduct,
                    changePCGProductTastesValuePropertyDefault, handleCartClear, cartListBox, handleCartItemReduce, handleCartItemAdd)
            }
        }
    }

}
