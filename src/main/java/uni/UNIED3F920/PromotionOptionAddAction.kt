/*
 * Binds a combo and its package index to the add handler, giving a no-argument click callback that
 * forwards both unchanged.
 */
package uni.UNIED3F920

class PromotionOptionAddAction (private val handlePromotionOptionPackageProductAdd: (combo: MenuPromotionCombo, index: Number) -> Unit, private val promotionOptionPackageProduct: MenuPromotionCombo, private val promotionOptionPackageIndex: Number): Function0<Unit> {
    override fun invoke() {
        handlePromotionOptionPackageProductAdd(promotionOptionPackageProduct, promotionOptionPackageIndex)
    }
}
