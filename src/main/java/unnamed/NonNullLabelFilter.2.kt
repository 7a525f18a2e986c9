package unnamed

import net.mirivio.protobuf.conversation.Label

/**
 * Lets a label through only when it is not null.
 */
class NonNullLabelFilter<T, R> : Func1<Label?, Boolean> {
    override fun call(response: Label?): Boolean {
        return response != null
    }

    companion object {
        @JvmField
        val INSTANCE = NonNullLabelFilter<Any?, Any?>()
    }
}
