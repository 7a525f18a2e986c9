package com.torrovo.circuit.common.event

import net.mirivio.protobuf.conversation.Conversation
import unnamed.ConversationItem3

/**
 * Holds no state; every invoke builds a new ConversationItem3 from the conversation.
 */
object ConversationItem3Factory :Function1<Conversation, ConversationItem3> {
    override operator fun invoke( conversation: Conversation): ConversationItem3 =
        ConversationItem3( conversation )
}
