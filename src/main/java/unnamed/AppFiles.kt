package unnamed

import java.io.File
import java.io.InputStream
import java.io.OutputStream

/**
 * The app's access to files: content and file URIs, assets, and its own files and cache
 * directories, the only places where it deletes files.
 */
interface AppFiles {
    fun openInputStream(uri: String): InputStream

    fun openOutputStream(uri: String): OutputStream

    fun openAsset(path: String): InputStream

    fun getFilesDir(): File

    fun getCacheDir(): File

    fun isInFilesOrCacheDir(filePath: String): Boolean

    fun isFileInFilesOrCacheDir(file: File): Boolean

    /** The display name of the content at the URI, or null when it has none. */
    fun getDisplayName(uri: String): String?

    /** Copies the content into the cache directory and returns the copy's path. */
    fun copyToCache(sourceUri: String): String

    /** The file system path of the content at the URI, or null when it has none. */
    fun getFilePath(uri: String): String?

    /** Deletes the file if it lies in the app's files or cache directory. */
    fun deleteFile(file: File): Boolean
}
