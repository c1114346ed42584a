/*
 * Merges the page's two style groups with the app-wide GenApp styles through normalizeCssStyles
 * and returns the resulting nested style map on each call.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uts.Map
import io.dcloud.uts.utsArrayOf

internal object GenPagesRestaurantSelfPromotionPackageStyles : () -> Map<String, Map<String, Map<String, Any>>> {
    override fun invoke(): Map<String, Map<String, Map<String, Any>>> {
        return normalizeCssStyles(
            utsArrayOf(
                GenPagesRestaurantSelfPromotionPackage.getStyles0(),
                GenPagesRestaurantSelfPromotionPackage.getStyles1()
            ),
            utsArrayOf(
                GenApp.styles
            )
        )
    }
}
