package uni.UNIED3F920

/**
 * Binds one table, so that invoking it passes that table's uid, status and pending order uid to
 * toFoodPage.
 */
class GenPagesRestaurantTableRenderItemAction(private val `$this`: GenPagesRestaurantTable, private val table: TableListInfo): Function0<Unit> {
    override fun invoke() {
        `$this`.toFoodPage(table.uid, table.status, table.pendingOrderUid)
    }
}
