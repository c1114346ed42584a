/*
 * Adapts the combo group detail modal visibility ref into a one-argument boolean setter for
 * callers that expect a function.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.vue.trySetRefValue
import kotlin.jvm.internal.Ref

class PromotionComboGroupDetailModalVisibleSetter (private val promotionComboGroupDetailModalVisible: Ref.ObjectRef<io.dcloud.uniapp.vue.Ref<Boolean>>): Function1<Boolean, Unit> {
    override fun invoke(`value`: Boolean) {
        // The shared holder keeps the ref returned by trySetRefValue
        promotionComboGroupDetailModalVisible.element = trySetRefValue(promotionComboGroupDetailModalVisible.element, `value`)
    }
}
