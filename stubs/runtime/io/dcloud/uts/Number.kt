// Stand-in for the uni-app x runtime's io.dcloud.uts: JS number arithmetic and number helpers.
package io.dcloud.uts

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs

// UTS numbers are plain kotlin.Number values. Arithmetic follows JS: integers stay exact while the
// result fits a Long, anything else is computed as Double; whole results come back as Int when they
// fit, so that `x == 1` holds for them.

private fun Number.isIntegral() = this is Int || this is Long || this is Short || this is Byte

/** Int if the value fits, else the Long. */
internal fun narrow(value: Long): Number = if (value in Int.MIN_VALUE..Int.MAX_VALUE) value.toInt() else value

/** A Double as a JS number value: whole values become Int (or Long), others stay Double. */
internal fun jsNumber(value: Double): Number =
    if (value % 1.0 == 0.0 && abs(value) < 9e15) narrow(value.toLong()) else value

private inline fun arithmetic(a: Number, b: Number, exact: (Long, Long) -> Long, real: (Double, Double) -> Double): Number {
    if (a.isIntegral() && b.isIntegral()) {
        try {
            return narrow(exact(a.toLong(), b.toLong()))
        } catch (overflow: ArithmeticException) {
        }
    }
    return jsNumber(real(a.toDouble(), b.toDouble()))
}

operator fun Number.plus(other: Number): Number = arithmetic(this, other, java.lang.Math::addExact, Double::plus)

operator fun Number.plus(other: String): String = jsText(this, "") + other

/** Also for a nullable receiver (null counts as 0, as in JS). */
operator fun Number?.minus(other: Number): Number = arithmetic(this ?: 0, other, java.lang.Math::subtractExact, Double::minus)

operator fun Number.times(other: Number): Number = arithmetic(this, other, java.lang.Math::multiplyExact, Double::times)

operator fun Number.div(other: Number): Number = jsNumber(toDouble() / other.toDouble())

/** Also for a nullable receiver (null counts as 0, as in JS). */
operator fun Number?.compareTo(other: Number): Int {
    val a = this ?: 0
    return if (a.isIntegral() && other.isIntegral()) a.toLong().compareTo(other.toLong())
    else a.toDouble().compareTo(other.toDouble())
}

operator fun Number.inc(): Number = this + 1

operator fun Number.dec(): Number = this - 1

/** JS `==` for numbers of any Kotlin type; other values compare with `==`. */
fun numberEquals(a: Any?, b: Any?): Boolean =
    if (a is Number && b is Number) a.compareTo(b) == 0 && !a.toDouble().isNaN() else a == b

/** JS `parseInt`: the leading integer of [text], or NaN. */
fun parseInt(text: String): Number =
    Regex("^\\s*[+-]?\\d+").find(text)?.value?.trim()?.let { numberOf(it.removePrefix("+")) } ?: Double.NaN

/** JS `parseFloat`: the leading decimal number of [text], or NaN. */
fun parseFloat(text: String): Number =
    Regex("^\\s*[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?").find(text)?.value?.trim()
        ?.let { jsNumber(it.toDouble()) } ?: Double.NaN

/** JS `toFixed`: [digits] decimals, rounding the exact binary value half up. */
fun Number.toFixed(digits: Number): String {
    val value = toDouble()
    if (value.isNaN() || value.isInfinite()) return jsText(this, "")
    return BigDecimal(value).setScale(digits.toInt(), RoundingMode.HALF_UP).toPlainString()
}

/** JS `toString(radix)`; for values that are not numbers, their plain text. */
fun Any?.toString(radix: Number): String = when {
    this is Number && isIntegral() -> java.lang.Long.toString(toLong(), radix.toInt())
    else -> jsText(this, "null")
}

/** `String(value)` of a value that may be a number or null. */
fun Any?.toString_number_nullable(radix: Number = 10): String = toString(radix)

/** The JS text of a value: whole numbers without ".0", [nullText] for null, else `toString()`. */
internal fun jsText(value: Any?, nullText: String): String = when (value) {
    null -> nullText
    is Double, is Float -> value.toDouble().let { d ->
        when {
            d.isNaN() -> "NaN"
            d.isInfinite() -> if (d > 0) "Infinity" else "-Infinity"
            d % 1.0 == 0.0 && abs(d) < 1e21 -> BigDecimal(d).toPlainString()
            else -> d.toString()
        }
    }
    else -> value.toString()
}
