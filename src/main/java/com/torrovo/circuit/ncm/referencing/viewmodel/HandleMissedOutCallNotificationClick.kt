/*
 * Loads a conversation by id on the IO dispatcher and posts it to viewState wrapped in a
 * ConversationModel. A failure is logged with its cause chain.
 */
package com.torrovo.circuit.ncm.referencing.viewmodel

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.NotificationsPanelViewModel
import unnamed.ConversationUtils
import unnamed.ListItemModel
import unnamed.AppLogger

fun NotificationsPanelViewModel.handleMissedOutCallNotificationClick(conversationId: String) = launch {

    runCatching {
        withContext(appCoroutineDispatchers.io()){
            ConversationUtils.awaitResultCall(conversationSvc.getConversationById(conversationId))
        }
    }.onSuccess {
        // The result is wrapped as returned, without the null check that the mention handler
        // makes.
        viewState.post(
            ListItemModel.ConversationModel(it)
        )
    }.onFailure {
        AppLogger.errorWithMessage("NotificationsPanelViewModel", message = ConversationUtils.getCauseChain(it))
    }
}
