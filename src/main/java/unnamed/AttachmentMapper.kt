/*
 * Converts uploaded files into protobuf attachment messages. toSpaceAttachments loops over the
 * list and passes each file to toAttachment. When a file has a preview, the preview is added as
 * its own message right after the file.
 */
package unnamed

import com.torrovo.circuit.attachments.fileuploading.model.SpaceAttachment
import com.torrovo.circuit.data.UploadFile
import net.mirivio.protobuf.space.Spaces

/**
 * Maps space attachments to protobuf attachments.
 */
class AttachmentMapper(

) {

    fun toSpaceAttachments(attachments: List<SpaceAttachment>?): List<Spaces.Attachment>? {
        return attachments?.let {
            ArrayList<Spaces.Attachment>().apply {
                for (attachment in attachments) {
                    val preview = attachment.uploadFile.preview
                    attachment.uploadFile.let {
                        when {
                            // A file with a preview yields two entries, so two attachments that
                            // both have previews produce four messages.
                            preview == null -> listOf(toAttachment(it))
                            else -> listOf(toAttachment(it), toAttachment(preview))
                        }
                    }.let { addAll(it) }
                }
            }
        }
    }

    fun toAttachment(file: UploadFile): Spaces.Attachment = Spaces.Attachment().apply {
        // Throws IllegalArgumentException when the file has no id; a missing size becomes 0.
        fileId = requireNotNull(file.fileId)
        fileName = file.fileName
        mimeType = file.mimeType
        size = file.size ?: 0

        file.preview?.let { preview ->
            layout = null
            setInlineUsage(false)
            thumbnailId = preview.fileId
        }
    }
}
