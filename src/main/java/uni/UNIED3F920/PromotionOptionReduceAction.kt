/*
 * Binds one combo to the reduce handler as a no-argument click callback; unlike adding, no index
 * is passed.
 */
package uni.UNIED3F920

class PromotionOptionReduceAction (private val handlePromotionOptionPackageProductReduce: (combo: MenuPromotionCombo) -> Unit, private val promotionOptionPackageProduct: MenuPromotionCombo): Function0<Unit> {
    override fun invoke() {
        handlePromotionOptionPackageProductReduce(promotionOptionPackageProduct)
    }
}
