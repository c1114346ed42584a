// Stand-in for the POS printer SDK's printer: each printed line is recorded and shown to the host as a "printer" line.
package com.pos.sdk.printer

import com.pos.sdk.callback.ResultCallback
import io.dcloud.uts.HostLog
import java.util.Collections

class PrinterDevice {
    enum class AlignType { LEFT, CENTER, RIGHT }

    private var fontSize = 24
    private var align = AlignType.LEFT

    fun setFontSize(size: Int) {
        fontSize = size
    }

    fun setAlign(align: AlignType) {
        this.align = align
    }

    /** Records [text], emits it as "<align> <size> | <text>", then reports success. */
    fun printText(text: String, callback: ResultCallback<Unit>) {
        printed.add(text)
        HostLog.emit("printer", "${align.name.lowercase()} $fontSize | $text")
        callback.onFinish(Unit)
    }

    companion object {
        /** Every line printed by any device since start, in order. */
        val printed: MutableList<String> = Collections.synchronizedList(mutableListOf())
    }
}
