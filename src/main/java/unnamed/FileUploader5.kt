package unnamed

import com.torrovo.circuit.data.UploadFile
import com.torrovo.circuit.data.UploadFileException
import com.torrovo.circuit.data.UploadFileResponse
import okhttp3.Response

interface FileUploader5 {
    /**
     * Both calls may throw UploadFileException. The synchronous one may return null, and so may the async
     * one (the first record of the server's answer, which can be null).
     */
    @Throws(UploadFileException::class)
    fun uploadFile(permission: Response, newFile: UploadFile): UploadFileResponse?

    @Throws(UploadFileException::class)
    fun uploadFileAsync(permission: Response, newFile: UploadFile): AttachmentRecord?
}
