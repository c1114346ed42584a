/*
 * Returns a suspend lambda that wraps an AddPendingOrderExecutor in a UTSPromise.
 */
package uni.UNIED3F920

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise

fun AddPendingOrderPromise(cartItems: UTSArray<CartItem>, api: PendingOrderApi, tableUid: String) = suspend {
	UTSPromise(AddPendingOrderExecutor(cartItems, api, tableUid))
}
