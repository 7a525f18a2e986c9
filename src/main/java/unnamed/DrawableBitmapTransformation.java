/*
 * Applies a bitmap transformation to a drawable resource. The drawable is converted to a bitmap
 * through o10.a, using the yv.b(context).e pool, and the transformed bitmap is wrapped back as a
 * drawable. If the drawable cannot be converted, it is either passed through unchanged or
 * rejected, depending on failIfUnconvertible. The disk-cache key, equality and hashing all
 * delegate to the wrapped bitmap transformation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

public class DrawableBitmapTransformation implements ResourceTransformation<Drawable> {

    public final ResourceTransformation<Bitmap> bitmapTransformation;
    public final boolean failIfUnconvertible;

    public DrawableBitmapTransformation(ResourceTransformation<Bitmap> bitmapTransformation, boolean failIfUnconvertible) {
        this.bitmapTransformation = bitmapTransformation;
        this.failIfUnconvertible = failIfUnconvertible;
    }

    @Override
    public ry<Drawable> transform(Context context, ry<Drawable> resourceDrawable, int outWidth, int outHeight) {
        az bitmapPool = yv.b(context).e;
        Drawable drawable = resourceDrawable.get();
        ry<Bitmap> bitmapBitmap = o10.a(bitmapPool, drawable, outWidth, outHeight);
        // A null result means the drawable could not be turned into a bitmap.
        if (bitmapBitmap == null) {
            if (this.failIfUnconvertible) {
                throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
            }
            return resourceDrawable;
        }
        ry<Bitmap> resourceTransform = this.bitmapTransformation.transform(context, bitmapBitmap, outWidth, outHeight);
        // A different resource means the bitmap changed, so the new bitmap is wrapped as a
        // drawable. The same resource means nothing changed, so b() is called on the converted
        // bitmap and the original drawable is returned.
        if (!resourceTransform.equals(bitmapBitmap)) {
            return (ry<Drawable>) (ry) BitmapDrawableResources.wrap(context.getResources(), resourceTransform);
        }
        resourceTransform.b();
        return resourceDrawable;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        this.bitmapTransformation.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DrawableBitmapTransformation)) {
            return false;
        }
        // failIfUnconvertible is not compared, so wrappers that differ only in that flag are
        // equal.
        return this.bitmapTransformation.equals(((DrawableBitmapTransformation) obj).bitmapTransformation);
    }

    @Override
    public int hashCode() {
        return this.bitmapTransformation.hashCode();
    }
}
