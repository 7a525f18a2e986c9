package unnamed

import com.torrovo.circuit.data.UploadFile
import com.torrovo.circuit.data.UploadFileException
import com.torrovo.circuit.data.UploadFileResponse

interface FileUploader5 {
    /**
     * Both calls may throw UploadFileException. The synchronous one may return null; the async one
     * returns an AttachmentRecord.
     */
    @Throws(UploadFileException::class)
    fun uploadFile(permission: ConferenceResponse, newFile: UploadFile): UploadFileResponse?

    @Throws(UploadFileException::class)
    fun uploadFileAsync(permission: ConferenceResponse, newFile: UploadFile): AttachmentRecord
}
