/*
 * Builds the virtual-node tree for the restaurant ordering page from state handed in as
 * ObjectRef-wrapped refs and from callbacks. Every value is read through unref at render time, so
 * a re-render picks up the current category, cart and visibility state. The tree holds a navbar, a
 * main area with a category menu, the chosen category's goods and a cart bar, and four bottom
 * popups. Per-row rendering, click handlers, popup slot bodies and visibility write-back are
 * delegated to helper factories such as MenuProductItemRender, CartMarkClick, GoodDetailSlot and
 * GoodDetailVisibleUpdate, which receive the same refs and callbacks.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.createCommentVNode
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.compareTo
import io.dcloud.uts.toString
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * 点餐页渲染：页面主体与四个弹窗（商品详情、套餐组、套餐商品、购物车）。
 * _ctx 为页面组件实例。
 */
internal fun RestaurantMenuContent(
	menuCategoryList: ObjectRef<Ref<UTSArray<MenuCategory>>>,
	mainHeight: ObjectRef<Number>,
	isSearch: ObjectRef<Ref<Boolean>>,
	menuScrollIntoView: ObjectRef<String>,
	cateScrollTop: ObjectRef<Number>,
	handleGoodsScroll: () -> Unit,
	showCategoryObj: ObjectRef<Ref<MenuCategory>>,
	cartTotalCount: ObjectRef<Ref<Number>>,
	cartTotalAmount: ObjectRef<Ref<Number>>,
	_ctx: GenPagesRestaurantMenu,
	goodDetailModalVisible: ObjectRef<Ref<Boolean>>,
	promotionComboGroupDetailModalVisible: ObjectRef<Ref<Boolean>>,
	pcgProductDetailModalVisible: ObjectRef<Ref<Boolean>>,
	cartPopupVisible: ObjectRef<Ref<Boolean>>,
	handleMenuTap: (cid: String) -> Unit,
	baseUrl: ObjectRef<Ref<String>>,
	concatSpec: (specName: String) -> String,
	goodCartNum: (String) -> Number,
	showGoodDetailModal: (product: MenuProduct) -> Unit,
	handleReduceFromCart: (product: MenuProduct) -> Unit,
	handleDirectAddToCart: (MenuProduct, Number) -> Unit,
	showPromotionComboGroupDetailModal: (pcg: MenuPromotionComboGroup) -> Unit,
	popupShow: (`val`: String) -> Unit,
	ordering: () -> Unit,
	product: ObjectRef<Ref<MenuProduct>>,
	handlePropertyReduce: () -> Unit,
	handlePropertyAdd: () -> Unit,
	changePropertyDefault: (prIdx: Number, psIdx: Number) -> Unit,
	handleAddToCartInModal: () -> Unit,
	promotionComboGroup: ObjectRef<Ref<MenuPromotionComboGroup>>,
	groups: ObjectRef<Ref<UTSArray<UTSJSONObject>>>,
	handleAddPromotionToCartInModal: () -> Unit,
	handlePromotionOptionPackageProductReduce: (product: MenuPromotionCombo) -> Unit,
	handlePromotionOptionPackageProductAdd: (product: MenuPromotionCombo, index: Number) -> Unit,
	promotionOptionPackageProductT: ObjectRef<Ref<MenuPromotionCombo>>,
	handlePromotionOptionPackageTastesProductReduce: () -> Unit,
	handlePromotionOptionPackageTastesProductAdd: () -> Unit,
	handleAddPromotionComboGroupProduct: () -> Unit,
	changePCGProductTastesValuePropertyDefault: (p: MenuProductAttribute) -> Unit,
	handleCartClear: () -> Unit,
	cart: ObjectRef<Ref<UTSArray<CartItem>>>,
	handleCartItemReduce: (i: Number) -> Unit,
	handleCartItemAdd: (i: Number) -> Unit
): Any {
	// The two popup-related components are resolved from concrete component classes, so they do
	// not depend on global registration.
	val _component_uni_navbar_lite = resolveEasyComponent("uni-navbar-lite", GenComponentsUniNavbarLiteUniNavbarLiteClass)
	val _component_l_popup = resolveEasyComponent("l-popup", GenUniModulesLimePopupComponentsLPopupLPopupClass)
	// The checkbox component is looked up by name and is used only inside the cart popup, which is
	// why it is passed into CartSlot rather than used here.
	val _component_checkbox = resolveComponent("checkbox")
	// The root's children are the navbar, the main area and the four popups. All four popups are
	// created on every render, and whether each one is open comes only from its modelValue boolean
	// ref. The goods-detail and cart popups take 100% height and the two combo popups take 90%.
	return createElementVNode("view", utsMapOf("class" to "container"), utsArrayOf(
		createVNode(_component_uni_navbar_lite, utsMapOf("title" to "点餐")),
		if (isTrue(unref(menuCategoryList.element).length)) {
			// The main area renders only when the category list has entries, because isTrue treats
			// a length of 0 as false. Its height comes from mainHeight, so a value of 600 yields
			// "height: 600px;margin-top:0px;...". Patch flag 4 tells the Vue runtime that only the
			// style is dynamic.
			createElementVNode("view", utsMapOf("key" to 0, "class" to "main", "style" to normalizeStyle("height: " + unref(mainHeight.element).toString(10) + "px;margin-top:0px;border:0px solid red;")), utsArrayOf(
				if (isTrue(!unref(isSearch.element))) {
					// The menu and goods columns are hidden while searching. The left scroll-view
					// scrolls to the element named by menuScrollIntoView, listed as its only
					// dynamic prop under flag 8. The right one takes scroll-top from cateScrollTop
					// and reports scrolling to handleGoodsScroll, with flag 44 covering props,
					// style and the event listener. Only showCategoryObj's items are rendered, not
					// every category, and the category element id is "cate-" followed by its uid.
					createElementVNode("view", utsMapOf("key" to 0, "class" to "content", "style" to normalizeStyle(utsMapOf("display" to "flex", "flex-direction" to "row"))), utsArrayOf(
						createElementVNode("scroll-view", utsMapOf("direction" to "vertical", "class" to "menus", "scroll-into-view" to unref(menuScrollIntoView.element), "scroll-with-animation" to "", "scroll-y" to "true"), utsArrayOf(
							createElementVNode(Fragment, null, RenderHelpers.renderList(unref(menuCategoryList.element), MenuCategoryItemRender(showCategoryObj, handleMenuTap)), 128)
						), 8, utsArrayOf(
							"scroll-into-view"
						)),
						createElementVNode("scroll-view", utsMapOf("style" to normalizeStyle(utsMapOf()), "class" to "goods", "scroll-with-animation" to "", "scroll-y" to "true", "scroll-top" to unref(cateScrollTop.element), "onScroll" to handleGoodsScroll), utsArrayOf(
							createElementVNode("view", utsMapOf("class" to "wrapper"), utsArrayOf(
								createElementVNode("view", utsMapOf("class" to "list"), utsArrayOf(
									createElementVNode("view", utsMapOf("class" to "category", "id" to "cate-" + unref(showCategoryObj.element).uid), utsArrayOf(
										createElementVNode("view", utsMapOf("class" to "items"), utsArrayOf(
											if (unref(showCategoryObj.element).menuProductList.length > 0) {
												// Products come before combo groups. Keys 0 and 1
												// let Vue tell the two fragments apart, and flag 128
												// marks each fragment's rows as keyed. The row
												// renderer gets the cart-count lookup and the add,
												// reduce and detail callbacks, so quantity changes
												// on a row flow back through those functions.
												createElementVNode(Fragment, utsMapOf("key" to 0), RenderHelpers.renderList(unref(showCategoryObj.element).menuProductList, MenuProductItemRender(baseUrl, concatSpec, goodCartNum, showGoodDetailModal, handleReduceFromCart, handleDirectAddToCart)), 128)
											} else {
												// A comment node stands in for an empty list, so the
												// combo-group fragment keeps the same child position
												// whether or not products exist.
												createCommentVNode("v-if", true)
											},
											if (unref(showCategoryObj.element).menuPromotionComboGroupList.length > 0) {
												// The combo-group rows only open the combo detail
												// popup through showPromotionComboGroupDetailModal.
												// They get no cart callbacks here.
												createElementVNode(Fragment, utsMapOf("key" to 1), RenderHelpers.renderList(unref(showCategoryObj.element).menuPromotionComboGroupList, ComboGroupItemRender(baseUrl, showPromotionComboGroupDetailModal)), 128)
											} else {
												// Same placeholder role as for products, for a
												// category with no combo groups.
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
					), 4)
				} else {
					// While searching, the placeholder keeps the cart bar as the second child of
					// the main area.
					createCommentVNode("v-if", true)
				},
				if (isTrue(!unref(isSearch.element))) {
					// The cart bar shows the total count and the amount after a euro sign. Tapping
					// the cart mark goes through CartMarkClick to popupShow, and the button label
					// is translated through _ctx's $t. Flag 1 marks text-only updates, and flag 9
					// marks text plus the listed onClick prop.
					createElementVNode("view", utsMapOf("key" to 1, "class" to "cart-box"), utsArrayOf(
						createElementVNode("view", utsMapOf("class" to "mark", "onClick" to CartMarkClick(popupShow)), utsArrayOf(
							createElementVNode("image", utsMapOf("src" to "/static/images/menu/cart.png", "class" to "cart-img")),
							createElementVNode("view", utsMapOf("class" to "tag"), utsArrayOf(
								createElementVNode("text", utsMapOf("class" to "num"), toDisplayString(unref(cartTotalCount.element)), 1)
							))
						), 8, utsArrayOf(
							"onClick"
						)),
						createElementVNode("view", utsMapOf("class" to "price"), "€" + toDisplayString(unref(cartTotalAmount.element)), 1),
						createElementVNode("button", utsMapOf("type" to "primary", "class" to "pay-btn", "onClick" to OrderClick(ordering)), toDisplayString(_ctx.`$t`("挂单")), 9, utsArrayOf(
							"onClick"
						))
					))
				} else {
					// The cart bar is hidden during search, like the goods columns.
					createCommentVNode("v-if", true)
				}
			), 4)
		} else {
			// With no categories, only the navbar and the popups remain under the root.
			createCommentVNode("v-if", true)
		},
		createVNode(_component_l_popup, utsMapOf("modelValue" to unref(goodDetailModalVisible.element), "onUpdate:modelValue" to GoodDetailVisibleUpdate(goodDetailModalVisible), "closeable" to true, "position" to "bottom", "h" to "100%"), utsMapOf(
			"default" to withSlotCtx(GoodDetailSlot(baseUrl, product, handlePropertyReduce, handlePropertyAdd, changePropertyDefault, handleAddToCartInModal)),
			"_" to 1
		), 8, utsArrayOf(
			"modelValue"
		)),
		createVNode(_component_l_popup, utsMapOf("modelValue" to unref(promotionComboGroupDetailModalVisible.element), "onUpdate:modelValue" to ComboGroupVisibleUpdate(promotionComboGroupDetailModalVisible), "closeable" to true, "position" to "bottom", "h" to "90%"), utsMapOf(
			"default" to withSlotCtx(ComboGroupSlot(promotionComboGroup, groups, handleAddPromotionToCartInModal, baseUrl, handlePromotionOptionPackageProductReduce, handlePromotionOptionPackageProductAdd)),
			"_" to 1
		), 8, utsArrayOf(
			"modelValue"
		)),
		createVNode(_component_l_popup, utsMapOf("modelValue" to unref(pcgProductDetailModalVisible.element), "onUpdate:modelValue" to PcgVisibleUpdate(pcgProductDetailModalVisible), "closeable" to true, "position" to "bottom", "h" to "90%"), utsMapOf(
			"default" to withSlotCtx(PcgSlot(promotionOptionPackageProductT, handlePromotionOptionPackageTastesProductReduce, handlePromotionOptionPackageTastesProductAdd, handleAddPromotionComboGroupProduct, changePCGProductTastesValuePropertyDefault)),
			"_" to 1
		), 8, utsArrayOf(
			"modelValue"
		)),
		createVNode(_component_l_popup, utsMapOf("modelValue" to unref(cartPopupVisible.element), "onUpdate:modelValue" to CartVisibleUpdate(cartPopupVisible), "closeable" to true, "position" to "bottom", "h" to "100%"), utsMapOf(
			"default" to withSlotCtx(CartSlot(handleCartClear, cart, _component_checkbox, concatSpec, handleCartItemReduce, handleCartItemAdd)),
			"_" to 1
		), 8, utsArrayOf(
			"modelValue"
		))
	))
}
