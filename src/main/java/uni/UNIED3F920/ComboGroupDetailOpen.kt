/*
 * Binds one combo group to the detail-modal callback; invoking it, or calling showDetail, opens
 * that group's detail.
 */
package uni.UNIED3F920

internal class ComboGroupDetailOpen(private val showPromotionComboGroupDetailModal: (menuPromotionComboGroup: MenuPromotionComboGroup) -> Unit, private val menuPromotionComboGroup: MenuPromotionComboGroup) : () -> Any {
    override fun invoke(): Any {
        return this.showDetail()
    }
    fun showDetail(): Unit {
        this.showPromotionComboGroupDetailModal(this.menuPromotionComboGroup)
    }
}
