package unnamed

import net.mirivio.protobuf.conversation.Conversation

/**
 * Maps a conversation to its topic string.
 */
class ConversationToTopicMapper<T, R> : h06<Conversation, String> {
    override fun call(t: Conversation): String {
        return t.topic
    }

    companion object {
        /**
         * Shared instance, reusable because the mapper holds no state.
         */
        val instance = ConversationToTopicMapper<Any?, Any?>()
    }
}
