/*
 * Reads a GIF's screen descriptor, color tables and block stream from rawData into header without
 * decoding pixels, recording each image's geometry, color table, timing and the buffer offset of
 * its compressed data. readByte, readBlock and readColorTable turn a short buffer into
 * header.status 1 instead of an exception, and the block loop stops once hasError is true. rawData
 * and header must both be set before parseHeader runs, and parsing consumes rawData from its
 * current position.
 */
package unnamed;

import android.util.Log;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.Objects;

public class GifHeaderParser {
    /**
     * Holds one data sub-block; 256 bytes fit any size a single length byte can give.
     */
    public final byte[] block = new byte[256];
    public int blockSize = 0;
    public GifHeader header;
    /**
     * readShort uses this buffer's byte order, so the GIF's little-endian fields read correctly
     * only when the buffer is set to little-endian.
     */
    public ByteBuffer rawData;

    public final boolean hasError() {
        return this.header.status != 0;
    }

    public GifHeader parseHeader() {
        if (this.rawData == null) {
            throw new IllegalStateException("You must call setData() before parseHeader()");
        }
        if (hasError()) {
            return this.header;
        }
        StringBuilder signature = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            signature.append((char) readByte());
        }
        // Only the first three of the six signature bytes are checked, so any version suffix is
        // accepted.
        if (!signature.toString().startsWith("GIF")) {
            this.header.status = 1;
        } else {
            this.header.width = readShort();
            this.header.height = readShort();
            int packedFields = readByte();
            this.header.gctFlag = (packedFields & 128) != 0;
            // The low three bits n give 2^(n+1) entries, e.g. n = 7 gives 256 and n = 0 gives 2.
            this.header.gctSize = (int) Math.pow(2.0d, (packedFields & 7) + 1);
            this.header.backgroundIndex = readByte();
            Objects.requireNonNull(this.header);
            // Skips the pixel aspect ratio byte, which the header does not keep.
            readByte();
            if (this.header.gctFlag && !hasError()) {
                GifHeader gifHeader = this.header;
                gifHeader.globalColorTable = readColorTable(gifHeader.gctSize);
                GifHeader headerWithTable = this.header;
                if (headerWithTable.globalColorTable != null) {
                    // A non-null table has 256 entries, so any backgroundIndex from readByte (0 to
                    // 255) is in range.
                    headerWithTable.backgroundColor = headerWithTable.globalColorTable[headerWithTable.backgroundIndex];
                }
            }
        }
        if (!hasError()) {
            boolean done = false;
            while (!done && !hasError() && this.header.frameCount <= Integer.MAX_VALUE) {
                int code = readByte();
                // 33 starts an extension, 44 an image descriptor and 59 the trailer; any other
                // byte marks the data as bad.
                if (code != 33) {
                    if (code == 44) {
                        // Reuses the frame made by a preceding graphic control extension so its
                        // timing and transparency stay with this image.
                        if (this.header.currentFrame == null) {
                            this.header.currentFrame = new GifFrame();
                        }
                        this.header.currentFrame.left = readShort();
                        this.header.currentFrame.top = readShort();
                        this.header.currentFrame.width = readShort();
                        this.header.currentFrame.height = readShort();
                        int frameFields = readByte();
                        boolean hasLocalTable = (frameFields & 128) != 0;
                        int localTableSize = (int) Math.pow(2.0d, (frameFields & 7) + 1);
                        GifFrame gifFrame = this.header.currentFrame;
                        gifFrame.interlace = (frameFields & 64) != 0;
                        if (hasLocalTable) {
                            gifFrame.localColorTable = readColorTable(localTableSize);
                        } else {
                            gifFrame.localColorTable = null;
                        }
                        // Records the offset of the LZW code size byte that starts the image data,
                        // then reads that byte and skips the data sub-blocks.
                        this.header.currentFrame.bufferFrameStart = this.rawData.position();
                        readByte();
                        skipBlock();
                        // A frame is counted and added only when its data was passed over without
                        // error.
                        if (!hasError()) {
                            this.header.frameCount++;
                            this.header.frames.add(this.header.currentFrame);
                        }
                    } else if (code != 59) {
                        this.header.status = 1;
                    } else {
                        done = true;
                    }
                } else {
                    int label = readByte();
                    // Label 249 is graphic control and 255 an application extension; plain text
                    // (1), comment (254) and unknown labels are skipped.
                    if (label != 1) {
                        if (label != 249) {
                            if (label != 254) {
                                if (label != 255) {
                                    skipBlock();
                                } else {
                                    readBlock();
                                    StringBuilder appIdentifier = new StringBuilder();
                                    for (int i = 0; i < 11; i++) {
                                        appIdentifier.append((char) this.block[i]);
                                    }
                                    // For this identifier the following sub-blocks are read one at
                                    // a time until a zero-size block or an error.
                                    if (appIdentifier.toString().equals("NETSCAPE2.0")) {
                                        do {
                                            readBlock();
                                            byte[] data = this.block;
                                            if (data[0] == 1) {
                                                byte lowByte = data[1];
                                                byte highByte = data[2];
                                                Objects.requireNonNull(this.header);
                                            }
                                            if (this.blockSize <= 0) {
                                                break;
                                            }
                                        } while (!hasError());
                                    } else {
                                        skipBlock();
                                    }
                                }
                            } else {
                                skipBlock();
                            }
                        } else {
                            // Each graphic control extension starts a fresh frame that the next
                            // image descriptor fills in; the first byte read is the block size.
                            this.header.currentFrame = new GifFrame();
                            readByte();
                            int controlFields = readByte();
                            GifFrame controlFrame = this.header.currentFrame;
                            // Disposal sits in bits 2 to 4; 0, meaning unspecified, is stored as
                            // 1.
                            int disposal = (controlFields & 28) >> 2;
                            controlFrame.dispose = disposal;
                            if (disposal == 0) {
                                controlFrame.dispose = 1;
                            }
                            controlFrame.transparency = (controlFields & 1) != 0;
                            int delay = readShort();
                            // Delay is in hundredths of a second; values below 2 become 10 and the
                            // result is kept in milliseconds, so 0 gives 100 ms and 5 gives 50 ms.
                            if (delay < 2) {
                                delay = 10;
                            }
                            controlFrame.delay = delay * 10;
                            controlFrame.transparentColorIndex = readByte();
                            readByte();
                        }
                    } else {
                        skipBlock();
                    }
                }
            }
            GifHeader result = this.header;
            if (result.frameCount < 0) {
                result.status = 1;
            }
        }
        return this.header;
    }

    public final int readByte() {
        try {
            // Masking yields 0 to 255; on any exception status becomes 1 and 0 is returned, so
            // loops that read a length of 0 stop.
            return rawData.get() & 255;
        } catch (Exception e) {
            this.header.status = 1;
            return 0;
        }
    }

    public final void readBlock() {
        // The first byte is the sub-block length; blockSize keeps it for callers that loop until
        // it is 0.
        int size = readByte();
        this.blockSize = size;
        if (size > 0) {
            int count = 0;
            try {
                for (int offset = 0; offset < this.blockSize; offset += count) {
                    count = this.blockSize - offset;
                    // A relative bulk get copies all count bytes or throws, so the loop normally
                    // runs once.
                    rawData.get(this.block, offset, count);
                }
            } catch (Exception e) {
                Log.isLoggable("GifHeaderParser", 3);
                this.header.status = 1;
            }
        }
    }

    public final int[] readColorTable(int colorCount) {
        byte[] rgb = new byte[colorCount * 3];
        int[] table = null;
        try {
            // Reads all 3 * colorCount RGB bytes at once; on underflow the table stays null and
            // status becomes 1.
            rawData.get(rgb);
            table = new int[256];
            int index = 0;
            int offset = 0;
            while (index < colorCount) {
                int greenOffset = offset + 1;
                int blueOffset = greenOffset + 1;
                int next = blueOffset + 1;
                // Packs each triple into opaque ARGB: bytes 0x12, 0x34, 0x56 give 0xFF123456.
                table[index] = ((rgb[offset] & 255) << 16) | -16777216 | ((rgb[greenOffset] & 255) << 8) | (rgb[blueOffset] & 255);
                index++;
                offset = next;
            }
        } catch (BufferUnderflowException e) {
            Log.isLoggable("GifHeaderParser", 3);
            this.header.status = 1;
        }
        return table;
    }

    public final int readShort() {
        // Returns a signed 16-bit value; an underflow here is not caught.
        return rawData.getShort();
    }

    public final void skipBlock() {
        int blockLength;
        do {
            blockLength = readByte();
            ByteBuffer byteBuffer = this.rawData;
            // The jump is clamped to the limit so a truncated block cannot move past the data; the
            // cast binds position(int) to the Buffer method, which matters on runtimes without
            // ByteBuffer's covariant override.
            int min = Math.min(byteBuffer.position() + blockLength, byteBuffer.limit());
            ((Buffer) byteBuffer).position(min);
        } while (blockLength > 0);
    }
}
