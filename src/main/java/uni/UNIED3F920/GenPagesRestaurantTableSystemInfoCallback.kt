/*
 * Sets the page's mainHeight to the window height minus the status bar height minus 45. For
 * example, a window of 800 with a status bar of 24 gives 800 − (24 + 45) = 731.
 */
package uni.UNIED3F920

import io.dcloud.uts.minus
import io.dcloud.uts.plus
import kotlin.jvm.internal.Ref
import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoResult

class GenPagesRestaurantTableSystemInfoCallback(private val `$this`: Ref.ObjectRef<GenPagesRestaurantTable>): Function1<GetSystemInfoResult, Unit> {
    override fun invoke(info: GetSystemInfoResult) {
        `$this`.element.mainHeight = info.windowHeight - (info.statusBarHeight + 45)
    }
}
