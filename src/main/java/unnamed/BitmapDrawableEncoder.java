/*
 * Encodes a BitmapDrawable resource to a file by unwrapping its Bitmap and handing it to a Bitmap
 * encoder. The encode strategy also comes from that same delegate.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.EncodeStrategy;

import java.io.File;

public class BitmapDrawableEncoder implements ResourceEncoder {
    public final ResourceEncoder<Bitmap> delegate;
    public final BitmapPool bitmapPool;

    public BitmapDrawableEncoder(BitmapPool bitmapPool, ResourceEncoder<Bitmap> delegate) {
        this.bitmapPool = bitmapPool;
        this.delegate = delegate;
    }

    @Override
    public boolean a(Object data, File file, Options options) {
        // data must be a Resource holding a BitmapDrawable, or these casts throw
        // ClassCastException. The Bitmap is rewrapped with the pool so the delegate receives a
        // Bitmap resource.
        Resource bitmapResource = (Resource) data;
        BitmapDrawable drawable = (BitmapDrawable) bitmapResource.get();
        Bitmap bitmap = drawable.getBitmap();
        return this.delegate.a(new BitmapResource(bitmap, this.bitmapPool), file, options);
    }

    @Override
    public EncodeStrategy b(Options options) {
        return this.delegate.b(options);
    }
}
