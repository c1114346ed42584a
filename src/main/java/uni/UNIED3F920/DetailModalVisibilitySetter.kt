/*
 * Sets the detail modal's visibility flag and stores trySetRefValue's result back into the holder
 * shared with other closures.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.vue.trySetRefValue
import kotlin.jvm.internal.Ref

internal class DetailModalVisibilitySetter(
    private val goodDetailModalVisible: Ref.ObjectRef<io.dcloud.uniapp.vue.Ref<Boolean>>
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        goodDetailModalVisible.element = trySetRefValue(goodDetailModalVisible.element, show)
    }
}
