/*
 * Sets the label of the tab bar item at the given index, passing the error message to warn if the
 * call fails.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.extapi.setTabBarItem
import io.dcloud.uniapp.framework.extapi.SetTabBarItemOptions

internal object SetTabBarItemLambda : (String, Number) -> Unit {
    override fun invoke(text: String, index: Number) {
        setTabBarItem(SetTabBarItemOptions(index = index, text = text, fail = {
            warn(it.errMsg)
        }))
    }
}
