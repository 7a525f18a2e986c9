package unnamed

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

import com.torrovo.circuit.attachments.AttachmentItem

class AttachmentDownloader(context: Context, val sessionStore: SessionStore) {

    /**
     * Any other service type raises ClassCastException naming both classes; a null service passes
     * this check and reaches the non-null cast below, which throws.
     */
    val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE).let { service ->
        if (service != null && service !is DownloadManager) {
            throw ClassCastException("Expected value type ${DownloadManager::class.java.canonicalName}. Actual is ${service.javaClass.canonicalName}")
        }
        service as DownloadManager
    }

    /**
     * Start downloading a file.
     *
     * @param file    the file being downloaded
     *
     * @return true if download started or the file is already being downloaded, otherwise false
     */
    fun download(file: AttachmentItem): Boolean {
        if (isAlreadyDownloaded(file)) {
            return true
        }

        val state = Environment.getExternalStorageState()
        // MEDIA_SHARED is only logged; it is not MEDIA_MOUNTED, so the next check still returns
        // false.
        if (state == Environment.MEDIA_SHARED) {
            AppLogger.warning("FileDownloader", "SD Card is busy.")
        }

        if (state != Environment.MEDIA_MOUNTED) return false
        return try {
            val request = buildRequest(file)
            downloadManager.enqueue(request)
            true
        } catch (e: IllegalStateException) {
            AppLogger.errorWithThrowable("FileDownloader", e)
            false
        }
    }

    fun toDownloadUri(item: AttachmentItem): Uri {
        return Uri.parse(HttpUtility.normalizeUrl(item.uri, sessionStore.serverUrl))
    }

    @Throws(IllegalStateException::class)
    fun buildRequest(item: AttachmentItem): DownloadManager.Request {
        val request = DownloadManager.Request(toDownloadUri(item))
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, item.fileName)
        request.allowScanningByMediaScanner()
        request.setMimeType(item.mimeType)
        request.setTitle(item.fileName)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // The header is added only when sessionCookie is non-null.
        sessionStore.sessionCookie?.let {
            request.addRequestHeader("Cookie", it)
        }
        return request
    }

    fun isAlreadyDownloaded(file: AttachmentItem): Boolean {
        val downloadUri = toDownloadUri(file)
        // The two status flags are OR-ed into one filter that matches either state; a null cursor
        // skips the loop and yields false, and use closes the cursor.
        downloadManager.query(DownloadManager.Query().setFilterByStatus(DownloadManager.STATUS_RUNNING or DownloadManager.STATUS_PAUSED))?.use {
            try {
                while (it.moveToNext()) {
                    val uri = it.getString(it.getColumnIndex("uri"))
                    if (downloadUri == Uri.parse(uri)) {
                        return true
                    }
                }
            } catch (e: Exception) {
                AppLogger.errorWithThrowable("FileDownloader", e)
            }
        }
        return false
    }
}
