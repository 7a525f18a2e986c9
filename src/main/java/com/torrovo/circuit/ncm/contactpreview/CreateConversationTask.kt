/*
 * Runs off the main thread from the preview button and reports only through the view model: the
 * new conversation on success, a null signal on any exception.
 */
package com.torrovo.circuit.ncm.contactpreview

import com.torrovo.circuit.common.data.UserContact
import com.torrovo.circuit.ncm.selector.conversationcreation.CreateConversationType
import net.mirivio.protobuf.conversation.Conversation
import unnamed.AppLogger
import unnamed.ContactPreviewViewModel

// Creates a direct conversation with the given user; failures are logged and signalled.
suspend fun createConversationTask(
    userId: String,
    viewModel: ContactPreviewViewModel,
) {
    try {
        val conversation: Conversation = viewModel.conversationCreationRepository
            .createConversation(CreateConversationType.DIRECT, listOf(UserContact(userId)), null)

        // postValue is used because this runs on a background dispatcher; the activity's
        // conversation observer receives the value.
        viewModel.conversationLiveData.postValue(conversation)
    } catch (e: Exception) {
        AppLogger.errorWithThrowable("ContactPreviewViewModel", e)
        viewModel.signal.postValue(null)
    }
}
