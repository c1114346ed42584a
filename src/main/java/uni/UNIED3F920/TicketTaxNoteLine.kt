package uni.UNIED3F920

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.plus

import kotlin.jvm.internal.Ref

class TicketTaxNoteLine(itemCount : Ref.ObjectRef<Number>):UTSJSONObject(){
  var type: Number = 1;
  var align: String= "left";
  var fontSize: Number = 20;
  /**
   * itemCount is joined as is, so 21 gives "21 ART. I.V.A. INCLUIDO".
   */
  var text = itemCount.element + " ART. I.V.A. INCLUIDO"
}
