/*
 * Crops a bitmap into a circle whose diameter is the smaller of the requested width and height.
 * The source is scaled to cover that square, centered, and drawn over a filled circle using the
 * paints from TransformationUtils. Every instance counts as equal and writes the same cache key.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

public class CircleCropTransformation extends BitmapTransformation {
    public static final byte[] ID_BYTES =
            "com.bumptech.glide.load.resource.bitmap.CircleCrop.1".getBytes(RequestKey.CHARSET);

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public Bitmap transform(Registry2 pool, Bitmap toTransform, int outWidth, int outHeight) {
        int destMinEdge = Math.min(outWidth, outHeight);
        float destSize = destMinEdge;
        float radius = destSize / 2.0F;
        int srcWidth = toTransform.getWidth();
        int srcHeight = toTransform.getHeight();
        float srcWidthF = srcWidth;
        float srcHeightF = srcHeight;
        // Takes the larger scale so the image covers the whole square. A 200x100 source with a
        // 100x100 output keeps scale 1, giving left -50 and top 0; the sides that overflow fall
        // outside the canvas.
        float scale = Math.max(destSize / srcWidthF, destSize / srcHeightF);
        float scaledWidth = srcWidthF * scale;
        float scaledHeight = scale * srcHeightF;
        float left = (destSize - scaledWidth) / 2.0F;
        float top = (destSize - scaledHeight) / 2.0F;
        RectF destRect = new RectF(left, top, scaledWidth + left, scaledHeight + top);
        Bitmap toDraw = TransformationUtils.getAlphaSafeBitmap(pool, toTransform);
        Bitmap result = pool.get(destMinEdge, destMinEdge, TransformationUtils.getAlphaSafeConfig(toTransform));
        result.setHasAlpha(true);
        // Drawing happens under the shared TransformationUtils lock.
        Lock lock = TransformationUtils.BITMAP_DRAWABLE_LOCK;
        lock.lock();
        try {
            Canvas canvas = new Canvas(result);
            canvas.drawCircle(radius, radius, radius, TransformationUtils.CIRCLE_CROP_SHAPE_PAINT);
            canvas.drawBitmap(toDraw, null, destRect, TransformationUtils.CIRCLE_CROP_BITMAP_PAINT);
            // Detaches the canvas from result before the bitmap is returned.
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }
        // getAlphaSafeBitmap may return a converted copy; only that copy is put back into the
        // pool.
        if (!toDraw.equals(toTransform)) {
            pool.put(toDraw);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Any instance equals any other, since the transformation has no parameters.
        return o instanceof CircleCropTransformation;
    }

    @Override
    public int hashCode() {
        return 1101716364;
    }
}
