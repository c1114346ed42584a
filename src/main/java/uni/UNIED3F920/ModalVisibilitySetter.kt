/*
 * Sets the shared modal-visibility ref to the given Boolean through trySetRefValue and stores the
 * returned ref back into the holder.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.vue.trySetRefValue
import kotlin.jvm.internal.Ref

internal class ModalVisibilitySetter(private val pcgProductDetailModalVisible: Ref.ObjectRef<io.dcloud.uniapp.vue.Ref<Boolean>>): (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        pcgProductDetailModalVisible.element = trySetRefValue<Boolean>(pcgProductDetailModalVisible.element, visible)
    }
}
