/*
 * Connects a conversation's message composer to the conversation service. It publishes new text
 * items and updates edited ones, subscribes to and unsubscribes from typing-indicator events,
 * shows upload results and errors in the input view, and fills or empties the attachment list held
 * by the shared InputViewModel. Conceptboard attachments are split out of each attachment list and
 * handed over separately when a text item is built. The sharingHandled flag travels through a
 * Bundle: restoreState writes it and showDraftState reads it back under the same key. Each service
 * request is run with execute() as soon as it is built, and a null request is skipped by the ?.
 * call.
 */
package unnamed

import android.os.Bundle

import com.torrovo.circuit.R
import com.torrovo.circuit.adapters.attachments.ExternalFile
import com.torrovo.circuit.conceptboard.ConceptboardItem
import com.torrovo.circuit.data.UploadFile
import com.torrovo.circuit.data.UploadFileException
import com.torrovo.circuit.data.UploadFileResponse
import com.torrovo.circuit.data.UploadedItemType
import com.torrovo.circuit.ncm.feed.input.InputViewModel
import com.torrovo.circuit.registrationstate.RegistrationState

import java.io.File

import net.mirivio.protobuf.conversation.ConversationArea.Action.AddTextItem
import net.mirivio.protobuf.conversation.ConversationArea.Action.UpdateTextItem
import net.mirivio.protobuf.conversation.ConversationItem
import rx.subscriptions.CompositeSubscription

