package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.ConversationEvent2]. */
object ConversationNavigateReloadEventFactory : unnamed.ParamFunction<net.mirivio.protobuf.conversation.Conversation, unnamed.ConversationEvent2> {
    override fun invoke(conversation: net.mirivio.protobuf.conversation.Conversation): unnamed.ConversationEvent2 =
        unnamed.ConversationEvent2(conversation)
}
