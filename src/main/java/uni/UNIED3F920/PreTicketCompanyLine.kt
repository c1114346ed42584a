/*
 * A centered, size-20 print line whose text is the company value of ticketInfo, taken as it is and
 * possibly null.
 */
package uni.UNIED3F920

import io.dcloud.uts.Map
import io.dcloud.uts.UTSJSONObject

class PreTicketCompanyLine(ticketInfo: Map<String, Any>) : UTSJSONObject() {
        var type: Number = 1

        var align = "center"

        var fontSize: Number = 20

        var text: Any? = ticketInfo.get("company")
}
