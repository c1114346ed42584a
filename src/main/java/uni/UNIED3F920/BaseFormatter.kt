/*
 * interpolate runs parse on a message and passes the tokens to compile, keeping the tokens per
 * message string so that a repeated message skips parse.
 */
package uni.UNIED3F920

import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf

open class BaseFormatter {
  private val _caches = Map<String, UTSArray<Token>?>()

  open fun interpolate(message: String, values: Any?): UTSArray<Any> {
    // With null values the message is returned whole as a one-element array and never parsed.
    if (values == null) {
      return utsArrayOf(message)
    }
    var tokens: UTSArray<Token>? = this._caches[message]
    if (tokens == null) {
      tokens = parse(message)
      this._caches[message] = tokens
    }
    return compile(tokens, values)
  }
}
