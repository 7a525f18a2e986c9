/*
 * Turns a conversation attachment into an UploadFile by copying its file fields. For an image that
 * has a thumbnail, it also builds a preview UploadFile from the thumbnail and links the two both
 * ways.
 */
package unnamed

import com.torrovo.circuit.data.UploadFile
import net.mirivio.protobuf.conversation.ConversationItem

object AttachmentUploadFileMapper {
    fun toUploadFile(attachment: ConversationItem.Attachment): UploadFile {
        val uploadFile = attachment.buildUploadFile()
        val thumbnail = attachment.thumbnail
        // A thumbnail on a non-image attachment is ignored, and preview stays unset.
        if (uploadFile.isImage && thumbnail != null) {
            val previewUploadFile = thumbnail.buildUploadFile()
            previewUploadFile.original = uploadFile
            uploadFile.preview = previewUploadFile
        }

        return uploadFile
    }

    fun ConversationItem.Attachment.buildUploadFile(): UploadFile {
        val attachment = this
        return UploadFile().apply {
            val itemUri = attachment.uri
            if (itemUri != null) {
                fileUri = itemUri
            }

            fileName = attachment.fileName
            fileId = attachment.fileId
            itemId = attachment.itemId
            setSize(attachment.size)
            mimeType = attachment.mimeType
            extension = attachment.ext
            // Read after fileUri is assigned, so it is the attachment's uri as text, or
            // UploadFile's own fileUri when uri was null.
            remoteUri = "$fileUri"
        }
    }
}
