package com.torrovo.circuit.common.event

import net.mirivio.protobuf.conversation.Conversation
import unnamed.ConversationUpdatedEvent

/**
 * Stateless singleton, so callers can share it as a (Conversation) -> ConversationUpdatedEvent
 * function.
 */
object ConversationUpdatedEventFactory :Function1<Conversation, ConversationUpdatedEvent> {
    override operator fun invoke( conversation: Conversation): ConversationUpdatedEvent =
        ConversationUpdatedEvent( conversation )
}
