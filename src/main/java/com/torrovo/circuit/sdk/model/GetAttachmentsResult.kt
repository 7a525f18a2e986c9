package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

/**
 * GetAttachmentsResult
 *
 * Wrapper object for the result of getting attachments in a conversation.
 *
 * @property attachments Wrapped attachment object.
 * @property lastIndex Pagination token that can be passed into subsequent calls.
 *
 */
@Keep
data class GetAttachmentsResult(
    val attachments: List<AttachmentWrapper>?,
    val lastIndex: String?
) {

    /**
     * AttachmentWrapper
     *
     * Wrapper object for attachment data.
     *
     * @property type Attachment type.
     * @property fileId File identifier.
     * @property fileName File name.
     * @property mimeType MIME type.
     * @property size File size.
     * @property itemId Space item ID.
     * @property creationTime Timestamp for file creation.
     * @property modificationTime Timestamp for last update.
     * @property creatorId Attachment creator user ID.
     * @property convId Conversation ID for the file.
     * @property isLightboxCompatible Boolean. Value is `true` if the file (image) can be rendered
     *     in the lightbox.
     * @property date Date details for the creation time.
     * @property uri Attachment URI.
     *
     */
    @Keep
    data class AttachmentWrapper(
        val type: String,
        val fileId: String,
        val fileName: String,
        val mimeType: String,
        val size: Long,
        val itemId: String,
        val creationTime: Long,
        val modificationTime: Long,
        val creatorId: String,
        val convId: String,
        val isLightboxCompatible: Boolean,
        val date: Date?,
        val uri: String
    ) {

        /**
         * Date:
         *
         * Date details for the attachment creation time.
         *
         * @property date Creation date.
         *
         */
        @Keep
        data class Date(
            val date: String
        )
    }
}
