package unnamed

import com.google.gson.annotations.SerializedName

class AttachmentRecord {
    @SerializedName("id")
    val itemId: String? = null

    @SerializedName("mimeType")
    private val mimeType: String? = null

    @SerializedName("fileid")
    private val fileIds: Array<String?>? = null

    /**
     * Returns the last id in fileIds, or "" when the array is absent, empty or ends in null.
     */
    val firstFileId: String
        get() = this.fileIds?.lastOrNull() ?: ""
}
