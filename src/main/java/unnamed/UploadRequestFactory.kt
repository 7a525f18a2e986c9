package unnamed

import java.io.InputStream
import okhttp3.Request

/**
 * Builds the file API's requests: a delete (uploadString) and an upload (uploadStream).
 */
interface UploadRequestFactory {
    fun uploadString(first: String?, second: String?): Request
    fun uploadStream(
        first: String,
        second: String,
        third: String?,
        fourth: String,
        inputStream: InputStream
    ): Request
}
