/*
 * Left-aligned, size-20 ticket line made only of dashes, printed between sections.
 */
package uni.UNIED3F920

import io.dcloud.uts.UTSJSONObject

class TicketSeparatorLine():UTSJSONObject(){
  var type: Number = 1;
  var align: String = "left";
  var fontSize: Number = 20;
  var text:  String = "--------------------------------"
}
