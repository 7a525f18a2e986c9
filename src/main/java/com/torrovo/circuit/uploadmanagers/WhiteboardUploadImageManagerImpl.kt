/*
 * Uploads an image for a whiteboard in a given call and conversation, and returns a remote URL for
 * it. On the IO dispatcher it wraps the URI in a fresh UploadFile and opens a preview stream
 * bounded by IMAGE_MAXIMUM_SIZE. It sends that stream, with the resolved content type, through the
 * request factory, the executor and responseHandler. The first file id in the response is turned
 * into the returned URL.
 */
package com.torrovo.circuit.uploadmanagers

import android.net.Uri
import com.torrovo.circuit.common.MIME
import com.torrovo.circuit.data.UploadFile
import com.torrovo.circuit.data.UploadFileException
import kotlinx.coroutines.withContext
import unnamed.CoroutineDispatchers
import unnamed.AppLogger
import unnamed.StringTransformer
import unnamed.SuspendAction
import unnamed.UploadFileStreamer
import unnamed.FileUploader5
import unnamed.UriHelper
import unnamed.WhiteboardUploadImageManager
import unnamed.WhiteboardUploadRequestFactory

class WhiteboardUploadImageManagerImpl constructor(
    private val requestExecutor: SuspendAction,
    private val requestBuilder: WhiteboardUploadRequestFactory,
    private val contentResolver: UploadFileStreamer,
    private val responseHandler: FileUploader5,
    private val dispatchers: CoroutineDispatchers,
    private val imageRemoteUrlBuilder: StringTransformer,
    private val uriHelper: UriHelper,
) : WhiteboardUploadImageManager {

    override suspend fun uploadFile(imageUri: Uri, callId: String, convId: String): String =
        withContext(dispatchers.ioDispatcher) {
            // Only fileUri is set; the record's id is used as the request id, and the record is
            // attached to any exception.
            val pFile = UploadFile().apply {
                this.fileUri = imageUri.toString()
            }

            val stream = contentResolver.openPreview(pFile, IMAGE_MAXIMUM_SIZE)
                ?: throw UploadFileException(pFile, UploadFileException.ErrorType.FILE_READ_FAILED)
            val contentType = uriHelper.getMimeType(imageUri.toString(), MIME.IMAGE.type)
            // The stream is closed once the upload finishes or throws.
            stream.use { inputStream ->
                AppLogger.info(
                    "WhiteboardUploadManager",
                    "createUploadImageRequest"
                )
                // Only firstFileId is read; a null response or a null id both end in
                // FILE_UPLOAD_FAILED.
                val result = responseHandler.uploadFileAsync(
                    requestExecutor.invoke(
                        requestBuilder.uploadFile(pFile.id, callId, convId, inputStream, contentType)
                    ),
                    pFile
                )?.firstFileId
                    ?: throw UploadFileException(pFile, UploadFileException.ErrorType.FILE_UPLOAD_FAILED)

                // The last expression of both use and withContext, so this transformed id is the
                // function's result.
                imageRemoteUrlBuilder.transform(result)
            }
        }

    companion object {
        private const val IMAGE_MAXIMUM_SIZE = 100
    }
}
