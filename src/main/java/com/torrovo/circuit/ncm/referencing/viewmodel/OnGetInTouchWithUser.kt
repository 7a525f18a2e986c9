package com.torrovo.circuit.ncm.referencing.viewmodel

import kotlinx.coroutines.withContext
import unnamed.ConversationViewModel
import unnamed.ConversationUtils
import unnamed.ListItemModel
import unnamed.UserNotificationData
import net.mirivio.protobuf.conversation.Conversation

suspend fun ConversationViewModel.onGetInTouchWithUser(creatorId: String){
    runCatching {
        withContext(appCoroutineDispatchers.io()){
            ConversationUtils.awaitResultCall(conversationSvc.getDirectConversation(creatorId)) as Conversation?
        }
    }.also {
        viewState.post(
            ListItemModel.DataModel(
                UserNotificationData(it.getOrNull(), creatorId)
            )
        )
    }
}
