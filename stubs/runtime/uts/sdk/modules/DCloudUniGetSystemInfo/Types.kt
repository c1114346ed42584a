// Stand-in for uni-app x's DCloudUniGetSystemInfo types (uni.getSystemInfo / uni.getWindowInfo).
package uts.sdk.modules.DCloudUniGetSystemInfo

import io.dcloud.uniapp.IUniError

/** Sizes in dp (CSS px). */
open class GetSystemInfoResult(var statusBarHeight: Number, var windowWidth: Number, var windowHeight: Number)

open class GetWindowInfoResult(var statusBarHeight: Number, var windowWidth: Number, var windowHeight: Number)

open class GetSystemInfoOptions(
    var success: ((GetSystemInfoResult) -> Unit)? = null,
    var fail: ((IUniError) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null,
)
