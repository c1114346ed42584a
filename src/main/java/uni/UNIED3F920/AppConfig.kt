/*
 * Wraps a single non-null env string in a UTSObject that the constructor sets.
 */
package uni.UNIED3F920

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class AppConfig : UTSObject {
  @JsonNotNull
  open var env: String
  constructor(env: String) : super() {
    this.env = env
  }
}
