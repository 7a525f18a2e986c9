package unnamed

class AttachmentRecord {
    @q32("id")
    val itemId: String? = null

    @q32("mimeType")
    private val mimeType: String? = null

    @q32("fileid")
    private val fileIds: Array<String?>? = null

    /**
     * Returns the last id in fileIds, or "" when the array is absent, empty or ends in null.
     */
    val firstFileId: String
        get() = this.fileIds?.lastOrNull() ?: ""
}
