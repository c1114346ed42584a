/*
 * Declares the mutable properties a button carries: nullable strings for type, colors, sizes,
 * icons, hover classes and message-card fields, and non-null Booleans such as disabled, loading,
 * block and ghost.
 */
package uni.UNIED3F920

import io.dcloud.uts.UTSJSONObject

/**
 * 按钮的属性
 */
interface ButtonProps {
  var type: String?
  var lang: String?
  var showMessageCard: Boolean
  var sessionFrom: String?
  var sendMessageTitle: String?
  var sendMessageImg: String?
  var sendMessagePath: String?
  var appParameter: String?
  var formType: String?
  var openType: String?
  var color: String?
  var textColor: String?
  var radius: String?
  var disabled: Boolean
  var loading: Boolean
  /**
   * Free-form UTSJSONObject, so its keys aren't checked at compile time.
   */
  var loadingProps: UTSJSONObject?
  var iconSize: String?
  var size: String?
  var icon: String?
  var suffix: String?
  var fontSize: String?
  var block: Boolean
  var shape: String?
  var ghost: Boolean
  var variant: String?
  var hoverClass: String?
  var hoverStartTime: Number?
  var hoverStayTime: Number?
  var hoverStopPropagation: Boolean
  var lId: String?
  var lStyle: String?
  var ariaLabel: String?
  var content: String?
}
