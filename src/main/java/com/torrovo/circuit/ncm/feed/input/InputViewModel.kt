/*
 * Keeps a list of attachments in an ItemStore and uploads them through UploadFileService,
 * publishing the store's contents, results, errors and progress through LiveData and
 * SingleLiveEvent fields. addAttachment adds a file for a Uri and either uploads it right away or,
 * when a thumbnail exists but no imageSize is chosen yet, posts pendingPreview so a size can be
 * picked before runUploadJob is called. Running uploads are tracked by file id in uploadJobs so
 * removeAttachment and removeAllAttachments can cancel them, and imageSize is reset when the store
 * becomes empty. attachLogs and cancelAttachLogs manage a separate upload of a log archive, kept
 * in logUploadJob and guarded by logsAttached.
 */
package com.torrovo.circuit.ncm.feed.input

import android.net.Uri
import com.torrovo.circuit.R
import com.torrovo.circuit.common.util.log.LogFileManager
import com.torrovo.circuit.data.ImageSize
import com.torrovo.circuit.data.UploadFile
import com.torrovo.circuit.data.UploadFileException
import com.torrovo.circuit.data.UploadFileResponse
import com.torrovo.circuit.data.UploadFileResponse.ResponseType.FILE_UPLOADED
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import unnamed.AppFiles
import unnamed.AppLogger
import unnamed.AppResources
import unnamed.ImageSizeCache
import unnamed.BaseViewModel
import unnamed.CoroutineDispatchers
import unnamed.ItemStore
import unnamed.SingleLiveEvent
import unnamed.UploadFileService
import unnamed.UriHelper
import unnamed.UploadItem
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData

