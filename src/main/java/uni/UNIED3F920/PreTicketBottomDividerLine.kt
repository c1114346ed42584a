/*
 * A left-aligned, size-20 print line holding a fixed dashed divider string.
 */
package uni.UNIED3F920

import io.dcloud.uts.UTSJSONObject

class PreTicketBottomDividerLine : UTSJSONObject() {
        var type: Number = 1

        var align = "left"

        var fontSize: Number = 20

        var text = "--------------------------------"
}
