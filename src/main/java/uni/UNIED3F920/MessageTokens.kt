package uni.UNIED3F920

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

/** A piece of an i18n message: "text" as written, a "named" value `{name}` or a "list" value `{0}`. */
open class Token(open var type: String, open var value: String)

/** Splits [message] into text, named and list tokens; a `{` without its `}` stays text. */
fun parse(message: String): UTSArray<Token> {
    val tokens = UTSArray<Token>()
    val text = StringBuilder()
    var i = 0
    while (i < message.length) {
        val end = if (message[i] == '{') message.indexOf('}', i + 1) else -1
        if (end < 0) {
            text.append(message[i++])
            continue
        }
        if (text.isNotEmpty()) tokens.push(Token("text", text.toString()))
        text.clear()
        val key = message.substring(i + 1, end).trim()
        tokens.push(Token(if (key.isNotEmpty() && key.all { it.isDigit() }) "list" else "named", key))
        i = end + 1
    }
    if (text.isNotEmpty()) tokens.push(Token("text", text.toString()))
    return tokens
}

/** The message's pieces with the values put in: list tokens by index from an array, named ones by key from an object or map. */
fun compile(tokens: UTSArray<Token>, values: Any?): UTSArray<Any> {
    val pieces = UTSArray<Any>()
    for (token in tokens) {
        val value = when (token.type) {
            "list" -> (values as? List<*>)?.getOrNull(token.value.toInt())
            "named" -> when (values) {
                is UTSJSONObject -> values[token.value]
                is kotlin.collections.Map<*, *> -> values[token.value]
                else -> null
            }
            else -> token.value
        }
        // A value that is not given leaves its placeholder as written.
        pieces.push(value ?: "{" + token.value + "}")
    }
    return pieces
}
