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
     * Returns the first id in fileIds, or "" when the array is absent, empty or starts with null.
     */
    val firstFileId: String
        get() = this.fileIds?.firstOrNull() ?: ""
}
