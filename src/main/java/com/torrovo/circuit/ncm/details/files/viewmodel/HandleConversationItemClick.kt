/*
 * Finds the clicked item's conversation and publishes what is needed to open it. The conversation
 * is fetched on the IO dispatcher, and a failure is logged and dropped. A found conversation is
 * posted to pagingStates as OpenConversationItemData together with itemId.
 */
package com.torrovo.circuit.ncm.details.files.viewmodel

import kotlinx.coroutines.withContext

import unnamed.AppLogger
import unnamed.ContentListViewModel
import unnamed.OpenConversationItemData
import unnamed.RxUtils.getCauseChain
import unnamed.getConversationTitle

private const val TAG = "ConversationFilesVM"

/**
 * Handles conversation item clicks.
 */
internal suspend fun ContentListViewModel.handleConversationItemClick(convId: String,
                                                                      itemId: String) {
    // runCatching turns any exception from the fetch into a failed Result, so at most one of the
    // two branches below does anything.
    val result = runCatching {
        withContext(dispatchers.io()) {
            getConversation(convId)
        }
    }

    result.exceptionOrNull()?.let {
        AppLogger.errorWithThrowable(TAG, getCauseChain(it))
        return
    }

    // A null conversation matches neither branch, so nothing is posted.
    result.getOrNull()?.let {
        val peerId = it.peerUser?.userId
        val convTitle = it.getConversationTitle(appResources)
        val type = it.type
        val currentUser = myUserProfileRepository.currentUser
        val userPresenceState = currentUser?.userPresenceState

        pagingStates.postValue(OpenConversationItemData(
            it.convId, convTitle, type, peerId, userPresenceState, itemId))
    }
}
