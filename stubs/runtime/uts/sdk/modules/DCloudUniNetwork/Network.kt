// Stand-in for uni-app x's DCloudUniNetwork (uni.request): real HTTP on a background thread, callbacks on the main looper.
package uts.sdk.modules.DCloudUniNetwork

import io.dcloud.uniapp.IUniError
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.runOnMain
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread

open class RequestOptions<T>(
    var url: String,
    var data: Any? = null,
    var header: UTSJSONObject? = null,
    var method: String? = "GET",
    var timeout: Number? = null,
    var dataType: String? = null,
    var responseType: String? = null,
    var success: ((RequestSuccess<T>) -> Unit)? = null,
    var fail: ((RequestFail) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null,
)

/** [data] is the body parsed as JSON (UTSJSONObject for an object) when it parses, else the text. */
open class RequestSuccess<T>(var data: T?, var statusCode: Number, var header: UTSJSONObject)

open class RequestFail(override var errCode: Number, override var errMsg: String) : IUniError

/**
 * Returns nothing in this stub, while uni.request returns a RequestTask whose abort cancels the
 * call.
 */
inline fun <reified T : Any> request(options: RequestOptions<T>) =
    NetworkManager.getInstance().request(options, RequestNetworkListener(options, T::class.javaObjectType, T::class.java.name))

/** Carries the options and the expected type of `data` of one request. */
open class RequestNetworkListener<T>(val options: RequestOptions<T>, val type: Type, val typeName: String)

class NetworkManager private constructor() {
    fun <T> request(options: RequestOptions<T>, listener: RequestNetworkListener<T>) {
        thread(isDaemon = true, name = "uni.request") {
            val result: Any = try {
                exchange(options).let { ok ->
                    val type = listener.type
                    if (ok.data == null || type !is Class<*> || type.isInstance(ok.data)) ok
                    else RequestFail(100002, "request:fail response data is not ${listener.typeName}")
                }
            } catch (e: Exception) {
                RequestFail(if (e is SocketTimeoutException) 5 else 600003, "request:fail ${e.message ?: e}")
            }
            runOnMain {
                @Suppress("UNCHECKED_CAST")
                if (result is RequestFail) options.fail?.invoke(result) else options.success?.invoke(result as RequestSuccess<T>)
                options.complete?.invoke(result)
            }
        }
    }

    companion object {
        private val instance = NetworkManager()

        @JvmStatic
        fun getInstance(): NetworkManager = instance
    }
}

/** Keys and values of a UTSJSONObject (declared fields included) or a map. */
private fun fields(value: Any?): Map<String, Any?> = when (value) {
    is UTSJSONObject -> value.toMap().mapKeys { it.key.toString() }
    is Map<*, *> -> value.entries.associate { it.key.toString() to it.value }
    else -> emptyMap()
}

private fun formEncode(value: Any?): String = fields(value).entries.joinToString("&") { (k, v) ->
    URLEncoder.encode(k, "UTF-8") + "=" + URLEncoder.encode(if (v is String) v else JSON.stringify(v), "UTF-8")
}

/** Applies system property `uni.hosts` ("name=ip[:port],…"): a listed host name is replaced before connecting. */
private fun mapHost(url: URL): URL {
    // The uni.hosts system property is read only by this stub; uni.request connects to the host
    // written in the URL.
    val target = System.getProperty("uni.hosts").orEmpty().split(',')
        .map { it.trim().split('=', limit = 2) }
        .firstOrNull { it.size == 2 && it[0].equals(url.host, ignoreCase = true) }?.get(1) ?: return url
    val port = target.substringAfter(':', "").toIntOrNull() ?: url.port
    return URL(url.protocol, target.substringBefore(':'), port, url.file)
}

private fun <T> exchange(options: RequestOptions<T>): RequestSuccess<T> {
    val method = (options.method ?: "GET").uppercase()
    val headers = fields(options.header)
    val contentType = headers.entries.firstOrNull { it.key.equals("content-type", ignoreCase = true) }?.value?.toString()
    var url = options.url
    var body: String? = null
    val data = options.data
    if (method == "GET") {
        val query = if (data is String) data else formEncode(data)
        if (query.isNotEmpty()) url += (if ('?' in url) "&" else "?") + query
    } else if (data != null) {
        body = when {
            data is String -> data
            contentType?.contains("x-www-form-urlencoded", ignoreCase = true) == true -> formEncode(data)
            else -> JSON.stringify(data)
        }
    }
    val conn = mapHost(URL(url)).openConnection() as HttpURLConnection
    try {
        val timeout = options.timeout?.toInt() ?: 60000
        conn.connectTimeout = timeout
        conn.readTimeout = timeout
        conn.requestMethod = method
        headers.forEach { (k, v) -> if (v != null) conn.setRequestProperty(k, v.toString()) }
        if (body != null) {
            if (contentType == null) conn.setRequestProperty("Content-Type", "application/json")
            conn.doOutput = true
            conn.outputStream.use { it.write(body.toByteArray()) }
        }
        val status = conn.responseCode
        val text = (if (status >= 400) conn.errorStream else conn.inputStream)?.bufferedReader()?.use { it.readText() } ?: ""
        val header = UTSJSONObject()
        conn.headerFields.forEach { (k, v) -> if (k != null) header[k] = v.joinToString(",") }
        // The body is always tried as JSON because dataType and responseType are ignored here,
        // whereas uni.request leaves the text unparsed when dataType is not json.
        val parsed: Any? = if (text.isBlank()) text else runCatching { JSON.parse(text) }.getOrNull() ?: text
        @Suppress("UNCHECKED_CAST")
        return RequestSuccess(parsed as T?, status, header)
    } finally {
        conn.disconnect()
    }
}
