/*
 * Defines a uni-app page class whose companion object holds the component options the framework
 * reads: the setup function, the style tables, and empty declarations for props, emits, inject and
 * child components. The style tables map a class name to selector-context strings, and each
 * context maps to property names and values. One class, such as "name", can therefore carry
 * different rules under the store list, the goods list and several modals. The getters styles0 and
 * styles1 rebuild their halves of the table on every read, while styles is built once through a
 * lazy delegate. The class itself only forwards its constructor arguments to Page.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsMapOf

/**
 * Open, so it can be subclassed, but a Kotlin subclass gets no copy of this companion. Code that
 * reads setup, styles or props through this class name sees the same shared values whichever
 * subclass made the instance. Per-page state lives in the component instance passed to the
 * constructor, not in fields declared here.
 */
open class GenPagesRestaurantMenuSelf : Page {
    /**
     * Hands the component instance and the nullable renderer string to Page unchanged and runs
     * nothing else, so any per-page work has to come from the companion's setup function rather
     * than from this body. A null renderer is passed straight through, and what that means is
     * decided inside Page.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    /**
     * Members here exist once per class, not once per page instance. The var members can be
     * reassigned at runtime, and every later reader sees the new value. styles0 and styles1 are
     * computed getters with no stored value, while styles keeps a single map after its first read.
     */
    companion object {
        /**
         * Starts as GenPagesRestaurantMenuSelfSetup and receives the page instance as its argument.
         * As a var in the companion, reassigning it changes setup for every instance created
         * afterwards, not just one.
         */
        var setup: (__props: GenPagesRestaurantMenuSelf) -> Any? = GenPagesRestaurantMenuSelfSetup
        /**
         * Built on the first read by GenPagesRestaurantMenuSelfStyles and then reused. Kotlin's
         * lazy is synchronized by default, so concurrent first reads still build it only once.
         * Reading styles0 or styles1 directly skips this cache and builds a new map every time.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy(GenPagesRestaurantMenuSelfStyles)
        /**
         * A getter with no backing field: each read runs utsMapOf again and returns a new map, so
         * changes made to a returned map are not seen by a later read. It holds the utility
         * classes (backgrounds, flex, font sizes, text colours, widths, margins, paddings) and the
         * store-list and navigation-header rules. None of its top-level class names appear in
         * styles1. Stacking values here are 1030 for fixed-top and fixed-bottom, 10000 for
         * uni-mask and 10002 for the picker container. In styles1 the cart image and its badge use
         * 100000 and 100001.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Outer keys are class names. A class whose rules hold wherever it appears is
                // padStyleMapOf around a flat property map. A class whose rules depend on
                // ancestors is a plain map keyed by selector strings. A key ending in a space,
                // like ".stores .store ", lists ancestor classes; one ending in a class name, like
                // ".stores .store .iconradio-button-on", adds a further class. Example: "name",
                // then ".stores .store .infos .name_and_distance ", then "fontSize" gives "32rpx".
                // Keys starting with "!" are separate strings from their plain forms, so looking
                // up "display" does not find "!display".
                return utsMapOf(
                    "container" to padStyleMapOf(utsMapOf("width" to "100%", "height" to "100%", "overflow" to "hidden", "position" to "relative")),
                    "uni-mask" to padStyleMapOf(utsMapOf("zIndex" to 10000)),
                    "uni-picker" to utsMapOf(
                        ".uni-picker-container " to utsMapOf("zIndex" to 10002)
                    ),
                    "bg-base" to padStyleMapOf(utsMapOf("backgroundColor" to "#F1F8FA")),
                    "bg-white" to padStyleMapOf(utsMapOf("backgroundColor" to "#ffffff")),
                    "bg-transparent" to padStyleMapOf(utsMapOf("!backgroundColor" to "rgba(0,0,0,0)")),
                    "bg-primary" to padStyleMapOf(utsMapOf("backgroundColor" to "#3999c9")),
                    "bg-warning" to padStyleMapOf(utsMapOf("backgroundColor" to "#FAB714")),
                    "d-flex" to padStyleMapOf(utsMapOf("display" to "flex")),
                    "d-none" to padStyleMapOf(utsMapOf("!display" to "none")),
                    "invisible" to padStyleMapOf(utsMapOf("!visibility" to "hidden")),
                    "flex-column" to padStyleMapOf(utsMapOf("!MsFlexDirection" to "column", "!flexDirection" to "column")),
                    "justify-content-start" to padStyleMapOf(utsMapOf("justifyContent" to "flex-start")),
                    "justify-content-end" to padStyleMapOf(utsMapOf("justifyContent" to "flex-end")),
                    "justify-content-between" to padStyleMapOf(utsMapOf("justifyContent" to "space-between")),
                    "just-content-center" to padStyleMapOf(utsMapOf("justifyContent" to "center")),
                    "justify-content-evenly" to padStyleMapOf(utsMapOf("!justifyContent" to "space-evenly")),
                    "just-content-around" to padStyleMapOf(utsMapOf("justifyContent" to "space-around")),
                    "align-items-start" to padStyleMapOf(utsMapOf("alignItems" to "flex-start")),
                    "align-items-end" to padStyleMapOf(utsMapOf("alignItems" to "flex-end")),
                    "align-items-center" to padStyleMapOf(utsMapOf("alignItems" to "center")),
                    "align-items-stretch" to padStyleMapOf(utsMapOf("alignItems" to "stretch")),
                    "align-items-baseline" to padStyleMapOf(utsMapOf("!MsFlexAlign" to "baseline")),
                    "flex-fill" to padStyleMapOf(utsMapOf("!MsFlex" to "1 1 auto", "!flex" to "1 1 auto")),
                    "flex-wrap" to padStyleMapOf(utsMapOf("!MsFlexWrap" to "wrap", "!flexWrap" to "wrap")),
                    "flex-nowrap" to padStyleMapOf(utsMapOf("!MsFlexWrap" to "nowrap", "!flexWrap" to "nowrap")),
                    "flex-shrink-0" to padStyleMapOf(utsMapOf("!MsFlexNegative" to 0, "!flexShrink" to 0)),
                    "font-size-base" to padStyleMapOf(utsMapOf("fontSize" to "28rpx")),
                    "font-size-sm" to padStyleMapOf(utsMapOf("fontSize" to "24rpx")),
                    "font-size-medium" to padStyleMapOf(utsMapOf("fontSize" to "26rpx")),
                    "font-size-lg" to padStyleMapOf(utsMapOf("fontSize" to "32rpx")),
                    "font-size-extra-lg" to padStyleMapOf(utsMapOf("fontSize" to "40rpx")),
                    "text-color-base" to padStyleMapOf(utsMapOf("color" to "#5A5B5C")),
                    "text-color-assist" to padStyleMapOf(utsMapOf("color" to "#919293")),
                    "text-color-primary" to padStyleMapOf(utsMapOf("color" to "#3999c9")),
                    "text-color-danger" to padStyleMapOf(utsMapOf("color" to "#D12E32")),
                    "text-color-white" to padStyleMapOf(utsMapOf("color" to "#ffffff")),
                    "text-color-warning" to padStyleMapOf(utsMapOf("color" to "#FAB714")),
                    "text-truncate" to padStyleMapOf(utsMapOf("overflow" to "hidden", "textOverflow" to "ellipsis", "whiteSpace" to "nowrap")),
                    "font-weight-bold" to padStyleMapOf(utsMapOf("!fontWeight" to "700")),
                    "font-weight-normal" to padStyleMapOf(utsMapOf("!fontWeight" to "400")),
                    "overflow-hidden" to padStyleMapOf(utsMapOf("!overflow" to "hidden")),
                    "position-relative" to padStyleMapOf(utsMapOf("!position" to "relative")),
                    "position-absolute" to padStyleMapOf(utsMapOf("!position" to "absolute")),
                    "position-fixed" to padStyleMapOf(utsMapOf("!position" to "fixed")),
                    "fixed-top" to padStyleMapOf(utsMapOf("position" to "fixed", "top" to 0, "right" to 0, "left" to 0, "zIndex" to 1030)),
                    "fixed-bottom" to padStyleMapOf(utsMapOf("position" to "fixed", "right" to 0, "bottom" to 0, "left" to 0, "zIndex" to 1030)),
                    "w-25" to padStyleMapOf(utsMapOf("!width" to "25%")),
                    "w-50" to padStyleMapOf(utsMapOf("!width" to "50%")),
                    "w-75" to padStyleMapOf(utsMapOf("!width" to "75%")),
                    "w-80" to padStyleMapOf(utsMapOf("!width" to "80%")),
                    "w-90" to padStyleMapOf(utsMapOf("!width" to "90%")),
                    "w-100" to padStyleMapOf(utsMapOf("!width" to "100%")),
                    "h-100" to padStyleMapOf(utsMapOf("!height" to "100%")),
                    "h-auto" to padStyleMapOf(utsMapOf("!height" to "auto")),
                    "text-left" to padStyleMapOf(utsMapOf("!textAlign" to "left")),
                    "text-right" to padStyleMapOf(utsMapOf("!textAlign" to "right")),
                    "text-center" to padStyleMapOf(utsMapOf("!textAlign" to "center")),
                    "border-box" to padStyleMapOf(utsMapOf("boxSizing" to "border-box")),
                    "border-radius-base" to padStyleMapOf(utsMapOf("borderTopLeftRadius" to "6rpx", "borderTopRightRadius" to "6rpx", "borderBottomRightRadius" to "6rpx", "borderBottomLeftRadius" to "6rpx")),
                    "align-top" to padStyleMapOf(utsMapOf("!verticalAlign" to "top")),
                    "align-middle" to padStyleMapOf(utsMapOf("!verticalAlign" to "middle")),
                    "align-bottom" to padStyleMapOf(utsMapOf("!verticalAlign" to "bottom")),
                    "align-text-bottom" to padStyleMapOf(utsMapOf("!verticalAlign" to "text-bottom")),
                    "align-text-top" to padStyleMapOf(utsMapOf("!verticalAlign" to "text-top")),
                    "w-60" to padStyleMapOf(utsMapOf("width" to "60%")),
                    "w-40" to padStyleMapOf(utsMapOf("width" to "40%")),
                    "mb-10" to padStyleMapOf(utsMapOf("marginBottom" to "10rpx")),
                    "mb-20" to padStyleMapOf(utsMapOf("marginBottom" to "20rpx")),
                    "mb-30" to padStyleMapOf(utsMapOf("marginBottom" to "30rpx")),
                    "mb-40" to padStyleMapOf(utsMapOf("marginBottom" to "40rpx")),
                    "mb-50" to padStyleMapOf(utsMapOf("marginBottom" to "50rpx")),
                    "mt-30" to padStyleMapOf(utsMapOf("marginTop" to "30rpx")),
                    "mt-40" to padStyleMapOf(utsMapOf("marginTop" to "40rpx")),
                    "ml-10" to padStyleMapOf(utsMapOf("marginLeft" to "10rpx")),
                    "ml-20" to padStyleMapOf(utsMapOf("marginLeft" to "20rpx")),
                    "ml-30" to padStyleMapOf(utsMapOf("marginLeft" to "30rpx")),
                    "mr-10" to padStyleMapOf(utsMapOf("marginRight" to "10rpx")),
                    "mr-20" to padStyleMapOf(utsMapOf("marginRight" to "20rpx")),
                    "mr-30" to padStyleMapOf(utsMapOf("marginRight" to "30rpx")),
                    "mr-40" to padStyleMapOf(utsMapOf("marginRight" to "40rpx")),
                    "pl-20" to padStyleMapOf(utsMapOf("paddingLeft" to "20rpx")),
                    "pl-30" to padStyleMapOf(utsMapOf("paddingLeft" to "30rpx")),
                    "pr-20" to padStyleMapOf(utsMapOf("paddingRight" to "20rpx")),
                    "p-30" to padStyleMapOf(utsMapOf("paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx")),
                    "p-10" to padStyleMapOf(utsMapOf("paddingTop" to "10rpx", "paddingRight" to "10rpx", "paddingBottom" to "10rpx", "paddingLeft" to "10rpx")),
                    "loading" to padStyleMapOf(utsMapOf("width" to "100%", "height" to "100%", "display" to "flex", "alignItems" to "center", "justifyContent" to "center")),
                    "stores" to padStyleMapOf(utsMapOf("width" to "100%", "display" to "flex", "flexDirection" to "column", "justifyContent" to "flex-start", "marginBottom" to "-40rpx")),
                    "store" to utsMapOf(
                        ".stores " to utsMapOf("width" to "100%", "backgroundColor" to "#F5F5F5", "paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "display" to "flex", "alignItems" to "center", "marginBottom" to "20rpx", "borderTopLeftRadius" to "6rpx", "borderTopRightRadius" to "6rpx", "borderBottomRightRadius" to "6rpx", "borderBottomLeftRadius" to "6rpx")
                    ),
                    "iconfont" to utsMapOf(
                        ".stores .store " to utsMapOf("fontSize" to "50rpx", "marginRight" to "15rpx"),
                        ".stores .store .iconradio-button-off" to utsMapOf("color" to "#919293"),
                        ".stores .store .iconradio-button-on" to utsMapOf("color" to "#3999c9"),
                        ".nav .header .left .store-name " to utsMapOf("marginLeft" to "10rpx"),
                        ".nav .header .left .store-location " to utsMapOf("verticalAlign" to "middle", "color" to "#3999c9")
                    ),
                    "infos" to utsMapOf(
                        ".stores .store " to utsMapOf("flex" to 1, "display" to "flex", "flexDirection" to "column", "color" to "#5A5B5C", "overflow" to "hidden")
                    ),
                    "name_and_distance" to utsMapOf(
                        ".stores .store .infos " to utsMapOf("width" to "100%", "display" to "flex", "justifyContent" to "space-between", "marginBottom" to "10rpx", "overflow" to "hidden")
                    ),
                    "name" to utsMapOf(
                        ".stores .store .infos .name_and_distance " to utsMapOf("flex" to 1, "flexShrink" to 0, "overflow" to "hidden", "textOverflow" to "ellipsis", "whiteSpace" to "nowrap", "fontSize" to "32rpx"),
                        ".content .goods .wrapper .list .items .good .right " to utsMapOf("fontSize" to "14rpx", "marginBottom" to "10rpx"),
                        ".good-detail-modal .detail .wrapper .basic " to utsMapOf("fontSize" to "18rpx"),
                        ".good-detail-modal .detail .wrapper .properties .property .title " to utsMapOf("width" to "100%", "textAlign" to "left", "fontSize" to "16rpx", "color" to "#5A5B5C"),
                        ".cart-popup .cart-list .wrapper .item .left " to utsMapOf("wordBreak" to "break-all"),
                        ".promotion-combo-group-detail-modal .cover .groups " to utsMapOf("textAlign" to "center"),
                        ".promotion-combo-group-detail-modal .detail .property .title " to utsMapOf("display" to "flex", "width" to "100%", "flexDirection" to "row"),
                        ".pcgProductDetailModal .detail .wrapper .basic " to utsMapOf("fontSize" to "28rpx", "color" to "#5A5B5C"),
                        ".pcgProductDetailModal .detail .wrapper .properties .property .title " to utsMapOf("textAlign" to "left", "width" to "100%")
                    ),
                    "distance" to utsMapOf(
                        ".stores .store .infos .name_and_distance " to utsMapOf("flexShrink" to 0, "fontSize" to "32rpx", "fontWeight" to "bold", "marginLeft" to "20rpx")
                    ),
                    "street" to utsMapOf(
                        ".stores .store .infos " to utsMapOf("color" to "#919293", "fontSize" to "24rpx")
                    ),
                    "nav" to padStyleMapOf(utsMapOf("width" to "100%", "height" to "212rpx", "flexShrink" to 0, "display" to "flex", "flexDirection" to "column")),
                    "header" to utsMapOf(
                        ".nav " to utsMapOf("width" to "100%", "display" to "flex", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "backgroundColor" to "#ffffff", "height" to "140rpx"),
                        ".promotion-combo-group-detail-modal .cover " to utsMapOf("backgroundColor" to "#0099CC", "display" to "flex", "justifyContent" to "space-between", "alignItems" to "center", "position" to "relative", "paddingTop" to 20, "paddingRight" to 20, "paddingBottom" to 20, "paddingLeft" to 20)
                    ),
                    "left" to utsMapOf(
                        ".nav .header " to utsMapOf("flex" to 1, "display" to "flex", "flexDirection" to "column"),
                        ".good-detail-modal .action " to utsMapOf("flex" to 1, "display" to "flex", "flexDirection" to "column", "justifyContent" to "center", "marginRight" to "20rpx", "overflow" to "hidden"),
                        ".cart-popup .cart-list .wrapper .item " to utsMapOf("flex" to 1, "display" to "flex", "flexDirection" to "column", "overflow" to "hidden", "marginRight" to "30rpx"),
                        ".promotion-combo-group-detail-modal .action " to utsMapOf("flex" to 1, "display" to "flex", "flexDirection" to "column", "justifyContent" to "center", "marginRight" to "20rpx", "overflow" to "hidden"),
                        ".pcgProductDetailModal .action " to utsMapOf("flex" to 1, "display" to "flex", "flexDirection" to "column", "justifyContent" to "center", "marginRight" to "20rpx", "overflow" to "hidden")
                    ),
                    "store-name" to utsMapOf(
                        ".nav .header .left " to utsMapOf("display" to "flex", "justifyContent" to "flex-start", "alignItems" to "center", "fontSize" to "32rpx", "marginBottom" to "10rpx")
                    ),
                    "store-location" to utsMapOf(
                        ".nav .header .left " to utsMapOf("display" to "flex", "justifyContent" to "flex-start", "alignItems" to "center", "color" to "#919293", "fontSize" to "24rpx")
                    )
                )
            }
        /**
         * Like styles0, this builds a new map on every read. It covers the header's mode toggle,
         * the coupon bar, the menu and goods columns, the cart box and popup, and three detail
         * modals: good-detail-modal, promotion-combo-group-detail-modal and pcgProductDetailModal.
         * The modals repeat near-identical property sets under their own context keys, so a change
         * to a shared look, such as "add-to-cart-btn", must be made in each modal's entry. The
         * colour #3999c9 is also written as a literal in many entries in both getters.
         */
        val styles1: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Several numbers here depend on each other. The ".active" pill uses marginLeft
                // -38rpx under dinein and marginRight -38rpx under takeout, matching the 38rpx
                // side padding and radius of ".nav .header .right". Each "good" is 48% wide in a
                // wrapping row set to space-between, so two fit per row with 100 - 2 × 48 = 4%
                // between them. The cart box sits 30rpx up and is 60rpx tall, so its top is 90rpx
                // from the bottom, less than the list's 130rpx bottom padding. Keys like
                // "position::after" keep pseudo-element rules in the same map as the item's own
                // rules.
                return utsMapOf(
                    "right" to utsMapOf(
                        ".nav .header " to utsMapOf("backgroundColor" to "#F5F5F5", "borderTopLeftRadius" to "38rpx", "borderTopRightRadius" to "38rpx", "borderBottomRightRadius" to "38rpx", "borderBottomLeftRadius" to "38rpx", "display" to "flex", "alignItems" to "center", "fontSize" to "24rpx", "paddingTop" to 0, "paddingRight" to "38rpx", "paddingBottom" to 0, "paddingLeft" to "38rpx", "color" to "#919293"),
                        ".content .goods .wrapper .list .items .good " to utsMapOf("flex" to 1, "height" to "80rpx", "overflow" to "hidden", "display" to "flex", "flexDirection" to "column", "alignItems" to "flex-start", "justifyContent" to "space-between", "marginLeft" to 10),
                        ".cart-popup .cart-list .wrapper .item " to utsMapOf("display" to "flex", "alignItems" to "center", "justifyContent" to "space-between", "flexDirection" to "row")
                    ),
                    "dinein" to utsMapOf(
                        ".nav .header .right " to utsMapOf("position" to "relative", "display" to "flex", "alignItems" to "center"),
                        ".nav .header .right .active" to utsMapOf("paddingTop" to "14rpx", "paddingRight" to "38rpx", "paddingBottom" to "14rpx", "paddingLeft" to "38rpx", "color" to "#ffffff", "backgroundColor" to "#3999c9", "borderTopLeftRadius" to "38rpx", "borderTopRightRadius" to "38rpx", "borderBottomRightRadius" to "38rpx", "borderBottomLeftRadius" to "38rpx", "marginLeft" to "-38rpx")
                    ),
                    "takeout" to utsMapOf(
                        ".nav .header .right " to utsMapOf("position" to "relative", "display" to "flex", "alignItems" to "center", "marginLeft" to "20rpx", "height" to "100%", "flex" to 1, "paddingTop" to "14rpx", "paddingRight" to 0, "paddingBottom" to "14rpx", "paddingLeft" to 0),
                        ".nav .header .right .active" to utsMapOf("paddingTop" to "14rpx", "paddingRight" to "38rpx", "paddingBottom" to "14rpx", "paddingLeft" to "38rpx", "color" to "#ffffff", "backgroundColor" to "#3999c9", "borderTopLeftRadius" to "38rpx", "borderTopRightRadius" to "38rpx", "borderBottomRightRadius" to "38rpx", "borderBottomLeftRadius" to "38rpx", "marginRight" to "-38rpx")
                    ),
                    "coupon" to utsMapOf(
                        ".nav " to utsMapOf("flex" to 1, "width" to "100%", "backgroundColor" to "#E8EACF", "fontSize" to "28rpx", "color" to "#3999c9", "paddingTop" to 0, "paddingRight" to "20rpx", "paddingBottom" to 0, "paddingLeft" to "20rpx", "display" to "flex", "alignItems" to "center", "overflow" to "hidden")
                    ),
                    "title" to utsMapOf(
                        ".nav .coupon " to utsMapOf("flex" to 1, "marginLeft" to "10rpx", "overflow" to "hidden", "whiteSpace" to "nowrap", "textOverflow" to "ellipsis"),
                        ".content .goods .wrapper .list .category " to utsMapOf("paddingTop" to "30rpx", "paddingRight" to 0, "paddingBottom" to "30rpx", "paddingLeft" to 0, "display" to "flex"),
                        ".good-detail-modal .detail .wrapper .properties .property " to utsMapOf("width" to "100%", "display" to "flex", "justifyContent" to "flex-start", "alignItems" to "center"),
                        ".promotion-combo-group-detail-modal .detail .property " to utsMapOf("width" to "100%", "display" to "flex", "justifyContent" to "flex-start", "alignItems" to "center"),
                        ".pcgProductDetailModal .detail .wrapper .properties .property " to utsMapOf("width" to "100%", "display" to "flex", "justifyContent" to "flex-start", "alignItems" to "center", "marginTop" to "20rpx", "marginRight" to 0, "marginBottom" to "20rpx", "marginLeft" to 0)
                    ),
                    "content" to padStyleMapOf(utsMapOf("flex" to 1, "overflow" to "hidden", "width" to "100%", "display" to "flex", "flexDirection" to "column")),
                    "menus" to utsMapOf(
                        ".content " to utsMapOf("width" to 200, "height" to "100%", "overflow" to "hidden", "backgroundColor" to "#F5F5F5", "display" to "flex", "flexDirection" to "column")
                    ),
                    "menu" to utsMapOf(
                        ".content .menus " to utsMapOf("display" to "flex", "alignItems" to "center", "justifyContent" to "flex-start", "paddingTop" to "15rpx", "paddingRight" to "10rpx", "paddingBottom" to "15rpx", "paddingLeft" to "10rpx", "position" to "relative"),
                        ".content .menus .current" to utsMapOf("backgroundColor" to "#ffffff")
                    ),
                    "dot" to utsMapOf(
                        ".content .menus .menu " to utsMapOf("position" to "absolute", "width" to "34rpx", "height" to "34rpx", "lineHeight" to "34rpx", "fontSize" to "22rpx", "backgroundColor" to "#3999c9", "color" to "#ffffff", "top" to "16rpx", "right" to "10rpx", "textAlign" to "center"),
                        ".content .goods .wrapper .list .items .good .right .price_and_action .btn-group " to utsMapOf("position" to "absolute", "backgroundColor" to "#ffffff", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#3999c9", "borderRightColor" to "#3999c9", "borderBottomColor" to "#3999c9", "borderLeftColor" to "#3999c9", "color" to "#3999c9", "fontSize" to "24rpx", "width" to "36rpx", "height" to "36rpx", "lineHeight" to "36rpx", "textAlign" to "center", "right" to "-12rpx", "top" to "-10rpx")
                    ),
                    "goods" to utsMapOf(
                        ".content " to utsMapOf("flex" to 1, "height" to "100%", "overflow" to "hidden", "backgroundColor" to "#ffffff")
                    ),
                    "wrapper" to utsMapOf(
                        ".content .goods " to utsMapOf("width" to "100%", "paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx"),
                        ".good-detail-modal .detail " to utsMapOf("width" to "100%", "height" to "100%", "overflow" to "hidden"),
                        ".cart-popup .cart-list " to utsMapOf("height" to "100%", "display" to "flex", "flexDirection" to "column", "paddingTop" to 0, "paddingRight" to "30rpx", "paddingBottom" to 0, "paddingLeft" to "30rpx", "marginBottom" to "156rpx"),
                        ".pcgProductDetailModal .detail " to utsMapOf("width" to "100%", "height" to "100%", "overflow" to "hidden")
                    ),
                    "ads" to utsMapOf(
                        ".content .goods .wrapper " to utsMapOf("height" to "278.1818181818rpx")
                    ),
                    "list" to utsMapOf(
                        ".content .goods .wrapper " to utsMapOf("width" to "100%", "paddingBottom" to "130rpx")
                    ),
                    "category" to utsMapOf(
                        ".content .goods .wrapper .list " to utsMapOf("width" to "100%")
                    ),
                    "icon" to utsMapOf(
                        ".content .goods .wrapper .list .category .title " to utsMapOf("width" to "38rpx", "height" to "38rpx", "marginLeft" to "10rpx")
                    ),
                    "items" to utsMapOf(
                        ".content .goods .wrapper .list " to utsMapOf("display" to "flex", "flexDirection" to "row", "paddingBottom" to "-30rpx", "flexWrap" to "wrap", "justifyContent" to "space-between")
                    ),
                    "good" to utsMapOf(
                        ".content .goods .wrapper .list .items " to utsMapOf("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "marginBottom" to "30rpx", "width" to "48%")
                    ),
                    "img" to utsMapOf(
                        ".content .goods .wrapper .list .items .good " to utsMapOf("width" to "80rpx", "height" to "80rpx", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#f3f3f3", "borderRightColor" to "#f3f3f3", "borderBottomColor" to "#f3f3f3", "borderLeftColor" to "#f3f3f3")
                    ),
                    "image" to utsMapOf(
                        ".content .goods .wrapper .list .items .good .img " to utsMapOf("width" to "100%", "height" to "100%", "marginRight" to "0rpx"),
                        ".good-detail-modal .cover " to utsMapOf("width" to "260rpx", "height" to "260rpx"),
                        ".pcgProductDetailModal .cover " to utsMapOf("width" to "260rpx", "height" to "260rpx")
                    ),
                    "tips" to utsMapOf(
                        ".content .goods .wrapper .list .items .good .right " to utsMapOf("width" to "100%", "height" to "40rpx", "lineHeight" to "40rpx", "overflow" to "hidden", "textOverflow" to "ellipsis", "whiteSpace" to "nowrap", "fontSize" to "24rpx", "color" to "#919293", "marginBottom" to "10rpx"),
                        ".good-detail-modal .detail .wrapper .basic " to utsMapOf("fontSize" to "24rpx", "color" to "#878889"),
                        ".promotion-combo-group-detail-modal .detail .basic " to utsMapOf("fontSize" to "24rpx", "color" to "#878889"),
                        ".pcgProductDetailModal .detail .wrapper .basic " to utsMapOf("fontSize" to "24rpx", "color" to "#878889")
                    ),
                    "price_and_action" to utsMapOf(
                        ".content .goods .wrapper .list .items .good .right " to utsMapOf("width" to "100%", "display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center")
                    ),
                    "price" to utsMapOf(
                        ".content .goods .wrapper .list .items .good .right .price_and_action " to utsMapOf("fontSize" to "18rpx"),
                        ".good-detail-modal .detail .wrapper .basic " to utsMapOf("fontSize" to "18rpx", "marginBottom" to 20),
                        ".good-detail-modal .action .left " to utsMapOf("fontSize" to "18rpx", "color" to "#5A5B5C"),
                        ".cart-box " to utsMapOf("flex" to 1, "marginLeft" to 20, "fontSize" to "18rpx"),
                        ".promotion-combo-group-detail-modal .action .left " to utsMapOf("fontSize" to "32rpx", "color" to "#5A5B5C"),
                        ".pcgProductDetailModal .action .left " to utsMapOf("fontSize" to "32rpx", "color" to "#5A5B5C")
                    ),
                    "btn-group" to utsMapOf(
                        ".content .goods .wrapper .list .items .good .right .price_and_action " to utsMapOf("display" to "flex", "justifyContent" to "flex-start", "alignItems" to "center", "position" to "relative", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#ffffff", "borderRightColor" to "#ffffff", "borderBottomColor" to "#ffffff", "borderLeftColor" to "#ffffff"),
                        ".good-detail-modal .cover " to utsMapOf("width" to "80rpx", "height" to "80rpx", "position" to "absolute", "right" to "10rpx", "top" to "30rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "space-around"),
                        ".good-detail-modal .action " to utsMapOf("display" to "flex", "flex" to 1, "alignItems" to "center", "flexDirection" to "row"),
                        ".promotion-combo-group-detail-modal .cover .header " to utsMapOf("position" to "relative", "display" to "flex", "justifyContent" to "space-around", "marginLeft" to "auto"),
                        ".promotion-combo-group-detail-modal .detail .property .values .value " to utsMapOf("display" to "flex", "alignItems" to "center", "justifyContent" to "space-around", "flexDirection" to "row"),
                        ".promotion-combo-group-detail-modal .action " to utsMapOf("display" to "flex", "alignItems" to "center", "justifyContent" to "space-around", "flexDirection" to "row"),
                        ".pcgProductDetailModal .cover " to utsMapOf("position" to "absolute", "right" to "10rpx", "top" to "30rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "space-around"),
                        ".pcgProductDetailModal .action " to utsMapOf("display" to "flex", "alignItems" to "center", "justifyContent" to "space-around", "flexDirection" to "row")
                    ),
                    "btn" to utsMapOf(
                        ".content .goods .wrapper .list .items .good .right .price_and_action .btn-group " to utsMapOf("fontSize" to "14rpx", "height" to 40, "lineHeight" to "40px"),
                        ".content .goods .wrapper .list .items .good .right .price_and_action .btn-group .property_btn" to utsMapOf("borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx"),
                        ".content .goods .wrapper .list .items .good .right .price_and_action .btn-group .add_btn" to utsMapOf("paddingTop" to 0, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "width" to 40, "borderTopLeftRadius" to 40, "borderTopRightRadius" to 40, "borderBottomRightRadius" to 40, "borderBottomLeftRadius" to 40, "!fontSize" to 30),
                        ".content .goods .wrapper .list .items .good .right .price_and_action .btn-group .reduce_btn" to utsMapOf("paddingTop" to 0, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "width" to 40, "borderTopLeftRadius" to 40, "borderTopRightRadius" to 40, "borderBottomRightRadius" to 40, "borderBottomLeftRadius" to 40, "!fontSize" to 30),
                        ".good-detail-modal .action .btn-group " to utsMapOf("paddingTop" to 0, "paddingRight" to "20rpx", "paddingBottom" to 0, "paddingLeft" to "20rpx", "boxSizing" to "border-box", "fontSize" to 30, "height" to 40, "lineHeight" to "40px"),
                        ".good-detail-modal .action .btn-group .property_btn" to utsMapOf("borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx"),
                        ".good-detail-modal .action .btn-group .add_btn" to utsMapOf("paddingTop" to 0, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "width" to 40, "borderTopLeftRadius" to 40, "borderTopRightRadius" to 40, "borderBottomRightRadius" to 40, "borderBottomLeftRadius" to 40),
                        ".good-detail-modal .action .btn-group .reduce_btn" to utsMapOf("paddingTop" to 0, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "width" to 40, "borderTopLeftRadius" to 40, "borderTopRightRadius" to 40, "borderBottomRightRadius" to 40, "borderBottomLeftRadius" to 40),
                        ".cart-popup .cart-list .wrapper .item .right " to utsMapOf("width" to "46rpx", "height" to "46rpx", "paddingTop" to 0, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "textAlign" to "center", "lineHeight" to "46rpx"),
                        ".promotion-combo-group-detail-modal .detail .property .values .value .btn-group " to utsMapOf("paddingTop" to 0, "paddingRight" to "20rpx", "paddingBottom" to 0, "paddingLeft" to "20rpx", "boxSizing" to "border-box", "fontSize" to 30, "height" to 40, "lineHeight" to "40px"),
                        ".promotion-combo-group-detail-modal .detail .property .values .value .btn-group .property_btn" to utsMapOf("borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx"),
                        ".promotion-combo-group-detail-modal .detail .property .values .value .btn-group .add_btn" to utsMapOf("paddingTop" to 0, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "width" to 40, "borderTopLeftRadius" to 40, "borderTopRightRadius" to 40, "borderBottomRightRadius" to 40, "borderBottomLeftRadius" to 40, "fontSize" to 30),
                        ".promotion-combo-group-detail-modal .detail .property .values .value .btn-group .reduce_btn" to utsMapOf("paddingTop" to 0, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "width" to 40, "borderTopLeftRadius" to 40, "borderTopRightRadius" to 40, "borderBottomRightRadius" to 40, "borderBottomLeftRadius" to 40, "fontSize" to 30),
                        ".promotion-combo-group-detail-modal .action .btn-group " to utsMapOf("paddingTop" to 0, "paddingRight" to "20rpx", "paddingBottom" to 0, "paddingLeft" to "20rpx", "boxSizing" to "border-box", "fontSize" to 30, "height" to 40, "lineHeight" to "40px"),
                        ".promotion-combo-group-detail-modal .action .btn-group .property_btn" to utsMapOf("borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx"),
                        ".promotion-combo-group-detail-modal .action .btn-group .add_btn" to utsMapOf("paddingTop" to 0, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "width" to 40, "borderTopLeftRadius" to 40, "borderTopRightRadius" to 40, "borderBottomRightRadius" to 40, "borderBottomLeftRadius" to 40),
                        ".promotion-combo-group-detail-modal .action .btn-group .reduce_btn" to utsMapOf("paddingTop" to 0, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "width" to 40, "borderTopLeftRadius" to 40, "borderTopRightRadius" to 40, "borderBottomRightRadius" to 40, "borderBottomLeftRadius" to 40),
                        ".pcgProductDetailModal .action .btn-group " to utsMapOf("paddingTop" to 0, "paddingRight" to "20rpx", "paddingBottom" to 0, "paddingLeft" to "20rpx", "boxSizing" to "border-box", "fontSize" to 30, "height" to 40, "lineHeight" to "40px"),
                        ".pcgProductDetailModal .action .btn-group .property_btn" to utsMapOf("borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx"),
                        ".pcgProductDetailModal .action .btn-group .add_btn" to utsMapOf("paddingTop" to 0, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "width" to 40, "borderTopLeftRadius" to 40, "borderTopRightRadius" to 40, "borderBottomRightRadius" to 40, "borderBottomLeftRadius" to 40),
                        ".pcgProductDetailModal .action .btn-group .reduce_btn" to utsMapOf("paddingTop" to 0, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "width" to 40, "borderTopLeftRadius" to 40, "borderTopRightRadius" to 40, "borderBottomRightRadius" to 40, "borderBottomLeftRadius" to 40)
                    ),
                    "number" to utsMapOf(
                        ".content .goods .wrapper .list .items .good .right .price_and_action .btn-group " to utsMapOf("width" to 40, "height" to 40, "lineHeight" to "40px", "textAlign" to "center"),
                        ".good-detail-modal .action .btn-group " to utsMapOf("fontSize" to "28rpx", "width" to "44rpx", "height" to "44rpx", "lineHeight" to "44rpx", "textAlign" to "center"),
                        ".cart-popup .cart-list .wrapper .item .right " to utsMapOf("fontSize" to "28rpx", "width" to "46rpx", "height" to "46rpx", "textAlign" to "center", "lineHeight" to "46rpx"),
                        ".promotion-combo-group-detail-modal .detail .property .values .value .btn-group " to utsMapOf("fontSize" to "28rpx", "width" to "44rpx", "height" to "44rpx", "lineHeight" to "44rpx", "textAlign" to "center", "verticalAlign" to "middle"),
                        ".promotion-combo-group-detail-modal .action .btn-group " to utsMapOf("fontSize" to "28rpx", "width" to "44rpx", "height" to "44rpx", "lineHeight" to "44rpx", "textAlign" to "center"),
                        ".pcgProductDetailModal .action .btn-group " to utsMapOf("fontSize" to "28rpx", "width" to "44rpx", "height" to "44rpx", "lineHeight" to "44rpx", "textAlign" to "center")
                    ),
                    "good-detail-modal" to padStyleMapOf(utsMapOf("width" to "100%", "height" to "100%", "display" to "flex", "flexDirection" to "row", "backgroundColor" to "#ffffff")),
                    "cover" to utsMapOf(
                        ".good-detail-modal " to utsMapOf("borderRightWidth" to 10, "borderRightStyle" to "solid", "borderRightColor" to "#f5f5f5", "height" to "100%", "paddingTop" to "30rpx", "paddingRight" to 0, "paddingBottom" to "30rpx", "paddingLeft" to 0, "display" to "flex", "justifyContent" to "center", "alignItems" to "center", "position" to "relative"),
                        ".pcgProductDetailModal " to utsMapOf("height" to "320rpx", "paddingTop" to "30rpx", "paddingRight" to 0, "paddingBottom" to "30rpx", "paddingLeft" to 0, "display" to "flex", "justifyContent" to "center", "alignItems" to "center", "position" to "relative")
                    ),
                    "detail" to utsMapOf(
                        ".good-detail-modal " to utsMapOf("width" to "100%", "flex" to 1), ".promotion-combo-group-detail-modal " to utsMapOf("width" to "100%", "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15, "flex" to 1),
                        ".pcgProductDetailModal " to utsMapOf("width" to "100%", "flex" to 1)
                    ),
                    "basic" to utsMapOf(
                        ".good-detail-modal .detail .wrapper " to utsMapOf("paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15, "display" to "flex", "flexDirection" to "column"),
                        ".promotion-combo-group-detail-modal .detail " to utsMapOf("paddingTop" to 0, "paddingRight" to "20rpx", "paddingBottom" to "30rpx", "paddingLeft" to "20rpx", "display" to "flex", "flexDirection" to "column"),
                        ".pcgProductDetailModal .detail .wrapper " to utsMapOf("paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15, "display" to "flex", "flexDirection" to "column")
                    ),
                    "properties" to utsMapOf(
                        ".good-detail-modal .detail .wrapper " to utsMapOf("width" to "100%", "borderTopWidth" to "2rpx", "borderTopStyle" to "solid", "borderTopColor" to "#F5F5F5", "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15, "display" to "flex", "flexDirection" to "column", "flex" to 1, "overflowY" to "scroll"),
                        ".pcgProductDetailModal .detail .wrapper " to utsMapOf("width" to "100%", "borderTopWidth" to "2rpx", "borderTopStyle" to "solid", "borderTopColor" to "#F5F5F5", "paddingTop" to "10rpx", "paddingRight" to "30rpx", "paddingBottom" to 0, "paddingLeft" to "30rpx", "display" to "flex", "flexDirection" to "column")
                    ),
                    "property" to utsMapOf(
                        ".good-detail-modal .detail .wrapper .properties " to utsMapOf("width" to "100%", "display" to "flex", "flexDirection" to "column", "marginBottom" to 30),
                        ".promotion-combo-group-detail-modal .detail " to utsMapOf("width" to "100%", "display" to "flex", "flexDirection" to "column", "paddingBottom" to 10),
                        ".pcgProductDetailModal .detail .wrapper .properties " to utsMapOf("width" to "100%", "display" to "flex", "flexDirection" to "column", "marginBottom" to "30rpx", "paddingBottom" to "-16rpx")
                    ),
                    "desc" to utsMapOf(
                        ".good-detail-modal .detail .wrapper .properties .property .title " to utsMapOf("flex" to 1, "fontSize" to "24rpx", "color" to "#3999c9", "overflow" to "hidden", "textOverflow" to "ellipsis", "whiteSpace" to "nowrap"),
                        ".promotion-combo-group-detail-modal .detail .property .title " to utsMapOf("flex" to 1, "fontSize" to "24rpx", "color" to "#3999c9", "overflow" to "hidden", "textOverflow" to "ellipsis", "whiteSpace" to "nowrap"),
                        ".pcgProductDetailModal .detail .wrapper .properties .property .title " to utsMapOf("flex" to 1, "fontSize" to "24rpx", "color" to "#3999c9", "overflow" to "hidden", "textOverflow" to "ellipsis", "whiteSpace" to "nowrap")
                    ),
                    "values" to utsMapOf(
                        ".good-detail-modal .detail .wrapper .properties .property " to utsMapOf("width" to "100%", "display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap", "marginTop" to 15),
                        ".promotion-combo-group-detail-modal .detail .property " to utsMapOf("width" to "100%"),
                        ".pcgProductDetailModal .detail .wrapper .properties .property " to utsMapOf("width" to "100%", "display" to "flex", "flexWrap" to "wrap", "flexDirection" to "row")
                    ),
                    "value" to utsMapOf(
                        ".good-detail-modal .detail .wrapper .properties .property .values " to utsMapOf("borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "backgroundColor" to "#F5F5F5", "paddingTop" to 10, "paddingRight" to 10, "paddingBottom" to 10, "paddingLeft" to 10, "marginRight" to 15, "marginBottom" to 15),
                        ".good-detail-modal .detail .wrapper .properties .property .values .default" to utsMapOf("backgroundColor" to "#3999c9", "color" to "#ffffff"),
                        ".promotion-combo-group-detail-modal .detail .property .values " to utsMapOf("width" to "100%", "paddingTop" to 2, "paddingRight" to 2, "paddingBottom" to 2, "paddingLeft" to 2),
                        ".pcgProductDetailModal .detail .wrapper .properties .property .values " to utsMapOf("borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "backgroundColor" to "#F5F5F5", "paddingTop" to "16rpx", "paddingRight" to "30rpx", "paddingBottom" to "16rpx", "paddingLeft" to "30rpx", "marginRight" to "16rpx", "marginBottom" to "16rpx"),
                        ".pcgProductDetailModal .detail .wrapper .properties .property .values .default" to utsMapOf("backgroundColor" to "#3999c9", "color" to "#ffffff")
                    ),
                    "action" to utsMapOf(
                        ".good-detail-modal " to utsMapOf("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "#F5F5F5", "height" to "60rpx", "paddingTop" to 0, "paddingRight" to "26rpx", "paddingBottom" to 0, "paddingLeft" to "26rpx"),
                        ".promotion-combo-group-detail-modal " to utsMapOf("display" to "flex", "alignItems" to "center", "justifyContent" to "space-between", "backgroundColor" to "#F5F5F5", "height" to "60rpx", "paddingTop" to 0, "paddingRight" to "26rpx", "paddingBottom" to 0, "paddingLeft" to "26rpx", "flexDirection" to "row"),
                        ".pcgProductDetailModal " to utsMapOf("display" to "flex", "alignItems" to "center", "justifyContent" to "space-between", "backgroundColor" to "#F5F5F5", "height" to "120rpx", "paddingTop" to 0, "paddingRight" to "26rpx", "paddingBottom" to 0, "paddingLeft" to "26rpx", "flexDirection" to "row")
                    ),
                    "props" to utsMapOf(
                        ".good-detail-modal .action .left " to utsMapOf("color" to "#919293", "fontSize" to "24rpx", "width" to "100%", "overflow" to "hidden", "textOverflow" to "ellipsis", "whiteSpace" to "nowrap"),
                        ".cart-popup .cart-list .wrapper .item .left " to utsMapOf("overflow" to "hidden"),
                        ".promotion-combo-group-detail-modal .action .left " to utsMapOf("width" to "100%", "overflow" to "hidden", "textOverflow" to "ellipsis", "whiteSpace" to "nowrap"),
                        ".pcgProductDetailModal .action .left " to utsMapOf("color" to "#919293", "fontSize" to "24rpx", "width" to "100%", "overflow" to "hidden", "textOverflow" to "ellipsis", "whiteSpace" to "nowrap")
                    ),
                    "add-to-cart-btn" to utsMapOf(
                        ".good-detail-modal " to utsMapOf("display" to "flex", "justifyContent" to "center", "alignItems" to "center", "backgroundColor" to "#3999c9", "color" to "#ffffff", "fontSize" to "28rpx", "height" to "80rpx", "borderTopLeftRadius" to 0, "borderTopRightRadius" to 0, "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx"),
                        ".promotion-combo-group-detail-modal " to utsMapOf("display" to "flex", "justifyContent" to "center", "alignItems" to "center", "backgroundColor" to "#3999c9", "color" to "#ffffff", "fontSize" to "28rpx", "height" to "80rpx", "borderTopLeftRadius" to 0, "borderTopRightRadius" to 0, "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx"),
                        ".pcgProductDetailModal " to utsMapOf("display" to "flex", "justifyContent" to "center", "alignItems" to "center", "backgroundColor" to "#3999c9", "color" to "#ffffff", "fontSize" to "28rpx", "height" to "80rpx", "borderTopLeftRadius" to 0, "borderTopRightRadius" to 0, "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx")
                    ),
                    "cart-box" to padStyleMapOf(utsMapOf("position" to "absolute", "width" to "30%", "bottom" to "30rpx", "right" to "30rpx", "height" to "60rpx", "borderTopLeftRadius" to "48rpx", "borderTopRightRadius" to "48rpx", "borderBottomRightRadius" to "48rpx", "borderBottomLeftRadius" to "48rpx", "boxShadow" to "0 0 20rpx rgba(0, 0, 0, 0.2)", "backgroundColor" to "#FFFFFF", "display" to "flex", "alignItems" to "center", "justifyContent" to "space-between", "flexDirection" to "row", "zIndex" to 9999, "overflow" to "visible")),
                    "cart-img" to utsMapOf(
                        ".cart-box " to utsMapOf("width" to "40rpx", "height" to "40rpx", "position" to "relative", "zIndex" to 100000)
                    ),
                    "pay-btn" to utsMapOf(
                        ".cart-box " to utsMapOf("height" to "100%", "paddingTop" to 0, "paddingRight" to "10rpx", "paddingBottom" to 0, "paddingLeft" to "10rpx", "color" to "#FFFFFF", "borderTopLeftRadius" to 0, "borderTopRightRadius" to "50rpx", "borderBottomRightRadius" to "50rpx", "borderBottomLeftRadius" to 0, "display" to "flex", "alignItems" to "center")
                    ),
                    "mark" to utsMapOf(
                        ".cart-box " to utsMapOf("paddingLeft" to "20rpx", "marginRight" to "10rpx", "position" to "relative")
                    ),
                    "tag" to utsMapOf(
                        ".cart-box .mark " to utsMapOf("backgroundColor" to "#D12E32", "display" to "flex", "justifyContent" to "center", "alignItems" to "center", "position" to "absolute", "right" to "-10rpx", "top" to "-10rpx", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "paddingTop" to "4rpx", "paddingRight" to "4rpx", "paddingBottom" to "4rpx", "paddingLeft" to "4rpx", "width" to "30rpx", "height" to "25rpx", "opacity" to 0.9, "zIndex" to 100001)
                    ),
                    "num" to utsMapOf(
                        ".cart-box .mark .tag " to utsMapOf("color" to "#ffffff", "fontSize" to "14rpx")
                    ),
                    "top" to utsMapOf(
                        ".cart-popup " to utsMapOf("backgroundColor" to "#3999c9", "color" to "#ffffff", "paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "fontSize" to "32rpx", "textAlign" to "right")
                    ),
                    "cart-list" to utsMapOf(
                        ".cart-popup " to utsMapOf("backgroundColor" to "#FFFFFF", "width" to "100%", "overflow" to "hidden")
                    ),
                    "item" to utsMapOf(
                        ".cart-popup .cart-list .wrapper " to utsMapOf("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "30rpx", "paddingRight" to 0, "paddingBottom" to "30rpx", "paddingLeft" to 0, "position" to "relative", "content::after" to "\" \"", "position::after" to "absolute", "bottom::after" to 0, "left::after" to 0, "width::after" to "100%", "backgroundColor::after" to "#e2e2e2", "height::after" to "2rpx", "transform::after" to "scaleY(0.6)")
                    ),
                    "center" to utsMapOf(
                        ".cart-popup .cart-list .wrapper .item " to utsMapOf("marginRight" to "10rpx")
                    ),
                    "promotion-combo-group-detail-modal" to padStyleMapOf(utsMapOf("backgroundColor" to "#ffffff", "width" to "100%", "height" to "100%", "display" to "flex", "flexDirection" to "row")),
                    "menu-name" to utsMapOf(
                        ".promotion-combo-group-detail-modal .cover .header " to utsMapOf("color" to "#ffffff")
                    ),
                    "groups" to utsMapOf(
                        ".promotion-combo-group-detail-modal .cover " to utsMapOf("paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "backgroundColor" to "#f5f5f5", "verticalAlign" to "middle", "display" to "flex", "flexDirection" to "row", "flex" to 1)
                    ),
                    "q" to utsMapOf(
                        ".promotion-combo-group-detail-modal .cover .groups " to utsMapOf("textAlign" to "center", "color" to "#FF0000")
                    ),
                    "inner-box" to utsMapOf(
                        ".promotion-combo-group-detail-modal .detail .property .values .value " to utsMapOf("borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#b1a47c", "borderRightColor" to "#b1a47c", "borderBottomColor" to "#b1a47c", "borderLeftColor" to "#b1a47c", "height" to "100%")
                    ),
                    "inner-box2" to utsMapOf(
                        ".promotion-combo-group-detail-modal .detail .property .values .value .inner-box " to utsMapOf("height" to "100%", "display" to "flex", "flexDirection" to "row"),
                        ".promotion-combo-group-detail-modal .detail .property .values .value .inner-box .default" to utsMapOf("backgroundColor" to "#3999c9", "color" to "#ffffff")
                    ),
                    "pcgProductDetailModal" to padStyleMapOf(utsMapOf("width" to "100%", "height" to "100%", "display" to "flex", "flexDirection" to "column", "backgroundColor" to "#ffffff")),
                    "sel-price-style" to padStyleMapOf(utsMapOf("color" to "#FF0000", "backgroundColor" to "#0099CC")),
                    "sel-price-style2" to padStyleMapOf(utsMapOf("color" to "#FF0000")),
                    "main" to padStyleMapOf(utsMapOf("width" to "100%", "position" to "relative", "display" to "flex", "flexDirection" to "column"))
                )
            }

        /**
         * As in Vue, true lets attributes that are not declared as props pass through to the
         * page's root element. Because this is a companion var, changing it affects every instance
         * created afterwards.
         */
        var inheritAttrs = true
        /**
         * Empty, so the page asks for no injected values. Each entry would map an injection name
         * to its own option map.
         */
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        /**
         * No events are declared, so the empty map lists nothing the page emits to a parent.
         */
        var emits: Map<String, Any?> = utsMapOf()
        /**
         * normalizePropsOptions runs once, on an empty map, when the companion is initialised, and
         * that result is reused for every instance. No props are declared, so the page takes no
         * input props.
         */
        var props = normalizePropsOptions(utsMapOf())
        /**
         * Starts as an empty UTSArray, matching the empty props declaration. The companion owns
         * one shared array, so anything pushed into it is seen by every reader of this class.
         */
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        /**
         * No child components are registered by name in this map.
         */
        var components: Map<String, CreateVueComponent> = utsMapOf()
    }
    
}