@Suppress("TooManyFunctions")
class InputViewModel(
    private val container: ItemStore,
    private val appFiles: AppFiles,
    private val attachmentUploadManager: UploadFileService,
    private val logManager: LogFileManager,
    private val uriHelper: UriHelper,
    private val appResources: AppResources,
    private val coroutineDispatchers: CoroutineDispatchers
) : BaseViewModel(coroutineDispatchers) {
    /**
     * Log file and the job uploading it; set by attachLogs and cleared only by cancelAttachLogs.
     */
    private var logUploadJob: Pair<UploadFile, Job>? = null
    /**
     * Written from the background log job and read by attachLogs on the caller thread, hence
     * volatile; once true, attachLogs does nothing until cancelAttachLogs clears it.
     */
    @Volatile
    private var logsAttached: Boolean = false
    /**
     * Size used for image uploads; while null, addAttachment posts files with a thumbnail to
     * pendingPreview instead of uploading them.
     */
    var imageSize: ImageSize? = null

    val attachments = MutableLiveData<List<UploadItem>>()
    val uploadResult = SingleLiveEvent<UploadFileResponse>()
    val uploadError = SingleLiveEvent<UploadFileException>()
    val isUploading = MutableLiveData<Boolean>()
    val errorMessage = SingleLiveEvent<CharSequence>()
    val pendingPreview = SingleLiveEvent<Pair<UploadFile, ImageSizeCache>>()

    /**
     * Written by runUploadJob and emptied by completion handlers and removal paths, which may run
     * on different threads.
     */
    private val uploadJobs: MutableMap<String, Job> = ConcurrentHashMap()
    /**
     * Queue of Uris still to add; each runUploadJob call takes the first one and passes it to
     * addAttachment.
     */
    val pendingUris = mutableListOf<Uri>()

    /**
     * Passing CoroutineExceptionHandler.Key gives the logger the handler slot, so plus replaces
     * any handler already in coroutineContext and exceptions escaping coroutines launched here are
     * reported to it.
     */
    private val uploadScope: CoroutineScope =
        CoroutineScope(coroutineContext) + CoroutineErrorLogger(CoroutineExceptionHandler.Key)

    class Factory(
        private val container: ItemStore,
        private val appFiles: AppFiles,
        private val attachmentUploadManager: UploadFileService,
        private val logManager: LogFileManager,
        private val uriHelper: UriHelper,
        private val appResources: AppResources,
        private val contextProvider: CoroutineDispatchers
    ) : ViewModelProvider.Factory {
        // Ignores modelClass and always builds an InputViewModel, so the unchecked cast only holds
        // when that class is requested.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return InputViewModel(
                container, appFiles, attachmentUploadManager, logManager, uriHelper, appResources, contextProvider
            ) as T
        }
    }

    private class CoroutineErrorLogger(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        /**
         * Only logs the exception as a warning; nothing is shown to the user.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AppLogger.warning(TAG, "InputViewModel: CoroutineExceptionHandler: $exception")
        }
    }

    /**
     * Cancels the log job first, removes the log file from the store and hands it to
     * uploadDocument in a separate coroutine whose failures are only logged, then resets the log
     * state so attachLogs can start again.
     */
    fun cancelAttachLogs() {
        AppLogger.info(TAG, "Canceled log uploading")

        logUploadJob?.second?.cancel()
        logUploadJob?.first?.apply {
            container.remove(this)
            launch {
                try {
                    attachmentUploadManager.uploadDocument(this@apply)
                } catch (e: Exception) {
                    AppLogger.errorWithThrowable(TAG, e)
                    AppLogger.warning(TAG, "Error when cancelling logs attachment.")
                }
            }
        }
        logUploadJob = null
        isUploading.postValue(false)
        logsAttached = false

        attachments.postValue(container.getItems())
    }

    fun attachFile(file: UploadFile) {
        // Does nothing while a job for this id is tracked; otherwise starts the upload through the
        // service and drops the file from the store.
        if (uploadJobs[file.id] == null) {
            attachmentUploadManager.startUpload(file)
            removeAttachment(file)
        }
    }

    /**
     * Jobs are cancelled and the map cleared synchronously, so the later removeAttachment calls on
     * the default dispatcher find no tracked job.
     */
    fun removeAllAttachments() {
        uploadJobs.forEach { (_, job) ->
            job.cancel()
        }
        uploadJobs.clear()

        launch(coroutineDispatchers.defaultDispatcher) {
            container.getItems().forEach { file ->
                removeAttachment(file)
            }
            // Cleared here regardless of whether the store ended empty.
            imageSize = null
        }
    }

    /**
     * Only UploadFile items are keyed in uploadJobs, so other UploadItem types are just removed
     * from the store.
     */
    fun removeAttachment(file: UploadItem) {
        if (file is UploadFile) {
            uploadJobs.remove(file.id)?.cancel()
        }
        container.remove(file)
        if (container.getItems().isEmpty()) {
            imageSize = null
        }
    }

    /**
     * With filterOwn, items whose fileUri equals that of the pending preview file are left out;
     * example: preview fileUri "a" and store fileUris "a","b" give only "b". With no pending
     * preview the compared value is null, so items with a null fileUri are left out.
     */
    fun refreshAttachments(filterOwn: Boolean) {
        AppLogger.debug(TAG, "Attachments: ${container.getItems().size}")
        val attachments = if (filterOwn) {
            val fileId = pendingPreview.getValue()?.first?.fileUri
            container.getItems().filter { it.fileUri != fileId }
        } else {
            container.getItems()
        }
        this.attachments.postValue(attachments)
    }

    fun runUploadJob(file: UploadFile, imageSize: ImageSize?) {
        // Takes one Uri per call, but addAttachment may call runUploadJob again and take the next;
        // example: three queued Uris that canUpload rejects are all added by one call.
        if (pendingUris.isNotEmpty()) addAttachment(pendingUris.removeAt(0))
        val job = uploadScope.launch {
            attachments.setValue(container.getItems())
            try {
                val response = if (imageSize == null) {
                    attachmentUploadManager.uploadFile(file)
                } else {
                    attachmentUploadManager.uploadImage(imageSize, file)
                }
                // Only a FILE_UPLOADED response removes the returned file from the store; other
                // response types leave the item listed.
                if (response?.responseType == FILE_UPLOADED) {
                    container.remove(response.file)
                }
                // Skips publishing when the job was cancelled meanwhile, for example by
                // removeAttachment.
                if (this.isActive) uploadResult.setValue(response)
            } catch (e: UploadFileException) {
                handleUploadError(e)
            }
        }
        // The handler runs only after the job has fully finished, so a tracked id always means the
        // job is still running.
        job.invokeOnCompletion { uploadJobs.remove(file.id) }
        // A second call for the same id replaces this entry without cancelling the earlier job.
        uploadJobs[file.id] = job
        job.start()
    }

    override fun onCleared() {
        super.onCleared()
        // Deletes only files that appFiles reports as its own. Items with a null fileUri are
        // skipped.
        container.getItems().forEach { attachment ->
            if (attachment is UploadFile
                && attachment.fileUri != null
                && appFiles.isFileInFilesOrCacheDir(File(attachment.fileUri))
            ) {
                try {
                    // A FileNotFoundException raised in this block is ignored so the remaining
                    // items are still processed.
                    val uri = Uri.parse(attachment.fileUri ?: throw FileNotFoundException())
                    appFiles.deleteFile(File(uri.path))
                } catch (e: FileNotFoundException) {
                }
            }
        }
    }

    /**
     * The item enters the store before any upload so it is listed at once. Files canUpload accepts
     * get a thumbnail first; with a thumbnail they upload at imageSize when it is set, otherwise
     * the pair goes to pendingPreview, and without a thumbnail nothing more happens here. Other
     * files upload with no size.
     */
    fun addAttachment(uri: Uri) {
        AppLogger.info(TAG, "Started to upload file")
        AppLogger.debug(TAG, "Upload file uri: $uri")

        val attachment = UploadFile()
        attachmentUploadManager.setLocalUri(attachment, uri)
        container.add(attachment)

        if (attachmentUploadManager.canUpload(attachment)) {
            uploadScope.launch {
                val preview = attachmentUploadManager.getThumbnail(attachment, imageSize)
                if (preview != null) {
                    imageSize?.apply { runUploadJob(attachment, this) } ?: run {
                        pendingPreview.postValue(attachment to preview)
                    }
                }
            }
        } else runUploadJob(attachment, null)
    }

    fun attachLogs() {
        AppLogger.info(TAG, "attach Logs to new thread")
        // Returns early when logs are already attached or a log job is still running.
        if (logsAttached || logUploadJob?.second?.isActive == true) {
            return
        }

        val logFile = UploadFile()
        val job = launch(coroutineDispatchers.defaultDispatcher) {
            AppLogger.info(TAG, "Logs uploading has started")
            isUploading.postValue(true)
            try {
                val logFileUri = uriHelper.toUri(logManager.createLogArchive(true, false, null))
                // Checked after building the archive so a job cancelled during that step does not
                // add the log file to the store.
                if (!isActive) return@launch
                attachmentUploadManager.setLocalUri(logFile, logFileUri)
                container.add(logFile)

                val response = attachmentUploadManager.uploadFile(logFile)
                // Cleared for any response type; only FILE_UPLOADED marks the logs as attached.
                isUploading.postValue(false)

                if (response?.responseType == FILE_UPLOADED) {
                    logsAttached = true
                    attachments.postValue(container.getItems())
                }
            } catch (e: UploadFileException) {
                handleUploadError(e)
            } catch (e: CancellationException) {
                // Rethrown so cancellation ends the coroutine instead of being reported as an
                // error by the generic catch below.
                throw e
            } catch (e: Exception) {
                AppLogger.errorWithThrowable(TAG, e)
                isUploading.postValue(false)
                errorMessage.postValue(e.message ?: appResources.getString(R.string.res_UnexpectedError))
            }
        }

        // Stored right after launch so cancelAttachLogs can reach both the job and the file.
        logUploadJob = logFile to job
    }

    /**
     * Returns when there is no preview, the file is not an image, or the file is itself a preview;
     * otherwise passes the preview to uploadDocument, logging an UploadFileException instead of
     * rethrowing it.
     */
    private suspend fun deletePreviewFile(preview: UploadFile?, file: UploadFile) {
        if (preview == null || !file.isImage || file.isPreview) return
        AppLogger.info(TAG, "Cancel loading file preview: ${file.preview?.id}")
        try {
            attachmentUploadManager.uploadDocument(preview)
        } catch (e: UploadFileException) {
            AppLogger.warning(TAG, "Error while trying to delete preview: $e")
        }
    }

    /**
     * Uses postValue so the result or the UploadFileException can be published from any thread.
     */
    private suspend fun cancelFileUpload(file: UploadFile) {
        AppLogger.info(TAG, "Cancel loading file: ${file.id}")
        try {
            uploadResult.postValue(attachmentUploadManager.uploadDocument(file))
        } catch (e: UploadFileException) {
            uploadError.postValue(e)
        }
    }

    companion object {
        private const val TAG = "InputViewModel"

        /**
         * As a private extension in the companion it reaches the instance's fields through its
         * receiver. When the exception carries no file it is only logged, so isUploading and
         * uploadError are left unchanged.
         */
        private fun InputViewModel.handleUploadError(e: UploadFileException) {
            e.message?.apply { AppLogger.warning(TAG, this) }
            e.file?.apply {
                removeAttachment(this)
                isUploading.postValue(false)
                uploadError.postValue(e)
            }
        }
    }
}
