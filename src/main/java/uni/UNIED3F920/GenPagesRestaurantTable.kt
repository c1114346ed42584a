/*
 * Lists a restaurant's tables for one area, filtered by a status tab, and lets the user open a
 * table's ordering page or clear the table. On load the page reads the mode, asks for system info,
 * registers a broadcast receiver, and defers the area-list query with setTimeout. Replies from the
 * API are passed to handler objects that receive pageRef, so they can reach this page later. Every
 * refresh goes through queryAreaTable with currAreaUid and statusTabIndex - 1. Those two fields
 * are the shared filter state that tab changes, area picks, the broadcast and the clear action all
 * read. All navigation goes through handleJudge.
 */
package uni.UNIED3F920

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import io.dcloud.uniapp.extapi.getSystemInfo
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onPageHide
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import kotlin.jvm.internal.Ref
import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoOptions
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions

open class GenPagesRestaurantTable : Page {
    /**
     * A holder whose element is this page. The system-info callback, the deferred query and the
     * promise handlers receive this holder and use it to reach the page's fields after the call
     * that created them has returned.
     */
    private val pageRef = Ref.ObjectRef<GenPagesRestaurantTable>().also { it.element = this }
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer){
        // A missing "mode" option becomes "". Only an explicit mode=self switches toFoodPage to
        // the self-service pages.
        onLoad(fun(options: OnLoadOptions){
                mode = options["mode"] ?: ""
                getSystemInfo(GetSystemInfoOptions(success = GenPagesRestaurantTableSystemInfoCallback(pageRef)))
                handleBroadcast()
                // A delay of 0 runs the area query after this load callback has finished, not
                // inside it.
                setTimeout(GenPagesRestaurantTableQueryAreaListCall(pageRef), 0)
            }
        , __ins)
        // The hide handler is the only callback here that gets no pageRef.
        onPageHide(GenPagesRestaurantTableOnHide(), __ins)
    }
    open var mode: String by `$data`
    open var mainHeight: Number by `$data`
    open var statusTabs: UTSArray<FuiTabsItemParam> by `$data`
    /**
     * Index into statusTabs. The status sent to the API is this index minus 1, so 0 (全部) sends -1.
     */
    open var statusTabIndex: Number by `$data`
    open var areaList: UTSArray<RestaurantArea> by `$data`
    open var restaurantArea: RestaurantArea by `$data`
    /**
     * Area uid used by every table query. It stays "" until an area is picked from the dropdown or
     * set by changeArea.
     */
    open var currAreaUid: String by `$data`
    open var showAreas: UTSArray<FuiDropdownMenuOptionParam> by `$data`
    open var assetsShow: Boolean by `$data`
    open var tableList: UTSArray<TableListInfo> by `$data`
    /**
     * Set by a row's 操作 text just before the action sheet opens. cleanTable reads it, so it must
     * stay unchanged while the sheet is shown.
     */
    open var currTableUid: String by `$data`
    open var tableActionShow: Boolean by `$data`
    /**
     * Holds one entry (清台), which is why tableActionClick does not look at which item was clicked.
     */
    open var tableActions: UTSArray<FuiActionSheetItemParam> by `$data`
    /**
     * These vars hold references to the gen_ methods. The template and the other methods call
     * through them, so assigning a new function to one changes what every caller runs.
     */
    open var queryAreaList = ::gen_queryAreaList_fn
    open var queryAreaTable = ::gen_queryAreaTable_fn
    open var changeStatus = ::gen_changeStatus_fn
    open var assetsTap = ::gen_assetsTap_fn
    open var assetsItemClick = ::gen_assetsItemClick_fn
    open var assetsClose = ::gen_assetsClose_fn
    open var changeArea = ::gen_changeArea_fn
    open var toFoodPage = ::gen_toFoodPage_fn
    open var tableActionClick = ::gen_tableActionClick_fn
    open var handleBroadcast = ::gen_handleBroadcast_fn
    open var handleJudge = ::gen_handleJudge_fn
    /**
     * Builds the header and the list. The header has the area dropdown, whose slot shows the
     * current area name, and the status tabs. The list is a scroll-view whose height is mainHeight
     * in px. Each row opens its table through a render-item action, and its 操作 text opens the
     * action sheet.
     */
    override fun `$render`(): Any? {
        val _component_fui_dropdown_menu = resolveEasyComponent("fui-dropdown-menu", GenUniModulesFirstuiUvueComponentsFuiDropdownMenuFuiDropdownMenuClass)
        val _component_fui_tabs = resolveEasyComponent("fui-tabs", GenUniModulesFirstuiUvueComponentsFuiTabsFuiTabsClass)
        val _component_fui_actionsheet = resolveEasyComponent("fui-actionsheet", GenUniModulesFirstuiUvueComponentsFuiActionsheetFuiActionsheetClass)
        return createElementVNode("view", utsMapOf("class" to "table-page"), utsArrayOf(
            createElementVNode("view", utsMapOf("class" to "table-header"), utsArrayOf(
                createVNode(_component_fui_dropdown_menu, utsMapOf("ref" to "ddmAssets", "options" to showAreas, "onClick" to assetsItemClick, "onClose" to assetsClose), utsMapOf("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return utsArrayOf(
                        createElementVNode("view", utsMapOf("class" to if (assetsShow) "area-filter active" else "area-filter", "onClick" to assetsTap), utsArrayOf(
                            createElementVNode("text", null, toDisplayString(restaurantArea.name), 1)
                        ), 10, utsArrayOf(
                            "onClick"
                        ))
                    )
                }
                ), "_" to 1), 8, utsArrayOf(
                    "options",
                    "onClick",
                    "onClose"
                )),
                createVNode(_component_fui_tabs, utsMapOf("tabs" to statusTabs, "current" to statusTabIndex, "onChange" to changeStatus), null, 8, utsArrayOf(
                    "tabs",
                    "current",
                    "onChange"
                ))
            )),
            createElementVNode("scroll-view", utsMapOf("class" to "table-list", "style" to normalizeStyle(utsMapOf("height" to mainHeight + "px"))), utsArrayOf(
                createElementVNode(Fragment, null, RenderHelpers.renderList(tableList, fun(table, _, _, _): Any {
                    // A table's status 0/1/2 is the tab after 全部 (index status + 1).
                    return createElementVNode("view", utsMapOf("key" to table.uid, "class" to "table-item"), utsArrayOf(
                        createElementVNode("view", utsMapOf("class" to "table-info", "onClick" to GenPagesRestaurantTableRenderItemAction(this, table)), utsArrayOf(
                            createElementVNode("text", utsMapOf("class" to "table-name"), toDisplayString(table.name), 1),
                            createElementVNode("text", utsMapOf("class" to "table-status"), toDisplayString(statusTabs.getOrNull((table.status ?: 0).toInt() + 1)?.name), 1),
                            createElementVNode("text", utsMapOf("class" to "table-amount"), "¥" + toDisplayString(table.totalAmount), 1),
                            createElementVNode("text", utsMapOf("class" to "table-people"), toDisplayString(table.peopleCount) + "人", 1)
                        ), 8, utsArrayOf(
                            "onClick"
                        )),
                        createElementVNode("text", utsMapOf("class" to "table-action", "onClick" to fun(){
                            // The uid is stored before the sheet is shown so the clear action
                            // targets this row. A null uid becomes "".
                            currTableUid = table.uid ?: ""
                            tableActionShow = true
                        }), "操作", 8, utsArrayOf(
                            "onClick"
                        ))
                    ))
                }), 128)
            ), 4),
            createVNode(_component_fui_actionsheet, utsMapOf("show" to tableActionShow, "itemList" to tableActions, "onClick" to tableActionClick, "onCancel" to fun(){
                // Cancelling only hides the sheet. currTableUid keeps the last row's uid until
                // another row's 操作 is tapped.
                tableActionShow = false
            }), null, 8, utsArrayOf(
                "show",
                "itemList",
                "onClick",
                "onCancel"
            ))
        ))
    }
    /**
     * The order of statusTabs must match the status numbers: 全部 is all (-1), 空闲 is 0, 开台 is 1 and
     * 已点餐 is 2. The row label and changeStatus both rely on this offset of one.
     */
    override fun data(): Map<String, Any?> {
        return utsMapOf("mode" to "", "mainHeight" to 0, "statusTabs" to utsArrayOf(
            FuiTabsItemParam(name = "全部"),
            FuiTabsItemParam(name = "空闲"),
            FuiTabsItemParam(name = "开台"),
            FuiTabsItemParam(name = "已点餐")
        ), "statusTabIndex" to 0, "areaList" to UTSArray<RestaurantArea>(), "restaurantArea" to RestaurantArea(), "currAreaUid" to "", "showAreas" to UTSArray<FuiDropdownMenuOptionParam>(), "assetsShow" to false, "tableList" to UTSArray<TableListInfo>(), "currTableUid" to "", "tableActionShow" to false, "tableActions" to utsArrayOf(
            FuiActionSheetItemParam(text = "清台")
        ))
    }
    open fun gen_queryAreaList_fn() {
        // The loading dialog is shown here. The result is passed to a handler holding pageRef, and
        // failures go to a separate error handler.
        showLoading(ShowLoadingOptions(title = "加载中..."))
        restaurantTableApi.queryAreaList().then(GenPagesRestaurantTableAreaListResultHandler(pageRef)).`catch`(GenPagesRestaurantTableQueryAreaListErrorHandler())
    }
    /**
     * status is -1 for all tables, or 0..2 for one status. Each call shows a loading dialog and
     * hands the reply to a handler that receives pageRef.
     */
    open fun gen_queryAreaTable_fn(areaUid: String, status: Number) {
        showLoading(ShowLoadingOptions(title = "加载中..."))
        restaurantTableApi.queryTableListByAreaUid(areaUid, status).then(GenPagesRestaurantTableAreaTableResultHandler(pageRef)).`catch`(GenPagesRestaurantTableQueryAreaTableErrorHandler())
    }
    open fun gen_changeStatus_fn(e: FuiTabsItemParam) {
        // Tab 0 is -1 (all); tabs 1..3 are the statuses 0 (free), 1 (open) and 2 (ordered).
        statusTabIndex = e.index ?: 0
        // Example: tapping 开台 gives index 2, so the query sends status 1. A null index falls back
        // to tab 0 and sends -1.
        queryAreaTable(currAreaUid, statusTabIndex - 1)
    }
    /**
     * Casts the ddmAssets ref to the dropdown component and opens it. The cast throws if that ref
     * is absent. assetsShow adds the "active" class to the filter label until assetsClose resets
     * it.
     */
    open fun gen_assetsTap_fn() {
        (`$refs`["ddmAssets"] as GenUniModulesFirstuiUvueComponentsFuiDropdownMenuFuiDropdownMenu).show()
        assetsShow = true
    }
    open fun gen_assetsItemClick_fn(e: FuiDropdownMenuOptionParam) {
        // A null option value becomes "", which is then used as the area uid for the query.
        currAreaUid = e.value ?: ""
        restaurantArea = areaList.find(fun(area): Boolean {
            return area.uid == currAreaUid
        }
        ) ?: restaurantArea
        queryAreaTable(currAreaUid, statusTabIndex - 1)
    }
    open fun gen_assetsClose_fn() {
        assetsShow = false
    }
    /**
     * Takes the area uid from the "value" key of a plain map and refreshes with the current tab.
     * It does not update restaurantArea.
     */
    open fun gen_changeArea_fn(e: Map<String, String>) {
        currAreaUid = e["value"] ?: ""
        queryAreaTable(currAreaUid, statusTabIndex - 1)
    }
    /**
     * Example with mode self: a table with no pending order goes to promotionPackage with an empty
     * remark, and one with pendingOrderUid "A1" goes to menuSelf with that uid. In any other mode
     * the food page gets tableUid, status, and pendingOrderUid, with null turned into "".
     */
    open fun gen_toFoodPage_fn(tableUid: String?, status: Number?, pendingOrderUid: String?) {
        // Self-service (mode=self): a table without an order chooses its buffet first; one with an order gets its menu.
        if (mode == "self") {
            return handleJudge(if (pendingOrderUid.isNullOrEmpty()) "/pages/restaurant/self/promotionPackage?tableUid=$tableUid&remark=" else "/pages/restaurant/menuSelf?tableUid=$tableUid&pendingOrderUid=$pendingOrderUid")
        }
        handleJudge("/pages/restaurant/food?tableUid=" + tableUid + "&status=" + status + "&pendingOrderUid=" + (pendingOrderUid ?: ""))
    }
    open fun gen_tableActionClick_fn(e: FuiActionSheetItemParam) {
        // Clears the table in currTableUid. After the result handler runs, the list is queried
        // again with the current area and tab. The single catch at the end covers a failure in any
        // step of the chain.
        showLoading(ShowLoadingOptions(title = "加载中..."))
        restaurantTableApi.cleanTable(currTableUid).then(GenPagesRestaurantTableTableActionResultHandler(pageRef)).then(fun(_: Any?){
            queryAreaTable(currAreaUid, statusTabIndex - 1)
        }
        ).`catch`(GenPagesRestaurantTableTableActionLogger())
    }
    /**
     * Registers a receiver on the uni activity for ACTION_TO_NATIVE. RECEIVER_NOT_EXPORTED limits
     * delivery to broadcasts from this app. If there is no activity, nothing is registered. Each
     * call adds a new receiver, and onLoad makes one call per page load.
     */
    open fun gen_handleBroadcast_fn() {
        // The sync sends ACTION_TO_NATIVE when it has pulled the master's tables and orders: show them.
        UTSAndroid.getUniActivity()?.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // The "key" extra is only logged. The refresh that follows uses the page's current
                // filter, whatever the broadcast carried.
                console.log("table >>> broadcast", intent?.getStringExtra("key"))
                queryAreaTable(currAreaUid, statusTabIndex - 1)
            }
        }, IntentFilter("ACTION_TO_NATIVE"), Context.RECEIVER_NOT_EXPORTED)
    }
    /**
     * Every page change in this class passes through here as a plain navigateTo with the given
     * URL.
     */
    open fun gen_handleJudge_fn(url: String) {
        navigateTo(NavigateToOptions(url = url))
    }
    companion object {
        /**
         * Built once, on first access, by the provider. styles0 below, by contrast, builds a new
         * map on every read.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy(GenPagesRestaurantTableStylesProvider())
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf(
                    "table-page" to padStyleMapOf(utsMapOf("flex" to 1, "backgroundColor" to "#f5f5f5")),
                    "table-header" to padStyleMapOf(utsMapOf("backgroundColor" to "#ffffff")),
                    "area-filter" to padStyleMapOf(utsMapOf("paddingTop" to 10, "paddingRight" to 15, "paddingBottom" to 10, "paddingLeft" to 15)),
                    "active" to padStyleMapOf(utsMapOf("color" to "#FA3534")),
                    "table-list" to padStyleMapOf(utsMapOf("paddingTop" to 10, "paddingRight" to 10, "paddingBottom" to 10, "paddingLeft" to 10)),
                    "table-item" to padStyleMapOf(utsMapOf("flexDirection" to "row", "alignItems" to "center", "marginBottom" to 10, "backgroundColor" to "#ffffff", "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8)),
                    "table-info" to padStyleMapOf(utsMapOf("flex" to 1, "flexDirection" to "row", "justifyContent" to "space-between", "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15)),
                    "table-name" to padStyleMapOf(utsMapOf("fontSize" to 18, "fontWeight" to "bold")),
                    "table-status" to padStyleMapOf(utsMapOf("color" to "#FA3534")),
                    "table-amount" to padStyleMapOf(utsMapOf("color" to "#606266")),
                    "table-people" to padStyleMapOf(utsMapOf("color" to "#606266")),
                    "table-action" to padStyleMapOf(utsMapOf("paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15, "color" to "#2979ff"))
                )
            }
        /**
         * Component options: no props, emits, injections or local components. Attributes that are
         * not declared as props are inherited.
         */
        var inheritAttrs: Boolean = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        var props: Map<String, Map<String, Any?>> = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys: UTSArray<String> = utsArrayOf()
        var components: Map<String, CreateVueComponent> = utsMapOf()
    }
}
