/*
 * Loads feed items on the background dispatcher, then posts the result to listItems.
 */
package com.torrovo.circuit.ncm.feed.search

import kotlinx.coroutines.withContext
import unnamed.FeedSearchViewModel

suspend fun FeedSearchViewModel.onSearchLeaveCoroutine() {
    val items = withContext(dispatchers.background()) { feedRepository.loadItems() }
    listItems.postValue(items)
}
