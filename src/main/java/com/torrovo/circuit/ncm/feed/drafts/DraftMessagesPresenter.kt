/*
 * Keeps one conversation's draft message in step with the view, scoped to a thread when the view
 * reports a parent item. saveDraft decides whether the input is worth keeping. It then either
 * clears the stored draft or builds a draft ConversationItem and writes it into the
 * DraftServiceImpl cache and storage. Afterwards it posts events on the event bus. publishDraft
 * turns the input into a text item and sends it from a coroutine, and it deletes the stored draft
 * only once the send completes.
 */
package com.torrovo.circuit.ncm.feed.drafts

import com.torrovo.circuit.call.JsCallException
import com.torrovo.circuit.conceptboard.ConceptboardItem
import com.torrovo.circuit.data.UploadFile
import com.torrovo.circuit.data.UploadedItemType
import com.torrovo.circuit.linkpreview.CircuitSharedPreview
import com.torrovo.circuit.linkpreview.InternetSharedPreview
import kotlinx.coroutines.launch
import net.mirivio.protobuf.conversation.ConversationItem
import net.mirivio.protobuf.conversation.ConversationItem.Attachment
import net.mirivio.protobuf.conversation.ConversationItem.TextItem
import net.mirivio.protobuf.conversation.ConversationItem.TextItem.Preview
import net.mirivio.protobuf.conversation.ConversationItem.TextItem.SharedItem
import unnamed.AppPreferences
import unnamed.AttachmentUtils
import unnamed.ConversationIdRequest
import unnamed.DraftMessagesView
import unnamed.MobileConversationService
import unnamed.ConversationUtils
import unnamed.DraftSaver
import unnamed.DraftService
import unnamed.DraftServiceImpl
import unnamed.EventBus
import unnamed.ParentThreadData
import unnamed.ThreadIdRequest
import unnamed.UploadItem
import unnamed.UserSession
import unnamed.awaitResultCall
import unnamed.toConversationSharedItem
import unnamed.toTextItemPreview

