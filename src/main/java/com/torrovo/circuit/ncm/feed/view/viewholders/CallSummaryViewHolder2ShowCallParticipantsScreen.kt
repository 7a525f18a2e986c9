/*
 * Opens the call participants screen for a conversation. The first cached emission of the
 * conversation is awaited on the I/O dispatcher, and the participants activity is started from the
 * holder's context only when that conversation has a call id. A JSException is logged, not
 * rethrown.
 */
package com.torrovo.circuit.ncm.feed.view.viewholders

import com.torrovo.circuit.sdk.core.js.JSException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.StartedCallSummaryViewHolder
import unnamed.ConversationUtils
import unnamed.awaitSingle
import unnamed.observeConversationFromCache
import unnamed.DispatcherProvider

internal suspend fun StartedCallSummaryViewHolder.showCallParticipantsScreen(
    scope: CoroutineScope,
    coroutineDispatchers: DispatcherProvider,
    convId: String
) {
    try {
        val conversation = withContext(coroutineDispatchers.io()) {
            conversationServiceProvider.get().observeConversationFromCache(convId)
                .first()
                .awaitSingle()
        }
        // Checked after the I/O work so nothing opens once the given scope has been cancelled
        // meanwhile.
        if (scope.isActive) {
            val callId = conversation.call?.callId
            if (callId != null) {
                ConversationUtils.startCallParticipantsActivity(this.itemView.context, callId, convId, "")
            }
        } else {
            return
        }
    } catch (e: JSException) {
        AppLogger.info("FeedItemViewHolderCallSummaryStarted", "The Show Call Participants link is not clickable")
        AppLogger.errorWithThrowable("FeedItemViewHolderCallSummaryStarted", e)
    }
}
