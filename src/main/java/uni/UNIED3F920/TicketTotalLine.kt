/*
 * Large size-40 total line with two decimals and a euro sign, so 12.5 prints as "TOTAL : 12.50€".
 */
package uni.UNIED3F920

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.toFixed

import kotlin.jvm.internal.Ref

class TicketTotalLine(total : Ref.ObjectRef<Number>):UTSJSONObject(){
  var type: Number = 1;
  var align: String= "left";
  var fontSize: Number = 40;
  var text =  "TOTAL : ${total.element.toFixed(2)}€"
}
