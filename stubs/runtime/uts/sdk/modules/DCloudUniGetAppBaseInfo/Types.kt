// Stand-in for uni-app x's DCloudUniGetAppBaseInfo result type (uni.getAppBaseInfo).
package uts.sdk.modules.DCloudUniGetAppBaseInfo

open class GetAppBaseInfoResult(var appId: String, var appVersion: String, var appVersionCode: String)
