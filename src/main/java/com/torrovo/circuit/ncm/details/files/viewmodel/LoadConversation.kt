/*
 * Fetches one conversation by ID by building a service call and suspending until awaitResultCall
 * yields its result, which may be null.
 */
package com.torrovo.circuit.ncm.details.files.viewmodel

import net.mirivio.protobuf.conversation.Conversation

import unnamed.ContentListViewModel
import unnamed.awaitResultCall
import unnamed.getConversationCall

/**
 * Loads the conversation with the given ID.
 */
internal suspend fun ContentListViewModel.getConversation(convId: String): Conversation? {
    val call = getConversationCall(conversationSvc, convId)

    return awaitResultCall(call)
}
