/*
 * Joins the names that the menu content and its pieces call to the builders, slots and setters
 * that implement them. Most names are typealiases. Others are small factory functions that take
 * ObjectRef holders and pass on the Ref each holder contains at the moment of the call. The
 * classes below build the render functions for cart rows and the combo-member popup, and a setter
 * that writes the cart popup's visibility back into its holder.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.trySetRefValue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import kotlin.jvm.internal.Ref.ObjectRef
import io.dcloud.uniapp.vue.Ref

// The names RestaurantMenuContent and its pieces call, joined to the pieces that hold them under
// other names (analysis/menu.md §2.2); the ones no file holds are written in the same form.

internal typealias MenuCategoryItemRender = MenuItemRenderer
/**
 * Each alias adds no behavior. Calling a constructor through the alias calls the target class's
 * constructor with the same arguments.
 */
internal typealias ComboGroupItemRender = PromotionComboGroupSlot
internal typealias ComboGroupImageClick = ComboGroupDetailOpen
internal typealias ComboGroupPropertyClick = ComboGroupDetailPress
internal typealias CartMarkClick = CartPopupOpener
internal typealias OrderClick = OrderingAction
internal typealias GoodDetailVisibleUpdate = DetailModalVisibilitySetter
internal typealias ComboGroupVisibleUpdate = PromotionComboGroupDetailModalVisibleSetter
internal typealias PcgVisibleUpdate = ModalVisibilitySetter
internal typealias GoodDetailSlot = GoodDetailModalSlot
internal typealias PropertyListRenderer = ProductAttributePackageItem
internal typealias AddToCartClickAction = AddToCartAction

/**
 * Reads baseUrl.element once, when called. If the holder is later given a different Ref, the
 * GoodItemBuilder created here keeps the old one.
 */
internal fun MenuProductItemRender(baseUrl: ObjectRef<Ref<String>>, concatSpec: (String) -> String, goodCartNum: (String) -> Number,
    showGoodDetailModal: (MenuProduct) -> Unit, handleReduceFromCart: (MenuProduct) -> Unit, handleDirectAddToCart: (MenuProduct, Number) -> Unit) =
    GoodItemBuilder(baseUrl.element, concatSpec, goodCartNum, showGoodDetailModal, handleReduceFromCart, handleDirectAddToCart)

/**
 * Like the item factory, this takes the group and groups Refs from their holders at call time. It
 * passes them, with the callbacks unchanged, to the modal slot builder.
 */
internal fun ComboGroupSlot(promotionComboGroup: ObjectRef<Ref<MenuPromotionComboGroup>>, groups: ObjectRef<Ref<UTSArray<UTSJSONObject>>>,
    handleAddPromotionToCartInModal: () -> Unit, baseUrl: ObjectRef<Ref<String>>, reduce: (MenuPromotionCombo) -> Unit, add: (MenuPromotionCombo, Number) -> Unit) =
    genPromotionComboGroupModalSlot(promotionComboGroup.element, groups.element, handleAddPromotionToCartInModal, baseUrl.element, reduce, add)

/**
 * The cart Ref is taken from its holder at call time. The checkbox component and the callbacks are
 * passed to the popup builder as they are.
 */
internal fun CartSlot(handleCartClear: () -> Unit, cart: ObjectRef<Ref<UTSArray<CartItem>>>, componentCheckbox: Any, concatSpec: (String) -> String,
    handleCartItemReduce: (Number) -> Unit, handleCartItemAdd: (Number) -> Unit) =
    CartPopupBuilder(handleCartClear, cart.element, componentCheckbox, concatSpec, handleCartItemReduce, handleCartItemAdd)

/** The cart popup's visibility setter, in the form of the other three. */
internal class CartVisibleUpdate(private val cartPopupVisible: ObjectRef<Ref<Boolean>>) : (Boolean) -> Unit {
    // The value trySetRefValue returns is stored back into the holder, so later readers of the
    // holder see whatever it returns, not necessarily the Ref that was there before.
    override fun invoke(visible: Boolean) {
        cartPopupVisible.element = trySetRefValue(cartPopupVisible.element, visible)
    }
}

