/*
 * Prepares local images for upload by loading them through Glide, re-encoding them as JPEG streams
 * and writing downscaled copies into directories given by ResizedImageCache. getSizeMap decodes
 * the full-resolution bitmap once, writes LARGE, MEDIUM and SMALL files from it and returns their
 * byte lengths. getStream later reads one of those files back through the helper's AppFiles.
 * Header checks read a ContentResolver stream with Glide's DefaultImageHeaderParser, and every
 * Glide load blocks the calling thread until the bitmap is ready.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.media.ExifInterface
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.bumptech.glide.request.target.Target
import com.torrovo.circuit.common.MIME
import com.torrovo.circuit.data.ImageSize
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ExecutionException

class PreUploadImageStore(
    private val context: Context,
    private val appFiles: AppFiles,
    private val preUploadImageDiskCacheHelper: ResizedImageCache
) : ImageCache {

    @Throws(FileNotFoundException::class, UnsupportedOperationException::class)
    override fun openStream(fileUri: String) = appFiles.openInputStream(fileUri)

    /**
     * Recursively deletes the entry under resizedImagesDir named by the decimal hashCode of
     * imageName; for example, a hashCode of -42 deletes the entry "-42".
     */
    override fun remove(imageName: String) {
        File(preUploadImageDiskCacheHelper.resizedImagesDir, imageName.hashCode().toString())
                .deleteRecursively()
    }

    /**
     * Returns a rotation in degrees read from the EXIF orientation. Rotate-180 and flip-vertical
     * give 180, transpose and rotate-90 give 90, and transverse and rotate-270 give 270. Any other
     * or unreadable orientation gives 0, and so does a null stream from the resolver.
     */
    @Throws(FileNotFoundException::class, IOException::class)
    override fun contentLength(uri: String): Int =
        context.contentResolver.openInputStream(Uri.parse(uri))?.let { stream ->
            stream.use {
                val orientation =
                    DefaultImageHeaderParser().getOrientation(stream, LruArrayPool(ArrayPool.STANDARD_BUFFER_SIZE_BYTES))

                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_180,
                    ExifInterface.ORIENTATION_FLIP_VERTICAL -> 180

                    ExifInterface.ORIENTATION_TRANSPOSE,
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90

                    ExifInterface.ORIENTATION_TRANSVERSE,
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270

                    else -> 0
                }
            }
        } ?: 0

    /**
     * Decodes fileUri with Glide to fit width by height, centre-cropping when clear is true and
     * bypassing the memory cache. It blocks on get() and then re-encodes the bitmap as JPEG at
     * quality, returning null if compression fails.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    override fun getResizedStream(
        fileUri: String,
        width: Int,
        height: Int,
        clear: Boolean,
        quality: Int
    ): InputStream? {
        val uri = Uri.parse(fileUri)
        val builder = Glide.with(context)
                .asBitmap()
        if (clear) {
            builder.centerCrop()
        }
        val requestFuture = builder.load(uri)
                .skipMemoryCache(true)
        val bitmap = requestFuture.submit(width, height).get()
        return bitmapToStream(bitmap, quality)
    }

    /**
     * True only when the parser recognises the image type, that type is not GIF, and MIME.isImage
     * accepts mimeType; false when the resolver returns no stream.
     */
    @Throws(FileNotFoundException::class)
    override fun exists(uri: String, mimeType: String) =
        context.contentResolver.openInputStream(Uri.parse(uri))?.let { stream ->
            stream.use {
                DefaultImageHeaderParser().getType(it).let { imageType ->
                    imageType != ImageHeaderParser.ImageType.UNKNOWN
                            && imageType != ImageHeaderParser.ImageType.GIF
                            && MIME.isImage(mimeType)
                }
            }
        } ?: false

    /**
     * Loads fileUri at original resolution through loadBitmap and re-encodes it as JPEG at
     * quality.
     */
    override fun openCachedStream(fileUri: String, quality: Int): InputStream? {
        val uri = Uri.parse(fileUri)
        return bitmapToStream(loadBitmap(uri), quality)
    }

    /**
     * Looks for imageName in the directory the helper gives for imageSize, and returns null when
     * that file has not been written yet, for example before getSizeMap ran for that size.
     */
    @Throws(FileNotFoundException::class)
    override fun getStream(imageName: String, imageSize: ImageSize): InputStream? {
        val dir = preUploadImageDiskCacheHelper.getResizedImageFile(imageName, imageSize)
        val file = File(dir, imageName)
        if (!file.exists()) return null
        return preUploadImageDiskCacheHelper.appFiles.openInputStream(Uri.fromFile(file).toString())
    }

    override fun getSizeMap(
        imageUri: String,
        imageName: String,
        size: ImageSize?
    ): Map<ImageSize, Long> {
        val uri = Uri.parse(imageUri)
        val orig = loadBitmap(uri)

        // A null size, or any ImageSize other than LARGE, MEDIUM and SMALL, writes all three
        // sizes; a named size writes only that one. Map values are file lengths in bytes.
        return if (size != null) when (size) {
            ImageSize.LARGE  -> mapOf(ImageSize.LARGE to saveScaledBitmap(orig, imageName, size))
            ImageSize.MEDIUM -> mapOf(ImageSize.MEDIUM to saveScaledBitmap(orig, imageName, size))
            ImageSize.SMALL  -> mapOf(ImageSize.SMALL to saveScaledBitmap(orig, imageName, size))
            else             ->
                mapOf(
                    ImageSize.LARGE to saveScaledBitmap(orig, imageName, ImageSize.LARGE),
                    ImageSize.MEDIUM to saveScaledBitmap(orig, imageName, ImageSize.MEDIUM),
                    ImageSize.SMALL to saveScaledBitmap(orig, imageName, ImageSize.SMALL)
                )
        } else mapOf(
                ImageSize.LARGE to saveScaledBitmap(orig, imageName, ImageSize.LARGE),
                ImageSize.MEDIUM to saveScaledBitmap(orig, imageName, ImageSize.MEDIUM),
                ImageSize.SMALL to saveScaledBitmap(orig, imageName, ImageSize.SMALL)
            )
    }

    /**
     * Compresses into memory and backs the result with the copy from toByteArray, so closing the
     * output stream loses nothing; a failed compress yields null.
     */
    private fun bitmapToStream(bitmap: Bitmap, quality: Int): InputStream? {
        val stream = ByteArrayOutputStream()
        return stream.use {
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)) {
                ByteArrayInputStream(stream.toByteArray())
            } else null
        }
    }

    /**
     * SIZE_ORIGINAL asks Glide for the source dimensions; get() blocks until decoding finishes and
     * wraps load failures in ExecutionException.
     */
    private fun loadBitmap(uri: Uri): Bitmap {
        return Glide.with(context)
                .asBitmap()
                .load(uri)
                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .get()
    }

    private fun saveScaledBitmap(bitmap: Bitmap, imageName: String, size: ImageSize): Long {
        // LARGE, or any other value, divides each side by 2, MEDIUM by 4 and SMALL by 8,
        // truncating. A 4000x3001 source gives 2000x1500, 1000x750 and 500x375.
        val scaleFactor = when (size) {
            ImageSize.MEDIUM -> 4
            ImageSize.SMALL -> 8
            else -> 2
        }

        // scale and write
        val scaled =
            Bitmap.createScaledBitmap(
                bitmap,
                bitmap.width / scaleFactor,
                bitmap.height / scaleFactor,
                true
            )

        val dir = preUploadImageDiskCacheHelper.getResizedImageFile(imageName, size)
        // The per-size directory may not exist yet, so it is created first; the file is then
        // written as JPEG at fixed quality 85 and its byte length returned.
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, imageName)

        RxUtils.compressBitmapToFile(
            scaled,
            file,
            Bitmap.CompressFormat.JPEG, 85)

        return file.length()
    }
}