class DraftMessagesPresenter(
    private val conversationId: String,
    private val draftView: DraftMessagesView,
    private val conversationService: MobileConversationService,
    private val myUserProfileRepository: UserSession,
    private val draftsService: DraftService,
    private val coroutineScope: AppPreferences,
    private val eventBus: EventBus
) : DraftSaver {

    /**
     * Read once at construction; loadDraft, publishDraft and createConversationItem all use this
     * captured value, while the clearing branch of saveDraft asks the view again through
     * draftParentItemId.
     */
    private val parentItemId = draftView.getParentId()

    /**
     * Checks the presenter's own conversationId, without regard to any parent item.
     */
    override fun hasDraft() = draftsService.hasDraft(conversationId)

    /**
     * Uses the convId argument rather than the conversationId field; when nothing is stored, the
     * view is not called.
     */
    override fun loadDraft(convId: String) {
        val existingDraftItem = if (parentItemId == null) {
            draftsService.getItem(convId)
        } else {
            draftsService.getItemForParent(convId, parentItemId)
        }
        existingDraftItem?.let { draftView.onItemReceived(it) }
    }

    override fun saveDraft(
        content: String?, subject: String?, uploads: List<UploadItem>?, linkPreview: InternetSharedPreview?,
        circuitPreviews: List<CircuitSharedPreview>
    ) {
        // Keeps only fully uploaded, non-CONCEPTBOARD uploads; null uploads become an empty list.
        val selectedUploadFiles =
            uploads?.filter { it.itemType !== UploadedItemType.CONCEPTBOARD && it.isFullyUploaded } ?: emptyList()

        // Two characters of content or subject, or one qualifying upload, is enough. Example:
        // content "a", subject null and no uploads gives false, so the draft is removed.
        val hasDraftContent =
            (content?.length ?: 0) >= 2 || (subject?.length ?: 0) >= 2 || selectedUploadFiles.isNotEmpty()

        if (!hasDraftContent) {
            // Clean Draft
            val parent = draftParentItemId()
            // No parent means every stored draft for the conversation is dropped; otherwise only
            // the entry for that parent is removed.
            if (parent == null) {
                draftsService.removeItems(conversationId)
            } else {
                draftsService.removeItem(conversationId, parent)
            }
        } else {
            val preview = linkPreview?.toTextItemPreview()
            // Presized to the preview count; conversion keeps the input order.
            val conversationSharedItemNew: List<SharedItem> = ArrayList<SharedItem>(circuitPreviews.size).apply {
                circuitPreviews.forEach { add(it.toConversationSharedItem()) }
            }
            val item = createConversationItem(
                conversationId,
                selectedUploadFiles,
                preview,
                content,
                subject,
                conversationSharedItemNew
            )
            val drafts = draftsService as DraftServiceImpl
            // Top-level drafts and thread drafts are stored under the same convId key but updated
            // differently.
            if (item.parentItemId == null) {
                val convId = item.convId
                // The lock on the service instance keeps the read, remove, append, cache and save
                // steps of concurrent saves from interleaving on the same list.
                synchronized(drafts) {
                    var draftItems = drafts.getItems(convId)
                    if (draftItems != null) {
                        drafts.removeItems(convId)
                    } else {
                        draftItems = ArrayList()
                    }
                    draftItems.add(item)
                    drafts.draftsCache.put(convId, draftItems)
                    drafts.saveItems(convId, draftItems)
                }
            } else {
                val convId = item.convId
                val parentId = item.parentItemId
                synchronized(drafts) {
                    var draftItems = drafts.getItems(convId)
                    // A thread draft replaces only the entry for its parent before the new item is
                    // appended.
                    if (draftItems.isNullOrEmpty()) {
                        draftItems = ArrayList()
                    } else {
                        drafts.removeItem(convId, parentId)
                    }
                    draftItems.add(item)
                    drafts.draftsCache.put(convId, draftItems)
                    drafts.saveItems(convId, draftItems)
                }
            }
        }
        // Posted on every save, whether the draft was stored or cleared.
        eventBus.post(ConversationIdRequest(conversationId))
        parentItemId?.let {
            // The event type tells listeners whether the thread now has a draft: ThreadIdRequest
            // when content was kept, ParentThreadData when it was cleared.
            val data = if (hasDraftContent) ThreadIdRequest(it) else ParentThreadData(it)
            eventBus.post(data)
        }
    }

    override fun publishDraft(
        content: String?,
        msg: String,
        attachments: List<UploadItem>?,
        linkPreview: Preview?,
        circuitPreviews: List<SharedItem>
    ) {
        // The filter already requires ConceptboardItem, so the cast in map only narrows the type.
        val conceptBoardFiles = attachments?.filter {
            it.itemType == UploadedItemType.CONCEPTBOARD && it is ConceptboardItem
        }?.map {
            it as? ConceptboardItem
                ?: throw ClassCastException(
                    "Expected value type " + ConceptboardItem::class.java.canonicalName +
                        ". Actual is " + it.javaClass.canonicalName
                )
        }
        // The full attachment list and the CONCEPTBOARD subset are both passed, along with the
        // presenter's parentItemId.
        val item = AttachmentUtils.createAddTextItem(
            conversationId, parentItemId, content, msg, attachments,
            conceptBoardFiles, linkPreview, circuitPreviews
        )
        // When createAddTextItem returns null, nothing is published and the draft stays.
        item?.let { textItem ->
            coroutineScope.launch {
                try {
                    val response = conversationService.publishDraftMessage(textItem)
                    // A null response ends the coroutine early, leaving the view open and the
                    // draft stored.
                    awaitResultCall(response ?: return@launch)
                    // Dismissal and draft removal run only after the await returns without a
                    // JsCallException.
                    draftView.onDismiss()
                    if (parentItemId == null) {
                        draftsService.removeItems(conversationId)
                    } else {
                        draftsService.removeItem(conversationId, parentItemId)
                    }
                } catch (ignored: JsCallException) {
                    // Publishing failed; the draft is kept.
                }
            }
        }
    }

    /**
     * Produces an unsaved draft item: type TEXT, excluded from unread counts, created by the
     * current user at the current time, with an empty itemId. Thread fields come from the
     * presenter's parentItemId, not from an argument.
     */
    private fun createConversationItem(
        conversationId: String,
        attachments: List<UploadItem>?,
        preview: net.mirivio.protobuf.conversation.ConversationItem.TextItem.Preview?,
        content: String?,
        subject: String?,
        conversationSharedItemNew: List<SharedItem>
    ): ConversationItem {
        val me = myUserProfileRepository.currentUser
        val item = ConversationItem()
        val textItem = TextItem()
        textItem.content = content
        textItem.subject = subject
        textItem.preview = preview
        textItem.sharedItems = conversationSharedItemNew
        item.setText(textItem)
        // Null content is converted as an empty string so plain text is always set.
        item.setPlainTextContent(ConversationUtils.htmlToPlainText(content ?: ""))
        item.convId = conversationId

        item.type = ConversationItem.ConversationItemType.TEXT
        item.includeInUnreadCount = false
        item.setCreator(me)
        item.isDraftMessage = true
        item.creationTime = System.currentTimeMillis()

        attachments?.let {
            item.setAttachments(it.map { upload ->
                val uploadedFile = upload as UploadFile
                Attachment().apply {
                    this.fileName = uploadedFile.fileName
                    fileId = uploadedFile.fileId
                    itemId = uploadedFile.itemId
                    mimeType = uploadedFile.mimeType
                    // A missing size is stored as 0.
                    size = uploadedFile.size ?: 0
                    setUri(uploadedFile.remoteUri)

                    val preview = uploadedFile.preview

                    // A thumbnail is attached only for images whose preview has finished uploading
                    // and exists. The small URI and the thumbnail then share the preview's remote
                    // URI.
                    if (uploadedFile.isImage && uploadedFile.isPreviewUploaded && preview != null) {
                        val uri = preview.remoteUri
                        setSmallSize(preview.size ?: 0)
                        setSmallUri(uri)
                        setThumbnail(Attachment().apply {
                            this.fileName = preview.fileName
                            fileId = preview.fileId
                            itemId = preview.itemId
                            mimeType = preview.mimeType
                            size = preview.size ?: 0
                            setUri(uri)
                        })
                    }
                }
            })
        }
        item.parentItemId = parentItemId
        // An item without a parent is marked as a parent; threadId mirrors the parent id.
        item.isParent = parentItemId == null
        item.threadId = parentItemId
        item.itemId = ""
        return item
    }

    /**
     * Unlike parentItemId, this asks the view on each call.
     */
    private fun draftParentItemId() = draftView.getParentId()
}
