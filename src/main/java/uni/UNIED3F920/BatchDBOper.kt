/*
 * Holds an operate, a table, an optional content object and a where string. toJSON copies them
 * into the properties of an anonymous UTSJSONObject at the moment it is called.
 */
package uni.UNIED3F920

import io.dcloud.uts.UTSJSONObject

open class BatchDBOper {
  open var operate: String
  open var table: String
  open var content: UTSJSONObject?
  open var where: String

  constructor(operate: String, table: String, content: UTSJSONObject?, where: String) {
    this.operate = operate
    this.table = table
    this.content = content
    this.where = where
  }
  /**
   * Each call builds a new object. The strings and the content reference are taken at call time,
   * so later changes to this instance don't show up in it.
   */
  open fun toJSON(): UTSJSONObject {
    return object : UTSJSONObject() {
      var operate: String = this@BatchDBOper.operate
      var table: String = this@BatchDBOper.table
      var content: UTSJSONObject? = this@BatchDBOper.content
      var where: String = this@BatchDBOper.where
    }
  }
  override fun toString(): String {
    return "aaaaaaaaaaaaaaaaa"
  }
}
