package uni.UNIED3F920

import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uts.Map
import io.dcloud.uts.utsArrayOf

/**
 * Builds the page's normalized style map by passing its own styles0 sheet as the first list and
 * the app-wide GenApp styles as the second list to normalizeCssStyles.
 */
class GenPagesRestaurantTableStylesProvider: Function0<Map<String, Map<String, Map<String, Any>>>> {
    override fun invoke(): Map<String, Map<String, Map<String, Any>>> {
        return normalizeCssStyles(utsArrayOf(
            GenPagesRestaurantTable.styles0
        ), utsArrayOf(
            GenApp.styles
        ))
    }
}
