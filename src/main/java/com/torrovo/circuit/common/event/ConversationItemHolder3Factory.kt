package com.torrovo.circuit.common.event

import net.mirivio.protobuf.conversation.Conversation
import unnamed.ConversationItemHolder3

/**
 * The parameter is nullable: null is passed on to the constructor, not rejected.
 */
object ConversationItemHolder3Factory :Function1<Conversation?, ConversationItemHolder3> {
    override operator fun invoke( conversation: Conversation?):ConversationItemHolder3 =
        ConversationItemHolder3( conversation )
}
