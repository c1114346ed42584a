package uni.UNIED3F920

import io.dcloud.uniapp.runtime.UniInputConfirmEvent
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import kotlin.jvm.internal.Ref

// The pieces MenuPageRender (the self menu page) draws with: the menu page's rows, cart popup and
// setters, taking the page as ctx, and the navbar's search slots.

/** A category tab: the menu page's MenuItemRenderer. */
internal typealias CategoryListRenderer = MenuItemRenderer

/** A product row of the shown category: the menu page's MenuProductItemRender. */
internal fun CategoryGoodsRenderer(baseUrl: Ref.ObjectRef<io.dcloud.uniapp.vue.Ref<String>>, concatSpec: (String) -> String, ctx: GenPagesRestaurantMenuSelf, goodCartNum: (String) -> Number, showGoodDetailModal: (MenuProduct) -> Unit, handleReduceFromCart: (MenuProduct) -> Unit, handleDirectAddToCart: (MenuProduct, Number) -> Unit) =
    MenuProductItemRender(baseUrl, concatSpec, goodCartNum, showGoodDetailModal, handleReduceFromCart, handleDirectAddToCart)

/** A product row of the search result, drawn as in the category. */
internal fun SearchGoodsRenderer(baseUrl: Ref.ObjectRef<io.dcloud.uniapp.vue.Ref<String>>, concatSpec: (String) -> String, ctx: GenPagesRestaurantMenuSelf, goodCartNum: (String) -> Number, showGoodDetailModal: (MenuProduct) -> Unit, handleReduceFromCart: (MenuProduct) -> Unit, handleDirectAddToCart: (MenuProduct, Number) -> Unit) =
    CategoryGoodsRenderer(baseUrl, concatSpec, ctx, goodCartNum, showGoodDetailModal, handleReduceFromCart, handleDirectAddToCart)

/** A combo group row: the menu page's ComboGroupItemRender. */
internal fun CategoryComboRenderer(baseUrl: Ref.ObjectRef<io.dcloud.uniapp.vue.Ref<String>>, ctx: GenPagesRestaurantMenuSelf, showPromotionComboGroupDetailModal: (MenuPromotionComboGroup) -> Unit) =
    ComboGroupItemRender(baseUrl, showPromotionComboGroupDetailModal)

internal fun SearchComboRenderer(baseUrl: Ref.ObjectRef<io.dcloud.uniapp.vue.Ref<String>>, ctx: GenPagesRestaurantMenuSelf, showPromotionComboGroupDetailModal: (MenuPromotionComboGroup) -> Unit) =
    CategoryComboRenderer(baseUrl, ctx, showPromotionComboGroupDetailModal)

/** The cart popup's close writes its visibility back: the menu page's CartVisibleUpdate. */
internal typealias CartPopupUpdate = CartVisibleUpdate

/** The cart popup's content: the menu page's CartSlot. */
internal fun CartPopupSlot(handleCartClear: () -> Unit, ctx: GenPagesRestaurantMenuSelf, cart: Ref.ObjectRef<io.dcloud.uniapp.vue.Ref<UTSArray<CartItem>>>, componentCheckbox: Any, concatSpec: (String) -> String, handleCartItemReduce: (Number) -> Unit, handleCartItemAdd: (Number) -> Unit) =
    CartSlot(handleCartClear, cart, componentCheckbox, concatSpec, handleCartItemReduce, handleCartItemAdd)

/** The navbar's right slot: 搜索 opens the search, 取消 closes it. */
internal class NavbarRightSlot(private val isSearch: Ref.ObjectRef<io.dcloud.uniapp.vue.Ref<Boolean>>, private val showSearch: () -> Unit, private val hideSearch: () -> Unit) : () -> Any? {
    override fun invoke(): Any? {
        return if (unref(isSearch.element)) {
            createElementVNode("text", utsMapOf("class" to "right", "onClick" to hideSearch), "取消")
        } else {
            createElementVNode("text", utsMapOf("class" to "right", "onClick" to showSearch), "搜索")
        }
    }
}

/** The navbar's middle while searching: the keyword input; enter (confirm) runs the search. */
internal class NavbarContentSlot(private val isSearch: Ref.ObjectRef<io.dcloud.uniapp.vue.Ref<Boolean>>, private val myInput: io.dcloud.uniapp.vue.Ref<*>, private val keywordInput: Ref.ObjectRef<io.dcloud.uniapp.vue.Ref<String>>, private val searchProduct: (UniInputConfirmEvent) -> Unit) : () -> Any? {
    override fun invoke(): Any? {
        if (!unref(isSearch.element)) {
            return null
        }
        return utsArrayOf(createElementVNode("input", utsMapOf("ref" to myInput, "placeholder" to "搜索商品", "value" to unref(keywordInput.element), "onInput" to fun(e: UniInputEvent) {
            keywordInput.element.value = e.detail.value
        }, "onConfirm" to searchProduct)))
    }
}

/** Wraps a value (a page's ref) in the ObjectRef the renders and OnLoadHandler take. */
internal fun <T> objectRef(value: T): Ref.ObjectRef<T> = Ref.ObjectRef<T>().also { it.element = value }
