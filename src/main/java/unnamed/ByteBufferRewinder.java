/*
 * Loader that hands back the same ByteBuffer it wraps, rewound to position zero, so each load
 * reads from the start; its Factory builds one per ByteBuffer.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferRewinder implements Loader {
    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public Object load() throws IOException {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    @Override
    public void cancel() {
        // Do nothing.
    }

    public static class Factory implements Loader.Factory {
        @Override
        public Loader createLoader(Object data) {
            return new ByteBufferRewinder((ByteBuffer) data);
        }

        @Override
        public Class<ByteBuffer> getTargetClass() {
            return ByteBuffer.class;
        }
    }
}
