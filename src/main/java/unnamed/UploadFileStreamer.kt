/*
 * Contract for reading an upload file's data. It covers a check whether the file is allowed,
 * streams of the file at an image size, a resized thumbnail or a preview, a map from image size to
 * an optional Long, and an error callback. Failures surface as the declared checked exceptions.
 */
package unnamed

import com.torrovo.circuit.data.ImageSize
import com.torrovo.circuit.data.UploadFile
import com.torrovo.circuit.data.UploadFileException

import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ExecutionException

interface UploadFileStreamer {
    public fun isAllowed(uploadFile: UploadFile): Boolean
    @Throws(UploadFileException::class, IOException::class)
    public fun openStream(uploadFile: UploadFile, imageSize: ImageSize): InputStream
    @Throws(UploadFileException::class, InterruptedException::class, ExecutionException::class)
    public fun openThumbnailStream(uploadFile: UploadFile, width: Int, height: Int, outputFormat: Int): InputStream
    /**
     * A null return means no preview stream is available.
     */
    @Throws(UploadFileException::class, IOException::class)
    public fun openPreview(uploadFile: UploadFile, thumbnailSize: Int): InputStream?
    public fun onError(errorMessage: String)
    @Throws(UploadFileException::class)
    public fun getSizeMap(uploadFile: UploadFile, requiredImageSize: ImageSize): Map<ImageSize, Long?>
}
