/*
 * Unpins a topic object, posts Unpinned with it, then reloads the list so observers get fresh
 * counts; postValue allows calls from off the main thread.
 */
package com.torrovo.circuit.feed.viewmodel

import unnamed.AppLogger
import unnamed.PinnedTopic

internal suspend fun PinnedTopicVM.unpinTopic(pinnedTopic: PinnedTopic) {
    try {
        unpin(pinnedTopic.topicId)
        mutablePinnedState.postValue(PinnedTopicVM.PinnedState.Unpinned(pinnedTopic))
        loadPinnedTopics()
    } catch (e: Exception) {
        AppLogger.errorWithThrowable(PinnedTopicVM.Companion.TAG_UI, e)
        mutableEvents.postValue(PinnedTopicVM.UiEvent.ShowError)
    }
}
