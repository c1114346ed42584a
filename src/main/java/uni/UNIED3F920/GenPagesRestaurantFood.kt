/*
 * Shows one table's pending order and acts on it: the items to pick, buttons for 加菜, 厨打 and 预结单,
 * and a popup for 开台. onLoad copies tableUid and pendingOrderUid from the query and then asks for
 * system info. onPageShow runs again on every show, so coming back from the menu page runs it once
 * more. gen_getOrderItems_fn fills the reactive fields from two separate requests. The print and
 * 加菜 actions read the pendingOrderUid in tableStatus, which only that reload sets, so they depend
 * on it having finished.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.extapi.getSystemInfo
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onPageShow
import io.dcloud.uniapp.runtime.UniCheckboxGroupChangeEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import kotlin.jvm.internal.Ref
import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.yyPda.MyApiOptions
import uts.sdk.modules.yyPda.myApi

/** The i18n text of [key] for the page [ctx] (the form the render pieces call). */
fun `$t`(ctx: VueComponent, key: String): String = ctx.`$t`(key)

/** The order page of a table (opened with tableUid, status, pendingOrderUid): its info, items, 开台, prints, 加菜. */
open class GenPagesRestaurantFood : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer){
        // The handler objects get the page through this ObjectRef. It is filled before any
        // callback is registered, so a handler never finds it empty.
        val page = Ref.ObjectRef<GenPagesRestaurantFood>()
        page.element = this
        onLoad(fun(options: OnLoadOptions){
                // A query key that is missing becomes "" rather than null.
                tableUid = options["tableUid"] ?: ""
                pendingOrderUid = options["pendingOrderUid"] ?: ""
                // The system info reply goes to SystemInfoHandler together with the page.
                getSystemInfo(GetSystemInfoOptions(success = SystemInfoHandler(page)))
            }
        , __ins)
        // This runs on each show, not once. Returning from the menu after 加菜 therefore runs
        // LoadOrderItemsHandler again.
        onPageShow(LoadOrderItemsHandler(page), __ins)
    }
    // These properties delegate to `$data`, which is the map from data(). Each name must match a
    // key there, or reading the property fails.
    open var tableUid: String by `$data`
    open var pendingOrderUid: String by `$data`
    open var tableStatus: TableStatus by `$data`
    open var restaurantTable: RestaurantTable by `$data`
    open var pendingOrderItemList: UTSArray<PendingOrderItem> by `$data`
    open var checkedItemUids: UTSArray<String> by `$data`
    // Kept as text because it is bound to the popup's input. doKaiTai turns it into a number.
    open var peopleCount: String by `$data`
    open var kaitaiPopupVisible: Boolean by `$data`
    open var mainHeight: Number by `$data`
    // Function references the render binds as click handlers. Because the properties are open
    // vars, a subclass can swap a handler without changing the render.
    open var getOrderItems = ::gen_getOrderItems_fn
    open var getBatchOrderTime = ::gen_getBatchOrderTime_fn
    open var doKaiTai = ::gen_doKaiTai_fn
    open var reKitchenPrint = ::gen_reKitchenPrint_fn
    open var preTicketPrint = ::gen_preTicketPrint_fn
    open var addDishes = ::gen_addDishes_fn
    override fun `$render`(): Any? {
        // Components are resolved on every render: the fui ones and checkbox, form by name, and
        // fui-input and l-popup through their classes.
        val _component_fui_list = resolveComponent("fui-list")
        val _component_fui_list_cell = resolveComponent("fui-list-cell")
        val _component_fui_row = resolveComponent("fui-row")
        val _component_fui_col = resolveComponent("fui-col")
        val _component_checkbox = resolveComponent("checkbox")
        val _component_checkbox_group = resolveComponent("checkbox-group")
        val _component_form = resolveComponent("form")
        val _component_fui_input = resolveEasyComponent("fui-input", GenUniModulesFirstuiUvueComponentsFuiInputFuiInputClass)
        val _component_l_popup = resolveEasyComponent("l-popup", GenUniModulesLimePopupComponentsLPopupLPopupClass)
        return createElementVNode("view", utsMapOf("class" to "food-container"), utsArrayOf(
            createVNode(_component_fui_list, null, utsMapOf("default" to withSlotCtx(ListCellSlotsRender(_component_fui_list_cell, this)), "_" to 1)),
            createElementVNode("scroll-view", utsMapOf("class" to "order-list", "scroll-y" to true, "style" to normalizeStyle(utsMapOf("height" to (mainHeight + "px")))), utsArrayOf(
                createVNode(_component_checkbox_group, utsMapOf("onChange" to fun(e: UniCheckboxGroupChangeEvent){
                    // Replaces the selection with the values of the boxes now checked.
                    // gen_reKitchenPrint_fn sends this list unchanged.
                    checkedItemUids = e.detail.value
                }), utsMapOf("default" to withSlotCtx(fun(): UTSArray<Any> {
                    // Each item in pendingOrderItemList is rendered by OrderItemRenderer inside
                    // one fragment.
                    return utsArrayOf(
                        createElementVNode(Fragment, null, RenderHelpers.renderList(pendingOrderItemList, OrderItemRenderer(this, _component_fui_row, _component_fui_col, _component_checkbox)), 256 /* UNKEYED */)
                    )
                }), "_" to 1))
            ), 4 /* STYLE */),
            createElementVNode("view", utsMapOf("class" to "flex-row footer"), utsArrayOf(
                createElementVNode("button", utsMapOf("class" to "btn", "onClick" to addDishes), toDisplayString(`$t`("加菜")), 9 /* TEXT, PROPS */, utsArrayOf("onClick")),
                createElementVNode("button", utsMapOf("class" to "btn", "onClick" to reKitchenPrint), toDisplayString(`$t`("厨打")), 9 /* TEXT, PROPS */, utsArrayOf("onClick")),
                createElementVNode("button", utsMapOf("class" to "btn", "onClick" to preTicketPrint), toDisplayString(`$t`("预结单")), 9 /* TEXT, PROPS */, utsArrayOf("onClick"))
            )),
            createVNode(_component_l_popup, utsMapOf("modelValue" to kaitaiPopupVisible, "onUpdate:modelValue" to fun(`$event`: Boolean){
                // Two-way binding: when the popup closes itself, the flag follows. That matters
                // because a reload sets the flag again.
                kaitaiPopupVisible = `$event`
            }, "position" to "center"), utsMapOf("default" to withSlotCtx(FormSlot(_component_form, this, _component_fui_input)), "_" to 1), 8 /* PROPS */, utsArrayOf(
                "modelValue"
            ))
        ))
    }
    // Starting values. A mainHeight of 0 gives the scroll view a height of "0px" until something
    // sets it.
    override fun data(): Map<String, Any?> {
        return utsMapOf("tableUid" to "", "pendingOrderUid" to "", "tableStatus" to TableStatus(), "restaurantTable" to RestaurantTable(), "pendingOrderItemList" to UTSArray<PendingOrderItem>(), "checkedItemUids" to UTSArray<String>(), "peopleCount" to "", "kaitaiPopupVisible" to false, "mainHeight" to 0)
    }
    /** Reloads the table (status, people, order) and its pending order's items; a free table asks for 开台. */
    open fun gen_getOrderItems_fn() {
        // The two requests are independent. Either may finish first, and one failing does not stop
        // the other.
        restaurantTableApi.getFullTableInfo(tableUid).then(fun(res: Result<FullTableInfo>){
            if (res.success) {
                // A successful result is assumed to carry data; a null here throws.
                restaurantTable = res.data!!.restaurantTable
                tableStatus = res.data!!.tableStatus
                // The flag is assigned on every reload. Status 0 opens the 开台 popup and any other
                // status closes it.
                kaitaiPopupVisible = numberEquals(tableStatus.status, 0)
            }
        })
        // On failure a toast shows the server's message, and the list keeps its previous items.
        pendingOrderApi.getItemsByTableUid(tableUid).then(fun(res: Result<UTSArray<PendingOrderItem>>){
            if (res.success) {
                pendingOrderItemList = res.data!!
            } else {
                // Only this request reports its failure. A failed table-info request leaves the
                // fields unchanged without a message.
                showToast(ShowToastOptions(title = res.message, icon = "none"))
            }
        })
    }
    open fun gen_getBatchOrderTime_fn(orderBatch: String?): String {
        // Reads CreatedDateTime from a batch's JSON text, e.g. {"CreatedDateTime":"12:30"} gives
        // "12:30". A null batch, a null parse result or a missing key all give "".
        return JSON.parseObject(orderBatch ?: "")?.getString("CreatedDateTime") ?: ""
    }
    open fun gen_doKaiTai_fn() {
        // The people count typed in the popup is parsed here and sent with the table uid.
        restaurantTableApi.kaitai(tableUid, parseInt(peopleCount)).then(fun(res: Result<RestaurantTable>){
            if (res.success) {
                kaitaiPopupVisible = false
                // Reloading after success brings in the new status, which also closes the popup
                // through the status check.
                getOrderItems()
            } else {
                // The failure toast uses a fixed text, not res.message.
                showToast(ShowToastOptions(title = "开台失败", icon = "none"))
            }
        })
    }
    open fun gen_reKitchenPrint_fn() {
        val params = UTSJSONObject()
        // Uses the pendingOrderUid of the last reload. Before that reload finishes it is still the
        // empty TableStatus's value.
        params["pendingOrderUid"] = tableStatus.pendingOrderUid
        params["pendingOrderItemUids"] = checkedItemUids
        pendingOrderApi.reKitchenPrint(params).then(fun(res: Result<String>){
            // The result only picks one of two toasts; no state changes.
            showToast(ShowToastOptions(title = if (res.success) "打印成功" else "打印失败", icon = "none"))
        })
    }
    open fun gen_preTicketPrint_fn() {
        pendingOrderApi.preTicketPrint(tableStatus.pendingOrderUid ?: "").then(fun(res: Result<UTSArray<UTSJSONObject>>){
            if (res.success) {
                // The rows returned by the server are passed unchanged to myApi of the yyPda
                // module.
                myApi(MyApiOptions(data = res.data!!))
            } else {
                showToast(ShowToastOptions(title = "打印失败", icon = "none"))
            }
        })
    }
    open fun gen_addDishes_fn() {
        // Opens the menu with the table and its order. A null order uid becomes an empty query
        // value.
        navigateTo(NavigateToOptions(url = "/pages/restaurant/menu?tableUid=" + tableUid + "&pendingOrderUid=" + (tableStatus.pendingOrderUid ?: "")))
    }
    companion object {
        /**
         * Built on first access by GenPagesRestaurantFoodStyles, which merges styles0 with the
         * app-wide styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            GenPagesRestaurantFoodStyles()
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf(
                    "food-container" to padStyleMapOf(utsMapOf("backgroundColor" to "#f5f5f5")),
                    "order-batch-head" to padStyleMapOf(utsMapOf("paddingTop" to "6px", "paddingLeft" to "10px", "color" to "#999999", "fontSize" to "13px")),
                    "order-item" to padStyleMapOf(utsMapOf("paddingTop" to "6px", "paddingBottom" to "6px", "backgroundColor" to "#ffffff")),
                    "flex-row" to padStyleMapOf(utsMapOf("display" to "flex", "flexDirection" to "row")),
                    "btn" to padStyleMapOf(utsMapOf("marginLeft" to "10px", "marginRight" to "10px"))
                )
            }
        /**
         * Component options. This page declares no props, emits, injections or local components.
         */
        var inheritAttrs: Boolean = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        var props: Map<String, Map<String, Any?>> = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys: UTSArray<String> = utsArrayOf()
        var components: Map<String, CreateVueComponent> = utsMapOf()
    }
}
