// Stand-in for uni-app x's DCloudUniFileSystemManager readFile result type.
package uts.sdk.modules.DCloudUniFileSystemManager

open class ReadFileSuccessResult(var data: Any)
