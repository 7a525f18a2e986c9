/*
 * Fetches a feed item on the background dispatcher and posts it to uiEvents; when a JSException is
 * caught, its root cause is logged and null is posted instead.
 */
package com.torrovo.circuit.ncm.feed.edit.viewmodel

import com.torrovo.circuit.sdk.core.js.JSException

import kotlinx.coroutines.withContext

import unnamed.ConversationItemViewModel
import unnamed.AppLogger
import unnamed.rootCauseMessage

suspend fun ConversationItemViewModel.getFeedListItem() {
    withContext(coroutineDispatchers.background()) {
        try {
            this@getFeedListItem.feedRepository.getFeedItem(
                conversationId,
                itemId,
                this@getFeedListItem.conversation?.topic,
                false
            )
        } catch (e: JSException) {
            AppLogger.error("FeedEditMessageViewModel", e.rootCauseMessage)
            null
        }
    }.let {
        // Posting happens after withContext returns, so a failed lookup still delivers null to
        // observers.
        this@getFeedListItem.uiEvents.postValue(it)
    }
}
