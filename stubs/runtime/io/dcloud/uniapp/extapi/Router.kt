// Stand-in for uni-app x's router and tab-bar APIs (uni.navigateTo, uni.navigateBack, uni.setTabBarItem) over UniRouter.
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.AsyncApiResult
import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.framework.UniRouter
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.SetTabBarItemOptions

typealias NavigateToOptions = io.dcloud.uniapp.framework.extapi.NavigateToOptions

/** Opens the page at once; an unknown page calls `fail` (the app goes on). */
fun navigateTo(options: NavigateToOptions) {
    val error = UniRouter.navigateTo(options.url)
    if (error == null) {
        val ok = AsyncApiResult("navigateTo:ok")
        options.success?.invoke(ok)
        options.complete?.invoke(ok)
    } else {
        val fail = UniError(error, 4)
        options.fail?.invoke(fail)
        options.complete?.invoke(fail)
    }
}

fun navigateBack(options: NavigateBackOptions? = null) = UniRouter.navigateBack(options?.delta?.toInt() ?: 1)

/** There is no tab bar here: always fails like a page that is not a tab page. */
fun setTabBarItem(options: SetTabBarItemOptions) {
    val fail = UniError("setTabBarItem:fail not TabBar page", 100)
    options.fail?.invoke(fail)
    options.complete?.invoke(fail)
}
