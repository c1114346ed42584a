package uni.UNIED3F920

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject

class PrintRequestBody(params:UTSJSONObject):UTSJSONObject(){
  /**
   * The params travel as one JSON string in body, not as nested objects.
   */
  var body=JSON.stringify(params)
}
