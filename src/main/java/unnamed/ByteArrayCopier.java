/*
 * Allocates a byte array of length to and copies to bytes into it, starting at index from.
 */
package unnamed;

public final class ByteArrayCopier implements ByteArrayCopyFunction {
    @Override
    public final byte[] copyRange(byte[] original, int from, int to) {
        byte[] newArray = new byte[to];
        System.arraycopy(original, from, newArray, 0, to);
        return newArray;
    }
}
