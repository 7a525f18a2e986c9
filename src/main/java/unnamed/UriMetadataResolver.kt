/*
 * Resolves the display name, size and MIME type of content and file URIs given as strings, and
 * turns files into file URIs. Content URIs are answered through the content resolver by reading
 * the first row of a single-column query. File URIs are answered from the path or the extension.
 * Any other scheme, or a failed or empty query, falls back to a default, null or zero.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.text.TextUtils
import android.webkit.MimeTypeMap
import java.io.File
import java.util.UUID

class UriMetadataResolver(context: Context) : UriHelper {

    private val contentResolver = context.contentResolver

    private val sizeProjection = arrayOf(OpenableColumns.SIZE)
    private val nameProjection = arrayOf(OpenableColumns.DISPLAY_NAME)

    override fun getFileNameOrDefault(uriStr: String, defaultName: String): String {
        return queryDisplayName(uriStr) ?: defaultName
    }

    override fun generateFileName(uriStr: String): String {
        // Without a display name, the name is a random UUID plus the URI's last three characters,
        // for example ".../clip.mp4" gives "<uuid>.mp4".
        return queryDisplayName(uriStr) ?: "${UUID.randomUUID()}.${uriStr.substring(uriStr.length - 3)}"
    }

    override fun getFileSize(uriStr: String): Long {
        val uri = Uri.parse(uriStr)
        return when (uri.scheme) {
            ContentResolver.SCHEME_FILE -> {
                // A file URI without a path reports size 0, and File.length also gives 0 for a
                // missing file.
                val filePath = uri.path ?: return 0
                File(filePath).length()
            }
            ContentResolver.SCHEME_CONTENT -> {
                val fileSize = contentResolver.query(uri, sizeProjection, null, null, null)
                    ?.use { cursor ->
                        if (!cursor.moveToFirst()) return@use 0L
                        val index = cursor.getColumnIndex(OpenableColumns.SIZE)
                        if (index < 0) return@use 0L
                        // The size is read as text and accepted only if it is all digits, so a
                        // null or non-numeric value yields 0.
                        cursor.getString(index)?.takeIf(TextUtils::isDigitsOnly)?.toLong() ?: 0L
                    }
                // A null cursor from the query also gives 0.
                fileSize ?: 0L
            }
            else -> 0
        }
    }

    override fun toUri(file: File) = Uri.fromFile(file)

    override fun getMimeType(uriStr: String, defaultMimeType: String): String {
        val uri = Uri.parse(uriStr)
        return when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT ->
                contentResolver.getType(uri) ?: defaultMimeType
            ContentResolver.SCHEME_FILE -> {
                // The extension is taken from the URI text, and a null or unknown extension falls
                // back to the default type.
                val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                val mimeType = fileExtension?.let(MimeTypeMap.getSingleton()::getMimeTypeFromExtension)
                mimeType ?: defaultMimeType
            }
            else -> defaultMimeType
        }
    }

    fun queryDisplayName(uriStr: String): String? {
        val uri = Uri.parse(uriStr)
        return when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT ->
                contentResolver.query(uri, nameProjection, null, null, null, null)?.use { cursor ->
                    if (!cursor.moveToFirst()) return@use null
                    val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (index < 0) return@use null
                    // The column value itself may be null, which callers treat as no name.
                    cursor.getString(index)
                }
            // For file URIs the name is the last path segment, with no query made.
            ContentResolver.SCHEME_FILE -> uri.lastPathSegment
            else -> null
        }
    }
}
