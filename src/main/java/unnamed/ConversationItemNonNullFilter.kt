package unnamed

import net.mirivio.protobuf.conversation.ConversationItem
import rx.functions.Func1

/**
 * Filters out null conversation items; a single shared instance is kept in [INSTANCE].
 */
class ConversationItemNonNullFilter<T, R> : Func1<ConversationItem?, Boolean> {
    /**
     * Returns true only for non-null items, so nulls are dropped.
     */
    override fun call(conversationItem: ConversationItem?): Boolean {
        return conversationItem != null
    }

    companion object {
        /**
         * JvmField exposes a static field to Java; the filter holds no state.
         */
        @JvmField
        val INSTANCE = ConversationItemNonNullFilter<Any?, Any?>()
    }
}
