/*
 * Unpins by id, then sets the state to Cleared; setValue means callers must run on the main
 * thread.
 */
package com.torrovo.circuit.feed.viewmodel

internal suspend fun PinnedTopicVM.unpinTopic(topicId: String) {
    try {
        unpin(topicId)
        mutablePinnedState.setValue(PinnedTopicVM.PinnedState.Cleared)
    } catch (e: Exception) {
        mutableEvents.setValue(PinnedTopicVM.UiEvent.ShowError)
    }
}
