package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Buffers input from an {@link InputStream} for reading lines.
 *
 * <p>This class is used for buffered reading of lines. For purposes of this class, a line ends
 * with "\n" or "\r\n". End of input is reported by throwing {@code EOFException}. Unterminated line
 * at end of input is invalid and will be ignored.
 */
public class LineReader implements Closeable {
    public final InputStream inputStream;
    public final Charset charset;
    public byte[] buffer;

    public int start;
    public int end;


    /**
     * Constructs a new {@code LineReader} with the specified charset and a buffer of 8192 bytes.
     * @param inputStream the {@code InputStream} to read data from.
     * @param charset the charset used to decode data. Only one charset is supported.
     * @throws NullPointerException if {@code charset} is null.
     * @throws IllegalArgumentException if the specified charset is not supported.
     */
    public LineReader(InputStream inputStream, Charset charset) {
        if (charset == null) {
            throw new NullPointerException();
        }
        if (!(charset.equals(CharsetUtil.DEFAULT_CHARSET))) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.inputStream = inputStream;
        this.charset = charset;
        buffer = new byte[8192];
    }

    @Override public void close() throws IOException {
        synchronized (inputStream) {
            if (buffer != null) {
                buffer = null;
                inputStream.close();
            }
        }
    }

    /**
     * Reads the next line. A line ends with {@code  "\n"} or {@code "\r\n"},
     * this end of line marker is not included in the result.
     *
     * @return the next line from the input.
     * @throws IOException for underlying {@code InputStream} errors.
     * @throws EOFException for the end of source stream.
     */
    public String readLine() throws IOException {
        synchronized (inputStream) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            if (start >= end) {
                fill();
            }
            int lineEnd = end;
            for (int i = start; i != lineEnd; ++i) {
                if (buffer[i] == '\n') {
                    int newEnd = (i != start && buffer[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buffer, start, newEnd - start, charset.name());
                    start = i + 1;
                    return res;
                }
            }

            // Drops a trailing '\r' when converted to a string.
            ByteArrayOutputStream out = new ByteArrayOutputStream(lineEnd - start + 80) {
                @Override public String toString() {
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the charset this will never
                        // happen.
                    }
                }
            };

            while (true) {
                out.write(buffer, start, end - start);
                // Marks the buffer as consumed until fill() succeeds.
                end = -1;
                fill();
                for (int i = start; i != end; ++i) {
                    if (buffer[i] == '\n') {
                        if (i != start) {
                            out.write(buffer, start, i - start);
                        }
                        start = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    /**
     * Reads new input data into the buffer. Call only with empty or unavailable input. <p>IMPORTANT:
     * the caller is responsible for synchronization.
     */
    public final void fill() throws IOException {
        InputStream inputStream = this.inputStream;
        byte[]  buffer =  this.buffer;
        int result = inputStream.read(buffer, 0, buffer.length);
        if (result == -1) {
            throw new EOFException();
        }
        this.end = result;
        this.start = 0;
    }
}
