/*
 * Reads and writes bytes, booleans, floats and doubles at an object and offset. Byte and boolean
 * access picks the big- or little-endian UnsafeHelper routine according to
 * UnsafeHelper.isBigEndian. Floats and doubles are stored as their raw int or long bits through
 * MemoryAccessor's getInt, putInt, getLong and putLong.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override // unnamed.MemoryAccessor
    public final byte getByte(Object obj, long j) {
        if (UnsafeHelper.isBigEndian) {
            return UnsafeHelper.getByteBigEndian(obj, j);
        }
        return UnsafeHelper.getByteLittleEndian(obj, j);
    }

    @Override // unnamed.MemoryAccessor
    public final void putByte(Object obj, long j, byte b) {
        if (UnsafeHelper.isBigEndian) {
            UnsafeHelper.putByteBigEndian(obj, j, b);
        } else {
            UnsafeHelper.putByteLittleEndian(obj, j, b);
        }
    }

    @Override // unnamed.MemoryAccessor
    public final boolean getBoolean(Object obj, long j) {
        // Any nonzero byte reads as true, so only a stored 0 reads as false.
        if (UnsafeHelper.isBigEndian) {
            return UnsafeHelper.getByteBigEndian(obj, j) != 0;
        }
        return UnsafeHelper.getByteLittleEndian(obj, j) != 0;
    }

    @Override // unnamed.MemoryAccessor
    public final void putBoolean(Object obj, long j, boolean z) {
        // true is written as 1 and false as 0, which getBoolean reads back correctly.
        if (UnsafeHelper.isBigEndian) {
            UnsafeHelper.putByteBigEndian(obj, j, z ? (byte) 1 : (byte) 0);
        } else {
            UnsafeHelper.putByteLittleEndian(obj, j, z ? (byte) 1 : (byte) 0);
        }
    }

    @Override // unnamed.MemoryAccessor
    public final float getFloat(Object obj, long j) {
        return Float.intBitsToFloat(getInt(obj, j));
    }

    @Override // unnamed.MemoryAccessor
    public final void putFloat(Object obj, long j, float f) {
        // For example, 1.0f is stored as the int bits 0x3F800000 and reads back exactly.
        // floatToIntBits writes every NaN as the same canonical bits.
        putInt(obj, j, Float.floatToIntBits(f));
    }

    @Override // unnamed.MemoryAccessor
    public final double getDouble(Object obj, long j) {
        return Double.longBitsToDouble(getLong(obj, j));
    }

    @Override // unnamed.MemoryAccessor
    public final void putDouble(Object obj, long j, double d) {
        // Works the same way as floats, using doubleToLongBits, so any NaN is written as the
        // canonical NaN bits.
        putLong(obj, j, Double.doubleToLongBits(d));
    }
}
