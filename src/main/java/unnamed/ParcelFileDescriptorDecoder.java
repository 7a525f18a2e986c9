/*
 * Decodes images from a ParcelFileDescriptor. It wraps the descriptor in an ImageReader built on
 * the downsampler's parsers and array pool, then delegates to Downsampler.decode with the
 * requested size and empty callbacks.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class ParcelFileDescriptorDecoder implements ResourceDecoder {

    public final Downsampler downsampler;

    public ParcelFileDescriptorDecoder(Downsampler downsampler) {
        this.downsampler = downsampler;
    }

    @Override
    public boolean handles(Object obj, Options2 options2) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
        // Returns true for every descriptor; getClass throws only if the downsampler is null.
        this.downsampler.getClass();
        return true;
    }

    @Override
    public Resource decode(Object obj, int i, int i2, Options2 options2) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
        Downsampler downsampler = this.downsampler;
        return downsampler.decode(new ImageReader.ParcelFileDescriptorReader(parcelFileDescriptor, downsampler.parsers, downsampler.arrayPool), i, i2, options2, Downsampler.EMPTY_CALLBACKS);
    }
}
