package uts.sdk.modules.yyPda

import com.pos.sdk.callback.ResultCallback
import io.dcloud.uts.console

/** The printer's answer to one printText: an error is logged, like the device's in ResultCallbackImpl. */
open class InnerResultCallbackImpl : ResultCallback<Unit> {
    override fun onError(errorCode: Int, errorMessage: String) {
        console.error("Error $errorCode: $errorMessage")
    }
    override fun onFinish(obj: Unit) {
    }
}
