/*
 * Reads fields of a table stored in a ByteBuffer; offset marks where the table starts, and its
 * vtable is located relative to that position.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

public class BufferTable {
    public ByteBuffer buffer;
    public int offset;

    static {
        new ThreadLocal<CharsetDecoder>() {
            @Override
            public CharsetDecoder initialValue() {
                return Charset.forName("UTF-8").newDecoder();
            }
        };
        new ThreadLocal<Charset>() {
            @Override
            public Charset initialValue() {
                return Charset.forName("UTF-8");
            }
        };
        new ThreadLocal<>();
    }

    // Looks up a field's offset in the table's vtable; 0 when the field is absent.
    public int getFieldOffset(int vtableOffset) {
        int tablePosition = this.offset;
        int fieldOffset = 0;
        // The int at the table start is subtracted from the table's position to find the vtable,
        // e.g. offset 100 holding 12 puts the vtable at 88; the vtable's first short bounds the
        // readable slots, so any vtableOffset at or past it counts as absent.
        int vtable = tablePosition - this.buffer.getInt(tablePosition);
        if (vtableOffset < this.buffer.getShort(vtable)) {
            fieldOffset = this.buffer.getShort(vtable + vtableOffset);
        }
        return fieldOffset;
    }
}
