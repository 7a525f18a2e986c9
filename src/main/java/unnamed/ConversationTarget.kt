package unnamed

import net.mirivio.protobuf.conversation.Conversation

/**
 * This is a closed set of ways to reach a conversation, either the loaded object or an id wrapper.
 */
sealed class ConversationTarget {

    class LoadedConversationRef(val conversation: Conversation)
        : ConversationTarget()

    class StartCall(val convId: String)
        : ConversationTarget()

    class AddParticipant(val convId: String)
        : ConversationTarget()



    class OpenFiles(val convId: String)
        : ConversationTarget()


    class OpenLabels(val convId: String)
        : ConversationTarget()

}
