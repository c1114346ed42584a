/*
 * Merges the page's two style sheets with GenApp's app-wide styles into one normalized style map
 * through normalizeCssStyles.
 */
package uni.UNIED3F920

import io.dcloud.uts.Map
import io.dcloud.uts.utsArrayOf
import io.dcloud.uniapp.vue.normalizeCssStyles

internal object GenPagesRestaurantMenuStyles : () -> Map<String, Map<String, Map<String, Any>>> {
    override operator fun invoke(): Map<String, Map<String, Map<String, Any>>> {
        return normalizeCssStyles(utsArrayOf(
            GenPagesRestaurantMenu.getStyles0(),
            GenPagesRestaurantMenu.getStyles1()
        ), utsArrayOf(
            GenApp.styles
        ))
    }

}
