/*
 * Launches a coroutine that loads a conversation by id on the IO dispatcher and awaits the service
 * call. On success it posts a ContentModel with mention notification data to viewState. A failure
 * is logged with its cause chain.
 */
package com.torrovo.circuit.ncm.referencing.viewmodel

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.NotificationsPanelViewModel
import unnamed.ConversationUtils
import unnamed.ListItemModel
import unnamed.AppLogger
import unnamed.ConversationsMentionNotificationData
import unnamed.getConversationTitle
import net.mirivio.protobuf.conversation.ConversationItem

fun NotificationsPanelViewModel.handleMentionNotificationClick(conversationId: String,
                              itemConvId :String,convItem:ConversationItem?) = launch {
    runCatching {
        withContext(appCoroutineDispatchers.io()){
           ConversationUtils.awaitResultCall(conversationSvc.getConversationById(conversationId))
        }
    }.onSuccess {

        // A null conversation ends the handler without posting or logging anything.
        val conv = it ?: return@onSuccess
        val convId = conv.convId
        val peerUserId = it.peerUser?.userId
        val peerName = getConversationTitle(it,appResources)
        val type = it.type
        // This is null when no current user profile is loaded.
        val myPresence = myUserProfileRepository.currentUser?.userPresenceState

        // itemConvId and convItem are passed through unchanged from the caller.
        viewState.post(
            ListItemModel.ContentModel(
                ConversationsMentionNotificationData(convId,peerName,type,peerUserId,myPresence,itemConvId,convItem)
            )
        )
    }.onFailure {
        AppLogger.errorWithMessage("NotificationsPanelViewModel", message = ConversationUtils.getCauseChain(it))
    }
}
