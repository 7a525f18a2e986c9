package com.torrovo.circuit.transformation

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * A Glide transformation that rounds a bitmap's corners by [radius] pixels, inset by [margin] pixels.
 */
class RoundedCornersTransformation(private val radius: Int, private val margin: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val source = if (margin > 0 && toTransform.width > 2 * margin && toTransform.height > 2 * margin) {
            Bitmap.createBitmap(toTransform, margin, margin, toTransform.width - 2 * margin, toTransform.height - 2 * margin)
        } else {
            toTransform
        }
        return TransformationUtils.roundedCorners(pool, source, radius)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("RoundedCornersTransformation(radius=$radius, margin=$margin)".toByteArray(CHARSET))
    }

    override fun equals(other: Any?) =
        other is RoundedCornersTransformation && other.radius == radius && other.margin == margin

    override fun hashCode() = 31 * radius + margin
}
