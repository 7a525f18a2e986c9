/*
 * Adapts the downsampler to the dx contract for ByteBuffer sources: a accepts every source, and b
 * wraps the buffer in k50.a and passes it on with the requested sizes, the options and n10.f.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public class ByteBufferBitmapDecoder implements dx {
    public final n10 downsampler;

    public ByteBufferBitmapDecoder(n10 downsampler) {
        this.downsampler = downsampler;
    }

    @Override
    public boolean a(Object obj, cx options) throws IOException {
        // Throws NullPointerException when the downsampler is null; otherwise any source is
        // accepted.
        Objects.requireNonNull(this.downsampler);
        return true;
    }

    @Override
    public ry b(Object obj, int i, int j, cx options) throws IOException {
        AtomicReference atomicReference = k50.a;
        return this.downsampler.b(new k50.a((ByteBuffer) obj), i, j, options, n10.f);
    }
}
