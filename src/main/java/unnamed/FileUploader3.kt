package unnamed

import java.io.InputStream
import okhttp3.Request

/**
 * Both upload variants return a nullable Request, so callers must handle null.
 */
interface FileUploader3 {
    fun uploadString(first: String, second: String): Request?
    fun uploadStream(
        first: String?,
        second: String?,
        third: String?,
        fourth: String?,
        inputStream: InputStream?
    ): Request?
}
