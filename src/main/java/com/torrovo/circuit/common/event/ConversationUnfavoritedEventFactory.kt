/*
 * Wraps a Conversation in a new ConversationUnfavoritedEvent, and since it has no fields the one
 * instance can be shared by all callers.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.conversation.Conversation
import unnamed.ConversationUnfavoritedEvent

object ConversationUnfavoritedEventFactory :Function1<Conversation, ConversationUnfavoritedEvent> {
    override operator fun invoke( conversation: Conversation): ConversationUnfavoritedEvent =
        ConversationUnfavoritedEvent( conversation )
}
