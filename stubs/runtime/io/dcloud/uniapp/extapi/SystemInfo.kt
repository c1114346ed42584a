// Stand-in for uni-app x's system/window/app info APIs: sizes from the uni activity's display, else 1280x800; app ids from BuildConfig.
package io.dcloud.uniapp.extapi

import com.velvavan.pad.BuildConfig
import io.dcloud.uts.UTSAndroid
import uts.sdk.modules.DCloudUniGetAppBaseInfo.GetAppBaseInfoResult
import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoOptions
import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoResult
import uts.sdk.modules.DCloudUniGetSystemInfo.GetWindowInfoResult

private const val STATUS_BAR_HEIGHT = 24

/** Window width and height in dp. */
private fun windowSize(): Pair<Number, Number> {
    val metrics = UTSAndroid.getUniActivity()?.resources?.displayMetrics ?: return 1280 to 800
    return Math.round(metrics.widthPixels / metrics.density) to Math.round(metrics.heightPixels / metrics.density)
}

/** Calls `success` (then `complete`) at once. */
fun getSystemInfo(options: GetSystemInfoOptions) {
    val (w, h) = windowSize()
    val info = GetSystemInfoResult(STATUS_BAR_HEIGHT, w, h)
    options.success?.invoke(info)
    options.complete?.invoke(info)
}

fun getWindowInfo(): GetWindowInfoResult = windowSize().let { (w, h) -> GetWindowInfoResult(STATUS_BAR_HEIGHT, w, h) }

fun getAppBaseInfo(options: Any? = null): GetAppBaseInfoResult =
    GetAppBaseInfoResult(BuildConfig.APPLICATION_ID, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE.toString())
