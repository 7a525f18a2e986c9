/*
 * Makes a 22-character URL-safe Base64 id from a random UUID, marking the first byte with fixed
 * high bits.
 */
package unnamed;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public class UniqueIdGenerator {
    public static final byte lowNibbleMask;
    public static final byte versionBits;

    public String generateId() {
        UUID randomUUID = UUID.randomUUID();
        ByteBuffer wrap = ByteBuffer.wrap(new byte[17]);
        wrap.putLong(randomUUID.getMostSignificantBits());
        wrap.putLong(randomUUID.getLeastSignificantBits());
        byte[] array = wrap.array();
        // Keep the original first byte at the end, then stamp the version bits into the high nibble.
        array[16] = array[0];
        // For example, a first byte of 0xA5 keeps its low nibble 0x05 and becomes 0x75.
        array[0] = (byte) (((byte) (lowNibbleMask & array[0])) | versionBits);
        // Flags 11 combine URL_SAFE, NO_WRAP and NO_PADDING. The 17 bytes give 23 characters,
        // which are cut to 22.
        return new String(Base64.encode(array, 11), Charset.defaultCharset()).substring(0, 22);
    }

    static {
        versionBits = Byte.parseByte("01110000", 2);
        lowNibbleMask = Byte.parseByte("00001111", 2);
    }
}
