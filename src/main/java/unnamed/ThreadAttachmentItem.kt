package unnamed

data class ThreadAttachmentItem(
    val fileId: String,
    val fileName: String,
    val mimeType: String,
    val sizeString: String,
    val size: Long,
    val fileUri: String,
    val previewId: String? = null,
    val previewFileName: String? = null,
    val previewMimeType: String? = null,
    val previewSize: Long? = null,
    val previewUri: String? = null,
    var isDownloading: Boolean = false
) {
    /**
     * Prints as AttachmentItem rather than ThreadAttachmentItem, so log output keeps that name; the
     * mutable isDownloading flag is included.
     */
    override fun toString(): String =
        "AttachmentItem(fileId=$fileId, fileName=$fileName, mimeType=$mimeType, sizeString=$sizeString, size=$size, fileUri=$fileUri, previewId=$previewId, previewFileName=$previewFileName, previewMimeType=$previewMimeType, previewSize=$previewSize, previewUri=$previewUri, isDownloading=$isDownloading)"
}
