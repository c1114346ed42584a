/*
 * Builds a left-aligned, size-20 print line joining the account and tel values of ticketInfo with
 * "    TLF:".
 */
package uni.UNIED3F920

import io.dcloud.uts.Map
import io.dcloud.uts.UTSJSONObject

class PreTicketAccountLine(ticketInfo: Map<String, Any>) : UTSJSONObject() {
        var type: Number = 1

        var align = "left"

        var fontSize: Number = 20

        var text = ((ticketInfo.get("account") as String) + "    TLF:") + (ticketInfo.get("tel") as String)
}
