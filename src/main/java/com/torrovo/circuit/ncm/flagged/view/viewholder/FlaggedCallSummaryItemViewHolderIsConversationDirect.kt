package com.torrovo.circuit.ncm.flagged.view.viewholder

import net.mirivio.protobuf.conversation.Conversation

import unnamed.FlaggedCallSummaryItemViewHolder
import unnamed.awaitResultCall

suspend fun FlaggedCallSummaryItemViewHolder.isConversationDirect(convId: String): Boolean {
  val conversation = services.getConversationService().getConversationFromCache(convId).awaitResultCall()
  // A conversation missing from the cache yields null and so counts as not direct.
  return conversation?.type == Conversation.ConversationType.DIRECT
}
