package com.torrovo.circuit.common.event

import net.mirivio.protobuf.conversation.Conversation
import unnamed.ConversationHolder2

/**
 * A non-null Conversation is required by type, so null fails at compile time.
 */
object ConversationHolder2Factory :Function1<Conversation, ConversationHolder2> {
    override operator fun invoke( conversation: Conversation): ConversationHolder2 =
        ConversationHolder2( conversation )
}
