package unnamed

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Scales a picture down, keeping its proportions, so that it fits [maxHeight] x [maxWidth] pixels
 * (the view that shows it); a picture that fits already stays as it is.
 */
class ImageSizeTransform(
    context: Context,
    private val maxHeight: Int,
    private val maxWidth: Int
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val scale = minOf(1f, maxWidth.toFloat() / toTransform.width, maxHeight.toFloat() / toTransform.height)
        if (scale >= 1f || scale <= 0f) return toTransform
        val width = (toTransform.width * scale).toInt().coerceAtLeast(1)
        val height = (toTransform.height * scale).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(toTransform, width, height, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("unnamed.ImageSizeTransform:$maxWidth:$maxHeight".toByteArray(Charsets.UTF_8))
    }

    override fun equals(other: Any?): Boolean =
        other is ImageSizeTransform && other.maxHeight == maxHeight && other.maxWidth == maxWidth

    override fun hashCode(): Int = 31 * maxHeight + maxWidth
}
