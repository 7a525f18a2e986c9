package unnamed

import java.io.InputStream

/**
 * Uploads are keyed by conversation; downloads only by file id.
 */
interface FileTransferService {
    fun upload(
            conversationId: String,
            fileName: String,
            mimeType: String,
            fileStream: InputStream
    ): ConferenceRequest

    fun download(fileId: String): ConferenceRequest
}
