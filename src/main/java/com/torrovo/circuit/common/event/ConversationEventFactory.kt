/*
 * Turns a Conversation into a new ConversationEvent, and the singleton can be passed around as a
 * mapping function.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.conversation.Conversation
import unnamed.ConversationEvent

object ConversationEventFactory :Function1<Conversation, ConversationEvent> {
    override operator fun invoke( conversation: Conversation):ConversationEvent =
        ConversationEvent( conversation )
}
