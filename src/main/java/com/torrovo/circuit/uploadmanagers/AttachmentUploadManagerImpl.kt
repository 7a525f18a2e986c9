package com.torrovo.circuit.uploadmanagers

import android.graphics.Bitmap
import android.net.Uri
import com.torrovo.circuit.common.MIME
import com.torrovo.circuit.data.ImageSize
import com.torrovo.circuit.data.UploadFile
import com.torrovo.circuit.data.UploadFileException
import com.torrovo.circuit.data.UploadFileResponse
import java.io.InputStream
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.AppResources
import unnamed.DispatcherProvider
import unnamed.UploadRequestFactory
import unnamed.FileUploader5
import unnamed.ImageSizeCache
import unnamed.SuspendAction
import unnamed.TextFormatter
import unnamed.UploadFileService
import unnamed.UploadFileStreamer
import unnamed.UriHelper

class AttachmentUploadManagerImpl(private val requestExecutor: SuspendAction, private val requestBuilder: UploadRequestFactory, private val uploadFileContentResolver: UploadFileStreamer, private val responseHandler: FileUploader5, private val dispatchers: DispatcherProvider, private val remoteUrlBuilder: TextFormatter, private val uriHelper: UriHelper, private val appResources: AppResources) : UploadFileService {
    /**
     * Checks if the [UploadFile] is allowed to be uploaded.
     *
     * @param uploadFile
     * the upload file object.
     * @return true is allowed, false otherwise.
     */
    override fun canUpload(uploadFile: UploadFile): Boolean {
        return uploadFileContentResolver.isAllowed(uploadFile)
    }

    /**
     * Passes the file name of the specified [UploadFile] to the content resolver.
     *
     * @param file
     * the upload file details
     */
    override fun startUpload(file: UploadFile) {
        uploadFileContentResolver.onError(file.fileName)
    }

    /**
     * Uploads the [UploadFile] resized to the specified image size.
     *
     * @param imageSize
     * the image size (width and height) to resize the file to
     * @param file
     * the file to upload
     * @return the response
     */
    override suspend fun uploadImage(imageSize: ImageSize?, file: UploadFile): UploadFileResponse? {
        // Opening and streaming the file blocks, so the work runs on the IO dispatcher.
        return withContext(dispatchers.ioDispatcher) {
            // Resize the image before upload.
            val content = uploadFileContentResolver.openStream(file, imageSize ?: ImageSize.ORIGINAL)
            val result = performFileUpload(file, content)

            // Reached only when performFileUpload returns; an exception skips this call.
            uploadFileContentResolver.onError(file.fileName)
            result
        }
    }

    /**
     * Uploads the specified [UploadFile] to the server.
     *
     * @param file
     * the file to upload
     * @return the response
     */
    override suspend fun uploadFile(file: UploadFile): UploadFileResponse? {
        return withContext(dispatchers.ioDispatcher) {
            val content = uploadFileContentResolver.openPreview(file, 100)
                    ?: throw UploadFileException(file, UploadFileException.ErrorType.FILE_READ_FAILED)
            val result = performFileUpload(file, content)
            result
        }
    }

    /**
     * Deletes the specified [UploadFile] from the server.
     *
     * @param file
     * the uploaded file data object
     * @return the upload file response
     */
    override suspend fun uploadDocument(file: UploadFile?): UploadFileResponse? {
        // If the file was never uploaded, return the FILE_DELETED response
        if (!file!!.isUploaded) {
            // No request is sent for a file that was never uploaded. A null file throws at the !!
            // above.
            return UploadFileResponse(UploadFileResponse.ResponseType.FILE_DELETED, file)
        }

        return withContext(dispatchers.ioDispatcher) {
            // Remove the uploaded file.
            val requestBuilder = requestBuilder.uploadString(file.itemId, file.fileId)
            // Send the request
            val response = requestExecutor.invoke(requestBuilder)
            // Process the response.
            responseHandler.uploadFile(response, file)
        }
    }

    /**
     * Resizes the [UploadFile] to the specified image size.
     *
     * @param uploadFile
     * the file to resize
     * @param uploadImageSizeMode
     * the image size to resize the file to
     */
    override suspend fun getThumbnail(uploadFile: UploadFile?, uploadImageSizeMode: ImageSize?): ImageSizeCache? {
        return withContext(dispatchers.ioDispatcher) {
            ImageSizeCache(uploadFileContentResolver.getSizeMap(uploadFile!!, uploadImageSizeMode ?: ImageSize.ORIGINAL).mapValues { it.value ?: 0L })
        }
    }

    /**
     * Sets up UploadFile details from the specified [Uri]
     *
     * @param uploadFile
     * the data object to update with file details
     * @param fileUri
     * the URI of the local file
     */
    override fun setLocalUri(uploadFile: UploadFile, fileUri: Uri) {
        val uri = fileUri.toString()
        uploadFile.fileUri = uri
        uploadFile.fileName = uriHelper.getFileNameOrDefault(uri, uploadFile.id)
        uploadFile.setSize(uriHelper.getFileSize(uri))

        // application/octet-stream is passed as the default type.
        uploadFile.mimeType = uriHelper.getMimeType(uri, MIME.APPLICATION_OCTET_STREAM.type)
    }

