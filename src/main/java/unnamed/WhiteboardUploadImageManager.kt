/*
 * Suspending upload of a URI under a scope key and MIME type, returning a string.
 */
package unnamed

import android.net.Uri
import com.torrovo.circuit.data.UploadFileException

interface WhiteboardUploadImageManager {
    @Throws(UploadFileException::class)
    suspend fun uploadFile(uri: Uri, scopeKey: String, mimeType: String): String
}
