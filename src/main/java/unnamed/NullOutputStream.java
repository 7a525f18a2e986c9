/*
 * OutputStream that discards every byte written to it. The array forms still throw on a null
 * array, but offset and length are not checked.
 */
package unnamed;

import java.io.OutputStream;
import java.util.Objects;

public final class NullOutputStream extends OutputStream {
    @Override
    public final void write(int b) {
        return;
    }

    @Override
    public final void write(byte[] bytes) {
        Objects.requireNonNull(bytes);
        return;
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) {
        Objects.requireNonNull(bytes);
        return;
    }

    @Override
    public final String toString() {
        // Returns a fixed label, whatever has been written.
        return "ByteStreams.nullOutputStream()";
    }
}
