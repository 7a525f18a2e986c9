/*
 * Downloads attachment files into a per-file folder under the cache's download directory, and
 * skips the work when the same file id is already downloading. downloadUnlessRunning checks
 * isDownloadRunning, then runs downloadAndSafe on the IO dispatcher. downloadAndSafe checks the
 * target path, returns early if the file exists, fetches it with the session cookie, writes the
 * body and posts the outcome on the event bus. Running downloads are tracked in two places: in
 * downloadingIds, and by the file id tag on the executor's calls.
 */
package com.torrovo.circuit.download

import android.net.Uri
import com.torrovo.circuit.attachments.AttachmentItem
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.FileDownloadManager
import unnamed.HttpRequestExecutor
import unnamed.DispatcherProvider
import unnamed.FileNameRequest
import unnamed.DownloadedFilesCache
import unnamed.EventBus
import unnamed.FileDownloadedEvent
import unnamed.ConversationUtils
import unnamed.SessionCookieHolder
import unnamed.SessionStore
import okio.buffer
import okio.sink
import kotlinx.coroutines.Job
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.closeQuietly

class FileDownloadManagerImpl(
    val sessionStore: SessionStore,
    val requestExecutor: HttpRequestExecutor,
    val coroutineDispatcher: DispatcherProvider,
    val fileDownloadCacheManager: DownloadedFilesCache,
    val fileDownloadRequestBuilder: SessionCookieHolder,
    val eventBus: EventBus
) : FileDownloadManager, CoroutineScope {
    /**
     * Shared across coroutines, so it is synchronized; an id sits here only while its response
     * body is being written.
     */
    val downloadingIds = Collections.synchronizedList(ArrayList<String>())

    /**
     * A null id is logged and reported as not running; otherwise the result is true if the id is
     * in downloadingIds or if any queued or running executor call carries it as its Any tag.
     */
    override fun isDownloadRunning(fileId: String?): Boolean {
        if (fileId == null) {
            AppLogger.warning(TAG, "File doesn't have fileId")
            return false
        }

        if (downloadingIds.contains(fileId)) {
            return true
        }

        return requestExecutor.getQueuedAndRunningCalls().any { it.request().tag(Any::class.java) == fileId }
    }

    override suspend fun downloadUnlessRunning(item: AttachmentItem): Boolean {
        AppLogger.info(TAG, "Download of ${item.fileName} is being started")
        // An already running download also yields true, without waiting for it to finish.
        return if (isDownloadRunning(item.fileId)) {
            true
        } else {
            withContext(coroutineDispatcher.ioDispatcher) {
                downloadAndSafe(item)
            }
        }
    }

    suspend fun downloadAndSafe(item: AttachmentItem): Boolean {
        val fileId = item.fileId
        val fileName = item.fileName

        val fileDir = File(fileDownloadCacheManager.downloadDir, fileId)
        val startFile = File(fileDir, fileName)
        // Rejects ids or names that leave their folder: with fileId "..", fileDir resolves above
        // downloadDir and fails the first check, and a fileName of "../x" fails the second.
        if (!isInside(File(fileDownloadCacheManager.downloadDir, ""), fileDir) || !isInside(fileDir, startFile)) {
            AppLogger.warning(TAG, "File ${item.fileName} has an invalid location")
            eventBus.post(FileNameRequest(fileName))
            return false
        }
        if (startFile.exists()) {
            AppLogger.info(TAG, "File ${item.fileName} already exists")
            eventBus.post(FileDownloadedEvent(fileName = item.fileName, filePath = startFile.path, fileType = item.mimeType))
            return true
        }

        // normalize fileUrl
        val normalizedFileUrl = Uri.parse(ConversationUtils.formRequestUrl(item.uri, sessionStore.serverUrl.orEmpty())).toString()
        val requestBuilder = Request.Builder()
        requestBuilder.url(normalizedFileUrl)
        requestBuilder.header("Cookie", fileDownloadRequestBuilder.sessionCookie)
        // the file id is the request tag, so isDownloadRunning can find running downloads
        requestBuilder.tag(Any::class.java, fileId)
        val req = requestBuilder.build()
        val response: Response = requestExecutor.fetchData(req)

        // The body is closed before returning false so the response's resources are released.
        if (!response.isSuccessful || response.body == null) {
            response.body?.closeQuietly()
            eventBus.post(FileNameRequest(fileName))
            return false
        }

        var savedFile = false
        // The id is added only after a successful response, and the outer finally removes it even
        // if writing throws.
        downloadingIds.add(fileId)
        try {
        val httpBody: ResponseBody = response.body!!

        // download and save the file
        val length: Long = httpBody.contentLength()
        // An oversized body is only logged against the limit named in the message; the download
        // still goes ahead.
        if (length > 314572800) {
            val errorMessage = "${startFile.name} is bigger than cache size " +
                    "(fileSize = ${length}B, maxCacheSize = 314572800B)"
            AppLogger.warning("FileDownloadCacheManager", errorMessage)
        }
        // the entry marks the file as incomplete until it has been written
        fileDownloadCacheManager.preferences.edit().putString(fileId, "").apply()

        // Without a parent directory nothing is written and savedFile stays false, so
        // FileNameRequest is posted.
        val parentFile = startFile.parentFile
        if (parentFile != null) {
            if (!parentFile.exists()) {
                parentFile.mkdirs()
            }

            val sink = FileOutputStream(startFile).sink().buffer()
            try {
                // The whole body is read into memory as one ByteString before it is written.
                val byteString = httpBody.byteString()
                sink.write(byteString)
                fileDownloadCacheManager.cleanupPhase++
                fileDownloadCacheManager.trimCache(startFile)
                fileDownloadCacheManager.preferences.edit().remove(fileId).apply()
                savedFile = true
            } catch (exception: IOException) {
                AppLogger.errorWithThrowable("FileDownloadCacheManager", exception)
                // just delete file if error occurs
                File(fileDownloadCacheManager.downloadDir, fileId).deleteRecursively()
                fileDownloadCacheManager.preferences.edit().remove(fileId).apply()
            } finally {
                sink.closeQuietly()
            }
        }

        } finally {
            downloadingIds.remove(item.fileId)
        }
        // Events are posted only after the id has left downloadingIds.
        if (savedFile) {
            eventBus.post(FileDownloadedEvent(fileName = fileName, filePath = startFile.path, fileType = item.mimeType))
            return true
        } else {
            eventBus.post(FileNameRequest(fileName))
        }

        return false
    }

    /**
     * Compares canonical paths against base plus a separator: with base /d, /d/x gives true, while
     * /d itself or /d/../e (canonical /e) gives false; an IOException also counts as outside.
     */
    private fun isInside(base: File, file: File): Boolean {
        return try {
            val basePath = base.canonicalPath
            val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
            val path = file.canonicalPath
            path.startsWith(prefix) && path.length > prefix.length
        } catch (exception: IOException) {
            false
        }
    }

    /**
     * Coroutines launched from this scope run on the main dispatcher under a single Job.
     */
    override val coroutineContext: CoroutineContext = coroutineDispatcher.mainDispatcher + Job()

    companion object {
        private val TAG = FileDownloadManagerImpl::class.java.simpleName
    }
}
