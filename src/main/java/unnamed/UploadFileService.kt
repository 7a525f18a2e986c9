package unnamed

import android.net.Uri
import com.torrovo.circuit.data.ImageSize
import com.torrovo.circuit.data.UploadFile
import com.torrovo.circuit.data.UploadFileException
import com.torrovo.circuit.data.UploadFileResponse

/**
 * Upload calls suspend, and the upload methods report failure by throwing UploadFileException
 * (a null response: nothing was sent).
 */
interface UploadFileService {

    @Throws(UploadFileException::class)
    suspend fun uploadImage(imageSize: ImageSize?, file: UploadFile): UploadFileResponse?

    @Throws(UploadFileException::class)
    suspend fun uploadFile(file: UploadFile): UploadFileResponse?

    @Throws(UploadFileException::class)
    suspend fun uploadDocument(file: UploadFile?): UploadFileResponse?

    fun canUpload(file: UploadFile): Boolean

    /**
     * Suspends while the thumbnail for the given size is fetched.
     */
    suspend fun getThumbnail(file: UploadFile?, imageSize: ImageSize?): ImageSizeCache?

    fun setLocalUri(file: UploadFile, uri: Uri)

    fun startUpload(file: UploadFile)
}
