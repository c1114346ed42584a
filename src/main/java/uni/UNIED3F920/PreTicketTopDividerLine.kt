/*
 * A left-aligned, size-20 print line holding the same dashed string as the bottom divider.
 */
package uni.UNIED3F920

import io.dcloud.uts.UTSJSONObject

class PreTicketTopDividerLine : UTSJSONObject() {
        var type: Number = 1

        var align = "left"

        var fontSize: Number = 20

        var text = "--------------------------------"
}
