/*
 * A UTSObject holding five @JsonNotNull values: width, height, a center array of numbers, a color
 * string and a size, all set by the constructor.
 */
package uni.UNIED3F920

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class AnimationParams : UTSObject {
  @JsonNotNull
  open var width: Number
  @JsonNotNull
  open var height: Number
  @JsonNotNull
  open var center: UTSArray<Number>
  @JsonNotNull
  open var color: String
  @JsonNotNull
  open var size: Number
  constructor(width: Number, height: Number, center: UTSArray<Number>, color: String, size: Number) : super() {
    this.width = width
    this.height = height
    this.center = center
    this.color = color
    this.size = size
  }
}
