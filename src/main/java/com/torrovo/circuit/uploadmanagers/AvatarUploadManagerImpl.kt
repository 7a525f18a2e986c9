/*
 * Uploads the local user's avatar image, either read from a device URI or identified by an
 * existing file record, and runs both paths on the IO dispatcher. For a URI, it first builds an
 * UploadFile named from the user id plus the suffix, then reads a resized stream and builds a
 * request with requestBuilder. That request goes through requestExecutor and then responseHandler.
 * A returned item id is written back with a remote URL derived from it. A missing user, unreadable
 * image or missing item id raises UploadFileException.
 */
package com.torrovo.circuit.uploadmanagers

import android.net.Uri
import com.torrovo.circuit.common.MIME
import com.torrovo.circuit.data.UploadFile
import com.torrovo.circuit.data.UploadFileException
import com.torrovo.circuit.data.UploadFileResponse
import kotlinx.coroutines.withContext
import net.mirivio.protobuf.user.User
import unnamed.CoroutineDispatchers
import unnamed.FileTransferService
import unnamed.FileUploader
import unnamed.ImageCache
import unnamed.StringTransformer
import unnamed.SuspendAction
import unnamed.FileUploader5
import unnamed.UriHelper
import unnamed.UserProfileService
import unnamed.awaitResultCall

class AvatarUploadManagerImpl constructor(
    private val requestExecutor: SuspendAction,
    private val requestBuilder: FileTransferService,
    private val responseHandler: FileUploader5,
    private val dispatchers: CoroutineDispatchers,
    private val userProfileService: UserProfileService,
    private val uriHelper: UriHelper,
    private val uploadImageHandler: ImageCache,
    private val remoteUrlBuilder: StringTransformer,
) : FileUploader {

    /**
     * The same size is passed as width and height, so the image is resized to a square bound at
     * quality 85.
     */
    override suspend fun uploadFromUri(uri: Uri, size: Int, suffix: String?): UploadFileResponse =
        withContext(dispatchers.ioDispatcher) {
            // The user lookup runs before the image is opened, so a missing user fails without
            // ever creating a stream.
            val pFile = setAvatarDataFromUri(uri, suffix)
            val inputStream = uploadImageHandler.getResizedStream(uri.toString(), size, size, true, quality = 85)

            if (inputStream == null) {
                throw UploadFileException(pFile, UploadFileException.ErrorType.FILE_READ_FAILED)
            } else {
                // use closes the stream after the response is handled, including when the upload
                // throws.
                inputStream.use {
                    val request = requestExecutor(
                        requestBuilder.upload(
                            pFile.fileName,
                            pFile.id,
                            pFile.mimeType,
                            it
                        )
                    )
                    val result = responseHandler.uploadFileAsync(request, pFile)?.itemId

                    // return@withContext leaves the whole block on success; a null item id falls
                    // through to the FILE_UPLOAD_FAILED throw below.
                    result?.let {
                        pFile.itemId = result
                        pFile.remoteUri = remoteUrlBuilder.transform(result)
                        return@withContext UploadFileResponse(UploadFileResponse.ResponseType.FILE_UPLOADED, pFile)
                    }

                    throw UploadFileException(pFile, UploadFileException.ErrorType.FILE_UPLOAD_FAILED)
                }
            }
        }

    /**
     * Builds its request with download from the record's itemId instead of reading a local file; a
     * null response becomes FILE_UPLOAD_FAILED.
     */
    override suspend fun uploadFile(avatarFile: UploadFile): UploadFileResponse =
        withContext(dispatchers.ioDispatcher) {
            responseHandler.uploadFile(requestExecutor(requestBuilder.download(avatarFile.itemId)), avatarFile)
                ?: throw UploadFileException(avatarFile, UploadFileException.ErrorType.FILE_UPLOAD_FAILED)
        }

    private suspend fun setAvatarDataFromUri(fileUri: Uri, suffix: String?): UploadFile {
        val pFile = UploadFile()

        val user: User? = userProfileService.getLocalUserPromise().awaitResultCall()
        val userId = user?.userId
            ?: throw UploadFileException(pFile, UploadFileException.ErrorType.FILE_UPLOAD_FAILED)

        val fileUriString = fileUri.toString()
        pFile.fileUri = fileUriString
        // Kotlin string concatenation, so user id "u1" with suffix "_a" gives "u1_a", and a null
        // suffix appends the text "null".
        pFile.fileName = userId + suffix
        // The octet-stream type is passed as the second argument, the default to use when no type
        // is found for the URI.
        pFile.mimeType = uriHelper.getMimeType(fileUriString, MIME.APPLICATION_OCTET_STREAM.type)

        return pFile
    }
}
