package uni.UNIED3F920

import io.dcloud.uts.UTSJSONObject

class PreTicketItemLine(itemName: String) : UTSJSONObject() {
        var type: Number = 1

        var align = "left"

        var fontSize: Number = 20

        /**
         * Fixed "1001" prefix before itemName, e.g. "Agua" gives "    1001                Agua".
         */
        var text = "    1001                " + itemName
}