    /**
     * Processes upload of the specified [UploadFile] and it's [InputStream]
     *
     * @param uploadFile
     * the upload file object
     * @param content
     * the input stream for the file content
     * @return the upload file response object
     */
    private suspend fun performFileUpload(uploadFile: UploadFile, content: InputStream): UploadFileResponse? {
        // The finally block always closes content, so the caller hands the stream over and must
        // not use it after this call. The nested preview upload closes its own stream the same
        // way.
        try {
            AppLogger.info(TAG, "performFileUpload: " + uploadFile.fileName)

            // Take the item id from the upload file. It may be null.
            val itemId = uploadFile.itemId

            // Create the request
            val requestBuilder = requestBuilder.uploadStream(
                    uploadFile.fileName,
                    uploadFile.id,
                    uploadFile.mimeType,
                    itemId ?: "NULL",
                    content)
            // Send the request
            val response = requestExecutor.invoke(requestBuilder)
            // Process the response.
            val itemInfo = responseHandler.uploadFileAsync(response, uploadFile)
                    ?: throw UploadFileException(uploadFile, UploadFileException.ErrorType.FILE_UPLOAD_FAILED)

            // Set up the upload file with returned item and file IDs.
            val processedItemId = itemInfo.itemId
                    ?: throw UploadFileException(uploadFile, UploadFileException.ErrorType.FILE_UPLOAD_FAILED)

            // Only a missing item id fails the upload. The thrown UploadFileException is handled
            // by the catch below like any other.
            val processedFileId = itemInfo.firstFileId
            uploadFile.itemId = processedItemId
            uploadFile.fileId = processedFileId

            // Set up URL for the file
            uploadFile.remoteUri = remoteUrlBuilder.format(uploadFile.fileName, processedItemId,
                    processedFileId)

            // Upload a preview image, if needed.
            uploadPreview(uploadFile)
            // For a preview, the response carries the file it was made from. For a top-level
            // upload, getOriginal is null and the file itself is returned.
            return UploadFileResponse(UploadFileResponse.ResponseType.FILE_UPLOADED, uploadFile.original ?: uploadFile)
        } catch (ex: Exception) {
            // kotlinx coroutine cancellation is a java.util.concurrent.CancellationException, so a
            // cancelled upload lands here and comes back as a FILE_UPLOAD_CANCELED response rather
            // than being rethrown.
            when (ex) {
                is CancellationException -> {
                    AppLogger.info(TAG, "File " + uploadFile.fileName + " upload was canceled.")
                    return UploadFileResponse(UploadFileResponse.ResponseType.FILE_UPLOAD_CANCELED, uploadFile)
                }
                is UploadFileException -> {
                    /** Failed to upload file. */
                    AppLogger.warning(TAG, "uploadFile failed: " + uploadFile.fileName + appResources.getString(ex.serverErrorId))

                    // Only a preview has an original. When a preview upload fails, the original
                    // has already been uploaded, so it is removed from the server before the error
                    // is rethrown.
                    val original = uploadFile.original
                    if (original != null) {
                        // Delete the original file from the server as well.
                        uploadDocument(original)
                    }
                    // For a preview, this rethrow leaves the original's uploadPreview call, so the
                    // original's own upload fails too. There its getOriginal is null, and nothing
                    // more is removed.
                    throw ex
                }
                else -> {
                    AppLogger.warning(TAG, "An unexcpected error while uploading file: " + ex)
                    throw ex
                }
            }
        } finally {
            // Close the opened stream in any case
            content.close()
        }
    }

    /**
     * Creates and uploads the preview of the specified [UploadFile]
     *
     * @param uploadFile
     * the file to create a preview for
     */
    private suspend fun uploadPreview(uploadFile: UploadFile) {
        // Only images that are not themselves previews get one. performFileUpload calls back here
        // for the preview file as well.
        if (uploadFile.isImage && !uploadFile.isPreview) {
            AppLogger.info(TAG, "uploadPreview: " + uploadFile.fileName)

            // Generate a thumbnail
            val inputStream = uploadFileContentResolver.openThumbnailStream(uploadFile, 484, 312, 85)
            // This item id was set by the upload that just finished, so the preview is sent to the
            // same item.
            val itemId = uploadFile.itemId

            // Create a new upload file object for upload
            val previewFile = UploadFile()
            // The preview keeps the original name behind a fixed prefix, e.g. "a.png" becomes
            // "tHuMbNaIl___a.png".
            previewFile.fileName = "tHuMbNaIl___" + uploadFile.fileName
            previewFile.mimeType = previewMimeType
            previewFile.setSize(inputStream.available().toLong())
            previewFile.itemId = itemId
            // The links go both ways. The preview's original is used in performFileUpload for the
            // response and for removal on failure.
            previewFile.original = uploadFile
            uploadFile.preview = previewFile
            // Send the preview file
            performFileUpload(previewFile, inputStream)
        }
    }

    companion object {
        private const val TAG = "AttachmentUploadManagerImpl"

        // Format and MIME type of uploaded previews.
        private val compressFormat = Bitmap.CompressFormat.JPEG
        /**
         * JPEG.toString() is "JPEG", so this gives "image/jpeg".
         */
        private val previewMimeType = "image/" + compressFormat.toString().lowercase(Locale.ROOT)
    }

}
