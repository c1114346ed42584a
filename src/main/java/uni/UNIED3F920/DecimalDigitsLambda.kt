/*
 * Counts the characters after the first dot of a string as its decimal places.
 */
package uni.UNIED3F920

import io.dcloud.uts.compareTo
import io.dcloud.uts.split

internal object DecimalDigitsLambda : (String) -> Number {
    override fun invoke(str: String): Number {
        val array = str.split(".")
        // E.g. "3.14" splits to ["3", "14"], giving 2, while "42" has no dot and gives 0.
        return if (array.length > 1) {
            array[1].length
        } else {
            0
        }
    }
}
