/*
 * Handles the result of a clear-table request. It hides the loading indicator, logs the raw
 * result, and shows a toast reporting success or failure.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.console
import kotlin.jvm.internal.Ref
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

class GenPagesRestaurantTableTableActionResultHandler(private val `$this`: Ref.ObjectRef<GenPagesRestaurantTable>): Function1<Result<String>, Unit> {
    override fun invoke(res: Result<String>) {
        hideLoading()
        console.log(res)
        if (res.success) {
            // The action sheet closes only on success; after a failure it stays open, so the user
            // can retry.
            `$this`.element.tableActionShow = false
            showToast(ShowToastOptions(title = "清台成功", icon = "none"))
        } else {
            showToast(ShowToastOptions(title = "清台失败", icon = "none"))
        }
    }
}
