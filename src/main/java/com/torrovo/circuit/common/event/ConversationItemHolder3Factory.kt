package com.torrovo.circuit.common.event

import net.mirivio.protobuf.conversation.Conversation
import unnamed.ConversationUnmutedEvent

/**
 * The parameter is nullable: null is passed on to the constructor, not rejected.
 */
object ConversationItemHolder3Factory :Function1<Conversation?, ConversationUnmutedEvent> {
    override operator fun invoke( conversation: Conversation?):ConversationUnmutedEvent =
        ConversationUnmutedEvent( conversation )
}
