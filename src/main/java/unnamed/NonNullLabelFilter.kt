/*
 * Rx predicate that passes only non-null labels, so later steps, such as the repository's map, can
 * unwrap them with !!.
 */
package unnamed

import net.mirivio.protobuf.conversation.Label
import rx.functions.Func1

class NonNullLabelFilter<T, R> : Func1<Label?, Boolean> {
    override fun call(conversation: Label?): Boolean {
        return conversation != null
    }

    companion object {
        @JvmField
        val instance = NonNullLabelFilter<Any, Any>()
    }
}
