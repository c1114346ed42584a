// Stand-in for the POS printer SDK's result callback: onFinish with the result, or onError.
package com.pos.sdk.callback

interface ResultCallback<T> {
    fun onFinish(obj: T)
    fun onError(errorCode: Int, errorMessage: String)
}
