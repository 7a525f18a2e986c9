/*
 * Holds the attachments of one space topic draft and drives their thumbnail, upload and removal
 * coroutines, publishing the results through LiveData fields. Files enter through addAttachment,
 * which waits for a thumbnail and then calls runUploadJob once an image size is known. Each upload
 * job is kept in uploadJobs under the file id. Upload responses and errors flow back into the
 * shared AttachmentStore through handleFileResponse and handleUploadError. Removal paths cancel
 * the matching job before touching the store, so a late response cannot add the item back.
 */
package com.torrovo.circuit.attachments.fileuploading.viewmodel

import androidx.lifecycle.MutableLiveData
import com.torrovo.circuit.attachments.fileuploading.model.SpaceAttachment
import com.torrovo.circuit.data.ImageSize
import com.torrovo.circuit.data.UploadFile
import com.torrovo.circuit.data.UploadFileException
import com.torrovo.circuit.data.UploadFileResponse
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import unnamed.AppFiles
import unnamed.AppLogger
import unnamed.AttachmentMapper
import unnamed.AttachmentStore
import unnamed.BaseViewModel
import unnamed.DispatcherProvider
import unnamed.ImageSizeCache
import unnamed.LoadState
import unnamed.NullSafeMutableLiveData
import unnamed.SaveAttachmentsData
import unnamed.SingleLiveEvent
import unnamed.SpaceDraftManager
import unnamed.UploadFileService

