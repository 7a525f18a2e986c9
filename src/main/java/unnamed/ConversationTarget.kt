package unnamed

import net.mirivio.protobuf.conversation.Conversation

/**
 * This is a closed set of ways to reach a conversation, either the loaded object or an id wrapper.
 */
sealed class ConversationTarget {

    class LoadedConversationRef(val conversation: Conversation)
        : ConversationTarget()

    class ConversationIdRef(val convId: String)
        : ConversationTarget()

    class ConversationIdKey(val convId: String)
        : ConversationTarget()



    class ConversationIdTarget(val convId: String)
        : ConversationTarget()


    class ConversationIdEntry(val convId: String)
        : ConversationTarget()

}
