/*
 * Hides the loading indicator, then on success stores the returned tables, or an empty array when
 * data is null; a failure leaves tableList unchanged.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.Ref

class GenPagesRestaurantTableAreaTableResultHandler(private val `$this`: Ref.ObjectRef<GenPagesRestaurantTable>): Function1<Result<UTSArray<TableListInfo>>, Unit> {
    override fun invoke(res: Result<UTSArray<TableListInfo>>) {
        hideLoading()
        if (res.success) {
            `$this`.element.tableList = res.data ?: UTSArray<TableListInfo>()
        }
    }
}
