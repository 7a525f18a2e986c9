/*
 * Shared contract for attachment models: id, file name, MIME type and URI getters, plus refilling
 * them from a protobuf attachment.
 */
package com.torrovo.circuit.attachments;

import androidx.annotation.Keep;

import java.io.Serializable;

import net.mirivio.protobuf.conversation.ConversationItem;

@Keep
public interface AttachmentItem extends Serializable {

    String getFileId();

    String getFileName();

    String getMimeType();

    String getUri();

    void transformAttachment(ConversationItem.Attachment attachment);
}
