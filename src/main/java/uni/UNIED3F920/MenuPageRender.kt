/*
 * Builds the virtual node tree for the restaurant menu page each time it is invoked. Page state
 * arrives through the constructor as boxed references, and unref reads their current values at
 * render time, so each call reflects the latest state. User actions go to callback functions that
 * are also passed in. The tree has a navbar with search slots, a main area that exists only while
 * categories are loaded, and a cart popup that is always built. Inside the main area two panels
 * sit side by side with visibility switched by isSearch, and list items are produced by separate
 * renderer objects that receive the state and callbacks they need.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.runtime.UniInputConfirmEvent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue.createCommentVNode
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.vShow
import io.dcloud.uniapp.vue.withDirectives
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uts.UTSArray
import io.dcloud.uts.compareTo
import io.dcloud.uts.toString
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import kotlin.jvm.internal.Ref

/**
 * Acts as a render function by implementing () -> VNode, so the framework can call it like a
 * lambda. Each constructor field is either a state holder (categories, selected category, search
 * results, cart totals, popup visibility, layout numbers) or a callback. The render code itself
 * assigns none of them and only hands them on to slots, renderers and event props.
 */
class MenuPageRender(
    val ctx: GenPagesRestaurantMenuSelf,
    val menuCategoryList: Ref.ObjectRef<io.dcloud.uniapp.vue.Ref<UTSArray<MenuCategory>>>,
    val mainHeight: Ref.ObjectRef<Number>,
    val menuScrollIntoView: Ref.ObjectRef<String>,
    val cateScrollTop: Ref.ObjectRef<Number>,
    val handleGoodsScroll: () -> Unit,
    val showCategoryObj: Ref.ObjectRef<io.dcloud.uniapp.vue.Ref<MenuCategory>>,
    val isSearch: Ref.ObjectRef<io.dcloud.uniapp.vue.Ref<Boolean>>,
    val searchProductList: Ref.ObjectRef<io.dcloud.uniapp.vue.Ref<UTSArray<MenuProduct>>>,
    val cartTotalCount: Ref.ObjectRef<io.dcloud.uniapp.vue.Ref<Number>>,
    val cartTotalAmount: Ref.ObjectRef<io.dcloud.uniapp.vue.Ref<Number>>,
    val cartPopupVisible: Ref.ObjectRef<io.dcloud.uniapp.vue.Ref<Boolean>>,
    val showSearch: () -> Unit,
    val hideSearch: () -> Unit,
    val myInput: io.dcloud.uniapp.vue.Ref<*>,
    val keywordInput: Ref.ObjectRef<io.dcloud.uniapp.vue.Ref<String>>,
    val searchProduct: (UniInputConfirmEvent) -> Unit,
    val handleMenuTap: (String) -> Unit,
    val baseUrl: Ref.ObjectRef<io.dcloud.uniapp.vue.Ref<String>>,
    val concatSpec: (String) -> String,
    val goodCartNum: (String) -> Number,
    val showGoodDetailModal: (MenuProduct) -> Unit,
    val handleReduceFromCart: (MenuProduct) -> Unit,
    val handleDirectAddToCart: (MenuProduct, Number) -> Unit,
    val showPromotionComboGroupDetailModal: (MenuPromotionComboGroup) -> Unit,
    val popupShow: (String) -> Unit,
    val ordering: () -> Unit,
    val handleCartClear: () -> Unit,
    val cart: Ref.ObjectRef<io.dcloud.uniapp.vue.Ref<UTSArray<CartItem>>>,
    val handleCartItemReduce: (Number) -> Unit,
    val handleCartItemAdd: (Number) -> Unit
) : () -> VNode {
    // Components are resolved at the start of every call and reused in the tree below. The root
    // container's children are, in order, the navbar, the main area or its placeholder, and the
    // cart popup.
    override fun invoke(): VNode {
        // The navbar and popup are looked up with their generated classes. The checkbox is
        // resolved by name only and is not placed in this tree; it is passed into the cart popup
        // slot instead.
        val _component_uni_navbar_lite = resolveEasyComponent("uni-navbar-lite", GenComponentsUniNavbarLiteUniNavbarLiteClass)
        val _component_checkbox = resolveComponent("checkbox")
        // The l-popup is bound to cartPopupVisible as modelValue, closeable, and opens from the
        // bottom at 70% height. Its update event goes through CartPopupUpdate. Its content slot
        // gets the cart, the checkbox component and the clear, reduce and add callbacks, which
        // take a Number rather than a product.
        val _component_l_popup = resolveEasyComponent("l-popup", GenUniModulesLimePopupComponentsLPopupLPopupClass)
        // The navbar gets a translated title and two slots. The right slot holds the search toggle
        // wired to showSearch and hideSearch. The default slot holds the search input bound to
        // myInput, keywordInput and searchProduct. Patch flag 8 with the trailing list marks title
        // as the only dynamic prop, and the _ entry of 1 marks the slots as stable.
        return createElementVNode("view", utsMapOf("class" to "container"), utsArrayOf(
            createVNode(_component_uni_navbar_lite, utsMapOf("title" to `$t`(ctx, "点餐")), utsMapOf("right" to withSlotCtx(NavbarRightSlot(isSearch, showSearch, hideSearch)), "default" to withSlotCtx(NavbarContentSlot(isSearch, myInput, keywordInput, searchProduct)), "_" to 1), 8, utsArrayOf(
                "title"
            )),
            if (isTrue(unref(menuCategoryList.element).length)) {
                // The main area renders only when the category list has a non-zero length;
                // otherwise the comment node below takes its place. Its height is set inline from
                // mainHeight in base 10, so 600 yields height: 600px;margin-top:0px;. Both content
                // panels stay mounted, and vShow only toggles display: the menu panel shows when
                // isSearch is false and the search panel when it is true.
                createElementVNode("view", utsMapOf("key" to 0, "class" to "main", "style" to normalizeStyle("height: ${unref(mainHeight.element).toString(10)}px;margin-top:0px;")), utsArrayOf(
                    withDirectives(createElementVNode("view", utsMapOf("class" to "content", "style" to normalizeStyle(utsMapOf())), utsArrayOf(
                        createElementVNode("scroll-view", utsMapOf("direction" to "vertical", "class" to "menus", "style" to normalizeStyle(utsMapOf("padding-bottom" to "100px", "height" to "100%")), "scroll-into-view" to unref(menuScrollIntoView.element), "scroll-with-animation" to "", "scroll-y" to "true"), utsArrayOf(
                            createElementVNode(Fragment, null, RenderHelpers.renderList(unref(menuCategoryList.element), CategoryListRenderer(showCategoryObj, handleMenuTap)), 128)
                        ), 12, utsArrayOf(
                            "scroll-into-view"
                        )),
                        createElementVNode("scroll-view", utsMapOf("style" to normalizeStyle(utsMapOf()), "class" to "goods", "scroll-with-animation" to "", "scroll-y" to "true", "scroll-top" to unref(cateScrollTop.element), "onScroll" to handleGoodsScroll), utsArrayOf(
                            createElementVNode("view", utsMapOf("class" to "wrapper"), utsArrayOf(
                                createElementVNode("view", utsMapOf("class" to "list"), utsArrayOf(
                                    createElementVNode("view", utsMapOf("class" to "category", "id" to "cate-${unref(showCategoryObj.element).uid}"), utsArrayOf(
                                        createElementVNode("view", utsMapOf("class" to "title scroll-item"), utsArrayOf(
                                            createElementVNode("text", null, toDisplayString(unref(showCategoryObj.element).name), 1)
                                        )),
                                        createElementVNode("view", utsMapOf("class" to "items"), utsArrayOf(
                                            if (unref(showCategoryObj.element).menuProductList.length > 0) {
                                                // Products of the selected category render as a
                                                // keyed fragment (flag 128) through
                                                // CategoryGoodsRenderer. That renderer receives
                                                // baseUrl, concatSpec, the goodCartNum lookup and
                                                // the detail, reduce and add callbacks. The left
                                                // menu above renders every category via
                                                // CategoryListRenderer with handleMenuTap, and its
                                                // scroll-into-view follows menuScrollIntoView.
                                                createElementVNode(Fragment, utsMapOf("key" to 0), RenderHelpers.renderList(unref(showCategoryObj.element).menuProductList, CategoryGoodsRenderer(baseUrl, concatSpec, ctx, goodCartNum, showGoodDetailModal, handleReduceFromCart, handleDirectAddToCart)), 128)
                                            } else {
                                                // An empty product list yields a v-if comment node,
                                                // so the items container keeps two children
                                                // whichever branch is taken.
                                                createCommentVNode("v-if", true)
                                            },
                                            if (unref(showCategoryObj.element).menuPromotionComboGroupList.length > 0) {
                                                // Combo groups follow the products in the same items
                                                // container, keyed 1 so they do not collide with the
                                                // products fragment keyed 0. CategoryComboRenderer
                                                // is given only baseUrl, ctx and
                                                // showPromotionComboGroupDetailModal.
                                                createElementVNode(Fragment, utsMapOf("key" to 1), RenderHelpers.renderList(unref(showCategoryObj.element).menuPromotionComboGroupList, CategoryComboRenderer(baseUrl, ctx, showPromotionComboGroupDetailModal)), 128)
                                            } else {
                                                createCommentVNode("v-if", true)
                                            }
                                        ))
                                    ), 8, utsArrayOf(
                                        "id"
                                    ))
                                ))
                            ))
                        ), 44, utsArrayOf(
                            "scroll-top"
                        ))
                    ), 4), utsArrayOf(
                        utsArrayOf(
                            vShow,
                            !unref(isSearch.element)
                        )
                    )),
                    withDirectives(createElementVNode("view", utsMapOf("class" to "content", "style" to normalizeStyle(utsMapOf())), utsArrayOf(
                        createElementVNode("scroll-view", utsMapOf("style" to normalizeStyle(utsMapOf()), "class" to "goods", "scroll-with-animation" to "", "scroll-y" to "true", "scroll-top" to unref(cateScrollTop.element), "onScroll" to handleGoodsScroll), utsArrayOf(
                            createElementVNode("view", utsMapOf("class" to "wrapper"), utsArrayOf(
                                createElementVNode("view", utsMapOf("class" to "list"), utsArrayOf(
                                    createElementVNode("view", utsMapOf("class" to "category", "id" to "cate-${unref(showCategoryObj.element).uid}"), utsArrayOf(
                                        createElementVNode("view", utsMapOf("class" to "items"), utsArrayOf(
                                            if (unref(searchProductList.element).length > 0) {
                                                // The search panel lists searchProductList instead
                                                // of the category's products, using the same
                                                // callback set through SearchGoodsRenderer. Its
                                                // scroll-view shares cateScrollTop and
                                                // handleGoodsScroll with the menu panel, so both
                                                // panels read and report the same scroll position.
                                                // Its wrapper id still comes from the selected
                                                // category's uid, for example cate-12.
                                                createElementVNode(Fragment, utsMapOf("key" to 0), RenderHelpers.renderList(unref(searchProductList.element), SearchGoodsRenderer(baseUrl, concatSpec, ctx, goodCartNum, showGoodDetailModal, handleReduceFromCart, handleDirectAddToCart)), 128)
                                            } else {
                                                createCommentVNode("v-if", true)
                                            },
                                            if (unref(showCategoryObj.element).menuPromotionComboGroupList.length > 0) {
                                                // Combo groups shown in search mode come from the
                                                // selected category, not from the search results.
                                                // They therefore appear whenever that category has
                                                // any, whatever keyword was entered.
                                                createElementVNode(Fragment, utsMapOf("key" to 1), RenderHelpers.renderList(unref(showCategoryObj.element).menuPromotionComboGroupList, SearchComboRenderer(baseUrl, ctx, showPromotionComboGroupDetailModal)), 128)
                                            } else {
                                                createCommentVNode("v-if", true)
                                            }
                                        ))
                                    ), 8, utsArrayOf(
                                        "id"
                                    ))
                                ))
                            ))
                        ), 44, utsArrayOf(
                            "scroll-top"
                        ))
                    ), 4), utsArrayOf(
                        utsArrayOf(
                            vShow,
                            unref(isSearch.element)
                        )
                    )),
                    createElementVNode("view", utsMapOf("class" to "cart-box"), utsArrayOf(
                        createElementVNode("view", utsMapOf("class" to "mark", "onClick" to CartMarkClick(popupShow)), utsArrayOf(
                            createElementVNode("image", utsMapOf("src" to "/static/images/menu/cart.png", "class" to "cart-img")),
                            createElementVNode("view", utsMapOf("class" to "tag"), utsArrayOf(
                                createElementVNode("text", utsMapOf("class" to "num"), toDisplayString(unref(cartTotalCount.element)), 1)
                            ))
                        ), 8, utsArrayOf(
                            "onClick"
                        )),
                        createElementVNode("view", utsMapOf("class" to "price"), "€" + toDisplayString(unref(cartTotalAmount.element)), 1),
                        createElementVNode("button", utsMapOf("type" to "primary", "class" to "pay-btn", "onClick" to OrderClick(ordering)), toDisplayString(`$t`(ctx, "挂单")), 9, utsArrayOf(
                            "onClick"
                        ))
                    ))
                ), 4)
            } else {
                // Without categories, this comment node replaces the whole main area. That
                // includes the cart bar, which holds the count badge opening popupShow, the euro
                // total (an amount of 12.5 shows as €12.5) and the translated order button calling
                // ordering. The popup below is still built.
                createCommentVNode("v-if", true)
            },
            createVNode(_component_l_popup, utsMapOf("modelValue" to unref(cartPopupVisible.element), "onUpdate:modelValue" to CartPopupUpdate(cartPopupVisible), "closeable" to true, "position" to "bottom", "h" to "70%"), utsMapOf("default" to withSlotCtx(CartPopupSlot(handleCartClear, ctx, cart, _component_checkbox, concatSpec, handleCartItemReduce, handleCartItemAdd)), "_" to 1), 8, utsArrayOf(
                "modelValue"
            ))
        ))
    }
}
