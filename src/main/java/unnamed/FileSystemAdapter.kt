package unnamed

import java.io.File

/**
 * The app's private files as the greeting recorder uses them: where a recording is kept.
 */
class FileSystemAdapter(private val appFileSystem: AndroidAppFileSystem) {

    /** The file [name] in the folder [location] of the app's private files; the folder is made. */
    fun file(location: String, name: String): File {
        val dir = File(appFileSystem.context.filesDir, location)
        dir.mkdirs()
        return File(dir, name)
    }

    /** Deletes the file at [path] if there is one. */
    fun delete(path: String): Boolean = File(path).delete()
}
