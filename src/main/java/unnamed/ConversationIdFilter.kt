package unnamed

import net.mirivio.protobuf.conversation.Conversation

internal class ConversationIdFilter<T, R>(private val conversationId: String) : h06<Conversation, Boolean> {
    override fun call(conversation: Conversation): Boolean {
        // Exact, case-sensitive string match on convId.
        return conversation.convId == conversationId
    }
}
