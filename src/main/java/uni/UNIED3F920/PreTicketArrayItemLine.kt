package uni.UNIED3F920

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

class PreTicketArrayItemLine(items: UTSArray<String>, index: Number) : UTSJSONObject() {
        var type: Number = 1

        var align = "left"

        var fontSize: Number = 20

        /**
         * The index must be within items; it is read once, at construction.
         */
        var text = items[index]
}
