package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

/**
 * An {@link ResourceDecoder} that wraps a decoder that produces {@link Bitmap}s such that the
 * {@link Bitmap}s can be converted to {@link BitmapDrawable}s using the given
 * {@link Resources}.
 *
 * @param <DataType> The type of data containing the image.
 */
public class BitmapDrawableDecoder<DataType> implements ResourceDecoder<DataType, BitmapDrawable> {
    public final Resources resources;
    public final ResourceDecoder<DataType, Bitmap> bitmapDecoder;

    public BitmapDrawableDecoder(Resources resources, ResourceDecoder<DataType, Bitmap> bitmapDecoder) {
        this.resources = resources;
        this.bitmapDecoder = bitmapDecoder;
    }

    @Override
    public boolean handles(DataType source, Options options) throws IOException {
        // Whether a source is supported is decided entirely by the wrapped bitmap decoder.
        return bitmapDecoder.handles(source, options);
    }

    @Override
    public Resource<BitmapDrawable> decode(DataType source, int width, int height, Options options) throws IOException {
        // Size and options reach the bitmap decoder unchanged. The decoded bitmap is then wrapped
        // as a drawable using resources.
        Resource<Bitmap> bitmapResource = bitmapDecoder.decode(source, width, height, options);
        return BitmapDrawableResources.obtain(resources, bitmapResource);
    }
}
