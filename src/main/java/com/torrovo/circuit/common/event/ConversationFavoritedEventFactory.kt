/*
 * Each call wraps the given Conversation in a new ConversationFavoritedEvent.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.conversation.Conversation
import unnamed.ConversationFavoritedEvent

/**
 * Internal, so only code in this module can use it.
 */
internal object ConversationFavoritedEventFactory :Function1<Conversation, ConversationFavoritedEvent> {
    override operator fun invoke( conversation: Conversation):ConversationFavoritedEvent =
        ConversationFavoritedEvent( conversation )
}
