/*
 * Builds the state and handlers for a menu page where the diner browses categories, searches
 * products, opens product or combo detail modals, fills a cart and submits it as a pending order
 * for the table. All state lives in refs and locals created once per setup call, and every handler
 * closes over them. The handlers and ObjectRef wrappers are then passed to MenuPageRender. Each
 * change to the cart ends by calling getCartGoodsNumber and then getCartGoodsPrice, so both
 * displayed totals always match the cart. onLoad fills the table, base URL, heights and categories
 * through OnLoadHandler.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.extapi.*
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.runtime.*
import io.dcloud.uniapp.vue.*
import io.dcloud.uts.*

object GenPagesRestaurantMenuSelfSetup: (GenPagesRestaurantMenuSelf) -> Any? {
    override fun invoke(__props: GenPagesRestaurantMenuSelf): Any? {
        val __ins = getCurrentInstance()!!
        val _ctx = __ins.proxy as GenPagesRestaurantMenuSelf
        val _cache = __ins.renderCache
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
        val tableUid = ref("")
        val baseUrl = ref("")
        // One ObjectRef is shared by OnLoadHandler, which fills it, and the render, which reads
        // it, so both see the same height.
        val mainHeight = objectRef<Number>(0)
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
        // An empty placeholder product, so the detail modal always has a non-null value to bind
        // before any product is chosen.
        val currentGoods = ref(MenuProduct("", "", 0, "", "", 0, "", utsArrayOf(), "", 0, 0, 0, 0, 0, "", "", "product", utsArrayOf()))
        val currentCombo = ref(MenuPromotionComboGroup("", "", "", 0, 0, 0, 0, "", "", 0, 0, 0, 0, "", utsArrayOf<MenuPromotionOptionPackage>()))
        val currentPromotionCombo = ref(MenuPromotionCombo("", "", "", 0, 0, 0, 0, "", 0, 0, utsArrayOf(), utsArrayOf()))
        val currentComboDetail = ref(MenuPromotionCombo("", "", "", 0, 0, 0, 0, "", 0, 0, utsArrayOf(), utsArrayOf()))
        val emptyCategory = ref(MenuCategory(
            uid = "",
            name = "",
            utsArrayOf(),
            utsArrayOf()
        ))
        val activeCategory = ref(MenuCategory(
            uid = "",
            name = "",
            utsArrayOf(),
            utsArrayOf()
        ))
        val reCallList = ref<UTSArray<MenuPromotionOptionPackage>>(utsArrayOf())
        onLoad(fun(options: OnLoadOptions) {
            // Missing query keys fall back to empty strings rather than null.
            tableNo.value = options["tableNo"] ?: ""
            tabKey.value = options["tabKey"] ?: ""
            menuHeight = 44
            selectedIndex = 0
            // categoryList starts empty, so this only has an effect if the list was filled before
            // onLoad runs.
            if (categoryList.value.length > 0) {
                activeCategory.value = categoryList.value[0]
            }
            // The menu page's onLoad: table, image base URL, heights, and the menu from posDB.
            OnLoadHandler(objectRef(tableUid), objectRef(baseUrl), objectRef<Number>(0), mainHeight, objectRef(categoryList), objectRef(activeCategory))(options)
        })
        onMounted(fun() {})
        // Resets every field of the detail modal to blank or zero, so values from the last product
        // never leak into the next one.
        val cleanAll = fun() {
            goodCount.value = 0
            currentGoods.value = MenuProduct("", "", 0, "", "", 0, "", utsArrayOf(), "", 0, 0, 0, 0, 0, "", "", "product", utsArrayOf())
            goodNum.value = 0
            goodNote.value = ""
            goodUnit.value = ""
            goodImage.value = ""
            goodName.value = ""
            goodSpec.value = ""
        }
        val reCallGoods = fun() {
            currentGoods.value = currentGoods.value
        }
        val popupShow = fun(show: Boolean) {
            showPopup.value = show
        }
        // Sums quantities, not rows. Two rows with 2 and 1 give 3, which is stored for the cart
        // badge and also returned.
        val getCartGoodsNumber = fun(): Number {
            var total: Number = 0
            cartItems.value.forEach(fun(item: CartItem) {
                total = total + item.number
            })
            cartGoodsNumber.value = total
            return total
        }
        // Recomputed from the whole cart on every change, each row's amount with it. Example:
        // 12.5 × 2 plus 3 × 1 gives 28. Starting from 0.0 keeps the sum fractional.
        val getCartGoodsPrice = fun(): Number {
            var total: Number = 0.0
            cartItems.value.forEach(fun(item: CartItem) {
                item.totalAmount = item.price * item.number
                total = total + item.price * item.number
            })
            cartGoodsPrice.value = total
            return total
        }
        // An unknown uid leaves the current category selected.
        val handleMenuTap = fun(key: String) {
            val found = categoryList.value.find(fun(category: MenuCategory): Boolean {
                return category.uid == key
            })
            if (found != null) {
                activeCategory.value = found
            }
        }
        val handleGoodsScroll = fun() {}
        val showGoodDetailModal = fun(product: MenuProduct) {
            // The reset runs before the new product is assigned, so the reset cannot wipe it. The
            // quantity then starts at 1 and the cart popup is closed.
            cleanAll()
            currentGoods.value = product
            reCallGoods()
            goodCount.value = 1
            goodNum.value = 1
            goodDetailVisible.value = true
            popupShow(false)
        }
        val reCall = fun() {
            // Copies the group's option packages into their own ref for the combo modal to list.
            reCallList.value = currentCombo.value.menuPromotionOptionPackageList
        }
        // Runs the same sequence as showGoodDetailModal, but for a combo group.
        val showPromotionComboGroupDetailModal = fun(group: MenuPromotionComboGroup) {
            cleanAll()
            currentCombo.value = group
            reCall()
            goodCount.value = 1
            goodNum.value = 1
            promotionComboVisible.value = true
            popupShow(false)
        }
        // Returns 0 when the product is not in the cart. Because handleAddToCart merges by uid
        // there is at most one match, but all matches are summed.
        val goodCartNum = fun(id: String): Number {
            var total: Number = 0
            cartItems.value.forEach(fun(item: CartItem) {
                if (item.uid == id) {
                    total = total + item.number
                }
            })
            return total
        }
        val handleReduceFromCart = fun(product: MenuProduct) {
            val index = cartItems.value.findIndex(fun(item: CartItem): Boolean {
                return item.uid == product.uid
            })
            // A product that is not in the cart is ignored.
            if (index < 0) {
                return
            }
            val item = cartItems.value[index]
            // At quantity 1 the row is removed instead of dropping to 0, so the cart never holds
            // zero-quantity rows.
            if (item.number <= 1) {
                cartItems.value.splice(index, 1)
            } else {
                item.number = item.number - 1
            }
            getCartGoodsNumber()
            getCartGoodsPrice()
        }
        // Hides both the product modal and the combo modal, so one call closes whichever is open.
        val closeGoodDetailModal = fun() {
            goodDetailVisible.value = false
            promotionComboVisible.value = false
            emptyCategory.value = MenuCategory(
                uid = "",
                name = "",
                utsArrayOf(),
                utsArrayOf()
            )
            goodCount.value = 0
            goodNum.value = 0
            cleanAll()
        }
        // Entries merge by uid, so the cart holds at most one entry per product. The price
        // is copied when the item is first added. Totals are recomputed, then the modal and cart
        // popup are closed.
        val handleAddToCart = fun(product: MenuProduct, num: Number) {
            val index = cartItems.value.findIndex(fun(item: CartItem): Boolean {
                return item.uid == product.uid
            })
            // With 3 already in the cart, adding 2 gives 5 on the same row.
            if (index >= 0) {
                val item = cartItems.value[index]
                item.number = item.number + num
            } else {
                cartItems.value.push(CartItem(
                    uid = product.uid,
                    name = product.name,
                    price = product.price,
                    number = num
                ))
            }
            getCartGoodsNumber()
            getCartGoodsPrice()
            cleanAll()
            closeGoodDetailModal()
            popupShow(false)
        }
        // An empty cart does nothing. Otherwise the cart becomes the table's pending order, then
        // the page goes back.
        val ordering = fun() {
            if (cartItems.value.isEmpty()) {
                return
            }
            // The toast shows either the success text or the result's own message. The page only
            // goes back on success, and the cart is not cleared here.
            pendingOrderApi.addPendingOrder(tableUid.value, cartItems.value).then(fun(res: Result<String>) {
                showToast(ShowToastOptions(title = if (res.success) "下单成功" else res.message, icon = "none"))
                if (res.success) {
                    navigateBack(null)
                }
            })
        }
        val handleCartClear = fun() {
            // A new empty array replaces the old one, so both totals drop to 0.
            cartItems.value = utsArrayOf()
            getCartGoodsNumber()
            getCartGoodsPrice()
        }
        // Works on a cart row position passed by the cart popup, not on a product uid.
        val handleCartItemAdd = fun(index: Number) {
            val item = cartItems.value[index]
            item.number = item.number + 1
            getCartGoodsNumber()
            getCartGoodsPrice()
        }
        // Same rule as handleReduceFromCart: a row at quantity 1 is removed.
        val handleCartItemReduce = fun(index: Number) {
            val item = cartItems.value[index]
            if (item.number <= 1) {
                cartItems.value.splice(index, 1)
            } else {
                item.number = item.number - 1
            }
            getCartGoodsNumber()
            getCartGoodsPrice()
        }
        val handleDirectAddToCart = fun(product: MenuProduct, num: Number) {
            handleAddToCart(product, num)
        }
        // Turns commas into slashes for display, so "Large,Hot" becomes "Large/Hot".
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
        // The keyword is trimmed first. A blank keyword gives an empty result list, not the whole
        // menu.
        val searchProduct = fun(e: UniInputConfirmEvent) {
            val keyword = e.detail.value.trim()
            searchKeyword.value = keyword
            val result = utsArrayOf<MenuProduct>()
            if (keyword != "") {
                categoryList.value.forEach(fun(category: MenuCategory) {
                    category.menuProductList.forEach(fun(product: MenuProduct) {
                        // The match is a case-sensitive substring test. A product listed under two
                        // categories appears twice.
                        if (product.name.contains(keyword)) {
                            result.push(product)
                        }
                    })
                })
            }
            goodsList.value = result
        }
        // The page's render, MenuPageRender, reads the state through ObjectRefs. Its cart mark
        // toggles the cart popup.
        return MenuPageRender(_ctx, objectRef(categoryList), mainHeight, objectRef(""), objectRef(scrollTop), handleGoodsScroll, objectRef(activeCategory), objectRef(searchVisible), objectRef(goodsList), objectRef(cartGoodsNumber), objectRef(cartGoodsPrice), objectRef(showPopup), showSearch, hideSearch, searchInput, objectRef(searchKeyword), searchProduct, handleMenuTap, objectRef(baseUrl), concatSpec, goodCartNum, showGoodDetailModal, handleReduceFromCart, handleDirectAddToCart, showPromotionComboGroupDetailModal, fun(_: String) {
            // The string argument is ignored, and each tap flips the popup.
            popupShow(!showPopup.value)
        }, ordering, handleCartClear, objectRef(cartItems), handleCartItemReduce, handleCartItemAdd)
    }
}