open class InputPresenter(
    val convId: String,
    val inputView: InputView,
    val conversationSvc: MobileConversationService,
    val appFiles: AppFiles,
    val appResources: AppResources,
    val registrationManager: RegistrationManager,
    updatedItemStorage: UpdateItemStore,
    var inputViewModel: InputViewModel
) : MessageInputPresenter {

    /**
     * Holds this presenter's subscriptions; setSendEnabled clears them whatever value it is
     * passed.
     */
    val disposables = CompositeSubscription()
    val updatedItemStorage: UpdateItemStore
    /**
     * Whether shared content was already handled; it is kept across a save and restore of the
     * Bundle.
     */
    var sharingHandled = false

    init {
        this.updatedItemStorage = updatedItemStorage
    }

    override fun showDraftState(bundle: Bundle?) {
        AppLogger.info(TAG, "onCreate")
        // A null bundle leaves sharingHandled at its current value, which is false on a new
        // presenter.
        if (bundle != null) {
            sharingHandled = bundle.getBoolean(KEY_SHARING_HANDLED, false)
        }
    }

    override fun hideProgress() {
        val viewModel = inputViewModel
        // Drops the image size and replaces the view model's attachment list with an empty one.
        viewModel.imageSize = null
        viewModel.attachments.setValue(emptyList())
    }

    override fun setSendEnabled(enabled: Boolean) {
        disposables.clear()
    }

    override fun showLoading() {
        conversationSvc.unsubscribeFromTypingIndicatorEvents(convId, true)?.execute()
    }

    override fun clearInput() {
        inputView.toggleEmoticonPanel()
    }

    override fun onUploadSuccess(response: UploadFileResponse) {
        val file: UploadFile = response.file
        // Dispatch uses the ordinal, so it follows the declaration order of the response type
        // enum; any other ordinal does nothing.
        when (response.responseType.ordinal) {
            // An uploaded file is updated in the composer's list (updateAttachedFile), a deleted one removed (removeAttachedFile).
            0 -> inputView.updateAttachedFile(file)
            1 -> inputView.removeAttachedFile(file)
        }
    }

    override fun restoreState(outState: Bundle) {
        AppLogger.info(TAG, "saveState")
        // Uses the same key that showDraftState reads, so the two must stay in step.
        outState.putBoolean(KEY_SHARING_HANDLED, sharingHandled)
    }

    override fun sendTextMessage(
        threadId: String?,
        subject: String?,
        msg: String,
        attachments: List<UploadItem>?,
        preview: ConversationItem.TextItem.Preview?,
        sharedItems: List<ConversationItem.TextItem.SharedItem?>?
    ) {
        // Only items that really are ConceptboardItem pass the filter, so the cast in map cannot
        // throw; a null attachments list gives null conceptBoards.
        val conceptBoards: List<ConceptboardItem>? =
            attachments?.filter { it.itemType == UploadedItemType.CONCEPTBOARD && it is ConceptboardItem }
                ?.map {
                    it as? ConceptboardItem ?: throw ClassCastException(
                        "Expected value type " + ConceptboardItem::class.java.canonicalName +
                            ". Actual is " + it.javaClass.canonicalName
                    )
                }
        val textItem: AddTextItem? =
            AttachmentUtils.createAddTextItem(convId, threadId, subject, msg, attachments, conceptBoards, preview, sharedItems)
        // When createAddTextItem returns null, nothing is published and the composer is not reset.
        textItem?.let {
            conversationSvc.publishDraftMessage(it)?.execute()
            inputView.resetComposer()
        }
    }

    override fun dismiss() {
        inputView.finish()
    }

    override fun showConversation(convId: String, threadId: String?, isTyping: Boolean) {
        // A null threadId is sent as an empty string.
        conversationSvc.sendTypingIndicator(convId, isTyping, threadId ?: "")?.execute()
    }

    override fun showEmpty() {
        inputView.hideEmoticonPanel()
    }

    override fun showError() {
        inputViewModel.removeAllAttachments()
    }

    override fun hideKeyboard() {
        conversationSvc.subscribeToTypingIndicatorEvents(convId)?.execute()
    }

    override fun sendMessage(
        itemId: String,
        subject: String,
        msg: String,
        attachments: List<UploadItem>?,
        preview: ConversationItem.TextItem.Preview?,
        sharedItems: List<ConversationItem.TextItem.SharedItem?>?
    ) {
        // Regular attachments exclude conceptboards, which go into their own field of the update.
        val filteredAttachments: List<UploadItem>? = attachments?.filter { it.itemType != UploadedItemType.CONCEPTBOARD }
        val conceptBoards: List<ConceptboardItem>? =
            attachments?.filter { it.itemType == UploadedItemType.CONCEPTBOARD && it is ConceptboardItem }
                ?.map {
                    it as? ConceptboardItem ?: throw ClassCastException(
                        "Expected value type " + ConceptboardItem::class.java.canonicalName +
                            ". Actual is " + it.javaClass.canonicalName
                    )
                }
        // This check uses the unfiltered list, so input made only of conceptboards passes it;
        // whether an update is built is then decided by hasContent over the filtered list.
        if (msg.isEmpty() && subject.isEmpty() && (attachments == null || attachments.isEmpty())) {
            AppLogger.info(TAG, "Text is null or there's no files attached")
            return
        }
        var updateTextItem: UpdateTextItem? = null
        if (AttachmentUtils.hasContent(subject, msg, filteredAttachments)) {
            // The item carries the full edited state: id, conversation, subject, rich content,
            // both kinds of attachment metadata, conceptboards, preview and shared items.
            val item = UpdateTextItem()
            item.setItemId(itemId)
            item.setConvId(convId)
            item.setSubject(subject)
            item.setContent(msg)
            item.setContentType(ConversationItem.TextItem.ContentType.RICH)
            item.setAttachmentMetaData(AttachmentUtils.createAttachmentMetaData(filteredAttachments))
            item.setExternalAttachmentMetaData(AttachmentUtils.createExternalAttachmentMetaData(filteredAttachments))
            item.setConceptboards(AttachmentUtils.createConceptboards(conceptBoards))
            item.setPreview(AttachmentUtils.createPreview(preview))
            item.setSharedItems(AttachmentUtils.createSharedItems(sharedItems))
            updateTextItem = item
        } else {
            AppLogger.info(AttachmentUtils.TAG, "Text is null or there's no files attached")
        }
        updateTextItem?.let {
            // When not registered, the item is also written as JSON under its item id in the
            // update store; the update call below is made in both cases.
            if (RegistrationState.REGISTERED != registrationManager.registrationState) {
                // Keep the edited item so it can be sent once registered again
                val storage = updatedItemStorage
                val updatedItemId: String = it.itemId
                storage.store.putString(updatedItemId, storage.gson.toJson(it))
            }
            conversationSvc.updateTextItem(it)?.execute()
        }
    }

    override fun showAttachments(
        attach: List<ConversationItem.Attachment>,
        externalAttach: List<ConversationItem.ExternalAttachment>,
        conceptboards: List<ConceptboardItem>
    ) {
        AppLogger.debug(
            TAG,
            "setAttachments() " + attach.size + " " + externalAttach.size
        )
        val viewModel = inputViewModel
        // Server attachments become UploadFile entries and external ones become ExternalFile
        // wrappers. They are added as files, then external files, then conceptboards, and the list
        // is refreshed once after all three.
        val attachItems = attach.map { AttachmentUploadFileMapper.toUploadFile(it) }
        val externalItems = externalAttach.map { ExternalFile(it) }
        viewModel.attachments.addItems(attachItems)
        viewModel.attachments.addItems(externalItems)
        viewModel.attachments.addItems(conceptboards)
        viewModel.refreshAttachments(false)
    }

    override fun showAttachment(file: UploadItem) {
        // Dispatch uses the ordinal of itemType; a null itemType or any other ordinal leaves
        // everything unchanged.
        when (file.itemType?.ordinal) {
            0 -> {
                inputViewModel.removeAttachment(file)
                inputView.updateAttachedFile(file)
                AppLogger.info(TAG, "File is external. Can't be removed: [%s]")
            }
            // Items with ordinal 1 or 2 must be UploadFile instances, otherwise the cast throws
            // ClassCastException after the view was already updated.
            1, 2 -> {
                inputView.updateAttachedFile(file)
                val uploadFile: UploadFile = file as? UploadFile ?: throw ClassCastException(
                    "Expected value type " + UploadFile::class.java.canonicalName +
                        ". Actual is " + file.javaClass.canonicalName
                )
                inputViewModel.removeAttachment(uploadFile)
            }
        }
    }

    override fun showUploadError(error: UploadFileException) {
        // An error without a file is ignored entirely, with no cleanup and no message.
        val file: UploadFile? = error.file
        if (file != null) {
            inputView.updateAttachedFile(file)
            val fileUri: File = File(file.fileUri)
            // Only copies inside the app's files or cache directory are deleted; a file outside
            // them is left in place.
            if (appFiles.isFileInFilesOrCacheDir(fileUri)) {
                appFiles.deleteFile(fileUri)
            }
            AppLogger.error(
                TAG,
                "handleUploadeFileErrorResponse: " + error.error,
                arrayOfNulls<Any>(0)
            )
            // A serverErrorId of 0 means the local error type describes the problem; any other
            // value is passed straight to getString as a string resource id.
            when (error.serverErrorId) {
                0 -> when (error.error) {
                    // The size limit is shown in whole megabytes: shr 20 divides by 1,048,576 and
                    // drops the remainder, so 104857600 gives 100MB and 5500000 gives 5MB.
                    UploadFileException.ErrorType.FILE_SIZE_EXCEEDED -> inputView.showError(
                        appResources.getFormattedString(
                            R.string.res_UploadFileSizeTooLarge,
                            StringBuilder().append(error.maxUploadSize shr 20).append("MB").toString()
                        )
                    )
                    UploadFileException.ErrorType.FILE_READ_FAILED ->
                        inputView.showError(appResources.getString(R.string.res_UploadFileErrorReadContents))
                    UploadFileException.ErrorType.FILE_UPLOAD_FAILED ->
                        inputView.showError(appResources.getString(R.string.res_UploadFileFailed))
                    // A failed delete is only logged, and the user sees no message.
                    UploadFileException.ErrorType.FILE_DELETE_FAILED -> AppLogger.warning(
                        TAG,
                        "Delete file failed: $error"
                    )
                    else -> inputView.showError(appResources.getString(R.string.res_UploadFileFailed))
                }
                else -> inputView.showError(appResources.getString(error.serverErrorId))
            }
        }
    }

    companion object {
        /**
         * Tag used in every log line written by this presenter.
         */
        private const val TAG: String = "InputPresenter"
        private const val KEY_SHARING_HANDLED: String = "isSharingHandled"
    }
}
