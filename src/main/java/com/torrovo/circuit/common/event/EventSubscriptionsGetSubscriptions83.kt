package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.ConversationEvent2]. */
object EventSubscriptionsGetSubscriptions83 : kotlin.jvm.internal.FunctionReferenceImpl(1, unnamed.ConversationEvent2::class.java, "<init>", "<init>(Lnet/mirivio/protobuf/conversation/Conversation;)V", 0),
    unnamed.ParamFunction<net.mirivio.protobuf.conversation.Conversation, unnamed.ConversationEvent2> {
    /**
     * Arity 1 and the descriptor taking a Conversation must stay in step with this
     * single-parameter constructor.
     */
    override fun invoke(conversation: net.mirivio.protobuf.conversation.Conversation): unnamed.ConversationEvent2 =
        unnamed.ConversationEvent2(conversation)
}
