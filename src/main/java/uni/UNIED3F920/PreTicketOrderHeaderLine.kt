/*
 * A left-aligned, size-20 print line with fixed Spanish header labels that carry no values.
 */
package uni.UNIED3F920

import io.dcloud.uts.UTSJSONObject

class PreTicketOrderHeaderLine : UTSJSONObject() {
        var type: Number = 1

        var align = "left"

        var fontSize: Number = 20

        var text = "Le atedido :        Mesa : "
}
