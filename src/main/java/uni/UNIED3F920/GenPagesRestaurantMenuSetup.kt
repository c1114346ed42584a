package uni.UNIED3F920

import io.dcloud.uniapp.extapi.getWindowInfo as uni_getWindowInfo
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.createCommentVNode
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

/**
 * Setup function for the restaurant menu page. It builds the page state and handlers, and returns
 * the render closure.
 */
internal object GenPagesRestaurantMenuSetup : (GenPagesRestaurantMenu) -> Any {
    override operator fun invoke(__props: GenPagesRestaurantMenu): Any {
        val `$return` = run {
            // Valid only while setup runs; outside a component setup there is no current instance
            // and the !! throws.
            val __ins = getCurrentInstance()!!
            val `$data` = __ins.proxy as GenPagesRestaurantMenu
            __ins.renderCache
            // Plain vars, not refs. Assigning them later does not by itself trigger a re-render;
            // the new value appears on the next render.
            var menuHeight: Number = 44
            var statusBarHeight: Number = 0
            val cartDetailVisible = ref(false)
            var menuScrollTop: Number = 0
            var goodsScrollIntoView = ""
            ref<Any?>(null)
            ref<Any?>(null)
            ref<Any?>(null)
            ref<Any?>(null)
            val orderInfoModal = ref(false)
            val data = ref(UTSArray<MenuCategory>())
            val cartList = ref(UTSArray<CartItem>())
            val goodDetail = ref(false)
            val promotionGroupDetail = ref(false)
            val comboDetail = ref(false)
            val tableId = ref("")
            val selectedGoodBuyQuantity = ref<Number>(0)
            val selectedPromotionOptionPackageValue = ref("")
            val selectedGoodSpecLength = ref<Number>(0)
            val selectedPromotionComboTitle = ref("")
            val selectedPromotionComboId = ref("")
            val selectedGoodProps = ref("")
            val selectedGoodUids = ref("")
            val currentMenuId = ref("")
            val selectedGoodSpecIndexPath = ref<Number>(-1)
            val cartGoodsNumber = ref<Number>(0)
            val cartGoodsPrice = ref<Number>(0.0)
            val selectedGood = ref(
                MenuProduct(
                    tag = "",
                    type = "",
                    id = 0,
                    name = "",
                    description = "",
                    price = 0,
                    skuType = "",
                    sku = UTSArray(),
                    category = "",
                    visibily = 0,
                    lunchDiet = 0,
                    dinnerDiet = 0,
                    needPrepare = 0,
                    disabled = 0,
                    imgUrl = "",
                    productLinkList = UTSArray()
                )
            )
            // This array becomes optionPackages of the initial empty group, so the two share one
            // list until a real group is selected.
            val historyPromotionComboGroupList = UTSArray<MenuPromotionOptionPackage>()
            val selectedPromotionComboGroup = ref(
                MenuPromotionComboGroup(
                    category = "",
                    id = "",
                    name = "",
                    type = 0,
                    price = 0,
                    tagLimit = 0,
                    promotionNum = 0,
                    period = "",
                    tag = "",
                    checkedMax = 0,
                    checkedMin = 0,
                    grossPrice = 0,
                    soldOut = 0,
                    timeLimitType = "",
                    optionPackages = historyPromotionComboGroupList
                )
            )
            val selectedPromotionCombo = ref(
                MenuPromotionCombo(
                    id = "",
                    category = "",
                    name = "",
                    price = 0,
                    type = 0,
                    tagLimit = 0,
                    promotionNum = 0,
                    period = "",
                    checkedMin = 0,
                    checkedMax = 0,
                    optionPackages = UTSArray(),
                    productSurchargeList = UTSArray()
                )
            )
            val historySelectedPromotionCombo = ref(
                MenuPromotionCombo(
                    id = "",
                    category = "",
                    name = "",
                    price = 0,
                    type = 0,
                    tagLimit = 0,
                    promotionNum = 0,
                    period = "",
                    checkedMin = 0,
                    checkedMax = 0,
                    optionPackages = UTSArray(),
                    productSurchargeList = UTSArray()
                )
            )
            val selectedCategory = ref(MenuCategory("", "", UTSArray(), UTSArray()))
            val currentCategory = ref(MenuCategory("", "", UTSArray(), UTSArray()))
            val promotionList = ref(UTSArray<UTSJSONObject>())
            onLoad(fun(options: OnLoadOptions) {
                // A missing tableId becomes "", and that empty value is still appended to the
                // order URL.
                tableId.value = options["tableId"] ?: ""
                // Top padding covers the status bar plus the 44px menu bar, e.g. 24 + 44 = 68px.
                statusBarHeight = uni_getWindowInfo().statusBarHeight.toDouble() + menuHeight.toDouble()
                // Guards the empty menu; with no categories the empty placeholder category stays
                // current.
                if (data.value.length > 0) {
                    currentCategory.value = data.value[0]
                    currentMenuId.value = data.value[0].id
                }
            })
            onMounted(fun() {
            })
            // Resets only the product and option selection. Modal flags, cart and combo counts are
            // left as they are.
            val cleanAll = fun() {
                selectedGoodBuyQuantity.value = 0
                selectedGood.value = MenuProduct(
                    tag = "",
                    type = "",
                    id = 0,
                    name = "",
                    description = "",
                    price = 0,
                    skuType = "",
                    sku = UTSArray(),
                    category = "",
                    visibily = 0,
                    lunchDiet = 0,
                    dinnerDiet = 0,
                    needPrepare = 0,
                    disabled = 0,
                    imgUrl = "",
                    productLinkList = UTSArray()
                )
                selectedGoodSpecLength.value = 0
                selectedGoodProps.value = ""
                selectedGoodUids.value = ""
                selectedPromotionComboId.value = ""
                selectedPromotionComboTitle.value = ""
                selectedPromotionOptionPackageValue.value = ""
            }
            // Reassigns the selected product so bound views refresh
            val reCallGoods = fun() {
                selectedGood.value = selectedGood.value
            }
            val popupShow = fun(type: String) {
                // The type argument is ignored; each call toggles the cart popup.
                cartDetailVisible.value = !cartDetailVisible.value
            }
            // Recomputed from scratch on every change, e.g. lines with counts 2 and 3 give 5.
            val getCartGoodsNumber = fun() {
                var total = 0
                cartList.value.forEach(fun(item: CartItem) {
                    total += item.count.toInt()
                })
                cartGoodsNumber.value = total
            }
            // Sums line totals as doubles, e.g. 12.0 + 7.5 = 19.5.
            val getCartGoodsPrice = fun() {
                var total = 0.0
                cartList.value.forEach(fun(item: CartItem) {
                    total += item.totalPrice.toDouble()
                })
                cartGoodsPrice.value = total
            }
            val handleMenuTap = fun(id: String) {
                currentMenuId.value = id
                // An id that matches no category keeps the current category, while the menu
                // highlight still moves to that id.
                currentCategory.value = data.value.find(fun(category: MenuCategory): Boolean {
                    return category.id == id
                }) ?: currentCategory.value
            }
            val handleGoodsScroll = fun() {
            }
            val showGoodDetailModal = fun(product: MenuProduct) {
                // Must run before the assignments below, because cleanAll resets the selected
                // product and spec length.
                cleanAll()
                selectedGood.value = product
                selectedGoodBuyQuantity.value = 1
                // Spec length is the number of attributes, not the number of their values.
                selectedGoodSpecLength.value = product.sku.length
                reCallGoods()
                goodDetail.value = true
            }
            // Reassigns the selected group so the option list is rebuilt
            val reCall = fun() {
                selectedPromotionComboGroup.value = selectedPromotionComboGroup.value
                // Emptied on every reCall, so the promotion option list renders empty until it is
                // filled again.
                promotionList.value = UTSArray()
            }
            val showPromotionComboGroupDetailModal = fun(group: MenuPromotionComboGroup) {
                cleanAll()
                selectedGoodBuyQuantity.value = 1
                // For a group, spec length counts its option packages.
                selectedGoodSpecLength.value = group.optionPackages.length
                selectedPromotionComboGroup.value = group
                reCall()
                promotionGroupDetail.value = true
            }
            // Ids are compared as strings. Counts from every cart line of the product are added
            // up, whatever its spec or uid.
            val goodCartNum = fun(goodId: String): Number {
                var total = 0
                cartList.value.forEach(fun(item: CartItem) {
                    if (item.good.id.toString() == goodId) {
                        total += item.count.toInt()
                    }
                })
                return total
            }
            val handleReduceFromCart = fun(product: MenuProduct) {
                // Matches the first line with this product id, ignoring goodSelectedUid, so with
                // several variants in the cart the first one shrinks.
                val index = cartList.value.findIndex(fun(item: CartItem): Boolean {
                    return item.good.id.toString() == product.id.toString()
                }).toInt()
                // Nothing of this product is in the cart.
                if (index == -1) {
                    return
                }
                val item = cartList.value[index]
                item.count = item.count.toInt() - 1
                // At zero the line is removed. Otherwise the total is recomputed from unit price,
                // e.g. 12 × 2 = 24.
                if (item.count.toInt() <= 0) {
                    cartList.value.splice(index, 1)
                } else {
                    item.totalPrice = item.price.toDouble() * item.count.toDouble()
                }
                getCartGoodsNumber()
                getCartGoodsPrice()
            }
            val closeGoodDetailModal = fun() {
                goodDetail.value = false
                promotionGroupDetail.value = false
                selectedCategory.value = MenuCategory("", "", UTSArray(), UTSArray())
                selectedGoodBuyQuantity.value = 0
                selectedGoodSpecLength.value = 0
                cleanAll()
                // Does the same self-assignment as reCallGoods inline instead of calling it.
                reCallGoods.let { selectedGood.value = selectedGood.value }
            }
            val changePropertyDefault = fun(attributeIndex: Number, valueIndex: Number) {
                // An out-of-range attribute index is ignored; valueIndex is stored as given.
                if (attributeIndex.toInt() < 0 || attributeIndex.toInt() >= selectedGood.value.sku.length) {
                    return
                }
                selectedGood.value.sku[attributeIndex.toInt()].defaultValue = valueIndex
                reCallGoods()
            }
            // Steps only the first attribute, capped at its last value, e.g. 3 values allow index
            // 0 to 2.
            val handlePropertyAdd = fun() {
                if (selectedGood.value.sku.length == 0) {
                    return
                }
                val attribute = selectedGood.value.sku[0]
                if (attribute.defaultValue.toInt() + 1 < attribute.values.length) {
                    attribute.defaultValue = attribute.defaultValue.toInt() + 1
                }
                reCallGoods()
            }
            val handlePropertyReduce = fun() {
                if (selectedGood.value.sku.length == 0) {
                    return
                }
                val attribute = selectedGood.value.sku[0]
                // Floored at index 0.
                if (attribute.defaultValue.toInt() > 0) {
                    attribute.defaultValue = attribute.defaultValue.toInt() - 1
                }
                reCallGoods()
            }
            val getGoodSelectedProps = fun(product: MenuProduct): String {
                // The joined string is stored as the line's displayed spec text.
                return product.sku.join("/")
            }
            val getGoodSelectedUids = fun(product: MenuProduct): String {
                // The joined string is the merge key that handleAddToCart compares. A product with
                // no attributes gives "".
                return product.sku.join(",")
            }
            // Lines merge only when both product id and goodSelectedUid match; otherwise a new
            // line is pushed.
            val handleAddToCart = fun(item: CartItem, fromModal: Boolean) {
                val index = cartList.value.findIndex(fun(cart: CartItem): Boolean {
                    return cart.good.id.toString() == item.good.id.toString() && cart.goodSelectedUid == item.goodSelectedUid
                }).toInt()
                if (index == -1) {
                    cartList.value.push(item)
                } else {
                    val cart = cartList.value[index]
                    // Adds the incoming count and reprices at the existing line's unit price, e.g.
                    // 2 + 1 at 10 gives count 3 and total 30.
                    cart.count = cart.count.toInt() + item.count.toInt()
                    cart.totalPrice = cart.price.toDouble() * cart.count.toDouble()
                }
                getCartGoodsNumber()
                getCartGoodsPrice()
                // Closes the dialog only when the add came from it. Direct "+" taps leave the
                // dialog state untouched.
                if (fromModal) {
                    cleanAll()
                    closeGoodDetailModal()
                }
            }
            val handleAddToCartInModal = fun() {
                // Captured before handleAddToCart, whose cleanAll replaces selectedGood with an
                // empty product.
                val product = selectedGood.value
                // Adds one unit; selectedGoodBuyQuantity is not read here.
                handleAddToCart(
                    CartItem(
                        count = 1,
                        price = product.price,
                        totalPrice = product.price,
                        good = product,
                        goodSelectedProp = getGoodSelectedProps(product),
                        goodSelectedUid = getGoodSelectedUids(product),
                        foodPackages = UTSArray(),
                        foodPackageValue = "",
                        foodPackageUid = ""
                    ),
                    true
                )
                // Runs again after handleAddToCart has already refreshed both totals.
                getCartGoodsNumber()
                getCartGoodsPrice()
            }
            val ordering = fun() {
                // An empty cart never navigates to the order page.
                if (cartList.value.length == 0) {
                    return
                }
                uni_navigateTo(NavigateToOptions(url = "/pages/restaurant/order?tableId=" + tableId.value))
            }
            val handleCartClear = fun() {
                cartList.value = UTSArray()
            }
            // The index comes from the rendered cart list, and no bounds check is made here.
            val handleCartItemAdd = fun(index: Number) {
                val item = cartList.value[index.toInt()]
                item.count = item.count.toInt() + 1
                item.totalPrice = item.price.toDouble() * item.count.toDouble()
                getCartGoodsNumber()
                getCartGoodsPrice()
            }
            val handleCartItemReduce = fun(index: Number) {
                val item = cartList.value[index.toInt()]
                item.count = item.count.toInt() - 1
                if (item.count.toInt() <= 0) {
                    cartList.value.splice(index, 1)
                } else {
                    item.totalPrice = item.price.toDouble() * item.count.toDouble()
                }
                getCartGoodsNumber()
                getCartGoodsPrice()
            }
            // The uid is "", so direct adds merge with each other and with modal adds of products
            // whose attribute join is also "".
            val handleDirectAddToCart = fun(product: MenuProduct, count: Number) {
                handleAddToCart(
                    CartItem(
                        count = count,
                        price = product.price,
                        totalPrice = product.price.toDouble() * count.toDouble(),
                        good = product,
                        goodSelectedProp = "",
                        goodSelectedUid = "",
                        foodPackages = UTSArray(),
                        foodPackageValue = "",
                        foodPackageUid = ""
                    ),
                    false
                )
            }
            // An empty spec shows nothing; otherwise it is wrapped, e.g. "Large" becomes
            // "(Large)".
            val concatSpec = fun(spec: String): String {
                if (spec == "") {
                    return ""
                }
                return "(" + spec + ")"
            }
            // Checks a quantity against the limits of the combo and the selected group
            val checkPromotionOptionPackageOptionQuantity = fun(combo: MenuPromotionCombo, quantity: Number): Boolean {
                // Both limits are inclusive and the smaller one wins, e.g. combo max 3 and group
                // max 2 allow up to 2.
                return quantity.toInt() <= combo.checkedMax.toInt() && quantity.toInt() <= selectedPromotionComboGroup.value.checkedMax.toInt()
            }
            val handlePromotionOptionPackageProductAdd = fun(combo: MenuPromotionCombo, index: Number) {
                // Tests the count after the increment, so a combo already at its limit cannot
                // grow.
                if (!checkPromotionOptionPackageOptionQuantity(combo, combo.promotionNum.toInt() + 1)) {
                    return
                }
                // Recorded for handlePromotionOptionPackageTastesProductAdd, which refuses to add
                // while this is below 0.
                selectedGoodSpecIndexPath.value = index
                // A combo with option packages opens the combo dialog instead of incrementing.
                // Both refs then point at the same combo object.
                if (combo.optionPackages.length > 0) {
                    selectedPromotionCombo.value = combo
                    historySelectedPromotionCombo.value = combo
                    comboDetail.value = true
                    return
                }
                combo.promotionNum = combo.promotionNum.toInt() + 1
                reCall()
            }
            val handlePromotionOptionPackageProductReduce = fun(combo: MenuPromotionCombo) {
                // Floored at 0; reCall still runs so the option list is rebuilt.
                if (combo.promotionNum.toInt() > 0) {
                    combo.promotionNum = combo.promotionNum.toInt() - 1
                }
                reCall()
            }
            val changePCGProductTastesValuePropertyDefault = fun(attribute: MenuProductAttribute) {
                // Resets the attribute to its first value, whichever option was tapped.
                attribute.defaultValue = 0
            }
            val handleAddPromotionComboGroupProduct = fun() {
                // Copies the count edited in the combo dialog back to the selected combo before
                // the dialog closes.
                selectedPromotionCombo.value.promotionNum = historySelectedPromotionCombo.value.promotionNum
                comboDetail.value = false
                reCall()
            }
            val handlePromotionOptionPackageTastesProductAdd = fun() {
                // -1 means no combo row was chosen through the add path yet.
                if (selectedGoodSpecIndexPath.value.toInt() < 0) {
                    return
                }
                val combo = historySelectedPromotionCombo.value
                // Uses the same inclusive limits as the direct add, tested against the count after
                // the increment.
                if (!checkPromotionOptionPackageOptionQuantity(combo, combo.promotionNum.toInt() + 1)) {
                    return
                }
                combo.promotionNum = combo.promotionNum.toInt() + 1
                reCall()
            }
            val handlePromotionOptionPackageTastesProductReduce = fun() {
                val combo = historySelectedPromotionCombo.value
                if (combo.promotionNum.toInt() > 0) {
                    combo.promotionNum = combo.promotionNum.toInt() - 1
                }
                reCall()
            }
            val handleAddPromotionToCart = fun(category: MenuCategory, combo: MenuPromotionCombo, fromModal: Boolean) {
                // Tests the current count, not count plus one as the add handlers do.
                if (!checkPromotionOptionPackageOptionQuantity(combo, combo.promotionNum)) {
                    return
                }
                val group = selectedPromotionComboGroup.value
                // The synthetic product has id 0. goodCartNum and handleReduceFromCart match cart
                // lines by product id, so every combo group line shares the id "0".
                val product = MenuProduct(
                    tag = "",
                    type = "",
                    id = 0,
                    name = group.name,
                    description = "",
                    price = group.price,
                    skuType = "",
                    sku = UTSArray(),
                    category = category.id,
                    visibily = 0,
                    lunchDiet = 0,
                    dinnerDiet = 0,
                    needPrepare = 0,
                    disabled = 0,
                    imgUrl = "",
                    productLinkList = UTSArray()
                )
                // Always pushes a new line and never merges, so adding the same group twice gives
                // two lines. The group id goes into foodPackageUid.
                cartList.value.push(
                    CartItem(
                        count = 1,
                        price = group.price,
                        totalPrice = group.price,
                        good = product,
                        goodSelectedProp = "",
                        goodSelectedUid = "",
                        foodPackages = group.optionPackages,
                        foodPackageValue = combo.name,
                        foodPackageUid = group.id
                    )
                )
                getCartGoodsNumber()
                getCartGoodsPrice()
                if (fromModal) {
                    cleanAll()
                    closeGoodDetailModal()
                }
            }
            val handleAddPromotionToCartInModal = fun() {
                // Passes the group's selected combo together with selectedCategory, whose id
                // becomes the category of the cart product.
                handleAddPromotionToCart(selectedCategory.value, selectedPromotionCombo.value, true)
            }
            // The render closure re-reads every ref on each render, so reactive changes show up
            // here.
            fun() : Any? {
                return createElementVNode("view", utsMapOf("class" to "restaurant-menu", "style" to "padding-top: " + statusBarHeight + "px"), utsArrayOf<Any?>(
                    createElementVNode("scroll-view", utsMapOf("class" to "menu-list", "direction" to "vertical", "scroll-top" to menuScrollTop), data.value.map(fun(category: MenuCategory): Any? {
                        // Only the category whose id equals currentMenuId gets the active class.
                        return createElementVNode("text", utsMapOf("class" to (if (category.id == currentMenuId.value) "menu-item menu-item-active" else "menu-item"), "onClick" to fun() {
                            handleMenuTap(category.id)
                        }), toDisplayString(category.name))
                    })),
                    createElementVNode("scroll-view", utsMapOf("class" to "goods-list", "direction" to "vertical", "scroll-into-view" to goodsScrollIntoView, "onScroll" to handleGoodsScroll), utsArrayOf<Any?>(
                        createElementVNode("view", utsMapOf("class" to "goods-section"), currentCategory.value.products.map(fun(product: MenuProduct): Any? {
                            return createElementVNode("view", utsMapOf("class" to "goods-item", "onClick" to fun() {
                                showGoodDetailModal(product)
                            }), utsArrayOf<Any?>(
                                createElementVNode("text", utsMapOf("class" to "goods-name"), toDisplayString(product.name)),
                                createElementVNode("text", utsMapOf("class" to "goods-reduce", "onClick" to fun() {
                                    handleReduceFromCart(product)
                                }), "-"),
                                createElementVNode("text", utsMapOf("class" to "goods-number"), toDisplayString(goodCartNum(product.id.toString()))),
                                createElementVNode("text", utsMapOf("class" to "goods-add", "onClick" to fun() {
                                    handleDirectAddToCart(product, 1)
                                }), "+")
                            ))
                        })),
                        createElementVNode("view", utsMapOf("class" to "goods-section"), currentCategory.value.promotionComboGroups.map(fun(group: MenuPromotionComboGroup): Any? {
                            return createElementVNode("text", utsMapOf("class" to "goods-name", "onClick" to fun() {
                                showPromotionComboGroupDetailModal(group)
                            }), toDisplayString(group.name))
                        }))
                    )),
                    createElementVNode("view", utsMapOf("class" to "cart-bar", "onClick" to fun() {
                        popupShow("bottom")
                    }), utsArrayOf<Any?>(
                        createElementVNode("text", utsMapOf("class" to "cart-number"), toDisplayString(cartGoodsNumber.value)),
                        createElementVNode("text", utsMapOf("class" to "cart-price"), toDisplayString(cartGoodsPrice.value)),
                        createElementVNode("text", utsMapOf("class" to "cart-order", "onClick" to fun() {
                            ordering()
                        }), "下单")
                    )),
                    if (cartDetailVisible.value) {
                        createElementVNode("view", utsMapOf("class" to "cart-popup"), utsArrayOf<Any?>(
                            createElementVNode("text", utsMapOf("class" to "cart-clear", "onClick" to fun() {
                                handleCartClear()
                            }), "清空"),
                            createElementVNode("view", utsMapOf("class" to "cart-items"), cartList.value.map(fun(item: CartItem, index: Number): Any? {
                                return createElementVNode("view", utsMapOf("class" to "cart-item"), utsArrayOf<Any?>(
                                    createElementVNode("text", utsMapOf("class" to "cart-item-name"), toDisplayString(item.good.name + concatSpec(item.goodSelectedProp))),
                                    createElementVNode("text", utsMapOf("class" to "cart-item-reduce", "onClick" to fun() {
                                        handleCartItemReduce(index)
                                    }), "-"),
                                    createElementVNode("text", utsMapOf("class" to "cart-item-count"), toDisplayString(item.count)),
                                    createElementVNode("text", utsMapOf("class" to "cart-item-add", "onClick" to fun() {
                                        handleCartItemAdd(index)
                                    }), "+")
                                ))
                            }))
                        ))
                    } else {
                        createCommentVNode("v-if", true)
                    },
                    if (goodDetail.value) {
                        createElementVNode("view", utsMapOf("class" to "good-detail"), utsArrayOf<Any?>(
                            createElementVNode("text", utsMapOf("class" to "good-detail-name"), toDisplayString(selectedGood.value.name)),
                            createElementVNode("view", utsMapOf("class" to "good-detail-props"), selectedGood.value.sku.map(fun(attribute: MenuProductAttribute, attributeIndex: Number): Any? {
                                return createElementVNode("text", utsMapOf("class" to "good-detail-prop", "onClick" to fun() {
                                    // Tapping an attribute always selects its first value.
                                    changePropertyDefault(attributeIndex, 0)
                                }), toDisplayString(attribute.values.join("/")))
                            })),
                            createElementVNode("text", utsMapOf("class" to "good-detail-reduce", "onClick" to fun() {
                                handlePropertyReduce()
                            }), "-"),
                            createElementVNode("text", utsMapOf("class" to "good-detail-add", "onClick" to fun() {
                                handlePropertyAdd()
                            }), "+"),
                            createElementVNode("text", utsMapOf("class" to "good-detail-confirm", "onClick" to fun() {
                                handleAddToCartInModal()
                            }), "加入购物车")
                        ))
                    } else {
                        createCommentVNode("v-if", true)
                    },
                    if (promotionGroupDetail.value) {
                        createElementVNode("view", utsMapOf("class" to "promotion-detail"), utsArrayOf<Any?>(
                            createElementVNode("text", utsMapOf("class" to "promotion-detail-name"), toDisplayString(selectedPromotionComboGroup.value.name)),
                            createElementVNode("view", utsMapOf("class" to "promotion-detail-list"), promotionList.value.map(fun(option: UTSJSONObject): Any? {
                                return createElementVNode("text", utsMapOf("class" to "promotion-detail-option"), toDisplayString(option))
                            })),
                            createElementVNode("view", utsMapOf("class" to "promotion-detail-combos"), selectedPromotionCombo.value.productSurchargeList.map(fun(item: Any?, index: Number): Any? {
                                return createElementVNode("view", utsMapOf("class" to "promotion-detail-combo"), utsArrayOf<Any?>(
                                    createElementVNode("text", utsMapOf("class" to "promotion-detail-reduce", "onClick" to fun() {
                                        handlePromotionOptionPackageProductReduce(selectedPromotionCombo.value)
                                    }), "-"),
                                    createElementVNode("text", utsMapOf("class" to "promotion-detail-add", "onClick" to fun() {
                                        handlePromotionOptionPackageProductAdd(selectedPromotionCombo.value, index)
                                    }), "+")
                                ))
                            })),
                            createElementVNode("text", utsMapOf("class" to "promotion-detail-confirm", "onClick" to fun() {
                                handleAddPromotionToCartInModal()
                            }), "加入购物车")
                        ))
                    } else {
                        createCommentVNode("v-if", true)
                    },
                    if (comboDetail.value) {
                        createElementVNode("view", utsMapOf("class" to "combo-detail"), utsArrayOf<Any?>(
                            createElementVNode("text", utsMapOf("class" to "combo-detail-name"), toDisplayString(historySelectedPromotionCombo.value.name)),
                            createElementVNode("view", utsMapOf("class" to "combo-detail-tastes"), selectedGood.value.sku.map(fun(attribute: MenuProductAttribute): Any? {
                                return createElementVNode("text", utsMapOf("class" to "combo-detail-taste", "onClick" to fun() {
                                    changePCGProductTastesValuePropertyDefault(attribute)
                                }), toDisplayString(attribute.values.join("/")))
                            })),
                            createElementVNode("text", utsMapOf("class" to "combo-detail-reduce", "onClick" to fun() {
                                handlePromotionOptionPackageTastesProductReduce()
                            }), "-"),
                            createElementVNode("text", utsMapOf("class" to "combo-detail-count"), toDisplayString(historySelectedPromotionCombo.value.promotionNum)),
                            createElementVNode("text", utsMapOf("class" to "combo-detail-add", "onClick" to fun() {
                                handlePromotionOptionPackageTastesProductAdd()
                            }), "+"),
                            createElementVNode("text", utsMapOf("class" to "combo-detail-confirm", "onClick" to fun() {
                                handleAddPromotionComboGroupProduct()
                            }), "确定")
                        ))
                    } else {
                        createCommentVNode("v-if", true)
                    },
                    if (orderInfoModal.value) {
                        createElementVNode("view", utsMapOf("class" to "order-info", "data-page" to `$data`.toString()))
                    } else {
                        createCommentVNode("v-if", true)
                    }
                ))
            }
        }
        return `$return`
    }

}
