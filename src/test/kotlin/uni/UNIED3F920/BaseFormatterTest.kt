/*
 * Checks that BaseFormatter.interpolate puts named values from an object and list values from an
 * array into the message's pieces.
 */
package uni.UNIED3F920

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.utsArrayOf
import org.junit.Assert.assertEquals
import org.junit.Test

class BaseFormatterTest {
    @Test
    fun namedAndListValuesArePutIntoTheMessagesPieces() {
        val formatter = BaseFormatter()
        val named = UTSJSONObject(mapOf("name" to "A03"))
        assertEquals(listOf("桌 ", "A03", " 就餐人数 ", "{people}"), formatter.interpolate("桌 {name} 就餐人数 {people}", named))
        // The value 2 stays a number, and the lone { is kept in the text.
        assertEquals(listOf("第 ", 2, " 批 {"), formatter.interpolate("第 {0} 批 {", utsArrayOf(2)))
    }

    @Test
    fun nullValuesGiveTheMessageUnparsed() {
        assertEquals(listOf("桌 {name}"), BaseFormatter().interpolate("桌 {name}", null))
    }
}
