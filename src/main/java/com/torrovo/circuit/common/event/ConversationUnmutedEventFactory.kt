/*
 * Wraps a Conversation in a new ConversationUnmutedEvent.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.conversation.Conversation
import unnamed.ConversationUnmutedEvent

/**
 * Accepts a null conversation and hands it to the event's constructor unchanged.
 */
object ConversationUnmutedEventFactory :Function1<Conversation?, ConversationUnmutedEvent> {
    override operator fun invoke( conversation: Conversation?):ConversationUnmutedEvent =
        ConversationUnmutedEvent( conversation )
}
