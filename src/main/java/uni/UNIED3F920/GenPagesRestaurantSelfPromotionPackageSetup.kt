/*
 * Runs a table-ordering page: on load it reads the table id and remark from the page options, and
 * on mount it fetches the dish list. It then renders each dish with buttons that add to or take
 * from a local cart. The cart list is the shared state: every add or reduce changes it and then
 * recomputes the item-count and total-price refs, which the footer shows. Submitting sends the
 * table id and the cart to the pending-order API under a loading mask, and after a success it goes
 * back one page.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.vShow
import io.dcloud.uniapp.vue.withDirectives
import io.dcloud.uts.UTSArray
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import io.dcloud.uts.times
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Builds this page's state and handlers once per instance and returns them as one object, which
 * is also the page's render.
 */
internal object GenPagesRestaurantSelfPromotionPackageSetup : (GenPagesRestaurantSelfPromotionPackage) -> Any {
    override fun invoke(__props: GenPagesRestaurantSelfPromotionPackage): Any {
        // Read once during setup because the closures below capture its proxy and render cache;
        // the non-null assertion throws if there is no current instance.
        val currentInstance = getCurrentInstance()!!
        return object : () -> Any? {
            val _ctx = currentInstance.proxy as GenPagesRestaurantSelfPromotionPackage
            val _cache = currentInstance.renderCache
            var xy: Number = 44
            var per: Number = 0
            var top: Number = 0
            /**
             * Each CartItem holds one product uid with a quantity and a copied price and name; a
             * uid appears at most once because handleAddToCart merges repeats into the existing
             * entry.
             */
            val cart = ref(utsArrayOf<CartItem>())
            val tableUid = ref("")
            val remark = ref("")
            val cartNumber = ref<Number>(0)
            val cartPrice = ref<Number>(0.0)
            val dishes = ref<UTSArray<Product>>(utsArrayOf())
            init {
                // Only keys present in the options overwrite the refs, so a page opened without
                // tableUid or remark keeps their initial values.
                onLoad(fun(options: OnLoadOptions) {
                    if (options["tableUid"] != null) {
                        tableUid.value = options["tableUid"] as String
                    }
                    if (options["remark"] != null) {
                        remark.value = options["remark"] as String
                    }
                })
            }
            init {
                onMounted(fun() {
                    // A failed load keeps dishes an empty list and shows its message.
                    pendingOrderApi.getPendingOrder().then(fun(res) {
                        if (res.success) {
                            dishes.value = res.data!!
                        } else {
                            uni_showToast(ShowToastOptions(title = res.message, icon = "none"))
                        }
                    }).`catch`(fun(err) {})
                }
                )
            }
            val getCartGoodsNumber = fun() {
                // Folds quantities starting from 0, so an empty cart gives 0; for example, entries
                // with numbers 2 and 3 give 5.
                cartNumber.value = cart.value.reduce<Number>(fun(previousValue: Number, item: CartItem): Number {
                    return previousValue + item.number
                }
                    , 0)
            }
            val getCartGoodsPrice = fun() {
                // The total is the sum of price times quantity; for example, 2 × 4.5 plus 1 × 3
                // gives 12.
                cartPrice.value = cart.value.reduce<Number>(fun(previousValue: Number, item: CartItem): Number {
                    return previousValue + item.price * item.number
                }
                    , 0)
            }
            /**
             * Returns the dish's quantity in the cart, or 0 when it has no entry; render calls it
             * twice per dish, once for the minus button's visibility and once for the shown count.
             */
            val goodCartNum = fun(uid: String): Number {
                val cartItem = cart.value.find(fun(v): Boolean {
                    return v.uid == uid
                }
                )
                return cartItem?.number ?: 0
            }
            /**
             * A new uid pushes a CartItem carrying the product's sellPrice at that moment; a known
             * uid only raises the stored count, so the price captured on the first add is kept.
             */
            val handleAddToCart = fun(item: Product, number: Number) {
                val currentCartItem = cart.value.find(fun(o): Boolean {
                    return o.uid == item.uid
                }
                )
                if (currentCartItem == null) {
                    cart.value.push(CartItem(uid = item.uid!!, number = number, price = item.sellPrice, name = item.name))
                } else {
                    currentCartItem.number = currentCartItem.number + number
                }
                // Both totals are recomputed over the whole cart after each change rather than
                // adjusted by the delta.
                getCartGoodsNumber()
                getCartGoodsPrice()
            }
            val ordering = fun() {
                console.log(cart.value)
                // An empty cart returns here, before any loading indicator is shown or request is
                // sent.
                if (cart.value == null || numberEquals(cart.value.length, 0)) {
                    E("请先添加商品")
                    return 
                }
                // The mask blocks taps while the request runs, and the success, failure and error
                // branches below each hide the loading before showing their toast.
                uni_showLoading(ShowLoadingOptions(title = "提交订单中，请稍后...", mask = true))
                pendingOrderApi.addPendingOrder(tableUid.value, cart.value).then(fun(res) {
                    uni_hideLoading()
                    if (res.success) {
                        uni_showToast(ShowToastOptions(title = "下单成功", icon = "none"))
                        // The page goes back 100 ms after the success toast is shown.
                        setTimeout(fun(){
                            uni_navigateBack(null)
                        }
                        , 100)
                    } else {
                        uni_showToast(ShowToastOptions(title = res.message, icon = "none"))
                    }
                }).`catch`(fun(e) {
                    console.error(e)
                    uni_hideLoading()
                    uni_showToast(ShowToastOptions(title = e.toString(), icon = "none"))
                }
                )
            }
            val handleDirectAddToCart = fun(product: Product, number: Number) {
                handleAddToCart(product, number)
            }
            /**
             * Takes one unit off the product's cart entry and splices the entry out once its count
             * reaches 0 or below; for example, a count of 1 becomes 0 and the entry is removed.
             * The minus button is shown only while goodCartNum is above 0.
             */
            val handleReduceFromCart = fun(product: Product) {
                val index = cart.value.findIndex(fun(item): Boolean {
                    return product.uid == item.uid
                }
                )
                cart.value[index].number = cart.value[index].number - 1
                if (cart.value[index].number <= 0) {
                    cart.value.splice(index, 1)
                }
                getCartGoodsNumber()
                getCartGoodsPrice()
            }
            // The page's render: each dish with its price and −, count, +; then the cart's count and
            // total and the 下单 button.
            override fun invoke(): Any? {
                return createElementVNode("view", utsMapOf("class" to "container"), utsArrayOf(
                    createElementVNode("view", utsMapOf("class" to "goods"), utsArrayOf(
                        createElementVNode("view", utsMapOf("class" to "items"), RenderHelpers.renderList(dishes.value, fun(dish: Product, index: Number, _: Number, _: Any?): Any? {
                            return createElementVNode("view", utsMapOf("class" to "good", "key" to index), utsArrayOf(
                                createElementVNode("text", utsMapOf("class" to "name"), toDisplayString(dish.name)),
                                createElementVNode("view", utsMapOf("class" to "price_and_action"), utsArrayOf(
                                    createElementVNode("text", utsMapOf("class" to "price"), "€" + toDisplayString(dish.sellPrice)),
                                    createElementVNode("view", utsMapOf("class" to "btn-group"), utsArrayOf(
                                        withDirectives(createElementVNode("button", utsMapOf("class" to "btn reduce_btn", "onClick" to fun() { handleReduceFromCart(dish) }), " - "), utsArrayOf(utsArrayOf(vShow, goodCartNum(dish.uid!!) > 0))),
                                        createElementVNode("text", utsMapOf("class" to "number"), toDisplayString(goodCartNum(dish.uid!!))),
                                        createElementVNode("button", utsMapOf("class" to "btn add_btn", "onClick" to fun() { handleDirectAddToCart(dish, 1) }), " + ")
                                    ))
                                ))
                            ))
                        }))
                    )),
                    createElementVNode("view", utsMapOf("class" to "cart-box"), utsArrayOf(
                        createElementVNode("view", utsMapOf("class" to "mark"), utsArrayOf(
                            createElementVNode("text", utsMapOf("class" to "num"), toDisplayString(cartNumber.value))
                        )),
                        createElementVNode("view", utsMapOf("class" to "price"), "€" + toDisplayString(cartPrice.value)),
                        createElementVNode("button", utsMapOf("class" to "pay-btn", "onClick" to OrderingAction(ordering)), "下单")
                    ))
                ))
            }
        }
    }
    
}
