// Stand-in for uni-app x's prompt APIs (uni.showToast / showLoading / hideLoading): reported to the host as HostLog lines.
package io.dcloud.uniapp.extapi

import io.dcloud.uts.HostLog
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

fun showToast(options: ShowToastOptions) = HostLog.emit("toast", options.title ?: "")

fun showLoading(options: ShowLoadingOptions) = HostLog.emit("loading", options.title ?: "")

fun hideLoading() = HostLog.emit("hideLoading", "")
