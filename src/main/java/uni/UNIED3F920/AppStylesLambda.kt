/*
 * Returns GenApp.styles, a three-level string-keyed style map, each time it is invoked.
 */
package uni.UNIED3F920

import io.dcloud.uts.Map

internal object AppStylesLambda : () -> Map<String, Map<String, Map<String, Any>>> {
    override fun invoke(): Map<String, Map<String, Map<String, Any>>> {
        return GenApp.styles
    }
}
