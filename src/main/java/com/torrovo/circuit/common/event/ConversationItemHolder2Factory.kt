package com.torrovo.circuit.common.event

import net.mirivio.protobuf.conversation.ConversationItem
import unnamed.ConversationItemHolder2

/**
 * Takes a ConversationItem, not a Conversation, unlike the ConversationHolder factories.
 */
object ConversationItemHolder2Factory :Function1<ConversationItem, ConversationItemHolder2> {
    override operator fun invoke( item: ConversationItem):ConversationItemHolder2 =
        ConversationItemHolder2( item )
}
