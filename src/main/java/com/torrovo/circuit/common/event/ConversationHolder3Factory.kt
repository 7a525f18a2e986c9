package com.torrovo.circuit.common.event

import net.mirivio.protobuf.conversation.Conversation
import unnamed.ConversationHolder3

/**
 * Stateless singleton, so callers can share it as a (Conversation) -> ConversationHolder3
 * function.
 */
object ConversationHolder3Factory :Function1<Conversation, ConversationHolder3> {
    override operator fun invoke( conversation: Conversation): ConversationHolder3 =
        ConversationHolder3( conversation )
}