class SpaceAttachmentsVM(
        private val spaceId: String,
        private val topicId: String,
        val isNew: Boolean,
        private val appFiles: AppFiles,
        val uploadManager: UploadFileService,
        private val attachmentsMapper: AttachmentMapper,
        private val draftManager: SpaceDraftManager,
        dispatchers: DispatcherProvider): BaseViewModel(dispatchers) {

    /**
     * Adding the error handler means an uncaught exception in any job launched here is logged
     * rather than propagated.
     */
    private val scope: CoroutineScope = CoroutineScope(coroutineContext) + CoroutineErrorHandler(CoroutineExceptionHandler.Key)
    var imageSize: ImageSize? = null

    val attachmentsLiveData = MutableLiveData<List<SpaceAttachment>>()
    val sizeChanged = NullSafeMutableLiveData()
    val attachmentLimitReached = MutableLiveData<Boolean>()
    val allUploaded = MutableLiveData<Boolean>()
    val loadState = SingleLiveEvent<LoadState>()
    private val liveData = MutableLiveData<Any>()
    val saveData = MutableLiveData<SaveAttachmentsData>()
    val thumbnailEvent = SingleLiveEvent<Pair<UploadFile, ImageSizeCache>>()
    var store = AttachmentStore()
    val uploadJobs = mutableMapOf<String, Job>()

    init {
        if (!isNew) {
            launch(dispatchers.ioDispatcher) {
                val draft = draftManager.getDrafts(spaceId).find {
                    // && binds tighter than ||, so this matches a non-topic draft with the same
                    // topicId, or any topic draft when topicId is empty.
                    it.topicId == topicId && !it.isTopic  || topicId.isEmpty() && it.isTopic
                }
                val attachments = draft?.attachments

                if (attachments != null) {
                    store.clearAttachments()
                    store.addAttachments(attachments)
                    attachmentsLiveData.postValue(attachments)
                }
            }
        }
    }

    /**
     * With false, every attachment and job is dropped. With true, only attachments that finished
     * uploading and weren't canceled are kept.
     */
    fun clearUnfinished(clearUploaded: Boolean) {
        if (!clearUploaded) {
            clearAll()
            return
        }
        val uploaded = mutableListOf<SpaceAttachment>()
        val notUploaded = mutableListOf<SpaceAttachment>()
        store.getAttachments().forEach { attachment ->
            val isUploaded = !attachment.uploadFile.isCanceled && attachment.uploadFile.isFullyUploaded
            if (isUploaded) {
                uploaded.add(attachment)
            } else {
                notUploaded.add(attachment)
            }
        }
        // If nothing finished, clearAll also resets imageSize and signals sizeChanged, which the
        // partial path below does not do.
        if (uploaded.isEmpty()) {
            clearAll()
            return
        }

        // Only the jobs of unfinished files are canceled; finished ones have no job left to stop.
        val ids = notUploaded.map { it.uploadFile.id }

        ids.forEach { id ->
            uploadJobs[id]?.cancel()
            uploadJobs.remove(id)
        }
        store.clearAttachments()
        store.addAttachments(uploaded)
        attachmentsLiveData.postValue(uploaded)
    }

    fun deleteAll() {
        imageSize = null
        // Iterates the list last set on attachmentsLiveData, not the store, so a value that is
        // posted but not yet delivered is missed.
        attachmentsLiveData.value?.forEach {
             deleteAttachment(it)
        }
    }

    fun deleteAttachment(attachment: SpaceAttachment) {
        val file = attachment.uploadFile
        // Marking the file canceled makes clearUnfinished treat it as not uploaded even if its
        // bytes were sent.
        file.isCanceled = true
        removeFromStore(attachment)
        val preview = file.preview
        // New drafts only update local state. Existing drafts also pass the preview and the file
        // to uploadDocument in two independent coroutines.
        if (isNew) {
            store.removeAttachment(attachment)
            attachmentsLiveData.postValue(store.getAttachments())
        } else {
            scope.launch {
                // The preview is sent separately only for an image that is not itself a preview.
                if (preview != null && file.isImage && !file.isPreview) {
                    AppLogger.info(TAG, "Delete file preview: " + file.preview?.id)
                    try {
                        uploadManager.uploadDocument(preview)
                    } catch (e: UploadFileException) {
                        AppLogger.warning(TAG, "Error while trying to delete preview: $e")
                    }
                }
            }
            scope.launch {
                AppLogger.info(TAG, "Delete file: " + file.id)
                try {
                    val response = uploadManager.uploadDocument(file)
                    // The response goes through handleFileResponse, so a "deleted" response
                    // removes the item from the store again.
                    response?.let { handleFileResponse(it) }
                } catch (e: UploadFileException) {
                    handleUploadError(e)
                }
            }
        }
    }

    fun removeFromStore(attachment: SpaceAttachment) {
        val job = uploadJobs.remove(attachment.id)
        job?.cancel()
        // A count of exactly 10 before this removal posts true to attachmentLimitReached.
        if (store.getAttachmentCount() == 10) {
            attachmentLimitReached.postValue(true)
        }
        store.removeAttachment(attachment)
        val isEmpty = synchronized(store.items) {
            store.items.isEmpty()
        }
        // When the last attachment goes, the chosen image size is reset so the next image asks for
        // a size again.
        if (isEmpty) {
            sizeChanged.postValue(null)
            imageSize = null
        }
    }

    fun runUploadJob(file: UploadFile, size: ImageSize?) {
        val job = scope.launch {
            attachmentsLiveData.postValue(store.getAttachments())
            try {
                // A null size uploads the file as is; otherwise uploadImage receives the chosen
                // size.
                val response = if (size == null) uploadManager.uploadFile(file) else uploadManager.uploadImage(size, file)
                // If the job was canceled while the call ran, the response is dropped, so a
                // removed attachment does not reappear.
                if (isActive) {
                    response?.let { handleFileResponse(it) }
                }
            } catch (e: UploadFileException) {
                handleUploadError(e)
            }
        }
        // Runs on success, error or cancellation. When it drains the last job, every attachment
        // not fully uploaded is removed and ReadError is posted for each.
        job.invokeOnCompletion {
            uploadJobs.remove(file.id)
            if (uploadJobs.isEmpty()) {
                store.getAttachments().forEach deleting@ { attachment ->
                    if (!attachment.uploadFile.isFullyUploaded) {
                        AppLogger.warning(TAG, "File ${attachment.uploadFile.id} wasn't uploaded for some reason." )
                        deleteAttachment(attachment)
                        loadState.postValue(LoadState.ReadError)
                        return@deleting
                    }
                }
                AppLogger.info(TAG, "All attachments are uploaded or deleted.")
                allUploaded.postValue(true)
            }
        }
        uploadJobs[file.id] = job
        // Reset before the job runs, so observers see false until the completion handler posts
        // true.
        allUploaded.postValue(false)

        job.start()
    }

    override fun onCleared() {
        super.onCleared()
        store.getAttachments().forEach {
            val fileUri = it.uploadFile.fileUri
            if (fileUri != null && appFiles.isFileInFilesOrCacheDir(File(fileUri))) {
                try {
                    // fileUri is read a second time; a null value throws FileNotFoundException,
                    // which the catch below swallows.
                    appFiles.deleteFile(File(it.uploadFile.fileUri ?: throw FileNotFoundException()))
                } catch (e: FileNotFoundException) {
                    // the file is already gone
                }
            }
        }
    }

    /**
     * Cancels every job before clearing the store, so no running upload can repopulate it.
     */
    fun clearAll() {
        imageSize = null
        uploadJobs.forEach {
            it.value.cancel()
        }
        uploadJobs.clear()
        store.clearAttachments()
        attachmentsLiveData.postValue(listOf())
        sizeChanged.postValue(null)
    }

    fun addAttachment(file: UploadFile) {
        scope.launch {
            val new = uploadManager.getThumbnail(file, imageSize)
            if (new != null) {
                val size = imageSize
                // Without a chosen size, the thumbnail is handed to thumbnailEvent and no upload
                // starts here; with one, the upload starts at once at that size.
                if (size == null) {
                    thumbnailEvent.value = file to new
                } else {
                    runUploadJob(file, size)
                }
            }
        }
    }

    private fun handleFileResponse(response: UploadFileResponse) {
        AppLogger.info(TAG, "handleFileResponse id = " + response.file.id)
        val file = response.file
        val isSelected = store.isAttachmentSelected(file.id)
        val isLoaded = store.isAttachmentLoaded(file.id)
        // Depends on enum order: ordinal 0 is treated as uploaded and 1 as deleted; any other
        // ordinal changes nothing.
        when (response.responseType.ordinal) {
            // uploaded
            0 -> {
                AppLogger.info(TAG, "File ${file.id} was uploaded")
                // The replacement is marked loaded and keeps its previous selection flag.
                store.replaceAttachment(SpaceAttachment(file.id, file, true, isSelected))
                attachmentsLiveData.postValue(store.getAttachments())
            }
            // deleted
            1 -> {
                AppLogger.info(TAG, "File ${file.id} was deleted")
                store.removeAttachment(SpaceAttachment(file.id, file, isLoaded, isSelected))
                attachmentsLiveData.postValue(store.getAttachments())
            }
        }
    }

    private fun handleUploadError(e: UploadFileException) {
        e.message?.let { AppLogger.warning(TAG, it) }
        val file = e.file
        if (file != null) {
            AppLogger.info(TAG, "handleUploadError id = " + file.id)
            val isSelected = store.isAttachmentSelected(file.id)
            val isLoaded = store.isAttachmentLoaded(file.id)
            // removeFromStore also cancels the job registered under the file id.
            removeFromStore(SpaceAttachment(file.id, file, isLoaded, isSelected))
            attachmentsLiveData.postValue(store.getAttachments())
            // The local copy is deleted only if it lies in the app's files or cache dir. The load
            // state is posted only when fileUri is non-null.
            file.fileUri?.let { fileUri ->
                val filePath = File(fileUri)
                if (appFiles.isFileInFilesOrCacheDir(filePath)) {
                    appFiles.deleteFile(filePath)
                }
                loadState.postValue(
                        if (e.serverErrorId != 0) {
                            LoadState.ErrorMessage(e.serverErrorId)
                        } else if (e.error == UploadFileException.ErrorType.FILE_SIZE_EXCEEDED) {
                            LoadState.FileTooLarge(e.maxUploadSize)
                        } else if (e.error == UploadFileException.ErrorType.FILE_READ_FAILED) {
                            LoadState.ReadError
                        } else if (e.error == UploadFileException.ErrorType.FILE_UPLOAD_FAILED) {
                            LoadState.UploadFailed
                        } else if (e.error == UploadFileException.ErrorType.FILE_DELETE_FAILED) {
                            LoadState.UnexpectedError
                        } else {
                            LoadState.UploadFailed
                        }
                )
            }
        }
    }

    companion object {
        private const val TAG = "SpaceAttachmentsViewModel"
    }

    interface Factory {
        fun create(spaceId: String, topicId: String, forEdit: Boolean): SpaceAttachmentsVM
    }
}
