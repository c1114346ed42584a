/*
 * A centered, size-20 closing print line with a fixed Spanish thank-you text.
 */
package uni.UNIED3F920

import io.dcloud.uts.UTSJSONObject

class PreTicketFooterLine : UTSJSONObject() {
        var type: Number = 1

        var align = "center"

        var fontSize: Number = 20

        var text = "Gracias por su visita"
}
