/*
 * Renders a restaurant point-of-sale client's menu page: a grid of tiles, a dialog for entering
 * the master host IP, and an update component, all driven by reactive fields delegated to $data.
 * Each time the page is shown, seven tile-visibility flags are seeded in storage if unset and
 * copied into the fields. The app's identity is then posted to a version service, and its reply is
 * forwarded to the update component through its ref. On load, and again whenever the dialog is
 * confirmed, loadMenu reads the saved host IP from storage, fetches base data from that host and
 * replaces matching tables in the local posDB SQLite database inside one transaction. The
 * remaining tiles navigate to other pages, run productApi.sync behind a loading overlay, or run
 * database and logging routines whose results only reach the console.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.extapi.getAppBaseInfo
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onPageShow
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.createCommentVNode
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import io.dcloud.uts.times
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import uts.sdk.modules.DCloudUniGetAppBaseInfo.GetAppBaseInfoResult
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.request
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.uxSqlite.ExecDeleteOptions
import uts.sdk.modules.uxSqlite.ExecInsertOptions
import uts.sdk.modules.uxSqlite.ExecRawQueryOptions
import uts.sdk.modules.uxSqlite.ExecTransactionOptions
import uts.sdk.modules.uxSqlite.del
import uts.sdk.modules.uxSqlite.insert
import uts.sdk.modules.uxSqlite.transaction
import uts.sdk.modules.uxSqlite.OpenDatabaseOptions
import uts.sdk.modules.uxSqlite.openDatabase
import uts.sdk.modules.uxSqlite.rawQuery

open class GenPagesMineMine : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer){
        // Runs every time the page becomes visible, not just on first open, so the menu flags are
        // re-read from storage and the version request is sent again on each return to this page.
        onPageShow(fun(){
                // Menu switches that were never stored default to visible
                if (getStorageSync("isMatchHostMenuShow") == "") {
                    setStorageSync("isMatchHostMenuShow", true)
                }
                if (getStorageSync("isNormalOrderMenuShow") == "") {
                    setStorageSync("isNormalOrderMenuShow", true)
                }
                if (getStorageSync("isVersionCheckMenuShow") == "") {
                    setStorageSync("isVersionCheckMenuShow", true)
                }
                if (getStorageSync("isSyncDataMenuShow") == "") {
                    setStorageSync("isSyncDataMenuShow", true)
                }
                if (getStorageSync("isQueryTestMenuShow") == "") {
                    setStorageSync("isQueryTestMenuShow", true)
                }
                if (getStorageSync("isSyncMasterOrderMenuShow") == "") {
                    setStorageSync("isSyncMasterOrderMenuShow", true)
                }
                if (getStorageSync("isSelfOrderMenuShow") == "") {
                    setStorageSync("isSelfOrderMenuShow", true)
                }
                // Each flag is read back with a hard cast, so a value stored under the same key
                // that is not a Boolean throws a ClassCastException here rather than falling back.
                // The seeding above only covers keys that read back as an empty string.
                isMatchHostMenuShow = getStorageSync("isMatchHostMenuShow") as Boolean
                isNormalOrderMenuShow = getStorageSync("isNormalOrderMenuShow") as Boolean
                isVersionCheckMenuShow = getStorageSync("isVersionCheckMenuShow") as Boolean
                isSyncDataMenuShow = getStorageSync("isSyncDataMenuShow") as Boolean
                isQueryTestMenuShow = getStorageSync("isQueryTestMenuShow") as Boolean
                isSyncMasterOrderMenuShow = getStorageSync("isSyncMasterOrderMenuShow") as Boolean
                isSelfOrderMenuShow = getStorageSync("isSelfOrderMenuShow") as Boolean
                // getAppBaseInfo is called synchronously. Its appId, version code and version name
                // become the request body built just below.
                val res: GetAppBaseInfoResult = getAppBaseInfo(null)
                console.log(config.env)
                // Anonymous UTSJSONObject subclass whose properties os, eId, vCode and vName are
                // sent as the request data.
                val requestJsonObject = object : UTSJSONObject() {
                    var os = "android"
                    var eId = res.appId
                    var vCode = res.appVersionCode
                    var vName = res.appVersion
                }
                // No method is set, so request uses its default. There is no fail callback, so a
                // network error leaves the version fields at their data() defaults and the update
                // component is never called.
                val options = RequestOptions<UTSJSONObject>(url = "https://pos-api.example/pos-api/pos/v1/version/getVersion2", data = requestJsonObject, success = fun(response){
                    val result = response.data
                    // Only a response whose code field equals 1 is acted on. Values are read with
                    // dotted paths into the nested data object; for example, a data.version of
                    // "2.1.0" becomes edition_name. The non-null casts throw if a path yields
                    // null. The same five values, also bound as props on yq-update-x in $render,
                    // are passed to callCheckVersion on the ref, and the safe call skips this when
                    // the ref is not mounted.
                    if (result != null && result["code"] == 1) {
                        describe = result.getString("data.logs") as String
                        edition_url = result.getString("data.url") as String
                        edition_force = result.getNumber("data.isForce") as Number
                        package_type = result.getNumber("data.type") as Number
                        edition_name = result.getString("data.version") as String
                        (this.`$refs`["yqUpdatex"] as GenUniModulesYqUpdateXComponentsYqUpdateXYqUpdateX?)?.callCheckVersion(edition_url, describe, edition_force, package_type, edition_name)
                    }
                }
                )
                // The page does not wait for the answer, so rendering continues with the previous
                // version values until success runs.
                request(options)
            }
        , __ins)
        // Runs once per page instance. masterIp is copied from storage into the dialog's input
        // field, then loadMenu fetches base data from the stored host.
        onLoad(fun(options: OnLoadOptions){
                // A null from storage becomes the empty string through the elvis operator; a
                // stored non-string value would make the cast throw.
                masterIp = (getStorageSync("masterIp") ?: "") as String
                loadMenu()
            }
        , __ins)
    }
    /**
     * Every property below is delegated to the reactive $data map that data() builds, so each name
     * needs a key there whose value fits the declared type.
     */
    open var user: UTSJSONObject by `$data`
    open var nums: String by `$data`
    open var points: String by `$data`
    open var coupons: String by `$data`
    open var defaultFace: String by `$data`
    /**
     * Status-bar padding in pixels: $render turns the default 10 into a paddingTop of "10px" on
     * the header view.
     */
    open var barHeight: Number by `$data`
    open var scrollTop: Number by `$data`
    open var iconStyle: UTSJSONObject by `$data`
    open var site: UTSJSONObject by `$data`
    open var show_message_mask: Boolean by `$data`
    open var unread_chat_num: Number by `$data`
    open var unread_timer: String by `$data`
    open var loading: Boolean by `$data`
    open var loadingText: String by `$data`
    open var confirmModalContent: String by `$data`
    open var confirmModalShow: Boolean by `$data`
    open var confirmModalCancelText: String by `$data`
    open var showCancelButton: Boolean by `$data`
    open var operation: Any? by `$data`
    open var settingMasterIpShow: Boolean by `$data`
    /**
     * Host address of the master device. The dialog input writes this field on each keystroke, but
     * only confirmMasterIp saves it to storage, which is where loadMenu actually reads the address
     * from.
     */
    open var masterIp: String by `$data`
    open var selectLanguageShow: Boolean by `$data`
    open var languageList: UTSArray<UTSArray<String>> by `$data`
    open var a: String by `$data`
    /**
     * Drives the l-dialog's modelValue: findMaster sets it true, confirmMasterIp sets it false,
     * and the dialog can also write it back through onUpdate:modelValue.
     */
    open var visible: Boolean by `$data`
    open var yqUpdatex: GenUniModulesYqUpdateXComponentsYqUpdateXYqUpdateX? by `$data`
    /**
     * These five fields hold the last accepted version response and are passed both as props to
     * yq-update-x and as arguments to callCheckVersion.
     */
    open var edition_url: String by `$data`
    open var describe: String by `$data`
    open var edition_force: Number by `$data`
    open var package_type: Number by `$data`
    open var edition_name: String by `$data`
    /**
     * Tile switches. They start false in data() and are overwritten from storage on every page
     * show, so a tile appears only after onPageShow has run and its stored flag is true.
     */
    open var isMatchHostMenuShow: Boolean by `$data`
    open var isNormalOrderMenuShow: Boolean by `$data`
    open var isVersionCheckMenuShow: Boolean by `$data`
    open var isSyncDataMenuShow: Boolean by `$data`
    open var isQueryTestMenuShow: Boolean by `$data`
    open var isSyncMasterOrderMenuShow: Boolean by `$data`
    open var isSelfOrderMenuShow: Boolean by `$data`
    /**
     * Bound references to the gen_*_fn methods. $render hands them over directly as event
     * handlers, such as findMaster for onClick and confirmMasterIp for onConfirm, and other
     * methods call them as plain functions, as with loadMenu().
     */
    open var getLang = ::gen_getLang_fn
    open var loadMenu = ::gen_loadMenu_fn
    open var handleJudge = ::gen_handleJudge_fn
    open var findMaster = ::gen_findMaster_fn
    open var syncData = ::gen_syncData_fn
    open var del = ::gen_del_fn
    open var forceSyncHost = ::gen_forceSyncHost_fn
    open var query = ::gen_query_fn
    open var confirmMasterIp = ::gen_confirmMasterIp_fn
    /**
     * Builds the whole tree on each render: a header with a locale toggle and logo, a tile grid
     * whose optional entries are gated by the is*MenuShow flags, the host-IP dialog, and the
     * update component registered under the ref yqUpdatex.
     */
    override fun `$render`(): Any? {
        val _component_l_dialog = resolveEasyComponent("l-dialog", GenUniModulesLimeDialogComponentsLDialogLDialogClass)
        val _component_yq_update_x = resolveEasyComponent("yq-update-x", GenUniModulesYqUpdateXComponentsYqUpdateXYqUpdateXClass)
        return createElementVNode("view", utsMapOf("class" to "mine-container"), utsArrayOf(
            createElementVNode("view", utsMapOf("class" to "u-flex-1", "modelValue" to user, "onUpdate:modelValue" to fun(`$event`: UTSJSONObject){
                user = `$event`
            }
            , "style" to normalizeStyle(utsMapOf("height" to "100%", "flex-direction" to "column"))), utsArrayOf(
                createElementVNode("view", utsMapOf("class" to "mine-header", "style" to normalizeStyle(utsMapOf("paddingTop" to barHeight + "px"))), utsArrayOf(
                    createElementVNode("view", utsMapOf("class" to "mine-setting u-text-right u-p-t-20 u-p-r-30"), utsArrayOf(
                        createElementVNode("view", utsMapOf("class" to "u-margin-top-50"), utsArrayOf(
                            createElementVNode("text", utsMapOf("onClick" to fun(){
                                // Flips between two locales. "zh-CN" becomes "en-US"; any other
                                // value, whether "en-US" or an unknown one like "fr-FR", becomes
                                // "zh-CN".
                                `$locale`.value = if (`$locale`.value == "zh-CN") {
                                    "en-US"
                                } else {
                                    "zh-CN"
                                }
                            }
                            , "style" to normalizeStyle(utsMapOf("padding" to "20px", "display" to "block", "font-size" to "24px", "color" to "#fff"))), toDisplayString(`$t`("语言")), 13, utsArrayOf(
                                "onClick"
                            ))
                        ))
                    )),
                    createElementVNode("view", utsMapOf("class" to "u-flex u-row-between u-p-t-30"), utsArrayOf(
                        createElementVNode("view", utsMapOf("class" to "u-flex u-p-l-30"), utsArrayOf(
                            createElementVNode("view", utsMapOf("style" to normalizeStyle(utsMapOf("text-align" to "center", "padding" to "0px 0"))), utsArrayOf(
                                createElementVNode("image", utsMapOf("style" to normalizeStyle(utsMapOf("display" to "block", "margin" to "0 auto", "width" to "100px", "height" to "100px")), "src" to "/static/images/logo.png"), null, 4)
                            ), 4)
                        ))
                    ))
                ), 4),
                createElementVNode("view", utsMapOf("class" to "body-view"), utsArrayOf(
                    createElementVNode("view", utsMapOf("class" to "block-view"), utsArrayOf(
                        createElementVNode("view", utsMapOf("class" to "block-body"), utsArrayOf(
                            if (isTrue(isMatchHostMenuShow)) {
                                // Each optional tile has a fixed key from 0 to 6. A hidden tile is
                                // replaced by a comment placeholder, so the children array keeps
                                // the same length whichever flags are on.
                                createElementVNode("view", utsMapOf("key" to 0, "class" to "block-item-3"), utsArrayOf(
                                    createElementVNode("view", utsMapOf("class" to "shouchang-icon", "onClick" to findMaster), utsArrayOf(
                                        createElementVNode("image", utsMapOf("style" to normalizeStyle(utsMapOf("height" to "36px", "width" to "45px")), "src" to "/static/images/host.png"), null, 4)
                                    ), 8, utsArrayOf(
                                        "onClick"
                                    )),
                                    createElementVNode("view", utsMapOf("class" to "block-title"), toDisplayString(`$t`("适配主机")), 1)
                                ))
                            } else {
                                createCommentVNode("v-if", true)
                            },
                            if (isTrue(isNormalOrderMenuShow)) {
                                // Unlike the other tiles, this one puts its click handler on the
                                // outer block-item view, so tapping the title text also navigates.
                                // The mode=normal query is passed on to the table page.
                                createElementVNode("view", utsMapOf("key" to 1, "class" to "block-item-3", "onClick" to fun(){
                                    handleJudge("/pages/restaurant/table?mode=normal")
                                }), utsArrayOf(
                                    createElementVNode("view", utsMapOf("class" to "shouchang-icon"), utsArrayOf(
                                        createElementVNode("image", utsMapOf("style" to normalizeStyle(utsMapOf("height" to "36px", "width" to "36px")), "src" to "/static/images/diancan.png"), null, 4)
                                    )),
                                    createElementVNode("view", utsMapOf("class" to "block-title"), toDisplayString(`$t`("餐饮点餐")), 1)
                                ), 8, utsArrayOf(
                                    "onClick"
                                ))
                            } else {
                                createCommentVNode("v-if", true)
                            },
                            if (isTrue(isVersionCheckMenuShow)) {
                                // Only the icon view carries the handler here; tapping the title
                                // below it does nothing.
                                createElementVNode("view", utsMapOf("key" to 2, "class" to "block-item-3"), utsArrayOf(
                                    createElementVNode("view", utsMapOf("class" to "shouchang-icon", "onClick" to fun(){
                                        handleJudge("/pages/version/version")
                                    }), utsArrayOf(
                                        createElementVNode("image", utsMapOf("style" to normalizeStyle(utsMapOf("height" to "36px", "width" to "36px")), "src" to "/static/images/update.png"), null, 4)
                                    ), 8, utsArrayOf(
                                        "onClick"
                                    )),
                                    createElementVNode("view", utsMapOf("class" to "block-title"), toDisplayString(`$t`("检查更新")), 1)
                                ))
                            } else {
                                createCommentVNode("v-if", true)
                            },
                            if (isTrue(isSyncDataMenuShow)) {
                                // Starts the product sync. The masked overlay and the delayed
                                // completion toast are handled in syncData.
                                createElementVNode("view", utsMapOf("key" to 3, "class" to "block-item-3"), utsArrayOf(
                                    createElementVNode("view", utsMapOf("class" to "shouchang-icon", "onClick" to fun(){
                                        syncData()
                                    }), utsArrayOf(
                                        createElementVNode("image", utsMapOf("style" to normalizeStyle(utsMapOf("height" to "36px", "width" to "36px")), "src" to "/static/images/sync.png"), null, 4)
                                    ), 8, utsArrayOf(
                                        "onClick"
                                    )),
                                    createElementVNode("view", utsMapOf("class" to "block-title"), toDisplayString(`$t`("同步数据")), 1)
                                ))
                            } else {
                                createCommentVNode("v-if", true)
                            },
                            if (isTrue(isQueryTestMenuShow)) {
                                // Runs a raw SQL query for one fixed row and only logs the result.
                                createElementVNode("view", utsMapOf("key" to 4, "class" to "block-item-3"), utsArrayOf(
                                    createElementVNode("view", utsMapOf("class" to "shouchang-icon", "onClick" to fun(){
                                        query()
                                    }), utsArrayOf(
                                        createElementVNode("image", utsMapOf("style" to normalizeStyle(utsMapOf("height" to "36px", "width" to "36px")), "src" to "/static/images/sync.png"), null, 4)
                                    ), 8, utsArrayOf(
                                        "onClick"
                                    )),
                                    createElementVNode("view", utsMapOf("class" to "block-title"), toDisplayString(`$t`("查询")), 1)
                                ))
                            } else {
                                createCommentVNode("v-if", true)
                            },
                            if (isTrue(isSyncMasterOrderMenuShow)) {
                                // Calls forceSyncHost, which opens posDB and logs the outcome
                                // without reading or writing any table.
                                createElementVNode("view", utsMapOf("key" to 5, "class" to "block-item-3"), utsArrayOf(
                                    createElementVNode("view", utsMapOf("class" to "shouchang-icon", "onClick" to fun(){
                                        forceSyncHost()
                                    }), utsArrayOf(
                                        createElementVNode("image", utsMapOf("style" to normalizeStyle(utsMapOf("height" to "36px", "width" to "36px")), "src" to "/static/images/sync.png"), null, 4)
                                    ), 8, utsArrayOf(
                                        "onClick"
                                    )),
                                    createElementVNode("view", utsMapOf("class" to "block-title"), toDisplayString(`$t`("强制同步主机订单")), 1)
                                ))
                            } else {
                                createCommentVNode("v-if", true)
                            },
                            if (isTrue(isSelfOrderMenuShow)) {
                                // Opens the same table page as the normal-order tile but with
                                // mode=self, and here only the icon is clickable.
                                createElementVNode("view", utsMapOf("key" to 6, "class" to "block-item-3"), utsArrayOf(
                                    createElementVNode("view", utsMapOf("class" to "shouchang-icon", "onClick" to fun(){
                                        handleJudge("/pages/restaurant/table?mode=self")
                                    }), utsArrayOf(
                                        createElementVNode("image", utsMapOf("style" to normalizeStyle(utsMapOf("height" to "36px", "width" to "36px")), "src" to "/static/images/diancan.png"), null, 4)
                                    ), 8, utsArrayOf(
                                        "onClick"
                                    )),
                                    createElementVNode("view", utsMapOf("class" to "block-title"), toDisplayString(`$t`("自助点餐")), 1)
                                ))
                            } else {
                                createCommentVNode("v-if", true)
                            },
                            createElementVNode("view", utsMapOf("class" to "block-item-3"), utsArrayOf(
                                createElementVNode("view", utsMapOf("class" to "shouchang-icon", "onClick" to fun(){
                                    // The settings tile has no visibility flag, so it renders even
                                    // when all seven switches are false.
                                    handleJudge("/pages/mine/setting")
                                }), utsArrayOf(
                                    createElementVNode("image", utsMapOf("style" to normalizeStyle(utsMapOf("height" to "36px", "width" to "36px")), "src" to "/static/images/setting.png"), null, 4)
                                ), 8, utsArrayOf(
                                    "onClick"
                                )),
                                createElementVNode("view", utsMapOf("class" to "block-title"), toDisplayString(`$t`("设置")), 1)
                            ))
                        ))
                    ))
                ))
            ), 12, utsArrayOf(
                "modelValue",
                "onUpdate:modelValue"
            )),
            createVNode(_component_l_dialog, utsMapOf("modelValue" to visible, "onUpdate:modelValue" to fun(`$event`: Boolean){
                visible = `$event`
            }
            , "confirm-btn" to `$t`("确定"), "onConfirm" to confirmMasterIp), utsMapOf("default" to withSlotCtx(fun(): UTSArray<Any> {
                return utsArrayOf(
                    createElementVNode("input", utsMapOf("modelValue" to masterIp, "onInput" to fun(`$event`: UniInputEvent){
                        // Copies the input value into masterIp on every keystroke. Nothing is
                        // saved until the dialog is confirmed.
                        masterIp = `$event`.detail.value
                    }
                    , "placeholder" to `$t`("请输入主机IP")), null, 40, utsArrayOf(
                        "modelValue",
                        "onInput",
                        "placeholder"
                    ))
                )
            }
            ), "_" to 1), 8, utsArrayOf(
                "modelValue",
                "onUpdate:modelValue",
                "confirm-btn",
                "onConfirm"
            )),
            createVNode(_component_yq_update_x, utsMapOf("ref" to "yqUpdatex", "describe" to describe, "edition_url" to edition_url, "edition_force" to edition_force, "package_type" to package_type, "edition_name" to edition_name), null, 8, utsArrayOf(
                "describe",
                "edition_url",
                "edition_force",
                "package_type",
                "edition_name"
            ))
        ))
    }
    /**
     * Initial reactive state. All menu flags start false and edition_name starts at "1.0.0"; a
     * successful version response overwrites the version fields before callCheckVersion receives
     * them.
     */
    override fun data(): Map<String, Any?> {
        return utsMapOf("user" to UTSJSONObject(), "nums" to "", "points" to "", "coupons" to "", "defaultFace" to "/static/images/member/icon-noface.jpg", "barHeight" to 10, "scrollTop" to 0, "iconStyle" to object : UTSJSONObject() {}, "site" to UTSJSONObject(), "show_message_mask" to false, "unread_chat_num" to 0, "unread_timer" to "", "loading" to false, "loadingText" to "加载中...", "confirmModalContent" to "", "confirmModalShow" to false, "confirmModalCancelText" to "取消", "showCancelButton" to false, "operation" to null, "settingMasterIpShow" to false, "masterIp" to "", "selectLanguageShow" to false, "languageList" to utsArrayOf(
            utsArrayOf(
                "简体中文",
                "Español"
            )
        ), "a" to "abc", "visible" to false, "yqUpdatex" to null, "edition_url" to "", "describe" to "", "edition_force" to 0, "package_type" to 0, "edition_name" to "1.0.0", "isMatchHostMenuShow" to false, "isNormalOrderMenuShow" to false, "isVersionCheckMenuShow" to false, "isSyncDataMenuShow" to false, "isQueryTestMenuShow" to false, "isSyncMasterOrderMenuShow" to false, "isSelfOrderMenuShow" to false)
    }
    /**
     * Returns the stored locale value, or an empty string when storage yields null.
     */
    open fun gen_getLang_fn(): Any {
        return getStorageSync("uVueI18nLocale") ?: ""
    }
    /**
     * Fetches base data from the master host and mirrors it into the local posDB database. The
     * address is rebuilt from storage on every call, so it follows the last confirmed IP rather
     * than the unsaved masterIp field.
     */
    open fun gen_loadMenu_fn() {
        try {
            // Sent as a form-encoded POST with no body. The host part is whatever storage returns
            // for masterIp, concatenated as text.
            val options = RequestOptions<Any>(
                url = "http://" + getStorageSync("masterIp") + ":6688/mobile-api/api/product/getAllCategoryGoods",
                header = object : UTSJSONObject() {
                    var `content-type` = "application/x-www-form-urlencoded"
                },
                method = "POST",
                success = fun(res){
                    // Round-trips res.data through JSON text to turn the untyped payload into a
                    // LoadMenuResponse. A null result is dropped on the next line, so the database
                    // stays as it was.
                    val resp = JSON.parse<LoadMenuResponse>(JSON.stringify(res.data))
                    if (resp == null) {
                        return
                    }
                    // Both the msg wrapper and its inner msg must be present before anything else
                    // is read. The code check that follows reads msg.code, not the inner msg.
                    if (resp.msg == null || (resp.msg!!.msg == null)) {
                        return
                    }
                    // The code is compared with the string "200". A numeric 200 or any other value
                    // returns without changing the database.
                    if (resp.msg!!.code == "200") {
                        // the master's base data replaces posDB's base tables: one array of rows per table
                        openDatabase(OpenDatabaseOptions(name = "posDB", success = fun(_){
                            // All deletes and inserts for every table run inside this single
                            // transaction callback, which is reached only after posDB opens
                            // successfully.
                            transaction(ExecTransactionOptions({
                                // Each key of data is taken as a table name, and its value must be
                                // an array of row objects or the casts throw. For data {product:
                                // [r1, r2], category: []}, product is emptied and gets r1 and r2,
                                // while category is emptied and stays empty. A table absent from
                                // data keeps its old rows, and a null data deletes nothing.
                                resp.data?.toMap()?.forEach { (table, rows) ->
                                    del(ExecDeleteOptions(table = table))
                                    (rows as UTSArray<*>).forEach { insert(ExecInsertOptions(table = table, data = it as UTSJSONObject)) }
                                }
                                // true is the value the block hands back to transaction. It is
                                // reached only when every delete and insert returned without
                                // throwing.
                                true
                            }))
                        }))
                    } else {
                        return 
                    }
                },
                fail = fun(err){
                    // Network failures are only logged, and the local tables keep their previous
                    // contents.
                    console.log("onError", err)
                }
            )
            // The surrounding try/catch covers only building and starting the request. Errors
            // thrown later inside the success callback run outside it.
            request(options)
        }
         catch (e: Throwable) {
            console.log("=======================================================")
            console.log(e)
            console.log("=======================================================")
        }
    }
    /**
     * Thin wrapper over navigateTo. The url may carry a query string, as the table tiles do with
     * mode=normal and mode=self.
     */
    open fun gen_handleJudge_fn(url: String) {
        navigateTo(NavigateToOptions(url = url))
    }
    /**
     * Opens the host-IP dialog. The address itself is handled by the input binding and
     * confirmMasterIp.
     */
    open fun gen_findMaster_fn() {
        visible = true
    }
    /**
     * Runs productApi.sync behind a masked loading overlay, so other tiles cannot be tapped while
     * it is pending.
     */
    open fun gen_syncData_fn() {
        showLoading(ShowLoadingOptions(title = "数据同步中，请稍后...", mask = true))
        productApi.sync().then(fun(res: Any?){
                console.log(res)
                // After success the overlay stays up for another 3400 ms before it is hidden and
                // the completion toast is shown. A failure skips this delay and reports at once.
                setTimeout(fun(){
                        hideLoading()
                        showToast(ShowToastOptions(title = "加载完成"))
                    }
                , 3400)
            }
        ).`catch`(fun(e: Any?){
                console.log(e)
                hideLoading()
                showToast(ShowToastOptions(title = e.toString(), icon = "none"))
            }
        )
    }
    /**
     * Generates 10000 id values and logs each one; nothing is stored or returned.
     */
    open fun gen_del_fn() {
        try {
            for(number in 0 until 10000){
                val timestamp: Number = Date.now()
                val rand: Number = Math.floor(Math.random() * 1000000)
                // Combines the millisecond time with a random part. For example, timestamp 5 and
                // rand 42 give 5 * 1000000 + 42 = 5000042. After the floor, rand lies in
                // 0..999999, so it never carries into the timestamp digits.
                val id = timestamp * 1000000 + rand
                console.log(id)
            }
        }
         catch (e: Throwable) {
            console.log(e)
        }
    }
    /**
     * The success callback only logs, and with no fail callback an open error is not reported
     * here.
     */
    open fun gen_forceSyncHost_fn() {
        openDatabase(OpenDatabaseOptions(name = "posDB", success = fun(res){
                console.log("openDatabase", res)
            }
        ))
    }
    /**
     * Queries the product table for one fixed uId and logs the rows. Any throw, including from the
     * cast of the result to an array, is caught and logged.
     */
    open fun gen_query_fn() {
        try {
            val product = UTSArray<UTSJSONObject>()
            val result = rawQuery(ExecRawQueryOptions("select * from product where uId=870590836837167727")) as UTSArray<*>
            console.log(result)
        }
         catch (e: Throwable) {
            console.log(e)
        }
    }
    /**
     * Order matters: masterIp must be written to storage before loadMenu runs, because loadMenu
     * builds its URL from storage, not from this field.
     */
    open fun gen_confirmMasterIp_fn() {
        visible = false
        setStorageSync("masterIp", masterIp)
        loadMenu()
    }
    companion object {
        /**
         * Computed once, on first access, from styles0 through normalizeCssStyles, then reused.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            normalizeCssStyles(utsArrayOf(styles0))
        }
        /**
         * A getter, so each read builds a new map. Outer keys are class names, and for nested
         * entries the inner key is the ancestor selector chain that must match. For example, title
         * gets fontSize 25rpx under .notice-bar-view .mine-common-view .common-item, but 30rpx
         * with side padding under .body-view .block-view .block-header.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf(
                    "mine-container" to padStyleMapOf(utsMapOf("backgroundColor" to "#e4e2e2")),
                    "bind-phone" to padStyleMapOf(utsMapOf("!fontSize" to "22rpx", "color" to "#FFFFFF", "backgroundColor" to "#FA3534", "marginTop" to "10rpx", "marginRight" to 0, "marginBottom" to "10rpx", "marginLeft" to 0, "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "!borderTopWidth:after" to "medium", "!borderRightWidth:after" to "medium", "!borderBottomWidth:after" to "medium", "!borderLeftWidth:after" to "medium", "!borderTopStyle:after" to "none", "!borderRightStyle:after" to "none", "!borderBottomStyle:after" to "none", "!borderLeftStyle:after" to "none", "!borderTopColor:after" to "#000000", "!borderRightColor:after" to "#000000", "!borderBottomColor:after" to "#000000", "!borderLeftColor:after" to "#000000")),
                    "wrap" to padStyleMapOf(utsMapOf("display" to "flex", "flexDirection" to "column", "width" to "100%")),
                    "notice-bar-view" to padStyleMapOf(utsMapOf("marginTop" to "-60rpx", "marginRight" to "20rpx", "marginBottom" to 0, "marginLeft" to "20rpx", "backgroundColor" to "#ffffff", "paddingTop" to "25rpx", "paddingRight" to "25rpx", "paddingBottom" to "25rpx", "paddingLeft" to "25rpx", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx")),
                    "mine-common-view" to utsMapOf(".notice-bar-view " to utsMapOf("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between")),
                    "common-item" to utsMapOf(".notice-bar-view .mine-common-view " to utsMapOf("flex" to 1, "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx")),
                    "num" to utsMapOf(".notice-bar-view .mine-common-view .common-item " to utsMapOf("fontSize" to "30rpx", "color" to "#FA3534", "marginBottom" to "15rpx")),
                    "title" to utsMapOf(".notice-bar-view .mine-common-view .common-item " to utsMapOf("fontSize" to "25rpx", "color" to "#606266"), ".body-view .block-view .block-header " to utsMapOf("paddingTop" to 0, "paddingRight" to "20rpx", "paddingBottom" to 0, "paddingLeft" to "20rpx", "fontSize" to "30rpx")),
                    "mine-header" to padStyleMapOf(utsMapOf("borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#FF0000", "borderRightColor" to "#FF0000", "borderBottomColor" to "#FF0000", "borderLeftColor" to "#FF0000", "paddingBottom" to 10, "color" to "#F2F2F2", "backgroundImage" to "linear-gradient(to bottom, #FA3534, #FA3534)", "backgroundSize" to "100% 100%", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx")),
                    "mine-setting" to utsMapOf(".mine-header " to utsMapOf("position" to "relative")),
                    "mine-nickname" to utsMapOf(".mine-header .mine-name-view " to utsMapOf("fontSize" to "40rpx")),
                    "mine-uname" to utsMapOf(".mine-header .mine-name-view " to utsMapOf("fontSize" to "25rpx", "marginTop" to "7rpx")),
                    "no-login-view" to utsMapOf(".mine-header " to utsMapOf("marginLeft" to "30rpx", "fontSize" to "30rpx", "color" to "#F2F2F2")),
                    "mine-jifen" to utsMapOf(".mine-header " to utsMapOf("fontSize" to "22rpx", "paddingTop" to "12rpx", "paddingRight" to "25rpx", "paddingBottom" to "12rpx", "paddingLeft" to "25rpx", "borderTopLeftRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "backgroundImage" to "linear-gradient(to right, #FA3534 0%, #FF722E 100%)", "backgroundColor" to "rgba(0,0,0,0)")),
                    "block-view" to utsMapOf(".body-view " to utsMapOf("backgroundColor" to "#ffffff", "marginTop" to "20rpx", "marginRight" to "20rpx", "marginBottom" to "20rpx", "marginLeft" to "20rpx", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx", "paddingTop" to "10rpx", "paddingRight" to 0, "paddingBottom" to "10rpx", "paddingLeft" to 0)),
                    "block-header" to utsMapOf(".body-view .block-view " to utsMapOf("fontSize" to "28rpx", "marginTop" to "20rpx", "marginRight" to 0, "marginBottom" to "20rpx", "marginLeft" to 0)),
                    "more-text" to utsMapOf(".body-view .block-view .block-header " to utsMapOf("color" to "#909399", "fontSize" to "26rpx", "fontWeight" to "400", "marginRight" to "20rpx")),
                    "block-body" to utsMapOf(".body-view .block-view " to utsMapOf("display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap", "marginTop" to "20rpx", "marginRight" to 0, "marginBottom" to "20rpx", "marginLeft" to 0)),
                    "block-item-5" to utsMapOf(".body-view .block-view .block-body " to utsMapOf("flex" to 1, "display" to "flex", "flexDirection" to "column", "alignItems" to "center")),
                    "block-icon" to utsMapOf(".body-view .block-view .block-body .block-item-5 .block-img " to utsMapOf("width" to "50rpx", "height" to "50rpx"), ".body-view .block-view .block-body .block-item-3 " to utsMapOf("width" to "60rpx", "height" to "60rpx", "marginTop" to 0, "marginRight" to "16rpx", "marginBottom" to "16rpx", "marginLeft" to "16rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "color" to "#FFFFFF"), ".body-view .block-view .block-body .block-item-3 .shouchang-icon" to utsMapOf("backgroundImage" to "linear-gradient(to right, #00C6AF 0%, #8DE5C1 100%)", "backgroundColor" to "rgba(0,0,0,0)"), ".body-view .block-view .block-body .block-item-3 .jifen-icon" to utsMapOf("backgroundImage" to "linear-gradient(to right, #EB9A3B 0%, #FACD80 100%)", "backgroundColor" to "rgba(0,0,0,0)"), ".body-view .block-view .block-body .block-item-3 .zuji-icon" to utsMapOf("backgroundImage" to "linear-gradient(to right, #00AAFF 0%, #AAFFFF 100%)", "backgroundColor" to "rgba(0,0,0,0)"), ".body-view .block-view .block-body .block-item-3 .youhuiquan-icon" to utsMapOf("backgroundImage" to "linear-gradient(to right, #E94730 0%, #F18C5E 100%)", "backgroundColor" to "rgba(0,0,0,0)"), ".body-view .block-view .block-body .block-item-3 .fenxiao-icon" to utsMapOf("backgroundImage" to "linear-gradient(to right, #F0376C 0%, #F0746C 100%)", "backgroundColor" to "rgba(0,0,0,0)"), ".body-view .block-view .block-body .block-item-3 .wode-icon" to utsMapOf("backgroundImage" to "linear-gradient(to right, #558AF3 0%, #72B7EF 100%)", "backgroundColor" to "rgba(0,0,0,0)"), ".body-view .block-view .block-body .block-item-3 .dizhi-icon" to utsMapOf("backgroundImage" to "linear-gradient(to right, #FF40FF 0%, #E79FCA 100%)", "backgroundColor" to "rgba(0,0,0,0)"), ".body-view .block-view .block-body .block-item-3 .xiaoxi-icon" to utsMapOf("backgroundImage" to "linear-gradient(to right, #FF5F00 0%, #FF9300 100%)", "backgroundColor" to "rgba(0,0,0,0)"), ".body-view .block-view .block-body .block-item-3 .zixun-icon" to utsMapOf("backgroundImage" to "linear-gradient(to right, #FE5500 0%, #E9F000 100%)", "backgroundColor" to "rgba(0,0,0,0)"), ".body-view .block-view .block-body .block-item-3 .anquan-icon" to utsMapOf("backgroundImage" to "linear-gradient(to right, #EDDC49 0%, #F2BD7A 100%)", "backgroundColor" to "rgba(0,0,0,0)"), ".body-view .block-view .block-body .block-item-3 .zengpiao-icon" to utsMapOf("backgroundImage" to "linear-gradient(to right, #03c4ff 0%, #96f2e8 100%)", "backgroundColor" to "rgba(0,0,0,0)"), ".body-view .block-view .block-body .block-item-3 .fapiao-icon" to utsMapOf("backgroundImage" to "linear-gradient(to right, #9640ff 0%, #afa1ff 100%)", "backgroundColor" to "rgba(0,0,0,0)"), ".body-view .block-view .block-body .block-item-3 .yue-icon" to utsMapOf("backgroundImage" to "linear-gradient(to right, #1faa1c 0%, #94ff81 100%)", "backgroundColor" to "rgba(0,0,0,0)"), ".body-view .block-view .block-body .block-item-3 .setting-icon" to utsMapOf("backgroundImage" to "linear-gradient(to right, #775CFF 0%, #7796FF 100%)", "backgroundColor" to "rgba(0,0,0,0)"), ".body-view .block-view .block-body .block-item-3 .iconfontevaluate-icon" to utsMapOf("backgroundImage" to "linear-gradient(to right, #ff0000 0%, #ff557f 100%)", "backgroundColor" to "rgba(0,0,0,0)"), ".body-view .block-view .block-body .block-item-3 .zujian-icon" to utsMapOf("backgroundImage" to "linear-gradient(to right, #FF2A8E 0%, #FF7D8E 100%)", "backgroundColor" to "rgba(0,0,0,0)"), ".body-view .block-view .block-body .block-item-3 .ceshi-icon" to utsMapOf("backgroundImage" to "linear-gradient(to right, #6FD680 0%, #99EC72 100%)", "backgroundColor" to "rgba(0,0,0,0)")),
                    "block-title" to utsMapOf(".body-view .block-view .block-body .block-item-5 " to utsMapOf("fontSize" to "25rpx", "color" to "#606266"), ".body-view .block-view .block-body .block-item-3 " to utsMapOf("fontSize" to "25rpx", "color" to "#606266", "marginTop" to 5)),
                    "block-item-3" to utsMapOf(".body-view .block-view .block-body " to utsMapOf("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "marginTop" to "20rpx", "marginRight" to 0, "marginBottom" to "20rpx", "marginLeft" to 0, "width" to "20%")),
                    "message-menus" to utsMapOf(".message-mask " to utsMapOf("position" to "absolute", "right" to "10rpx", "backgroundColor" to "#424242", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx", "paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "boxSizing" to "border-box", "boxShadow" to "0 0 20rpx 0 rgba(0, 0, 0, 0.5)", "content::after" to "\"\"", "position::after" to "absolute", "top::after" to "-10rpx", "right::after" to "14rpx", "width::after" to "40rpx", "height::after" to "40rpx", "backgroundColor::after" to "#424242", "borderTopLeftRadius::after" to "4rpx", "borderTopRightRadius::after" to "4rpx", "borderBottomRightRadius::after" to "4rpx", "borderBottomLeftRadius::after" to "4rpx", "transform::after" to "rotate(45deg)")),
                    "item-menus" to utsMapOf(".message-mask .message-menus " to utsMapOf("display" to "flex", "alignItems" to "center", "height" to "60rpx", "color" to "#9e9e9e"))
                )
            }
        /**
         * Page-level component options: no props, emits, injections or locally registered
         * components are declared.
         */
        var inheritAttrs: Boolean = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        var props: Map<String, Map<String, Any?>> = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys: UTSArray<String> = utsArrayOf()
        var components: Map<String, CreateVueComponent> = utsMapOf()
    }
}
