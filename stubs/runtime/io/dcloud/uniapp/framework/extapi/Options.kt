// Stand-in for uni-app x's router/tab-bar API option types (uni.navigateTo, uni.navigateBack, uni.setTabBarItem).
package io.dcloud.uniapp.framework.extapi

import io.dcloud.uniapp.AsyncApiResult
import io.dcloud.uniapp.IUniError

/**
 * Has no events or animation fields, which the options of uni.navigateTo also take.
 */
open class NavigateToOptions(
    var url: String,
    var success: ((AsyncApiResult) -> Unit)? = null,
    var fail: ((IUniError) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null,
)

open class NavigateBackOptions(var delta: Number? = null)

open class SetTabBarItemOptions(
    var index: Number,
    var text: String? = null,
    var success: ((AsyncApiResult) -> Unit)? = null,
    var fail: ((IUniError) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null,
)
