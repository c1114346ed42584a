package uni.UNIED3F920

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

class PreTicketAddressLine(addressLines: UTSArray<String>, index: Number) : UTSJSONObject() {
        var type: Number = 1

        var align = "left"

        var fontSize: Number = 20

        /**
         * The index must be within addressLines; it is read once, at construction.
         */
        var text = addressLines[index]
}
