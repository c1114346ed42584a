/*
 * Handles the result of loading restaurant areas. On success it resets the status tab, stores the
 * areas and selects the first one. It then builds one dropdown option per area and requests the
 * tables for that first area.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uts.UTSArray
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.toString_number_nullable
import kotlin.jvm.internal.Ref

class GenPagesRestaurantTableAreaListResultHandler(private val `$this`: Ref.ObjectRef<GenPagesRestaurantTable>): Function1<Result<UTSArray<RestaurantArea>>, Unit> {
    override fun invoke(res: Result<UTSArray<RestaurantArea>>) {
        // The loading indicator is hidden before the success check, so it also closes when the
        // request fails.
        hideLoading()
        if (res.success) {
            `$this`.element.statusTabIndex = 0
            `$this`.element.areaList = res.data ?: UTSArray<RestaurantArea>()
            // An empty list returns here, so the previous area selection, dropdown options and
            // table list stay as they were.
            if (`$this`.element.areaList.length == 0) return
            `$this`.element.restaurantArea = `$this`.element.areaList.get(0)
            `$this`.element.currAreaUid = `$this`.element.restaurantArea.uid ?: ""
            `$this`.element.showAreas = UTSArray<FuiDropdownMenuOptionParam>()
            var i: Number = 0
            while(i < `$this`.element.areaList.length) {
                val item = `$this`.element.areaList.get(i)
                `$this`.element.showAreas.push(FuiDropdownMenuOptionParam(text = item.name, value = item.uid.toString_number_nullable()))
                i++
            }
            // Reassigns a shallow copy, so showAreas ends up holding a new array reference.
            `$this`.element.showAreas = `$this`.element.showAreas.slice()
            // Passes -1 as the status argument when requesting the first area's tables.
            `$this`.element.queryAreaTable(`$this`.element.currAreaUid, -1)
        }
    }
}
