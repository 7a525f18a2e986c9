package com.torrovo.circuit.common.event

import net.mirivio.protobuf.conversation.Conversation
import unnamed.ConversationItemHolder4

/**
 * Null conversations are forwarded unchanged, unlike the non-null ConversationHolder factories.
 */
internal object ConversationItemHolder4Factory :Function1<Conversation, ConversationItemHolder4> {
    override operator fun invoke( conversation: Conversation):ConversationItemHolder4 =
        ConversationItemHolder4( conversation )
}
