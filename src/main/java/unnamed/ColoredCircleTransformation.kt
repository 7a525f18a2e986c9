/*
 * Glide circle crop that first paints the source over a solid background color, so transparent
 * pixels show that color inside the circle. The color goes into the disk cache key, equals and
 * hashCode, so each color is cached separately.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import com.bumptech.glide.load.Key.CHARSET
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.CircleCrop

import java.security.MessageDigest

class ColoredCircleTransformation(val color: Int) : CircleCrop() {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("ColoredCircleTransformation.1$color".toByteArray(CHARSET))
    }
    
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The colored copy matches the source size and is allocated directly rather than taken
        // from the pool.
        val colored = Bitmap.createBitmap(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        colored.eraseColor(color)
        with(Canvas(colored)) {
            drawBitmap(toTransform, 0f, 0f, null)
        }
        return super.transform(pool, colored, outWidth, outHeight)
    }

    override fun equals(other: Any?): Boolean =
            other is ColoredCircleTransformation && other.color == color

    override fun hashCode(): Int =
            color * 10 + 803940670
}
