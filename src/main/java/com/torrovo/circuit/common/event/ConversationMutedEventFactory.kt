package com.torrovo.circuit.common.event

import net.mirivio.protobuf.conversation.Conversation
import unnamed.ConversationMutedEvent

/**
 * Holds no state; every invoke builds a new ConversationMutedEvent from the conversation.
 */
object ConversationMutedEventFactory :Function1<Conversation, ConversationMutedEvent> {
    override operator fun invoke( conversation: Conversation): ConversationMutedEvent =
        ConversationMutedEvent( conversation )
}
