/*
 * Serves older comments of a thread from the repository's cache, reading on the IO dispatcher and
 * publishing them with the thread's position so the view can place them.
 */
package com.torrovo.circuit.ncm.feed.viewmodel

import kotlinx.coroutines.withContext

import unnamed.FeedViewModel
import unnamed.ItemChoiceList

suspend fun FeedViewModel.getOlderCachedComments(
    threadId: String,
    threadPosition: Int
) {
    val result = withContext(dispatchers.io()) {
        feedRepository.getOlderCachedComments(threadId, getConversationTopic(), isSecureConversation())
    }
    val olderItems = result.first
    // Nothing cached: fall back to loading the older items.
    if (olderItems.isEmpty()) {
        loadOlderItems(threadId, threadPosition)
    } else {
        // postValue hands the list to observers on the main thread later, so it can be called from
        // any thread.
        olderFeedItems.postValue(ItemChoiceList(threadId, olderItems, threadPosition))
    }
}
