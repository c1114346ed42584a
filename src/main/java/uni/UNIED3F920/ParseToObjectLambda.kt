/*
 * Turns an arbitrary value into a UTSJSONObject or null, choosing by its runtime typeof result.
 */
package uni.UNIED3F920

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject

internal object ParseToObjectLambda : (Any?) -> UTSJSONObject? {
    override fun invoke(data: Any?): UTSJSONObject? {
        if (data == null) {
            return null
        }
        if (UTSAndroid.`typeof`(data) == "string") {
            // A string is wrapped in a new object under a content field, e.g. "hi" becomes an
            // object whose content is "hi".
            return object : UTSJSONObject() {
                open var content = data as String
            }
        }
        if (UTSAndroid.`typeof`(data) == "object") {
            return data as UTSJSONObject?
        }
        // Any other typeof result yields null.
        return null
    }
}
