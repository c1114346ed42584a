package uni.UNIED3F920

import io.dcloud.uts.Map
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date

// Small helpers the services share.

/** A new uid: the current time in ms times 10^6 plus a random number below 10^6, as a numeric string. */
fun generateId(): String = (System.currentTimeMillis() * 1000000 + (Math.random() * 1000000).toLong()).toString()

/** Now, as "yyyy-MM-dd HH:mm:ss". */
fun getCurrentDateTime(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

/** Now, as [getCurrentDateTime] gives it. */
val currentDateTime: String
    @JvmName("currentDateTimeValue") get() = getCurrentDateTime()

/** [a] × [b] computed in decimal, so money keeps its cents. */
fun multiply(a: Number, b: Number): Number = BigDecimal(a.toString()).multiply(BigDecimal(b.toString())).toDouble()

/** [value] rounded half-up to [precision] decimals. */
fun roundToPrecision(value: Number, precision: Number): Number =
    BigDecimal(value.toString()).setScale(precision.toInt(), RoundingMode.HALF_UP).toDouble()

/** The value under [key] in a posDB row or JSON object, or [defaultValue] when it is absent or null. */
@Suppress("UNCHECKED_CAST")
fun <T> getValue(source: Any?, key: String, defaultValue: T): T {
    val value = when (source) {
        is Map<*, *> -> source[key]
        is UTSJSONObject -> source[key]
        else -> null
    }
    return (value ?: defaultValue) as T
}

/** Logs a warning. */
fun warn(msg: Any?) {
    console.log("warn", msg)
}
