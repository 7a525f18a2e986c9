package unnamed

import com.torrovo.circuit.data.ImageSize
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ExecutionException

/**
 * Interface to manage the cache of the images in app.
 */
interface ImageCache {
    /** True when the content is an image (not a GIF) of an image MIME type. */
    @Throws(FileNotFoundException::class)
    fun exists(uri: String, mimeType: String): Boolean

    /** The stored copy of the image at the size, or null when there is none. */
    @Throws(FileNotFoundException::class)
    fun getStream(imageName: String, imageSize: ImageSize): InputStream?

    fun openCachedStream(fileUri: String, quality: Int): InputStream?

    /**
     * A wait interrupted while resizing, or a failed resize task, surfaces as these exceptions.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getResizedStream(fileUri: String, width: Int, height: Int, clear: Boolean, quality: Int): InputStream?

    @Throws(FileNotFoundException::class, UnsupportedOperationException::class)
    fun openStream(fileUri: String): InputStream

    /**
     * Returns one Long value per image size for the url and key.
     */
    fun getSizeMap(imageUri: String, imageName: String, size: ImageSize?): Map<ImageSize, Long>

    fun remove(imageName: String)

    /**
     * May fail with an IOException besides a missing file.
     */
    @Throws(FileNotFoundException::class, IOException::class)
    fun contentLength(uri: String): Int

}
