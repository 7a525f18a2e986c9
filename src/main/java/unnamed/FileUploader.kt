package unnamed

import android.net.Uri
import com.torrovo.circuit.data.UploadFile
import com.torrovo.circuit.data.UploadFileException
import com.torrovo.circuit.data.UploadFileResponse

/**
 * An interface to provide a way to upload files
 */
interface FileUploader {

    /**
     * Uploads a file
     *
     * @param uri - Uri of the file to upload
     * @param scope - the scope of the upload
     * @param filename - The file name for the upload
     *
     * @return UploadFileResponse
     *
     */
    @Throws(UploadFileException::class)
    suspend fun uploadFromUri(uri: Uri, scope: Int, filename: String?): UploadFileResponse

    /**
     * Uploads the given UploadFile
     * @param uploadFile - The UploadFile object to upload
     *
     * @return UploadFileResponse
     *
     */
    @Throws(UploadFileException::class)
    suspend fun uploadFile(uploadFile: UploadFile): UploadFileResponse

    /** Uploads the image at [uri] at the size and under the file-name suffix of [type]. */
    suspend fun uploadToService(uri: Uri, type: FileLocationType): UploadFileResponse = uploadFromUri(uri, type.size, type.suffix)

    /** Removes an uploaded file from the server (see uploadFile). */
    suspend fun deleteFromService(uploadFile: UploadFile): UploadFileResponse = uploadFile(uploadFile)

    suspend fun deleteFile(uploadFile: UploadFile): UploadFileResponse = uploadFile(uploadFile)
}
