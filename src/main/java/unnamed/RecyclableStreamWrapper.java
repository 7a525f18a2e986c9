/*
 * Reads an image orientation from a stream through the given ImageHeaderParser, then rewinds the
 * stream.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;

public class RecyclableStreamWrapper implements ImageOrientationReader {
    public final InputStream inputStream;
    public final ProcessBridge processBridge;

    public RecyclableStreamWrapper(InputStream inputStream, ProcessBridge processBridge) {
        this.inputStream = inputStream;
        this.processBridge = processBridge;
    }

    @Override // unnamed.ImageOrientationReader
    public int getOrientation(ImageHeaderParser imageHeaderParser) throws IOException {
        try {
            return imageHeaderParser.c(this.inputStream, this.processBridge);
        } finally {
            // Runs even when parsing throws and returns the stream to its last mark, so later
            // readers start from the same position. The stream must support mark and reset, and an
            // IOException from reset replaces the parser's result or exception.
            this.inputStream.reset();
        }
    }
}
