/*
 * Fetches the direct conversation with creatorId on the IO dispatcher and always posts a DataModel
 * for it to viewState.
 */
package com.torrovo.circuit.ncm.referencing.viewmodel

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.NotificationsPanelViewModel
import unnamed.ConversationUtils
import unnamed.ListItemModel
import unnamed.UserNotificationData

fun NotificationsPanelViewModel.onGetInTouchWithUser(creatorId: String) = launch {
    runCatching {
        withContext(appCoroutineDispatchers.io()){
            ConversationUtils.awaitResultCall(conversationSvc.getDirectConversation(creatorId))
        }
    }.also {
        viewState.post(
            ListItemModel.DataModel(
                UserNotificationData(it.getOrNull(), creatorId)
            )
        )
    }
}