/** One cart row: name and spec, amount, and −/count/+ by row index. */
internal class CartItemSlot(private val componentCheckbox: Any, private val concatSpec: (String) -> String,
    private val handleCartItemReduce: (Number) -> Unit, private val handleCartItemAdd: (Number) -> Unit) : (CartItem, Number, Number, Any?) -> Any? {
    /**
     * Rows are keyed by index, and − and + pass that same index. The callbacks therefore depend on
     * the index matching the item's position in the cart array. The second index and the cache
     * argument are not used.
     */
    override fun invoke(item: CartItem, index: Number, __index: Number, _cached: Any?): Any? {
        return createElementVNode("view", utsMapOf("class" to "item", "key" to index), utsArrayOf(
            createElementVNode("view", utsMapOf("class" to "left"), utsArrayOf(
                createElementVNode("text", utsMapOf("class" to "name"), toDisplayString(item.name), 1),
                createElementVNode("text", utsMapOf("class" to "props"), concatSpec(item.attribute6), 1)
            )),
            createElementVNode("view", utsMapOf("class" to "center"), "€" + toDisplayString(item.totalAmount), 1),
            createElementVNode("view", utsMapOf("class" to "right"), utsArrayOf(
                createElementVNode("button", utsMapOf("class" to "btn", "onClick" to fun() { handleCartItemReduce(index) }), " - "),
                createElementVNode("text", utsMapOf("class" to "number"), toDisplayString(item.number), 1),
                createElementVNode("button", utsMapOf("class" to "btn", "onClick" to fun() { handleCartItemAdd(index) }), " + ")
            ))
        ))
    }
}

/** The combo member's popup (.pcgProductDetailModal): name, tastes, −/count/+ and 确定. */
internal class PcgSlot(private val promotionOptionPackageProductT: ObjectRef<Ref<MenuPromotionCombo>>, private val reduce: () -> Unit,
    private val add: () -> Unit, private val confirm: () -> Unit, private val changeTaste: (MenuProductAttribute) -> Unit) : () -> UTSArray<Any> {
    /**
     * The combo is read through unref each time the slot renders, so the popup shows the current
     * combo. The − button, + button and 确定 call argument-free callbacks, which act on whatever
     * combo those callbacks hold.
     */
    override fun invoke(): UTSArray<Any> {
        val combo = unref(promotionOptionPackageProductT.element)
        return utsArrayOf(createElementVNode("view", utsMapOf("class" to "pcgProductDetailModal"), utsArrayOf(
            createElementVNode("view", utsMapOf("class" to "detail"), utsArrayOf(
                createElementVNode("view", utsMapOf("class" to "wrapper"), utsArrayOf(
                    createElementVNode("view", utsMapOf("class" to "basic"), utsArrayOf(
                        createElementVNode("text", utsMapOf("class" to "name"), toDisplayString(combo.productName), 1)
                    )),
                    createElementVNode("view", utsMapOf("class" to "properties"), RenderHelpers.renderList(combo.menuProductAttributePackageList, fun(pkg: MenuProductAttributePackage, i: Number, _i: Number, _c: Any?): Any? {
                        // Each attribute package becomes a titled group keyed by its index. Its
                        // values are drawn by TastesValueRenderer, which receives changeTaste for
                        // picking a taste.
                        return createElementVNode("view", utsMapOf("class" to "property", "key" to i), utsArrayOf(
                            createElementVNode("view", utsMapOf("class" to "title"), utsArrayOf(createElementVNode("text", utsMapOf("class" to "name"), toDisplayString(pkg.packageName), 1))),
                            createElementVNode("view", utsMapOf("class" to "values"), utsArrayOf(
                                createElementVNode(Fragment, null, RenderHelpers.renderList(pkg.menuProductAttributeList, TastesValueRenderer(changeTaste)), 128)
                            ))
                        ))
                    }))
                ))
            )),
            createElementVNode("view", utsMapOf("class" to "action"), utsArrayOf(
                createElementVNode("view", utsMapOf("class" to "btn-group"), utsArrayOf(
                    createElementVNode("button", utsMapOf("class" to "btn reduce_btn", "onClick" to reduce), " - "),
                    createElementVNode("text", utsMapOf("class" to "number"), toDisplayString(combo.quantity), 1),
                    createElementVNode("button", utsMapOf("class" to "btn add_btn", "onClick" to add), " + ")
                )),
                createElementVNode("button", utsMapOf("class" to "add-to-cart-btn", "onClick" to confirm), "确定")
            ))
        )))
    }
}

/** The project's own navbar (components/uni-navbar-lite): the title with the default and right slots. */
val GenComponentsUniNavbarLiteUniNavbarLiteClass = CreateVueComponent("uni-navbar-lite") { props, slots, _ ->
    utsArrayOf(createElementVNode("view", utsMapOf("class" to "uni-navbar-lite"), utsArrayOf(
        createElementVNode("text", utsMapOf("class" to "title"), toDisplayString(props["title"])),
        renderSlot(slots, "default"),
        renderSlot(slots, "right")
    )))
}
