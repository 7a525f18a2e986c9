package unnamed

import android.net.Uri
import java.io.File

/**
 * Reads what the app needs to know about a file given by its URI: name, size and MIME type.
 */
interface UriHelper {
    /** The file's display name, or defaultName when it has none. */
    fun getFileNameOrDefault(uriStr: String, defaultName: String): String

    /** The file's display name, or a generated unique one when it has none. */
    fun generateFileName(uriStr: String): String

    /** The file's size in bytes, 0 when unknown. */
    fun getFileSize(uriStr: String): Long

    fun toUri(file: File): Uri

    /** The file's MIME type, or defaultMimeType when it cannot be told. */
    fun getMimeType(uriStr: String, defaultMimeType: String): String
}
