/*
 * A FileItem subtype for video. The attachment constructor passes the attachment to super and then
 * applies transformAttachment to it again.
 */
package com.torrovo.circuit.attachments

import net.mirivio.protobuf.conversation.ConversationItem

class VideoItem: FileItem {
    constructor(attachment: ConversationItem.Attachment) : super(attachment) {
        transformAttachment(attachment)
    }

    constructor(fileId: String, fileName: String, mimeType: String, uri: String) : super(
        fileId,
        fileName,
        mimeType,
        uri
    )
}
