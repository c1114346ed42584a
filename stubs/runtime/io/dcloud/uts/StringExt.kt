// Stand-in for the uni-app x runtime's io.dcloud.uts: JS string methods and RegExp.
package io.dcloud.uts

/** JS `split`: an empty separator splits into characters. */
fun String.split(separator: String): UTSArray<String> =
    if (separator.isEmpty()) UTSArray(map { it.toString() }) else UTSArray(split(Regex.fromLiteral(separator)))

fun String.charAt(index: Number): String = getOrNull(index.toInt())?.toString() ?: ""

/** JS `padStart`: [padString] repeated (and cut) in front up to [targetLength] characters. */
fun String.padStart(targetLength: Number, padString: String = " "): String {
    val missing = targetLength.toInt() - length
    if (missing <= 0 || padString.isEmpty()) return this
    return padString.repeat(missing / padString.length + 1).subSequence(0, missing).toString() + this
}

/** JS `substring`: indexes are clamped to the string and swapped when [start] > [end]. */
fun String.substring(start: Number, end: Number): String {
    val a = start.toInt().coerceIn(0, length)
    val b = end.toInt().coerceIn(0, length)
    return subSequence(minOf(a, b), maxOf(a, b)).toString()
}

/** JS `RegExp` with the flags i (ignore case) and m (multiline). */
class UTSRegExp(pattern: String, flags: String = "") {
    private val regex = Regex(
        pattern,
        setOfNotNull(RegexOption.IGNORE_CASE.takeIf { 'i' in flags }, RegexOption.MULTILINE.takeIf { 'm' in flags }),
    )

    fun test(text: String): Boolean = regex.containsMatchIn(text)
}
