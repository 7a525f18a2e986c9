/*
 * Describes how conversation file uploads from a stream and downloads by file id are expressed as
 * OkHttp requests.
 */
package unnamed

import java.io.InputStream
import okhttp3.Request

interface FileTransferService {
    fun upload(
            conversationId: String,
            fileName: String,
            mimeType: String?,
            fileStream: InputStream
    ): Request

    fun download(fileId: String?): Request
}
