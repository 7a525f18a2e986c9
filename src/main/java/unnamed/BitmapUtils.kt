/*
 * Produces small preview bitmaps for images and videos, most of them cropped to 96x96. An image
 * thumbnail comes from one of three places: a remote fetch through Glide, the media documents
 * provider's thumbnail store, or a two-pass sampled decode through AppFiles, which falls back to
 * the remote fetch on SecurityException. Video frames are read with MediaMetadataRetriever and
 * kept in an LRU cache keyed by URI, which also records URIs that gave no frame. Most failures are
 * logged and turn into a null result, but decodeSampledBitmap lets IOException through to its
 * caller.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore
import android.util.LruCache
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import java.io.IOException
import java.util.concurrent.ExecutionException
import unnamed.AppLogger.errorWithThrowable
import unnamed.AppLogger.warning

object BitmapUtils {

    /**
     * Cache marker for a URI whose retriever returned no frame, so later calls return null without
     * opening the source again.
     */
    private val PLACEHOLDER_BITMAP = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    private val MAX_MEMORY_KB = (Runtime.getRuntime().maxMemory() / 1024).toInt()
    /**
     * Cache limit in KB, one eighth of the heap limit: with a 256 MB heap that is 262144 / 8 =
     * 32768 KB.
     */
    private val CACHE_SIZE_KB = MAX_MEMORY_KB / 8
    private val bitmapCache = object : LruCache<Uri, Bitmap>(CACHE_SIZE_KB) {
        override fun sizeOf(key: Uri, bitmap: Bitmap): Int {
            // Counts entries in KB so they match the limit's unit: a 1920x1080 ARGB_8888 frame is
            // 8294400 bytes, or 8100 KB.
            return bitmap.byteCount / 1024
        }
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    private fun loadBitmapFromUrl(context: Context, url: String): Bitmap {
        // Blocks the calling thread until Glide has the full-size bitmap, and load failures arrive
        // as ExecutionException.
        return Glide.with(context)
            .asBitmap()
            .load(url)
            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .get()
    }

    fun loadImageThumbnail(context: Context, imageUri: Uri, externalUrl: String?, appFiles: AppFiles): Bitmap? {
        var bitmap: Bitmap? = null
        // Branch order matters: an https URI never reaches the provider path or the local-decode
        // path.
        if ("https" == imageUri.scheme) {
            bitmap = loadThumbnailFromUrl(context, imageUri, externalUrl)
        } else if ("com.android.providers.media.documents" == imageUri.authority) {
            try {
                // A last segment with no colon, or with an id that is not a number, throws here
                // and is caught below, which leaves the result null.
                val id = parseThumbnailId(imageUri)
                if (id != null) {
                    bitmap = MediaStore.Images.Thumbnails.getThumbnail(
                        context.contentResolver,
                        id,
                        MediaStore.Images.Thumbnails.MICRO_KIND,
                        null)
                }
            } catch (e: Exception) {
                errorWithThrowable("BitmapUtils", e)
            }
        } else {
            try {
                val imageBitmap = decodeSampledBitmap(imageUri, 96, 96, appFiles)
                // OPTIONS_RECYCLE_INPUT frees the sampled decode once the crop has been made from
                // it.
                bitmap = ThumbnailUtils.extractThumbnail(
                    imageBitmap, 96, 96, ThumbnailUtils.OPTIONS_RECYCLE_INPUT)
            } catch (e: IOException) {
                errorWithThrowable("BitmapUtils", e)
            } catch (e: OutOfMemoryError) {
                errorWithThrowable("BitmapUtils", e)
            } catch (e: SecurityException) {
                // Only this case falls back to a remote load, and only when externalUrl was given.
                warning("BitmapUtils", "Can't get thumbnail from external storage")
                if (externalUrl != null) {
                    bitmap = loadThumbnailFromUrl(context, imageUri, externalUrl)
                }
            }
        }
        return bitmap
    }

    private fun parseThumbnailId(uri: Uri): Long? {
        val lastPathSegment = uri.lastPathSegment
        if (lastPathSegment != null) {
            val split = lastPathSegment.split(":".toRegex()).toTypedArray()
            // For a segment such as "image:1234" this yields 1234. A segment with no colon throws
            // ArrayIndexOutOfBoundsException, and an id that is not a number throws
            // NumberFormatException.
            return split[1].toLong()
        }
        return null
    }

    fun loadThumbnailFromUrl(context: Context, uri: Uri, urlString: String?): Bitmap? {
        // externalUrl takes precedence, and the URI's own string is used only when it is null.
        var url = urlString
        try {
            if (url == null) {
                url = uri.toString()
            }
            val sourceBitmap = loadBitmapFromUrl(context, url)
            // Options 0 leaves the fetched bitmap unrecycled.
            return ThumbnailUtils.extractThumbnail(
                sourceBitmap, 96, 96, 0)
        } catch (e: InterruptedException) {
            errorWithThrowable("BitmapUtils", e)
        } catch (e: ExecutionException) {
            errorWithThrowable("BitmapUtils", e)
        }

        return null
    }

    private fun retrieveVideoFrame(
        context: Context,
        videoUri: Uri,
        timeUs: Int,
        retriever: MediaMetadataRetriever,
        sessionStore: TenantSettings): Bitmap? {

        // The cache is checked first, so a hit never opens the source.
        val cachedBitmap = bitmapCache.get(videoUri)
        if (cachedBitmap != null) {
            if (cachedBitmap.isRecycled) {
                // A recycled entry is dropped, and the frame is then read again below.
                bitmapCache.remove(videoUri)
            } else {
                try {
                    // The caller's retriever is released on this early return too, because the
                    // finally block below is not reached from here.
                    retriever.release()
                } catch (e: RuntimeException) {
                    errorWithThrowable("BitmapUtils", e)
                }
                if (cachedBitmap == PLACEHOLDER_BITMAP) {
                    return null
                }
                return cachedBitmap
            }
        }

        var frame: Bitmap? = null
        try {
            if ("https" == videoUri.scheme) {
                // Remote URIs pass sessionStore.settings to the retriever together with the URL,
                // while other URIs are resolved through the context.
                retriever.setDataSource(videoUri.toString(), sessionStore.settings)
            } else {
                retriever.setDataSource(context, videoUri)
            }
            // Both callers pass a negative time, which asks the retriever for a representative
            // frame rather than the frame at a set position.
            frame = retriever.getFrameAtTime(timeUs.toLong())
            if (frame != null) {
                bitmapCache.put(videoUri, frame)
            } else {
                // Storing the placeholder records the miss, so the next call for this URI returns
                // null straight from the cache.
                bitmapCache.put(videoUri, PLACEHOLDER_BITMAP)
            }
        } catch (e: Exception) {
            // Nothing is cached after an exception, so the next call for the URI tries again.
            errorWithThrowable("BitmapUtils", e)
        } finally {
            try {
                retriever.release()
            } catch (e: RuntimeException) {
                errorWithThrowable("BitmapUtils", e)
            }

        }

        return frame
    }

    fun getVideoFrame(context: Context, videoUri: Uri, sessionStore: TenantSettings): Bitmap? {
        val timeUs = -1
        val retriever = MediaMetadataRetriever()
        return retrieveVideoFrame(context, videoUri, timeUs, retriever, sessionStore)
    }

    fun getVideoThumbnail(context: Context, videoUri: Uri, sessionStore: TenantSettings): Bitmap? {
        var bitmap: Bitmap? = null
        if ("com.android.providers.media.documents" == videoUri.authority) {
            // A malformed id throws out of this method, because nothing here catches it, unlike in
            // loadImageThumbnail.
            val id = parseThumbnailId(videoUri)
            if (id != null) {
                bitmap = MediaStore.Video.Thumbnails.getThumbnail(
                    context.contentResolver,
                    id,
                    MediaStore.Video.Thumbnails.MICRO_KIND,
                    null)
            }
        } else {
            val timeUs = -1
            val retriever = MediaMetadataRetriever()
            val frame = retrieveVideoFrame(context, videoUri, timeUs, retriever, sessionStore)
            if (frame != null) {
                // The three-argument form does not recycle its input, so the cached frame stays
                // usable for later calls.
                bitmap = ThumbnailUtils.extractThumbnail(
                    frame, 96, 96)
            }
        }

        return bitmap
    }

    @Throws(IOException::class)
    fun decodeSampledBitmap(uri: Uri, reqWidth: Int, reqHeight: Int, appFiles: AppFiles): Bitmap? {
        val options = BitmapFactory.Options()
        // The first pass reads only the bounds. The stream is opened a second time for the real
        // decode because the first pass has consumed it.
        options.inSampleSize = 1
        options.inJustDecodeBounds = true

        appFiles.openInputStream(uri.toString()).use { inputStream ->
            BitmapFactory.decodeStream(inputStream, null, options)
        }

        if (!options.mCancel && options.outWidth != -1 && options.outHeight != -1) {
            var k = 1
            // Images no larger than the request keep k = 1. Otherwise k doubles while both halved
            // sides stay above the request, so the decode is never smaller than asked: for
            // 4000x3000 and 96x96 the halves are 2000 and 1500, k grows to 16 (125 and 93), and
            // the decode comes out at about 250x187.
            if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
                val halfHeight = options.outHeight / 2
                val halfWidth = options.outWidth / 2

                while (halfHeight / k > reqHeight && halfWidth / k > reqWidth) {
                    k *= 2
                }
            }

            options.inSampleSize = k
            options.inJustDecodeBounds = false

            appFiles.openInputStream(uri.toString()).use { fd ->
                return BitmapFactory.decodeStream(fd, null, options)
            }
        }

        return null
    }
}
