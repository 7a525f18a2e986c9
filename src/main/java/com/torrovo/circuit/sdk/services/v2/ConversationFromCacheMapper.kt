/*
 * Turns a possibly missing conversation into a ResultCall. When the conversation is null, it asks
 * the conversation service for the one with the stored id, and otherwise it wraps the given
 * conversation.
 */
package com.torrovo.circuit.sdk.services.v2

import net.mirivio.protobuf.conversation.Conversation

import unnamed.MobileConversationService
import unnamed.ImmediateCall
import unnamed.ResultCall

class ConversationFromCacheMapper(
    private val conversationService: MobileConversationService,
    private val convId: String
): (Conversation?) -> ResultCall<Conversation> {
    override fun invoke(conversation: Conversation?): ResultCall<Conversation> {
        return if (conversation == null) {
            @Suppress("UNCHECKED_CAST")
            (conversationService.getConversationById(convId, emptyMap()) as ResultCall<Conversation>)
        } else {
            // Wraps the conversation already held, with null as the second argument, so no service
            // call is made.
            ImmediateCall(conversation, null)
        }
    }
}
