/*
 * Builds one left-aligned, size-20 ticket line of four columns, each passed to api.fillBlank with
 * width 8. The third column is blank.
 */
package uni.UNIED3F920

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.toFixed
import io.dcloud.uts.toString

import kotlin.jvm.internal.Ref

class TicketItemLine(api:PendingOrderApi,
  unitPrice :Ref.ObjectRef<Number>,
  qty : Ref.ObjectRef<Number>,
  price : Ref.ObjectRef<Number>
):UTSJSONObject(){
  var type: Number = 1;
  var align: String= "left";
  var fontSize: Number = 20;
  /**
   * For unitPrice 2.5, qty 3 and price 7.5, the columns are built from "2.50", "x3", "" and
   * "7.50".
   */
  var text = api.fillBlank(unitPrice.element.toFixed(2),8) + api.fillBlank("x" + qty.element.toString(10),8) + api.fillBlank("",8)  + api.fillBlank(price.element.toFixed(2),8)
}
