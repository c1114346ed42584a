package uni.UNIED3F920

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise

/** The product API the pages call; like RestaurantTableApi it resolves a Result and never rejects. */
open class ProductApi {
    /** Pushes the pad's pending sync log to the master and pulls its changes (SyncLogCallback). */
    open fun sync(): UTSPromise<Result<String>> {
        return UTSPromise(::SyncLogCallback)
    }
    /** The menu (categories, products, combo groups) from posDB, as ProductService reads it. */
    open fun getNormalCategoryProducts(pendingOrderUid: String): UTSPromise<Result<UTSArray<MenuCategory>>> {
        return UTSPromise { resolve, _ -> resolve(Result.success(productService.getNormalCategoryProducts() ?: UTSArray())) }
    }
}
