/*
 * Merges the page's two style sheets with the app-wide styles into one normalized map, keyed by
 * selector, for the menu page to use.
 */
package uni.UNIED3F920

import io.dcloud.uts.Map
import io.dcloud.uts.utsArrayOf
import io.dcloud.uniapp.vue.normalizeCssStyles

object GenPagesRestaurantMenuSelfStyles: () -> Map<String, Map<String, Map<String, Any>>> {
    override fun invoke(): Map<String, Map<String, Map<String, Any>>> {
        return normalizeCssStyles(utsArrayOf<Map<String, Map<String, Map<String, Any>>>>(
            GenPagesRestaurantMenuSelf.styles0,
            GenPagesRestaurantMenuSelf.styles1
        ), utsArrayOf<Map<String, Map<String, Map<String, Any>>>>(
            GenApp.styles
        ))
    }
}
