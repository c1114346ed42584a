package uni.UNIED3F920

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// The services and APIs the app uses as top-level values, each created once.
val config = AppConfig("production")
val velvavanSyncLogService = VelvavanSyncLogService()
val systemSettingService = SystemSettingService()
val productApi = ProductApi()
val tableStatusService = TableStatusService()
val ownerService = OwnerService()
val restaurantTableService = RestaurantTableService()
val restaurantTableApi = RestaurantTableApi()

/** Shows an error message to the user. */
fun E(msg: String) {
    showToast(ShowToastOptions(title = msg, icon = "none"))
}
val productService = ProductService()
val productAttributeService = ProductAttributeService()
val pendingOrderService = PendingOrderService()
val pendingOrderItemService = PendingOrderItemService()
val pendingOrderApi = PendingOrderApi()
@JvmName("theProductService") fun getProductService() = productService
@JvmName("theTableStatusService") fun getTableStatusService() = tableStatusService
@JvmName("thePendingOrderItemService") fun getPendingOrderItemService() = pendingOrderItemService
/** The icon font's glyphs by name, as the icon file that IconFileReadLambda reads gives them. */
val icons = ref(Map<String, Any?>())
