/*
 * Looks up a flagged call summary's conversation in the conversation cache, suspending for the
 * result; null comes back when the lookup yields none.
 */
package com.torrovo.circuit.ncm.flagged.view.viewholder

import net.mirivio.protobuf.conversation.Conversation

import unnamed.FlaggedCallSummaryItem
import unnamed.FlaggedStartedCallSummaryViewHolder
import unnamed.awaitResultCall

suspend fun FlaggedStartedCallSummaryViewHolder.loadConversation(flaggedCallSummaryItem: FlaggedCallSummaryItem): Conversation? {
  return services.conversationSvc
    .getConversationFromCache(flaggedCallSummaryItem.convId)
    ?.awaitResultCall()
}
