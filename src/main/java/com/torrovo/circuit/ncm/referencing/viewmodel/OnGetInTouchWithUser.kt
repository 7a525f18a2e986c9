package com.torrovo.circuit.ncm.referencing.viewmodel

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ConversationViewModel
import unnamed.ConversationUtils
import unnamed.ListItemModel
import unnamed.UserNotificationData

fun ConversationViewModel.onGetInTouchWithUser(creatorId: String) = launch {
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
