/*
 * Request header object that sends the print body as application/json.
 */
package uni.UNIED3F920

import io.dcloud.uts.UTSJSONObject

class PrintRequestHeaders():UTSJSONObject(){
  var `Content-Type` = "application/json"
}
