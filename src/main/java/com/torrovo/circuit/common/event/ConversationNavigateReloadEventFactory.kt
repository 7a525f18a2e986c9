/*
 * Turns a Conversation into a new ConversationNavigateReloadEvent through the ParamFunction
 * interface, keeping no state between calls.
 */
package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.ConversationNavigateReloadEvent]. */
object ConversationNavigateReloadEventFactory : unnamed.ParamFunction<net.mirivio.protobuf.conversation.Conversation, unnamed.ConversationNavigateReloadEvent> {
    /**
     * The conversation is forwarded unchanged.
     */
    override fun invoke(conversation: net.mirivio.protobuf.conversation.Conversation): unnamed.ConversationNavigateReloadEvent =
        unnamed.ConversationNavigateReloadEvent(conversation)
}
