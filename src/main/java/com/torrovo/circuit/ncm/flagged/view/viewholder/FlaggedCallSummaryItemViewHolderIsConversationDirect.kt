/*
 * Tells whether a cached conversation is a direct one, suspending until the cache lookup's result
 * arrives.
 */
package com.torrovo.circuit.ncm.flagged.view.viewholder

import net.mirivio.protobuf.conversation.Conversation

import unnamed.FlaggedCallSummaryViewHolder
import unnamed.awaitResultCall

suspend fun FlaggedCallSummaryViewHolder.isConversationDirect(convId: String): Boolean {
  val conversation = services.conversationSvc.getConversationFromCache(convId)?.awaitResultCall()
  // A missing conversation yields false.
  return conversation?.type == Conversation.ConversationType.DIRECT
}
