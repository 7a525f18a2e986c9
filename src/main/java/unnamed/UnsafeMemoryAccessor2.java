/*
 * Memory accessor over sun.misc.Unsafe that sends single-byte reads and writes to UnsafeAccess. It
 * picks the big- or little-endian helper from UnsafeAccess.USE_BIG_ENDIAN on every call. Booleans
 * are one byte, written as 1 or 0 and read as true for any nonzero byte. Floats and doubles reuse
 * the inherited int and long accessors by converting to and from their raw IEEE 754 bit patterns.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor2 extends BaseMemoryAccessor {
	public UnsafeMemoryAccessor2(Unsafe unsafe) {
		super(unsafe);
	}

	@Override
	public final byte getByte(Object target, long offset) {
		if(UnsafeAccess.USE_BIG_ENDIAN) {
			return UnsafeAccess.getByteBigEndian(target, offset);
		}
		return UnsafeAccess.getByteLittleEndian(target, offset);
	}

	@Override
	public final void putByte(Object target, long offset, byte b) {
		if(UnsafeAccess.USE_BIG_ENDIAN) {
			UnsafeAccess.putByteBigEndian(target, offset, b);
			return;
		}
		UnsafeAccess.putByteLittleEndian(target, offset, b);
	}

	@Override
	public final boolean getBoolean(Object target, long offset) {
		boolean bigEndian = UnsafeAccess.USE_BIG_ENDIAN;
		boolean result = true;
		if(bigEndian) {
			if(UnsafeAccess.getByteBigEndian(target, offset) == 0) {
				result = false;
			}
			return result;
		}
		if(UnsafeAccess.getByteLittleEndian(target, offset) == 0) {
			result = false;
		}
		return result;
	}

	@Override
	public final void putBoolean(Object target, long offset, boolean z) {
		if(UnsafeAccess.USE_BIG_ENDIAN) {
			UnsafeAccess.putByteBigEndian(target, offset, z ? (byte)1 : (byte)0);
			return;
		}
		UnsafeAccess.putByteLittleEndian(target, offset, z ? (byte)1 : (byte)0);
	}

	@Override
	public final float getFloat(Object target, long offset) {
		// Example: stored int bits 0x3F800000 read back as 1.0f.
		return Float.intBitsToFloat(this.getInt(target, offset));
	}

	@Override
	public final void putFloat(Object target, long offset, float f) {
		// floatToIntBits maps every NaN to one canonical bit pattern, so a NaN's payload is not
		// kept; doubleToLongBits does the same for doubles.
		this.putInt(target, offset, Float.floatToIntBits(f));
	}

	@Override
	public final double getDouble(Object target, long offset) {
		return Double.longBitsToDouble(this.getLong(target, offset));
	}

	@Override
	public final void putDouble(Object target, long offset, double value) {
		this.putLong(target, offset, Double.doubleToLongBits(value));
	}
}
