/*
 * Declares the calls between the message input and its presenter. It holds no state and sets no
 * order of calls, so each implementer decides what these calls share.
 */
package unnamed

import android.os.Bundle
import com.torrovo.circuit.conceptboard.ConceptboardItem
import com.torrovo.circuit.data.UploadFileException
import com.torrovo.circuit.data.UploadFileResponse
import net.mirivio.protobuf.conversation.ConversationItem

/**
 * What the message input asks of its presenter ([InputPresenter]): its saved state, sending a new
 * message or an edit, typing state and the attachments being uploaded.
 */
interface MessageInputPresenter {
    fun showDraftState(bundle: Bundle?)

    fun hideProgress()

    fun setSendEnabled(enabled: Boolean)

    fun showLoading()

    fun clearInput()

    fun onUploadSuccess(response: UploadFileResponse)

    fun restoreState(outState: Bundle)

    /**
     * threadId and subject may be null here, unlike in sendMessage, which takes a non-null itemId
     * and subject; attachments, preview and sharedItems may be null in both.
     */
    fun sendTextMessage(
        threadId: String?,
        subject: String?,
        msg: String,
        attachments: List<UploadItem>?,
        preview: ConversationItem.TextItem.Preview?,
        sharedItems: List<ConversationItem.TextItem.SharedItem?>?
    )

    fun dismiss()

    /**
     * threadId may be null, as in sendTextMessage.
     */
    fun showConversation(convId: String, threadId: String?, isTyping: Boolean)

    fun showEmpty()

    fun showError()

    fun hideKeyboard()

    fun sendMessage(
        itemId: String,
        subject: String,
        msg: String,
        attachments: List<UploadItem>?,
        preview: ConversationItem.TextItem.Preview?,
        sharedItems: List<ConversationItem.TextItem.SharedItem?>?
    )

    /**
     * All three lists are non-null, so an empty list stands for no attachments of that kind.
     */
    fun showAttachments(
        attach: List<ConversationItem.Attachment>,
        externalAttach: List<ConversationItem.ExternalAttachment>,
        conceptboards: List<ConceptboardItem>
    )

    fun showAttachment(file: UploadItem)

    fun showUploadError(error: UploadFileException)
}
