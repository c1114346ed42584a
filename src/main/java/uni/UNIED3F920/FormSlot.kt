/*
 * Renders the form component with the page's doKaiTai as its submit handler and FormContentSlot as
 * its default slot. The input component is passed through so the slot can build its field.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

@Suppress("USELESS_CAST")
internal class FormSlot(public val `$form`: Any?, public val `$ctx`: GenPagesRestaurantFood, public val `$fuiInput`: Any?) : () -> UTSArray<Any?> {
    override fun invoke(): UTSArray<Any?> {
        return utsArrayOf(
            createVNode(`$form`, utsMapOf("onSubmit" to `$ctx`.doKaiTai), utsMapOf("default" to withSlotCtx(FormContentSlot(`$fuiInput`, `$ctx`)), "_" to 1), 8 /* PROPS */, utsArrayOf(
                "onSubmit"
            ))
        )
    }
}
