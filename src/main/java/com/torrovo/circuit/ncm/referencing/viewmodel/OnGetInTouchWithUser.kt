package com.torrovo.circuit.ncm.referencing.viewmodel

import kotlinx.coroutines.withContext
import net.mirivio.protobuf.conversation.Conversation

suspend fun ConversationViewModel.onGetInTouchWithUser(creatorId: String){
    runCatching {
        withContext(appCoroutineDispatchers.dispatcher()){
            ConversationUtils.awaitResultCall(conversationSvc.createDirectConversationCall(creatorId)) as Conversation?
        }
    }.also {
        viewState.post(
            ListItemModel.DataModel(
                UserNotificationData(it.getOrNull(), creatorId)
            )
        )
    }
}
