/*
 * Turns OkHttp responses to file delete and upload requests into results or UploadFileException.
 * Both public methods read the body once through readResponseBody, because an OkHttp body can be
 * consumed only once. The delete path needs a successful status and an "Ok" body, and the upload
 * path parses a JSON array of AttachmentRecord with Gson. Every upload failure, including a
 * missing body on either path, goes through throwUploadError, which maps an error code in the body
 * to a string resource.
 */
package unnamed

import com.torrovo.circuit.data.UploadFile
import com.torrovo.circuit.data.UploadFileException
import com.torrovo.circuit.data.UploadFileResponse
import com.torrovo.circuit.sdk.core.json.ByteArrayDeserializer
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import okhttp3.Response

internal class UploadFileResponseHandler : FileUploader5 {
    /**
     * Handles the response to a file delete request
     */
    @Throws(UploadFileException::class)
    override fun uploadFile(response: Response, fileForUpload: UploadFile): UploadFileResponse {
        val bodyString = readResponseBody(response, fileForUpload)
        // The case is ignored, so "OK" also counts as success, but any other body fails even with
        // a 2xx status.
        if (!response.isSuccessful || !"Ok".equals(bodyString, ignoreCase = true)) {
            AppLogger.warning("FileUploader", "handleDeleteRequestFailed: " + fileForUpload.fileName)
            throw UploadFileException(
                    fileForUpload.original,
                    UploadFileException.ErrorType.FILE_DELETE_FAILED
            )
        }
        // Reports the original file when one is set, else the file passed in.
        return UploadFileResponse(
                UploadFileResponse.ResponseType.FILE_DELETED,
                fileForUpload.original ?: fileForUpload
        )
    }

    /**
     * Handles the response to a file upload request and returns its first entry
     */
    override fun uploadFileAsync(response: Response, fileForUpload: UploadFile): AttachmentRecord? {
        AppLogger.info("FileUploader", "perform handleUploadResponse")
        // Registers ByteArrayDeserializer so any ByteArray fields in the records are parsed by it.
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(
                ByteArray::class.java,
                ByteArrayDeserializer()
        )
        val gson = gsonBuilder.create()
        val bodyString = readResponseBody(response, fileForUpload)
        if (!response.isSuccessful) {
            AppLogger.warning("FileUploader", "handleUploadResponse: response is not successful")
            // The body is passed on only here, so a failed status with a body of exactly
            // "FILE_TOO_LARGE" yields res_UploadFileSizeTooLarge.
            throwUploadError(fileForUpload, bodyString)
        }
        AppLogger.info("FileUploader", "handleUploadResponse: response is successful")
        val responseArray: Array<AttachmentRecord?>?
        try {
            responseArray = gson.fromJson<Array<AttachmentRecord?>>(
                    bodyString,
                    TypeToken.get(Array<AttachmentRecord>::class.java).type
            )
        } catch (e: Exception) {
            // Malformed JSON drops the body and gives the generic res_UploadFileFailed.
            throwUploadError(fileForUpload, null)
        }
        if (responseArray == null || responseArray.isEmpty()) {
            AppLogger.error("FileUploader", "responseArray is empty")
            throwUploadError(fileForUpload, null)
        }
        AppLogger.info("FileUploader", "responseArray is not empty")
        // Only the first record is returned, so "[a, b]" gives a, and a JSON null first element
        // returns null.
        return responseArray[0]
    }

    private fun readResponseBody(response: Response, fileForUpload: UploadFile): String {
        val body = response.body
        if (body != null) {
            val bodyString = body.string()
            if (bodyString != null) {
                return bodyString
            }
        }
        AppLogger.warning("FileUploader", "Empty response body")
        // Returning Nothing lets this call end the function without a return value.
        throwUploadError(fileForUpload, null)
    }

    /**
     * Throws an upload error whose message depends on the error code in the response body
     */
    private fun throwUploadError(fileForUpload: UploadFile, bodyString: String?): Nothing {
        throw UploadFileException(fileForUpload.original
                ?: UploadFile(),
                UploadFileException.ErrorType.FILE_UPLOAD_FAILED,
                (if ("VIRUS_DETECTED" == bodyString) {
                    StringResourceIds4.res_UploadFileVirusDetected
                } else if ("FILE_TOO_LARGE" == bodyString) {
                    StringResourceIds4.res_UploadFileSizeTooLarge
                } else if ("TENANT_QUOTA_EXCEEDED" == bodyString) {
                    StringResourceIds4.res_UploadFileErrorQuotaExceeded
                } else if ("INVALID_FILETYPE" == bodyString) {
                    StringResourceIds4.res_UploadFileErrorInvalidType
                } else if ("NO_LICENSE" == bodyString) {
                    StringResourceIds4.res_UploadFileErrorNoLicense
                } else {
                    StringResourceIds4.res_UploadFileFailed
                })
        )
    }
}
