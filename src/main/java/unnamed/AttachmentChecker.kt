package unnamed

import com.torrovo.circuit.attachments.AttachmentItem

interface AttachmentChecker {
    /**
     * mimeType may be null. downloadUnlessRunning suspends, so call it from a coroutine.
     */
    fun isSupported(mimeType: String?): Boolean
    suspend fun downloadUnlessRunning(fileItem: AttachmentItem): Boolean
}
