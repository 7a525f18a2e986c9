/*
 * Implements AppFiles on Android. URI strings are parsed, and stream and display-name calls first
 * limit them to local schemes before using the ContentResolver. Assets come from the AssetManager,
 * and the files and cache directories come from the Context. copyToCache gets a fresh UriHelper
 * from the provider to name the copy, keeps that copy inside the cache directory and then streams
 * the content into it.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import javax.inject.Provider

class AndroidAppFileSystem(
    @JvmField val context: Context,
    @JvmField val contentResolver: ContentResolver,
    @JvmField val assetManager: AssetManager,
    @JvmField val uriHelperProvider: Provider<UriHelper>
) : AppFiles {

    /**
     * Accepts only the android.resource, content and file schemes. A scheme-less string such as
     * "docs/a.txt" parses with a null scheme and is rejected with its own message.
     */
    fun checkLocalUri(uri: Uri) {
        val scheme = uri.scheme
        if (scheme != null) {
            if (scheme != "android.resource" &&
                scheme != "content" &&
                scheme != "file"
            ) {
                throw UnsupportedOperationException("Uri '$uri' is not available locally.")
            }
        } else {
            throw UnsupportedOperationException("Uri '$uri' doesn't contain scheme.")
        }
    }

    @Throws(FileNotFoundException::class)
    override fun openInputStream(uri: String): InputStream {
        val parsedUri = Uri.parse(uri)
        checkLocalUri(parsedUri)
        // A null stream from the resolver becomes an IllegalStateException rather than a
        // FileNotFoundException.
        return contentResolver.openInputStream(parsedUri) ?: throw IllegalStateException(
            "Can't open content input stream from $parsedUri"
        )
    }

    /**
     * Unlike the stream methods, this does no scheme check. File URIs return their path directly.
     * Any other URI reads the DATA column of the first row, and gives null when the query yields
     * no cursor or no rows.
     */
    override fun getFilePath(uri: String): String? {
        val parsedUri = Uri.parse(uri)
        if (parsedUri.scheme == "file") return parsedUri.path
        return contentResolver.query(parsedUri, arrayOf(android.provider.MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }
    }

    @Throws(FileNotFoundException::class)
    override fun openOutputStream(uri: String): OutputStream {
        val parsedUri = Uri.parse(uri)
        checkLocalUri(parsedUri)
        return contentResolver.openOutputStream(parsedUri) ?: throw IllegalStateException(
            "Can't open content output stream from $parsedUri"
        )
    }

    @Throws(IOException::class)
    override fun openAsset(path: String): InputStream {
        return assetManager.open(path)
    }

    override fun getFilesDir(): File = context.filesDir

    /**
     * Compares the raw path string by prefix, first against the files directory and then against
     * the cache directory.
     */
    override fun isInFilesOrCacheDir(filePath: String): Boolean {
        if (filePath.startsWith(getFilesDir().absolutePath)) return true
        return filePath.startsWith(getCacheDir().absolutePath)
    }

    /**
     * Queries every column and reads "_display_name" from the first row. It returns null when
     * there is no cursor or the result is empty, and use closes the cursor either way.
     */
    override fun getDisplayName(uri: String): String? {
        val parsedUri = Uri.parse(uri)
        checkLocalUri(parsedUri)
        val cursor = contentResolver.query(parsedUri, null, null, null, null)
        return cursor?.use {
            if (it.moveToFirst()) {
                it.getString(it.getColumnIndex("_display_name"))
            } else null
        }
    }

    // Copies the content behind sourceUri into the cache directory and returns the copy's file URI.
    override fun copyToCache(sourceUri: String): String {
        // A new UriHelper is taken from the provider on every copy.
        val fileName = uriHelperProvider.get().generateFileName(sourceUri)
        val file = File(getCacheDir(), fileName)
        // Runs before anything is written, so a generated name that resolves outside the cache
        // directory throws IllegalArgumentException and leaves no file behind.
        checkInsideDir(getCacheDir(), file)
        val srcUri = Uri.parse(sourceUri)

        // An IOException during the copy is logged, the partial cache file is removed and an
        // IllegalStateException is thrown instead of returning the cache file URI.
        try {
            // The output file is created before the source is opened. If the source cannot be
            // opened, the IOException thrown inside the try still reaches the catch, which deletes
            // the empty file.
            FileOutputStream(Uri.fromFile(file).path.let { File(it) }).use { output ->
                val inputStream: InputStream = contentResolver.openInputStream(srcUri)
                    ?: throw IOException("Can't open content by uri.")
                inputStream.use { it.copyTo(output) }
            }
        } catch (e: IOException) {
            AppLogger.errorWithThrowable("AndroidAppFiles", e)
            file.delete()
            throw IllegalStateException("Can't copy content from $srcUri to cache", e)
        }
        return Uri.fromFile(file).toString()
    }

    override fun getCacheDir(): File = context.cacheDir

    /**
     * Compares canonical paths, so ".." segments and links are resolved first.
     */
    private fun checkInsideDir(dir: File, file: File) {
        val dirPath = dir.canonicalPath
        val filePath = file.canonicalPath
        // The appended separator makes the directory itself and its siblings fail. With dir
        // /a/cache, the file /a/cache2/f does not start with "/a/cache/".
        if (!filePath.startsWith(dirPath + File.separator)) {
            throw IllegalArgumentException("File name '${file.name}' is not valid.")
        }
    }

    /**
     * Same prefix test as isInFilesOrCacheDir, taking the path from the File's absolute path.
     */
    override fun isFileInFilesOrCacheDir(file: File): Boolean {
        val filePath = file.absolutePath
        if (filePath.startsWith(getFilesDir().absolutePath)) return true
        return filePath.startsWith(getCacheDir().absolutePath)
    }

    /**
     * Returns true only if the file existed and delete reported success. A missing file, a failed
     * delete or any thrown Throwable gives false, and each outcome is logged.
     */
    override fun deleteFile(file: File): Boolean {
        if (!file.exists()) {
            AppLogger.debug("AndroidAppFiles", "deleteFile: file: ${file.path} doesn't exists")
            return false
        }
        val deleted = try {
            try {
                file.delete()
            } catch (e: IOException) {
                AppLogger.errorWithThrowable("AndroidAppFiles", e)
                false
            }
        } catch (e: Throwable) {
            AppLogger.debug("AndroidAppFiles", "deleteFile: failed to delete a file at: ${file.path}")
            return false
        }
        if (deleted) {
            AppLogger.debug("AndroidAppFiles", "deleteFile: file: ${file.path} was deleted")
        } else {
            AppLogger.debug("AndroidAppFiles", "deleteFile: failed to delete a file at: ${file.path}")
        }
        return deleted
    }

    /**
     * May be null, since Context.getExternalCacheDir returns null when shared storage is
     * unavailable.
     */
    fun getExternalCacheDir(): File? = context.externalCacheDir
}
