package uni.UNIED3F920

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.numberEquals
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * ObjectRef and BooleanRef share captured locals, so both sides see later status changes and the
 * flag reset.
 */
internal class TransitionEndLambda(private val transitionQueue: Ref<UTSArray<String>>, private val status: ObjectRef<String>, private val newStatus: String, private val isTransitionEnd: BooleanRef) : () -> Unit {
    override fun invoke() {
        // Only clear the flag once the queue is drained and the target status was reached
        if (numberEquals(transitionQueue.value.length, 0) && status.element == newStatus) {
            isTransitionEnd.element = false
        }
    }
}
