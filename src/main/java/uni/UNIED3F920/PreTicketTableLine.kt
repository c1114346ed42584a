package uni.UNIED3F920

import io.dcloud.uts.UTSJSONObject

class PreTicketTableLine(tableName: String) : UTSJSONObject() {
        var type: Number = 1

        var align = "left"

        var fontSize: Number = 20

        /**
         * Fixed "1001" prefix before tableName, e.g. "A03" gives "    1001                A03".
         */
        var text = "    1001                " + tableName
}
