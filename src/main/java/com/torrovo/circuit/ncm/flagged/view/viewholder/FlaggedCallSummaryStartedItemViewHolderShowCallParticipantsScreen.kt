/*
 * Fetches a conversation by id and, if it holds a call, opens the call participants screen for
 * that call; a JSException is logged rather than thrown.
 */
package com.torrovo.circuit.ncm.flagged.view.viewholder

import com.torrovo.circuit.sdk.core.js.JSException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

import unnamed.AppLogger
import unnamed.FlaggedStartedCallSummaryViewHolder
import unnamed.awaitResultCall
import unnamed.startCallParticipantsActivity

suspend fun FlaggedStartedCallSummaryViewHolder.showCallParticipantsScreen(
    convId: String,
    scope: CoroutineScope
  ) {

  try {
    val conversation = services.conversationSvc
      .getConversationById(convId)
      .awaitResultCall()
    // The scope may have been cancelled while the fetch was pending, and then no screen opens.
    if (!scope.isActive) {
      return
    }
    val callId = conversation?.call?.callId ?: return
    itemView.context.startCallParticipantsActivity(callId, convId, "")
  } catch (e: JSException) {
    AppLogger.errorWithThrowable("FlaggedCallSummaryStartedItemViewHolder", e)
  }
}
