// Stand-in for uni-app x's global websocket APIs (uni.connectSocket, onSocket*, sendSocketMessage, closeSocket) over Java-WebSocket.
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.AsyncApiResult
import io.dcloud.uniapp.UniError
import io.dcloud.uts.runOnMain
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import uts.sdk.modules.DCloudUniWebsocket.ConnectSocketOptions
import uts.sdk.modules.DCloudUniWebsocket.OnSocketCloseCallbackResult
import uts.sdk.modules.DCloudUniWebsocket.OnSocketErrorCallbackResult
import uts.sdk.modules.DCloudUniWebsocket.OnSocketMessageCallbackResult
import uts.sdk.modules.DCloudUniWebsocket.OnSocketOpenCallbackResult
import uts.sdk.modules.DCloudUniWebsocket.SendSocketMessageOptions
import java.net.URI

/** The one global socket; events of a socket that has been replaced are dropped. */
private var activeSocket: WebSocketClient? = null
private var openCallback: ((OnSocketOpenCallbackResult) -> Unit)? = null
private var messageCallback: ((OnSocketMessageCallbackResult) -> Unit)? = null
private var errorCallback: ((OnSocketErrorCallbackResult) -> Unit)? = null
private var closeCallback: ((OnSocketCloseCallbackResult) -> Unit)? = null

fun onSocketOpen(callback: (OnSocketOpenCallbackResult) -> Unit) { openCallback = callback }
fun onSocketMessage(callback: (OnSocketMessageCallbackResult) -> Unit) { messageCallback = callback }
fun onSocketError(callback: (OnSocketErrorCallbackResult) -> Unit) { errorCallback = callback }
fun onSocketClose(callback: (OnSocketCloseCallbackResult) -> Unit) { closeCallback = callback }

/** Replaces the global socket with a new connection to `url`; its events arrive later on the main looper. */
fun connectSocket(options: ConnectSocketOptions) {
    activeSocket?.let { activeSocket = null; it.close() }
    val uri = try {
        URI(options.url).also { require(it.scheme == "ws" || it.scheme == "wss") { "invalid url ${options.url}" } }
    } catch (e: Exception) {
        val fail = UniError("connectSocket:fail ${e.message}", 600009)
        runOnMain { options.fail?.invoke(fail); options.complete?.invoke(fail) }
        return
    }
    val client = object : WebSocketClient(uri) {
        private fun deliver(block: () -> Unit) = runOnMain { if (activeSocket === this) block() }
        override fun onOpen(handshake: ServerHandshake) {
            val header = handshake.iterateHttpFields().asSequence().associateWith { handshake.getFieldValue(it) }
            deliver { openCallback?.invoke(OnSocketOpenCallbackResult(header)) }
        }
        override fun onMessage(message: String) = deliver { messageCallback?.invoke(OnSocketMessageCallbackResult(message)) }
        override fun onError(ex: Exception) = deliver { errorCallback?.invoke(OnSocketErrorCallbackResult(ex.message ?: ex.toString())) }
        override fun onClose(code: Int, reason: String, remote: Boolean) = deliver { closeCallback?.invoke(OnSocketCloseCallbackResult(code, reason)) }
    }
    // No SocketTask is returned here, unlike uni.connectSocket, so only the global onSocket*
    // callbacks see this connection.
    activeSocket = client
    client.connect()
    val ok = AsyncApiResult("connectSocket:ok")
    runOnMain { options.success?.invoke(ok); options.complete?.invoke(ok) }
}

/** Sends `data` (text) on the open global socket; fails when it is not open. */
fun sendSocketMessage(options: SendSocketMessageOptions) {
    val client = activeSocket
    val result: Any = if (client != null && client.isOpen) {
        client.send(options.data.toString())
        AsyncApiResult("sendSocketMessage:ok")
    } else {
        UniError("sendSocketMessage:fail WebSocket is not connected", 10002)
    }
    runOnMain {
        if (result is UniError) options.fail?.invoke(result) else options.success?.invoke(result as AsyncApiResult)
        options.complete?.invoke(result)
    }
}

/** Closes the global socket; its onSocketClose callback follows. */
fun closeSocket() {
    // Takes no options, so the code, reason and callbacks of uni.closeSocket are not supported,
    // and the socket closes with the library's default close code.
    activeSocket?.close()
}
