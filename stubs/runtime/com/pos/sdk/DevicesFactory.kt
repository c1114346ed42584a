// Stand-in for the POS printer SDK's device factory: hands out a device manager with one recording printer.
package com.pos.sdk

import android.content.Context
import com.pos.sdk.callback.ResultCallback
import com.pos.sdk.printer.PrinterDevice
import io.dcloud.uts.runOnMain

class DeviceManager {
    val printerDevice = PrinterDevice()
}

object DevicesFactory {
    /** Reports a ready [DeviceManager] to `callback.onFinish` on the main looper. */
    @JvmStatic
    fun create(context: Context?, callback: ResultCallback<DeviceManager>) {
        runOnMain { callback.onFinish(DeviceManager()) }
    }
}
