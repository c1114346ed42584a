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
        val list = productService.getNormalCategoryProducts()
        return UTSPromise { resolve, _ -> resolve(if (list != null) Result.success(list) else Result.error("加载菜单失败")) }
    }
}
