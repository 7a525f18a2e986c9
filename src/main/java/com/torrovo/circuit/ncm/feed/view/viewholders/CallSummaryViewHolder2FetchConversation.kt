package com.torrovo.circuit.ncm.feed.view.viewholders

import unnamed.StartedCallSummaryViewHolder
import unnamed.awaitResultCall
import unnamed.ConversationFeedItem as FeedItemModel

/**
 * Reads from the cache only; callers must handle a null result.
 */
private suspend fun StartedCallSummaryViewHolder.fetchConversation(feedItem: FeedItemModel): net.mirivio.protobuf.conversation.Conversation? {
    val convId = feedItem.conversationId
    return conversationServiceProvider.get().getConversationFromCache(convId)?.awaitResultCall()
}
