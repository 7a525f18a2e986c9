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
    @Throws(FileNotFoundException::class)
    fun hasStream(imageUrl: String, key: String): Boolean

    @Throws(FileNotFoundException::class)
    fun getStream(imageUrl: String, size: ImageSize): InputStream

    fun getCachedStream(url: String, size: Int): InputStream

    /**
     * A wait interrupted while resizing, or a failed resize task, surfaces as these exceptions.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getResizedStream(url: String, width: Int, height: Int, crop: Boolean, rotation: Int): InputStream

    @Throws(FileNotFoundException::class, UnsupportedOperationException::class)
    fun getStream(imageUrl: String): InputStream

    /**
     * Returns one Long value per image size for the url and key.
     */
    fun cacheLocation(url: String, key: String, size: ImageSize): Map<ImageSize, Long>

    fun remove(imageUrl: String)

    /**
     * May fail with an IOException besides a missing file.
     */
    @Throws(FileNotFoundException::class, IOException::class)
    fun getResource(imageUrl: String): Int

}
