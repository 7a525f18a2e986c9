package unnamed

import com.torrovo.circuit.adapters.attachments.ExternalFile
import com.torrovo.circuit.common.MIME
import com.torrovo.circuit.conceptboard.ConceptboardItem
import com.torrovo.circuit.data.UploadFile
import com.torrovo.circuit.data.UploadedItemType
import net.mirivio.protobuf.conversation.ConversationArea
import net.mirivio.protobuf.conversation.ConversationArea.Action.AddTextItem
import net.mirivio.protobuf.conversation.ConversationItem

/**
 * Builds what the conversation service takes for a new or edited text message from the input's
 * state: the uploaded files, the files of external storages, the conceptboards, the link preview
 * and the shared items.
 */
object AttachmentUtils {
    const val TAG = "AttachmentUtils"

    /** True when there is a subject, a text or at least one attachment to send. */
    fun hasContent(subject: String?, msg: String?, attachments: List<UploadItem>?): Boolean =
        !subject.isNullOrEmpty() || !msg.isNullOrEmpty() || !attachments.isNullOrEmpty()

    /**
     * The message as the service adds it, or null when it has nothing to send. The text is sent
     * as rich text; a reply names its thread as parent.
     */
    fun createAddTextItem(
        convId: String,
        threadId: String?,
        subject: String?,
        msg: String,
        attachments: List<UploadItem>?,
        conceptBoards: List<ConceptboardItem>?,
        preview: ConversationItem.TextItem.Preview?,
        sharedItems: List<ConversationItem.TextItem.SharedItem?>?
    ): AddTextItem? {
        val files = attachments?.filter { it.itemType != UploadedItemType.CONCEPTBOARD }
        if (!hasContent(subject, msg, files) && conceptBoards.isNullOrEmpty()) return null
        val item = AddTextItem()
        item.setConvId(convId)
        item.setParentId(threadId)
        item.setSubject(subject)
        item.setContent(msg)
        item.setContentType(ConversationItem.TextItem.ContentType.RICH)
        item.setAttachmentMetaData(createAttachmentMetaData(files))
        item.setExternalAttachmentMetaData(createExternalAttachmentMetaData(files))
        item.setConceptboards(createConceptboards(conceptBoards))
        item.setPreview(createPreview(preview))
        item.setSharedItems(createSharedItems(sharedItems))
        return item
    }

    /** The uploaded files (not those of external storages) that have a file id. */
    fun createAttachmentMetaData(attachments: List<UploadItem>?): List<ConversationArea.Attachment> =
        attachments.orEmpty()
            .filter { it !is ExternalFile && it.fileId != null }
            .map { toAttachment(it) }

    fun createExternalAttachmentMetaData(attachments: List<UploadItem>?): List<ConversationArea.ExternalAttachment> =
        attachments.orEmpty().filterIsInstance<ExternalFile>().map { file ->
            ConversationArea.ExternalAttachment().apply {
                setAttachment(toAttachment(file))
                setType(file.externalStorage?.let { ConversationArea.ExternalAttachment.Type.valueOf(it.name) })
                setPreviewLocation(file.previewLocation)
                setDownloadLocation(file.downloadLocation)
            }
        }

    fun createConceptboards(conceptBoards: List<ConceptboardItem>?): List<ConversationArea.Conceptboard> =
        conceptBoards.orEmpty().map { board ->
            ConversationArea.Conceptboard().apply {
                setTitle(board.boardTitle)
                setBoardUrl(board.boardUrl)
            }
        }

    fun createPreview(preview: ConversationItem.TextItem.Preview?): ConversationArea.Preview? =
        preview?.let {
            ConversationArea.Preview().apply {
                setTitle(it.title)
                setDescription(it.description)
                setHtml(it.html)
                setImageURI(it.imageURI)
                setProvider(it.provider)
                setSrcURL(it.srcURL)
                setType(it.type)
            }
        }

    fun createSharedItems(sharedItems: List<ConversationItem.TextItem.SharedItem?>?): List<ConversationArea.Action.SharedItem> =
        sharedItems.orEmpty().filterNotNull().map { shared ->
            ConversationArea.Action.SharedItem().apply {
                setContainerId(shared.containerId)
                setItemId(shared.itemId)
                setContainerType(shared.containerType?.let { ConversationArea.Action.SharedItem.ContainerType.valueOf(it.name) })
            }
        }

    /** True when the attachment's MIME type is an audio type. */
    fun isAudio(attachment: ConversationItem.Attachment): Boolean = MIME.isAudio(attachment.mimeType)

    /** True when the attachment's MIME type is of the given top-level type ("video" for video/...). */
    fun isMediaType(attachment: ConversationItem.Attachment, type: String): Boolean =
        attachment.mimeType?.substringBefore('/')?.equals(type, ignoreCase = true) == true

    private fun toAttachment(file: UploadItem): ConversationArea.Attachment =
        ConversationArea.Attachment().apply {
            setFileId(file.fileId)
            setFileName(file.fileName)
            setMimeType((file as? UploadFile)?.mimeType)
            setSize(file.size ?: 0L)
            setItemId((file as? UploadFile)?.itemId)
        }
}
