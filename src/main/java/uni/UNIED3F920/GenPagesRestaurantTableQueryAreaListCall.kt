/*
 * Calls queryAreaList on the page held by the shared reference, which is read at the moment of
 * invocation.
 */
package uni.UNIED3F920

import kotlin.jvm.internal.Ref

class GenPagesRestaurantTableQueryAreaListCall(private val `$this`: Ref.ObjectRef<GenPagesRestaurantTable>): Function0<Unit> {
    override fun invoke() {
        `$this`.element.queryAreaList()
    }
}
