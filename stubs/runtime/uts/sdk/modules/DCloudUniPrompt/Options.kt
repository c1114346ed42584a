// Stand-in for uni-app x's DCloudUniPrompt option types (uni.showToast, uni.showLoading).
package uts.sdk.modules.DCloudUniPrompt

open class ShowToastOptions(
    var title: String?,
    var icon: String? = null,
    var duration: Number? = null,
    var position: String? = null,
)

open class ShowLoadingOptions(var title: String?, var mask: Boolean? = null)
