/*
 * Maps an image key and size to a file path inside a directory of resized images.
 */
package unnamed

import com.torrovo.circuit.data.ImageSize
import java.io.File

class ResizedImageCache(val appFiles: AppFiles) {

    /**
     * The directory is deleted with everything in it each time a cache is constructed. It is not
     * recreated here.
     */
    val resizedImagesDir: File = File(appFiles.getFilesDir(), "preupload_resized_images").apply {
        deleteRecursively()
    }

    fun getResizedImageFile(key: String, size: ImageSize): File {
        // Keys with equal hashCode values share one subdirectory.
        val hashedKey = key.hashCode().toString()
        return File(File(resizedImagesDir, hashedKey), size.name)
    }

}
