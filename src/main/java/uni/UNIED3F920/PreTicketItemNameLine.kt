/*
 * A left-aligned, size-20 print line whose text is the product name passed through api.getText
 * with 31 and false when the object is built.
 */
package uni.UNIED3F920

import io.dcloud.uts.UTSJSONObject

class PreTicketItemNameLine(api: PendingOrderApi, productName: String) : UTSJSONObject() {
        var type: Number = 1

        var align = "left"

        var fontSize: Number = 20

        var text: String
        init{
                text = api.getText(productName, 31, false)
        }
}
