/*
 * Tells whether the holder's current feed item is in a direct conversation, read from the cache; a
 * missing feed item, a missing cached conversation or another type gives false.
 */
package com.torrovo.circuit.ncm.feed.view.viewholders

import net.mirivio.protobuf.conversation.Conversation
import unnamed.CallSummaryViewHolder
import unnamed.awaitResultCall

private suspend fun CallSummaryViewHolder.isConversationDirect(): Boolean {
    val feedItem = this.currentFeedItem
    val convId = feedItem?.conversationId ?: return false
    val conversationServiceInstance = conversationServiceProvider.get()
    val conversation = conversationServiceInstance.getConversationFromCache(convId)?.awaitResultCall()
    return conversation?.type == Conversation.ConversationType.DIRECT
}
