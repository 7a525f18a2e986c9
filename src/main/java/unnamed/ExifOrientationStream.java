/*
 * Wraps an image stream and splices a fixed EXIF header plus one orientation byte in after the
 * first two source bytes, so callers see the extra bytes while the source is read without loss.
 * position counts the bytes handed out, injected ones included, and both read methods use it to
 * choose where each byte comes from.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExifOrientationStream extends FilterInputStream {
    public static final byte[] EXIF_HEADER = {-1, -31, 0, 28, 69, 120, 105, 102, 0, 0, 77, 77, 0, 0, 0, 0, 0, 8, 0, 1, 1, 18, 0, 2, 0, 0, 0, 1, 0};
    public static final int EXIF_HEADER_LENGTH = EXIF_HEADER.length;
    // Stream position at which the orientation value is emitted.
    public static final int HEADER_END = EXIF_HEADER_LENGTH + 2;
    public final byte orientation;
    /**
     * Positions 0 and 1 come from the source, 2 up to HEADER_END - 1 from EXIF_HEADER, HEADER_END
     * is the orientation, and later positions read the source again.
     */
    public int position;

    /**
     * Rewinding is refused because position could not be restored in step with the source.
     */
    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public void mark(int readLimit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void reset() throws IOException {
        throw new UnsupportedOperationException();
    }

    public ExifOrientationStream(InputStream inputStream, int orientation) {
        super(inputStream);
        // Accepts -1 through 8; the value is then kept as one byte.
        if (orientation < -1 || orientation > 8) {
            throw new IllegalArgumentException(TextHelper.concatStringInt("Cannot add invalid orientation: ", orientation));
        }
        this.orientation = (byte) orientation;
    }

    @Override
    public long skip(long count) throws IOException {
        long skip = super.skip(count);
        if (skip > 0) {
            // Skipped bytes advance position too, so later reads still pick the right region.
            this.position = (int) (((long) this.position) + skip);
        }
        return skip;
    }

    @Override
    public int read() throws IOException {
        int value;
        int current = this.position;
        if (current < 2 || current > HEADER_END) {
            value = super.read();
        } else if (current == HEADER_END) {
            value = this.orientation;
        } else {
            // With the 29-byte header HEADER_END is 31, so position 2 returns EXIF_HEADER[0] and
            // position 30 returns EXIF_HEADER[28].
            value = EXIF_HEADER[current - 2] & 0xff;
        }
        if (value != -1) {
            this.position++;
        }
        return value;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read;
        int current = this.position;
        if (current > HEADER_END) {
            read = super.read(buffer, offset, length);
        } else if (current == HEADER_END) {
            // Writes the orientation byte alone and reports 1, whatever length was asked.
            buffer[offset] = this.orientation;
            read = 1;
        } else if (current < 2) {
            // Reads at most up to the end of the second source byte, so a bulk read stops where
            // the header begins and the caller gets a short count.
            read = super.read(buffer, offset, 2 - current);
        } else {
            int min = Math.min(HEADER_END - current, length);
            System.arraycopy(EXIF_HEADER, this.position - 2, buffer, offset, min);
            read = min;
        }
        if (read > 0) {
            this.position += read;
        }
        return read;
    }
}
