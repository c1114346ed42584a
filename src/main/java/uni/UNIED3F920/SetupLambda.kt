package uni.UNIED3F920

import io.dcloud.uniapp.extapi.*
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.runtime.*
import io.dcloud.uniapp.vue.*
import io.dcloud.uts.*

object SetupLambda: (GenPagesRestaurantMenuSelf) -> Any? {
    override fun invoke(__props: GenPagesRestaurantMenuSelf): Any? {
        // Throws when called outside component setup, where there is no current instance.
        val __ins = getCurrentInstance()!!
        val _ctx = __ins.proxy as GenPagesRestaurantMenuSelf
        val _cache = __ins.renderCache
        // Plain locals, not refs: assigning them never re-renders by itself. A new value shows
        // only on the next render triggered by a ref change.
        var menuHeight: Number = 44
        var selectedIndex: Number = 0
        val showPopup = ref(false)
        var scrollTop: Number = 0
        var searchText = ""
        val storeInfo = ref<Any?>(null)
        val shareInfo = ref<Any?>(null)
        val comboDetailRef = ref<Any?>(null)
        val comboGroupDetailRef = ref<Any?>(null)
        val searchKeyword = ref("")
        val searchVisible = ref(false)
        val categoryList = ref<UTSArray<MenuCategory>>(utsArrayOf())
        val goodsList = ref<UTSArray<MenuProduct>>(utsArrayOf())
        val cartItems = ref<UTSArray<CartItem>>(utsArrayOf())
        val goodDetailVisible = ref(false)
        val promotionComboVisible = ref(false)
        val comboDetailVisible = ref(false)
        val tableNo = ref("")
        val goodCount = ref<Number>(0)
        val goodSpec = ref("")
        val goodNum = ref<Number>(0)
        val goodName = ref("")
        val goodImage = ref("")
        val goodNote = ref("")
        val goodUnit = ref("")
        val tabKey = ref("")
        val selectedSpecIndex = ref<Number>(-1)
        val cartGoodsNumber = ref<Number>(0)
        val cartGoodsPrice = ref<Number>(0.0)
        // Placeholder objects keep the refs non-null, so the view never has to check for an empty
        // selection.
        val currentGoods = ref(MenuProduct(
            id = "",
            productId = "",
            price = 0,
            name = "",
            desc = "",
            0, "", utsArrayOf(), "", 0, 0, 0, 0, 0, "",
            specValue = "",
            specList = utsArrayOf()
        ))
        val currentCombo = ref(MenuPromotionComboGroup(
            groupId = "",
            formulaGroupId = "",
            promotionActivityId = "",
            salePrice = 0,
            minQuantity = 0,
            actualQuantity = 0,
            price = 0,
            name = "",
            desc = "",
            0, 0, 0, 0, "",
            utsArrayOf<MenuPromotionOptionPackage>()
        ))
        val currentPromotionCombo = ref(MenuPromotionCombo("", "", "", 0, 0, 0, 0, "", 0, 0, utsArrayOf(), utsArrayOf()))
        val currentComboDetail = ref(MenuPromotionCombo("", "", "", 0, 0, 0, 0, "", 0, 0, utsArrayOf(), utsArrayOf()))
        val emptyCategory = ref(MenuCategory(
            id = "",
            name = "",
            utsArrayOf(),
            utsArrayOf()
        ))
        val activeCategory = ref(MenuCategory(
            id = "",
            name = "",
            utsArrayOf(),
            utsArrayOf()
        ))
        val reCallList = ref<UTSArray<MenuPromotionOptionPackage>>(utsArrayOf())
        onLoad(fun(options: OnLoadOptions) {
            tableNo.value = options["tableNo"] ?: ""
            tabKey.value = options["tabKey"] ?: ""
            menuHeight = 44
            selectedIndex = 0
            // Guarded so an empty category list leaves activeCategory as its empty placeholder
            // instead of indexing past the end.
            if (categoryList.value.length > 0) {
                activeCategory.value = categoryList.value[0]
            }
        })
        onMounted(fun() {})
        val cleanAll = fun() {
            goodCount.value = 0
            currentGoods.value = MenuProduct(
                id = "",
                productId = "",
                price = 0,
                name = "",
                desc = "",
                0, "", utsArrayOf(), "", 0, 0, 0, 0, 0, "",
                specValue = "",
                specList = utsArrayOf()
            )
            goodNum.value = 0
            goodNote.value = ""
            goodUnit.value = ""
            goodImage.value = ""
            goodName.value = ""
            goodSpec.value = ""
        }
        val reCallGoods = fun() {
            val goods = currentGoods.value
            currentGoods.value = goods
        }
        val popupShow = fun(show: Boolean) {
            showPopup.value = show
        }
        // Sums quantities over every entry and caches the sum in cartGoodsNumber for the cart
        // badge. An empty cart gives 0.
        val getCartGoodsNumber = fun(): Number {
            var total: Number = 0
            cartItems.value.forEach(fun(item: CartItem) {
                total = total + item.quantity
            })
            cartGoodsNumber.value = total
            return total
        }
        // Recomputed from the whole cart on every change. Example: 12.5 × 2 plus 3 × 1 gives 28.
        // Starting from 0.0 keeps the sum fractional.
        val getCartGoodsPrice = fun(): Number {
            var total: Number = 0.0
            cartItems.value.forEach(fun(item: CartItem) {
                total = total + item.price * item.quantity
            })
            cartGoodsPrice.value = total
            return total
        }
        val handleMenuTap = fun(key: String) {
            // find returns null when no id matches, and activeCategory then keeps its previous
            // value.
            val found = categoryList.value.find(fun(category: MenuCategory): Boolean {
                return category.id == key
            })
            if (found != null) {
                activeCategory.value = found
            }
        }
        val handleGoodsScroll = fun() {}
        // cleanAll runs first because it zeroes goodCount and goodNum. The counts are set to 1
        // only after the product is assigned.
        val showGoodDetailModal = fun(product: MenuProduct) {
            cleanAll()
            currentGoods.value = product
            reCallGoods()
            goodCount.value = 1
            goodNum.value = 1
            goodDetailVisible.value = true
            popupShow(false)
        }
        // The option packages of the chosen combo group become the list used by the combo modal.
        val reCall = fun() {
            reCallList.value = currentCombo.value.optionPackages
        }
        val showPromotionComboGroupDetailModal = fun(group: MenuPromotionComboGroup) {
            cleanAll()
            currentCombo.value = group
            reCall()
            goodCount.value = 1
            goodNum.value = 1
            promotionComboVisible.value = true
            popupShow(false)
        }
        // Returns 0 when the product is not in the cart. Matching entries are summed, not just the
        // first.
        val goodCartNum = fun(id: String): Number {
            var total: Number = 0
            cartItems.value.forEach(fun(item: CartItem) {
                if (item.productId == id) {
                    total = total + item.quantity
                }
            })
            return total
        }
        // A product not in the cart is ignored and totals are left untouched. A quantity of 1
        // removes the entry rather than leaving it at 0.
        val handleReduceFromCart = fun(product: MenuProduct) {
            val index = cartItems.value.findIndex(fun(item: CartItem): Boolean {
                return item.productId == product.productId
            })
            if (index < 0) {
                return
            }
            val item = cartItems.value[index]
            if (item.quantity <= 1) {
                cartItems.value.splice(index, 1)
            } else {
                item.quantity = item.quantity - 1
            }
            getCartGoodsNumber()
            getCartGoodsPrice()
        }
        val closeGoodDetailModal = fun() {
            goodDetailVisible.value = false
            promotionComboVisible.value = false
            emptyCategory.value = MenuCategory(
                id = "",
                name = "",
                utsArrayOf(),
                utsArrayOf()
            )
            goodCount.value = 0
            goodNum.value = 0
            cleanAll()
        }
        // Entries merge by productId, so the cart holds at most one entry per product. The price
        // is copied when the item is first added. Totals are recomputed, then the modal and cart
        // popup are closed.
        val handleAddToCart = fun(product: MenuProduct, num: Number) {
            val index = cartItems.value.findIndex(fun(item: CartItem): Boolean {
                return item.productId == product.productId
            })
            if (index >= 0) {
                val item = cartItems.value[index]
                item.quantity = item.quantity + num
            } else {
                cartItems.value.push(CartItem(
                    productId = product.productId,
                    name = product.name,
                    price = product.price,
                    quantity = num
                ))
            }
            getCartGoodsNumber()
            getCartGoodsPrice()
            cleanAll()
            closeGoodDetailModal()
            popupShow(false)
        }
        // An empty cart never navigates. The table number goes along as a query parameter.
        val ordering = fun() {
            if (cartItems.value.isEmpty()) {
                return
            }
            uni_navigateTo(NavigateToOptions(url = "/pages/restaurant/order?tableNo=" + tableNo.value))
        }
        // A new empty array is assigned to .value rather than the existing one being emptied.
        val handleCartClear = fun() {
            cartItems.value = utsArrayOf()
        }
        // index is the row position in cartItems at render time and must be in range.
        val handleCartItemAdd = fun(index: Number) {
            val item = cartItems.value[index]
            item.quantity = item.quantity + 1
            getCartGoodsNumber()
            getCartGoodsPrice()
        }
        // Removing an entry shifts the later indices down by one. Each row's index is taken again
        // when the list re-renders.
        val handleCartItemReduce = fun(index: Number) {
            val item = cartItems.value[index]
            if (item.quantity <= 1) {
                cartItems.value.splice(index, 1)
            } else {
                item.quantity = item.quantity - 1
            }
            getCartGoodsNumber()
            getCartGoodsPrice()
        }
        val handleDirectAddToCart = fun(product: MenuProduct, num: Number) {
            handleAddToCart(product, num)
        }
        // Shows multi-value specs with slashes, e.g. "large,spicy" becomes "large/spicy".
        val concatSpec = fun(spec: String): String {
            return spec.replace(",", "/")
        }
        val showSearch = fun() {
            searchVisible.value = true
        }
        val hideSearch = fun() {
            searchVisible.value = false
        }
        val searchInput = ref<Any?>(null)
        // The keyword is trimmed, and an empty keyword yields an empty result. Matching is a
        // substring test on the name. A product listed under two categories appears twice.
        val searchProduct = fun(e: UniInputConfirmEvent) {
            val keyword = e.detail.value.trim()
            searchKeyword.value = keyword
            val result = utsArrayOf<MenuProduct>()
            if (keyword != "") {
                categoryList.value.forEach(fun(category: MenuCategory) {
                    category.products.forEach(fun(product: MenuProduct) {
                        if (product.name.contains(keyword)) {
                            result.push(product)
                        }
                    })
                })
            }
            goodsList.value = result
        }
        // Render function. It runs again whenever a ref read inside it changes.
        return fun(): Any? {
            return createElementVNode("view", utsMapOf("class" to normalizeClass(utsArrayOf("page", tabKey.value))), utsArrayOf(
                createElementVNode("view", utsMapOf("class" to "search-bar", "onClick" to showSearch), utsArrayOf(
                    createElementVNode("text", null, toDisplayString(searchText))
                )),
                if (searchVisible.value) {
                    createElementVNode("view", utsMapOf("class" to "search-panel"), utsArrayOf(
                        createElementVNode("input", utsMapOf(
                            "ref_key" to "searchInput",
                            "ref" to searchInput,
                            "value" to searchKeyword.value,
                            "onInput" to fun(e: UniInputEvent) {
                                // Only the plain local is updated, so the search bar text follows
                                // on the next render.
                                searchText = e.detail.value
                            },
                            "onConfirm" to searchProduct
                        )),
                        createElementVNode("view", utsMapOf("class" to "search-close", "onClick" to hideSearch))
                    ))
                } else {
                    createCommentVNode("v-if", true)
                },
                createElementVNode("scroll-view", utsMapOf("class" to "menu", "direction" to "vertical"), categoryList.value.map(fun(category: MenuCategory, index: Number): Any? {
                    return createElementVNode("view", utsMapOf(
                        "class" to normalizeClass(utsMapOf("menu-item" to true, "active" to (index == selectedIndex))),
                        "onClick" to fun() {
                            selectedIndex = index
                            handleMenuTap(category.id)
                        }
                    ), utsArrayOf(
                        createElementVNode("text", null, toDisplayString(category.name))
                    ))
                })),
                createElementVNode("scroll-view", utsMapOf(
                    "class" to "goods",
                    "direction" to "vertical",
                    "scroll-top" to scrollTop,
                    "onScroll" to fun(e: UniScrollEvent) {
                        scrollTop = e.detail.scrollTop
                        handleGoodsScroll()
                    }
                ), utsArrayOf(
                    createElementVNode("view", utsMapOf("class" to "goods-list"), (if (searchVisible.value) goodsList.value else activeCategory.value.products).map(fun(product: MenuProduct): Any? {
                        return createElementVNode("view", utsMapOf("class" to "goods-item", "onClick" to fun() {
                            showGoodDetailModal(product)
                        }), utsArrayOf(
                            createElementVNode("text", utsMapOf("class" to "goods-name"), toDisplayString(product.name)),
                            createElementVNode("text", utsMapOf("class" to "goods-desc"), toDisplayString(concatSpec(product.desc))),
                            createElementVNode("text", utsMapOf("class" to "goods-price"), toDisplayString(product.price)),
                            createElementVNode("view", utsMapOf("class" to "goods-reduce", "onClick" to fun(e: UniPointerEvent) {
                                // Stops the tap from reaching the goods-item handler, so adding or
                                // reducing does not also open the detail modal.
                                e.stopPropagation()
                                handleReduceFromCart(product)
                            })),
                            createElementVNode("text", utsMapOf("class" to "goods-num"), toDisplayString(goodCartNum(product.productId))),
                            createElementVNode("view", utsMapOf("class" to "goods-add", "onClick" to fun(e: UniPointerEvent) {
                                e.stopPropagation()
                                handleDirectAddToCart(product, 1)
                            }))
                        ))
                    })),
                    createElementVNode("view", utsMapOf("class" to "combo-list"), activeCategory.value.comboGroups.map(fun(group: MenuPromotionComboGroup): Any? {
                        return createElementVNode("view", utsMapOf("class" to "combo-item", "onClick" to fun() {
                            showPromotionComboGroupDetailModal(group)
                        }), utsArrayOf(
                            createElementVNode("text", utsMapOf("class" to "combo-name"), toDisplayString(group.name))
                        ))
                    }))
                )),
                createElementVNode("view", utsMapOf("class" to "cart-bar"), utsArrayOf(
                    createElementVNode("view", utsMapOf("class" to "cart-icon", "onClick" to fun() {
                        // Toggles the cart popup.
                        popupShow(!showPopup.value)
                    }), utsArrayOf(
                        createElementVNode("text", null, toDisplayString(cartGoodsNumber.value))
                    )),
                    createElementVNode("text", utsMapOf("class" to "cart-price"), toDisplayString(cartGoodsPrice.value)),
                    createElementVNode("view", utsMapOf("class" to "cart-submit", "onClick" to ordering))
                )),
                if (showPopup.value) {
                    createElementVNode("view", utsMapOf("class" to "cart-popup"), utsArrayOf(
                        createElementVNode("view", utsMapOf("class" to "cart-clear", "onClick" to handleCartClear)),
                        createElementVNode("view", utsMapOf("class" to "cart-list"), cartItems.value.map(fun(item: CartItem, index: Number): Any? {
                            return createElementVNode("view", utsMapOf("class" to "cart-item"), utsArrayOf(
                                createElementVNode("text", utsMapOf("class" to "cart-item-name"), toDisplayString(item.name)),
                                createElementVNode("view", utsMapOf("class" to "cart-item-reduce", "onClick" to fun() {
                                    handleCartItemReduce(index)
                                })),
                                createElementVNode("text", utsMapOf("class" to "cart-item-num"), toDisplayString(item.quantity)),
                                createElementVNode("view", utsMapOf("class" to "cart-item-add", "onClick" to fun() {
                                    handleCartItemAdd(index)
                                }))
                            ))
                        }))
                    ))
                } else {
                    createCommentVNode("v-if", true)
                }
            ))
        }
    }
}
