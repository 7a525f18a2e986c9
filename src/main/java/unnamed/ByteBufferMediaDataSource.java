/*
 * Serves a media player's random-access reads from an in-memory ByteBuffer. The reported size is
 * the buffer's limit, and each readAt moves the buffer's position to the requested offset before
 * copying.
 */
package unnamed;

import android.media.MediaDataSource;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.nio.ByteBuffer;

public class ByteBufferMediaDataSource extends MediaDataSource {
    public final ByteBuffer byteBuffer;

    public ByteBufferMediaDataSource(VideoDecoder.d arg, ByteBuffer byteBuffer) {
        super();
        this.byteBuffer = byteBuffer;
    }

    @Override
    public void close() {
        // Do nothing.
    }

    @Override
    public long getSize() {
        return byteBuffer.limit();
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        // MediaDataSource requests a range starting past the end of the media file
        if (position >= byteBuffer.limit()) {
            return -1;
        }

        byteBuffer.position((int) position);
        // Clamps to the bytes left before the limit: with limit 100, position 90 and size 20, only
        // 10 bytes are copied and 10 is returned.
        int amountToRead = Math.min(size, byteBuffer.remaining());
        byteBuffer.get(buffer, offset, amountToRead);
        return amountToRead;
    }
}
