package unnamed

import net.mirivio.protobuf.conversation.Conversation

object IgnoreConversationAction : Callback<Any?> {
    /**
     * A non-null argument that is not a Conversation throws ClassCastException.
     */
    override fun call(conversation: Any?) {
        // the conversation is not used any further
        conversation as Conversation?
    }
}
