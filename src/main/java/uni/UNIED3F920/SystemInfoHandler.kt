/*
 * Sets the page's mainHeight to the window height left after subtracting the status bar height
 * plus a fixed 45.
 */
package uni.UNIED3F920

import io.dcloud.uts.minus
import io.dcloud.uts.plus
import kotlin.jvm.internal.Ref
import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoResult

@Suppress("USELESS_CAST")
internal class SystemInfoHandler(public val `$page`: Ref.ObjectRef<GenPagesRestaurantFood>) : (GetSystemInfoResult) -> Unit {
    override fun invoke(info: GetSystemInfoResult) {
        // For example, a status bar of 24 gives 69, and a window height of 800 then gives a
        // mainHeight of 731.
        val totalHeaderHeight = info.statusBarHeight + 45
        `$page`.element.mainHeight = info.windowHeight - totalHeaderHeight
    }
}
