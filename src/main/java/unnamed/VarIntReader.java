package unnamed;

import java.io.IOException;

// Reads varints from a provided {@link ByteSource}.
public final class VarIntReader {

    /**
     * A marker at bit index i of the first byte means a length of i + 1. For example, 0x80 means 1
     * byte and 0x01 means 8 bytes.
     */
    public static final long[] lengthMasks = { 0x80, 0x40, 0x20, 0x10, 0x8, 0x4, 0x2, 0x1 };

    public int varintLength;

    public int readState;

    /**
     * Eight bytes hold the longest possible varint.
     */
    public final byte[] buffer = new byte[8];

    /**
     * Decodes a varint from the provided buffer.
     *
     * @param varint A byte array containing an encoded varint.
     * @param length The length of the varint to parse.
     * @param removeLengthMask True if the length mask is to be removed from the decoded value.
     * @return The decoded value.
     */
    public static long decodeVarint(byte[] varint, int length, boolean removeLengthMask) {
        // Decode the first byte of the varint, optionally removing the length mask.
        long value = varint[0] & 0xFFL;
        if (removeLengthMask) {
            // Clears the marker bit. Example: bytes 0x40 0x05 have length 2; 0x40 becomes 0, then
            // (0 << 8) | 0x05 = 5.
            value = value & ~lengthMasks[length - 1];
        }

        // Decode the rest of the varint.
        for (int i = 1; i < length; ++i) {
            value = value << 8;
            value = value | (varint[i] & 0xFFL);
        }
        return value;
    }

    /**
     * Works out the varint length from the value of its first byte.
     *
     * <p>The length of a varint is the index of its first non-zero bit in the byte + 1.
     *
     * @param b The first byte of the varint.
     * @return The length of the varint, from the range [1, 8] if the varint is valid, or -1 if the
     *     varint is invalid.
     */
    public static int findLengthMask(int b) {
        // Scans from the top bit down. A first byte of 0 has no marker and gives -1.
        for (int i = 0; i < lengthMasks.length; i++) {
            if ((b & lengthMasks[i]) != 0) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * Reads a varint from a {@link ByteSource}.
     *
     * @param source The source to read the varint from.
     * @param allowEndOfInput True if encountering the end of the input before reading the first byte
     *     of the varint is to be allowed.
     * @param assumeLengthMaskIsRemoved True if the length mask is to be removed from the returned value.
     * @param maxAllowedLength The maximum varint length that is accepted.
     * @return The read integer. -1 if the end of the source is reached and {@code allowEndOfInput} is
     *     true, -2 if the varint is longer than {@code maxAllowedLength}.
     * @throws IOException If an error occurs reading the varint.
     * @throws InterruptedException If the thread is interrupted during the operation.
     */
    public long readVarint(ByteSource source, boolean allowEndOfInput, boolean assumeLengthMaskIsRemoved,
                    int maxAllowedLength) throws IOException, InterruptedException {

        // State 1 means the first byte and its length are already known. This lets a call resume
        // after a later read was interrupted or threw.
        if (readState == 0) { // In initial state.
            if (!source.read(buffer, 0, 1 /* length */, allowEndOfInput)) {
                return -1;
            }

            varintLength = findLengthMask(buffer[0] & 0xFF);
            if (varintLength == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }

            readState = 1;
        }

        // Fully read length, partially read varint.
        if (varintLength > maxAllowedLength) {
            // Only the first byte has been consumed at this point; the remaining bytes stay in the
            // source.
            readState = 0;
            return -2;
        }

        if (varintLength != 1) {
            // If this read throws, readState stays 1, so the next call reads the rest without
            // rereading the first byte.
            source.read(buffer, 1 /* offset */, varintLength - 1 /* length */, false);
        }

        readState = 0;
        return decodeVarint(buffer, varintLength, assumeLengthMaskIsRemoved);
    }
}
