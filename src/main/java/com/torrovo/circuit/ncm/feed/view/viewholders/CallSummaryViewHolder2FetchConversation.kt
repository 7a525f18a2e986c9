/*
 * Reads the feed item's conversation from the service cache and suspends for the result; a null
 * cache lookup makes it return null.
 */
package com.torrovo.circuit.ncm.feed.view.viewholders

import unnamed.StartedCallSummaryViewHolder
import unnamed.awaitResultCall
import unnamed.ConversationFeedItem

private suspend fun StartedCallSummaryViewHolder.fetchConversation(feedItem: ConversationFeedItem): net.mirivio.protobuf.conversation.Conversation? {
    val convId = feedItem.conversationId
    return conversationServiceProvider.get().getConversationFromCache(convId)?.awaitResultCall()
}
