/*
 * Keeps a size-capped cache of downloaded files under the app files directory, one subdirectory
 * per file uid. Construction removes the directories named by keys in its preferences and then
 * measures the cache. After that, trimCache is called with each new download, and the shared
 * cacheSize decides how much gets deleted. An oversized cache loses files older than a month, then
 * a week, a day and an hour in turn, and at last everything except the new file.
 */
package unnamed

import android.content.Context
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import kotlin.math.abs

class DownloadedFilesCache(
    context: Context,
    private val appFiles: AppFiles
) {
    val preferences = context.getSharedPreferences("DOWNLOADING_FILES_PREFERENCES", Context.MODE_PRIVATE)
    val downloadDir = File(appFiles.getFilesDir(), "downloaded_files")
    /**
     * Set to the in-progress value after a large-file clear, when cacheSize was assigned rather
     * than measured, so the next trimCache measures the directory again before comparing.
     */
    var cleanupPhase = 0
    private var cacheSize: Long = 0

    init {
        if (!downloadDir.exists()) {
            downloadDir.mkdirs()
        }
        for (fileUid in preferences.all.keys) {
            File(downloadDir, fileUid).deleteRecursively()
        }
        updateCacheSize()
    }

    /**
     * Paths are compared as strings, so a file survives only if it names the same path form as
     * exceptFile. Every other file, and then its parent directory, is passed to deleteFile.
     */
    fun deleteAllExcept(files: List<File>, exceptFile: File) {
        for (file in files) {
            if (file.toString() != exceptFile.toString()) {
                appFiles.deleteFile(file)
                appFiles.deleteFile(file.parentFile)
            }
        }
    }

    /**
     * The cutoff is now minus |value| units of the Calendar field, so 1 and -1 both mean one unit
     * back. A file expires when it was last modified before the cutoff.
     */
    fun deleteOlderThan(field: Int, value: Int) {
        val expireDateCalendar = Calendar.getInstance()
        expireDateCalendar.add(field, -abs(value))

        val filesToDelete: MutableList<File> = ArrayList()
        for (file in listCachedFiles()) {
            if (expireDateCalendar.getTimeInMillis() > file.lastModified()) {
                filesToDelete.add(file)
            }
        }

        var isSomeFileWasDeleted = false
        for (fileToDelete in filesToDelete) {
            if (!isSomeFileWasDeleted) {
                isSomeFileWasDeleted = appFiles.deleteFile(fileToDelete)
            }
            appFiles.deleteFile(fileToDelete.parentFile)
        }

        if (isSomeFileWasDeleted) {
            updateCacheSize()
        }
    }

    fun listCachedFiles(): List<File> {
        val downloadedCachedFiles = downloadDir.listFiles() ?: return emptyList<File>()
        val allFilesFromDownloadRoot: MutableList<File> = ArrayList()
        for (fileUidDir in downloadedCachedFiles) {
            val subfiles = fileUidDir.listFiles()
            // listFiles gives null for a plain file, so an entry lying directly in the download
            // root is listed as itself, while a subdirectory contributes its children.
            val filesFromSubdir = if (subfiles != null) subfiles.toList() else listOf(fileUidDir)
            allFilesFromDownloadRoot.addAll(filesFromSubdir)
        }

        return allFilesFromDownloadRoot
    }

    /**
     * newFile must be non-null, since the !! throws otherwise. Example: a 280MB download exceeds
     * the 270MB limit, so all other cached files go and cacheSize becomes 280MB without a rescan.
     */
    fun trimCache(newFile: File?) {
        // delete cache if new (downloading) file too big
        if (newFile!!.length() > DownloadedFilesCache.Companion.MAX_FILE_SIZE_TO_DELETE_CACHE) {
            deleteAllExcept(listCachedFiles(), newFile)
            cleanupPhase = DownloadedFilesCache.Companion.CLEANUP_PHASE_IN_PROGRESS
            cacheSize = newFile.length()
            return
        }

        if (cleanupPhase == DownloadedFilesCache.Companion.CLEANUP_PHASE_IN_PROGRESS) {
            cleanupPhase = DownloadedFilesCache.Companion.CLEANUP_PHASE_IDLE
            updateCacheSize()
        }

        if (DownloadedFilesCache.Companion.MAX_CACHE_SIZE < cacheSize) {
            // cleaning cache phase
            deleteOlderThan(Calendar.MONTH, 1)
            if (DownloadedFilesCache.Companion.MAX_CACHE_SIZE < cacheSize) {
                deleteOlderThan(Calendar.WEEK_OF_YEAR, 1)
                if (DownloadedFilesCache.Companion.MAX_CACHE_SIZE < cacheSize) {
                    deleteOlderThan(Calendar.DAY_OF_YEAR, 1)
                    if (DownloadedFilesCache.Companion.MAX_CACHE_SIZE < cacheSize) {
                        deleteOlderThan(Calendar.HOUR, 1)
                        if (DownloadedFilesCache.Companion.MAX_CACHE_SIZE < cacheSize) {
                            deleteAllExcept(listCachedFiles(), newFile)
                            updateCacheSize()
                        }
                    }
                }
            }
        }
    }

    /**
     * Sums the lengths of every file that listCachedFiles returns, replacing the previous total.
     */
    fun updateCacheSize() {
        cacheSize = 0
        for (file in listCachedFiles()) {
            cacheSize += file.length()
        }
        AppLogger.info(TAG, "Cache size was updated. Current cache size: " + cacheSize + "B")
    }

    companion object {
        private const val TAG = "FileDownloadCacheManager"
        private const val MAX_CACHE_SIZE = 314572800 // 300MB
        private const val MAX_FILE_SIZE_TO_DELETE_CACHE = 2.8311552E8 // 270MB
        private const val CLEANUP_PHASE_IDLE = 0
        private const val CLEANUP_PHASE_IN_PROGRESS = 2
    }
}
