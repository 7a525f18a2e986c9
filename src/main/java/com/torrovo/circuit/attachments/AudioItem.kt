/*
 * Holds one audio attachment for playback rows, built either from plain ids and names or from a
 * conversation attachment. The attachment path copies only the file id, uri, file name and MIME
 * type. It leaves the conversation and space ids, the downloading flag and the duration at their
 * current values. The accessors turn a missing uri, name or MIME type into an empty string, while
 * the file id stays nullable.
 */
package com.torrovo.circuit.attachments

import java.io.Serializable
import net.mirivio.protobuf.conversation.ConversationItem

class AudioItem: AttachmentItem, Serializable {
    var isDownloading: Boolean = false
        private set
    private var mimeTypeValue: String? = null
    private var fileNameValue: String? = null
    var convItemId: String? = null
    var spaceItemId: String? = null
    private var fileIdValue: String? = null
    private var uriValue: String? = null
    var durationMs: Long = 0

    override fun getUri(): String =
        uriValue ?: ""

    override fun getFileId(): String? =
        fileIdValue

    override fun getFileName(): String =
        fileNameValue ?: ""

    override fun getMimeType(): String =
        mimeTypeValue ?: ""

    /**
     * itemParentId becomes spaceItemId. convItemId and durationMs keep their defaults.
     */
    constructor(
        itemId: String,
        itemUri: String,
        itemFileName: String,
        itemMimeType: String,
        itemParentId: String,
        isDownloading: Boolean = false
    ) {
        this.fileIdValue = itemId
        this.uriValue = itemUri
        this.fileNameValue = itemFileName
        this.mimeTypeValue = itemMimeType
        this.spaceItemId = itemParentId
        this.isDownloading = isDownloading
    }

    /**
     * Shares the constructor's copy step, so an existing item can be refilled in place from a new
     * attachment.
     */
    override fun transformAttachment(attachment: ConversationItem.Attachment) {
        copyFromAttachment(attachment)
    }

    constructor(attachment: ConversationItem.Attachment) {
        copyFromAttachment(attachment)
    }

    private fun copyFromAttachment(attachment: ConversationItem.Attachment) {
        fileIdValue = attachment.fileId
        uriValue = attachment.uri
        fileNameValue = attachment.fileName
        mimeTypeValue = attachment.mimeType
    }
}
