/*
 * Produces the page's normalized style map by merging the page's own styles0 with the app-wide
 * GenApp styles through normalizeCssStyles.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uts.Map
import io.dcloud.uts.utsArrayOf

@Suppress("USELESS_CAST")
internal object GenPagesRestaurantFoodStyles : () -> Map<String, Map<String, Map<String, Any>>> {
    override fun invoke(): Map<String, Map<String, Map<String, Any>>> {
        return normalizeCssStyles(utsArrayOf(
            GenPagesRestaurantFood.styles0
        ), utsArrayOf(
            GenApp.styles
        ))
    }
}
