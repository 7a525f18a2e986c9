package unnamed

import java.io.InputStream

/**
 * Both upload variants return a nullable ConferenceRequest, so callers must handle null.
 */
interface FileUploader3 {
    fun uploadString(first: String, second: String): ConferenceRequest?
    fun uploadStream(
        first: String?,
        second: String?,
        third: String?,
        fourth: String?,
        inputStream: InputStream?
    ): ConferenceRequest?
}
