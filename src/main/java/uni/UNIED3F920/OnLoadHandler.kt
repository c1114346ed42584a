/*
 * Handles page load. It measures the window to size the navigation bar and main area, reads
 * tableUid and pendingOrderUid from the load options, and builds the base URL from the stored
 * master IP. After a 100 ms delay, it fetches the categories with their products and makes the
 * first one the shown category. All results go into shared holders passed to the constructor. The
 * window measurement is asynchronous and is not awaited before the later steps run.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.getSystemInfo
import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uts.UTSArray
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString
import io.dcloud.uts.toString_number_nullable
import kotlin.jvm.internal.Ref
import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoOptions
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal class OnLoadHandler(private val tableUid: Ref.ObjectRef<io.dcloud.uniapp.vue.Ref<String>>, private val baseUrl: Ref.ObjectRef<io.dcloud.uniapp.vue.Ref<String>>, private val navBarHeight: Ref.ObjectRef<Number>, private val mainHeight: Ref.ObjectRef<Number>, private val menuCategoryList: Ref.ObjectRef<io.dcloud.uniapp.vue.Ref<UTSArray<MenuCategory>>>, private val showCategoryObj: Ref.ObjectRef<io.dcloud.uniapp.vue.Ref<MenuCategory>>): (OnLoadOptions) -> Unit {
    override fun invoke(options: OnLoadOptions) {
        console.log("页面加载，参数:", options)
        getSystemInfo(GetSystemInfoOptions(success = fun(info){
            // navigation bar sits below the status bar and is 45px high
            navBarHeight.element = info.statusBarHeight + 45
            // The main height is the window height left below the nav bar; e.g. statusBarHeight 24
            // and windowHeight 800 give navBarHeight 69 and mainHeight 731.
            mainHeight.element = info.windowHeight - navBarHeight.element
            console.log("windowHeight >>> " + info.windowHeight.toString(10))
            console.log("windowWidth >>> " + info.windowWidth.toString(10))
        }
        , fail = null
        , complete = null
        ))
        // Both tableUid and pendingOrderUid must be present in the options; a missing key throws
        // here.
        tableUid.element.value = options["tableUid"]!!
        val masterIP = getStorageSync("masterIp")
        baseUrl.element.value = "http://" + masterIP.toString_number_nullable(10) + ":6688/"
        // Kept in a holder so the delayed callback reads the same value.
        val pendingOrderUid = Ref.ObjectRef<String>()
        pendingOrderUid.element = options["pendingOrderUid"]!!
        setTimeout(fun(){
            showLoading(ShowLoadingOptions(title = "加载中，请稍后...", mask = true))
            productApi.getNormalCategoryProducts(pendingOrderUid.element).then(fun(res){
                hideLoading()
                console.log(res)
                if (res.success) {
                    // A null data list is replaced by an empty array before its first element
                    // becomes the shown category.
                    menuCategoryList.element.value = res.data ?: UTSArray()
                    showCategoryObj.element.value = menuCategoryList.element.value[0]
                } else {
                    showToast(ShowToastOptions(title = res.message, icon = "none"))
                }
            }
            ).`catch`(fun(error: Any?){
                console.error(error)
                // On a rejected request, the loading indicator is hidden and the error text is
                // shown as a toast.
                hideLoading()
                showToast(ShowToastOptions(title = error.toString_number_nullable(), icon = "none"))
            }
            )
        }
        , 100)
    }
}
