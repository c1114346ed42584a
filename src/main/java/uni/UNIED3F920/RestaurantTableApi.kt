/*
 * Exposes restaurant-table lookups and table state changes as promises that resolve but never
 * reject. Each method calls restaurantTableService synchronously inside the promise body, and
 * tableStatusService as well for full info. The outcome is wrapped in Result.success, and a thrown
 * error becomes Result.error with an empty message. Missing records become empty default objects
 * or arrays instead of errors, so callers must check the returned fields as well as the result
 * kind.
 */
package uni.UNIED3F920

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.console

open class RestaurantTableApi {
    /**
     * A null list from the service resolves as success with an empty array; only a thrown error,
     * which is also logged, yields an error result.
     */
    open fun queryAreaList(): UTSPromise<Result<UTSArray<RestaurantArea>>> {
        return UTSPromise(fun(resolve, _){
            try {
                resolve(Result.success<UTSArray<RestaurantArea>>(restaurantTableService.queryAreaList() ?: UTSArray<RestaurantArea>()))
            } catch (error: Throwable) {
                console.log(error);
                resolve(Result.error(""))
            }
        }
        )
    }
    /**
     * status goes to the service unchanged, and this catch block does not log the error.
     */
    open fun queryTableListByAreaUid(areaUid: String, status: Number): UTSPromise<Result<UTSArray<TableListInfo>>> {
        return UTSPromise(fun(resolve, _){
            try {
                resolve(Result.success<UTSArray<TableListInfo>>(restaurantTableService.queryTableListByAreaUid(areaUid, status) ?: UTSArray<TableListInfo>()))
            } catch (error: Throwable) {
                resolve(Result.error(""))
            }
        }
        )
    }
    open fun getById(tableUid: String): UTSPromise<Result<RestaurantTable>> {
        return UTSPromise(fun(resolve, _){
            try {
                // A table the service cannot find still resolves as success, carrying a new empty
                // RestaurantTable.
                resolve(Result.success<RestaurantTable>(restaurantTableService.getByUid(tableUid) ?: RestaurantTable()))
            } catch (error: Throwable) {
                resolve(Result.error(""))
            }
        }
        )
    }
    open fun getFullTableInfo(tableUid: String): UTSPromise<Result<FullTableInfo>> {
        return UTSPromise(fun(resolve, _){
            try {
                val info = FullTableInfo()
                // The table is fetched first because the area lookup needs its restaurantAreaUid.
                val restaurantTable = (restaurantTableService.getByUid(tableUid) ?: RestaurantTable())
                info.restaurantTable = restaurantTable
                // If restaurantAreaUid is null, as it may be on a default table, the !! throws and
                // the whole call resolves as an error.
                info.restaurantArea = restaurantTableService.getAreaByUid((restaurantTable.restaurantAreaUid)!!)
                info.tableStatus = (tableStatusService.getCurrByTableUid(tableUid) ?: TableStatus())
                resolve(Result.success<FullTableInfo>(info))
            } catch (error: Throwable) {
                resolve(Result.error(""))
            }
        }
        )
    }
    open fun kaitai(tableUid: String, peopleCount: Number): UTSPromise<Result<RestaurantTable>> {
        return UTSPromise(fun(resolve, _){
            try {
                val restaurantTable = (restaurantTableService.getByUid(tableUid) ?: RestaurantTable())
                // The area uid comes from the table read above, and on success the resolved value
                // is that earlier read object.
                if (restaurantTableService.kaitai(tableUid, (restaurantTable.restaurantAreaUid)!!, peopleCount)) {
                    resolve(Result.success<RestaurantTable>(restaurantTable))
                } else {
                    resolve(Result.error(""))
                }
            } catch (error: Throwable) {
                console.log(error);
                resolve(Result.error(""))
            }
        }
        )
    }
    open fun cleanTable(tableUid: String): UTSPromise<Result<String>> {
        return UTSPromise(fun(resolve, _){
            try {
                // The boolean from the service chooses between success with an empty string and an
                // error.
                if (restaurantTableService.cleanTable(tableUid)) {
                    resolve(Result.success(""))
                } else {
                    resolve(Result.error(""))
                }
            } catch (error: Throwable) {
                console.log(error);
                resolve(Result.error(""))
            }
        }
        )
    }
    open fun cancelTable(tableStatusUid: String): UTSPromise<Result<String>> {
        return UTSPromise(fun(resolve, _){
            try {
                if (restaurantTableService.cancelTable(tableStatusUid)) {
                    resolve(Result.success(""))
                } else {
                    resolve(Result.error(""))
                }
            } catch (error: Throwable) {
                console.log(error);
                resolve(Result.error(""))
            }
        }
        )
    }
}
