/*
 * Holds a combo group and the detail-modal callback; invoke delegates to showDetail, which passes
 * the group to that callback.
 */
package uni.UNIED3F920

internal class ComboGroupDetailPress(private val showPromotionComboGroupDetailModal: (menuPromotionComboGroup: MenuPromotionComboGroup) -> Unit, private val menuPromotionComboGroup: MenuPromotionComboGroup) : () -> Any {
    override fun invoke(): Any {
        return this.showDetail()
    }
    fun showDetail(): Unit {
        this.showPromotionComboGroupDetailModal(this.menuPromotionComboGroup)
    }
}
