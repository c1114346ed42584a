/*
 * Receives the device manager from DevicesFactory and prints the lines captured from printDatas
 * when the object was built. onFinish walks the list in order, setting each item's font size and,
 * for type 1, its alignment before printing its text; errors are only logged.
 */
package uts.sdk.modules.yyPda

import com.pos.sdk.DeviceManager
import com.pos.sdk.callback.ResultCallback
import com.pos.sdk.printer.PrinterDevice
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals

open class ResultCallbackImpl : ResultCallback<DeviceManager> {
    // The lines of the call that made this callback, kept when a later call sets printDatas anew.
    private val printDatas = uts.sdk.modules.yyPda.printDatas
    //@ts-ignore
    override fun onError(errorCode: Int, errorMessage: String) {
        console.error("Error $errorCode: $errorMessage")
    }
    //@ts-ignore
    override fun onFinish(obj: DeviceManager) {
        console.log("Device connected:", obj)
        val printerDevice: PrinterDevice = obj.printerDevice

        if (printDatas.length > 0) {
            var i: Number = 0
            while (i < printDatas.length) {
                val item = printDatas[i]
                // Every item must carry type, align, text and fontSize of these kinds, even type 2
                // ones, because all four casts run before the type check; a missing or wrongly
                // typed key throws and stops the remaining lines.
                val type = item["type"] as Number
                val align = item["align"] as String
                val text = item["text"] as String
                val fontSize = item["fontSize"] as Number
                printerDevice.setFontSize(fontSize.toInt())

                when {
                    numberEquals(type, 1) -> { // 文本
                        // An align other than left, center or right keeps the alignment set by an
                        // earlier item.
                        when (align) {
                            "left" -> printerDevice.setAlign(PrinterDevice.AlignType.LEFT)
                            "center" -> printerDevice.setAlign(PrinterDevice.AlignType.CENTER)
                            "right" -> printerDevice.setAlign(PrinterDevice.AlignType.RIGHT)
                        }
                        printerDevice.printText(text,InnerResultCallbackImpl())
                    }
                    numberEquals(type, 2) -> {
                    }
                }
                i++
            }
        }
    }
}
