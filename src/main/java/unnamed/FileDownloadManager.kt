package unnamed

import com.torrovo.circuit.attachments.AttachmentItem

interface FileDownloadManager {
    /**
     * fileId may be null. downloadUnlessRunning suspends, so call it from a coroutine.
     */
    fun isDownloadRunning(fileId: String?): Boolean
    suspend fun downloadUnlessRunning(fileItem: AttachmentItem): Boolean
}
