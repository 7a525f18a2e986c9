/*
 * Abstract buffer that keeps its elements in an Object array with a long length.
 */
package unnamed;

public abstract class ArrayBackedBuffer extends BaseDataBuffer {
    public Object[] elements;
    public long length;
}
