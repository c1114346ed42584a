// Stand-in for uni-app x's DCloudUniWebsocket types (uni.connectSocket and the global onSocket* callbacks).
package uts.sdk.modules.DCloudUniWebsocket

import io.dcloud.uniapp.AsyncApiResult
import io.dcloud.uniapp.IUniError

/**
 * Only url and callbacks here; the options of uni.connectSocket also take header and protocols.
 */
open class ConnectSocketOptions(
    var url: String,
    var success: ((AsyncApiResult) -> Unit)? = null,
    var fail: ((IUniError) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null,
)

open class SendSocketMessageOptions(
    var data: Any,
    var success: ((AsyncApiResult) -> Unit)? = null,
    var fail: ((IUniError) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null,
)

open class OnSocketOpenCallbackResult(var header: Map<String, String>)

open class OnSocketMessageCallbackResult(var data: Any)

open class OnSocketErrorCallbackResult(var errMsg: String)

open class OnSocketCloseCallbackResult(var code: Number, var reason: String)
