/*
 * Adds a public long consumer index to the array-backed buffer base.
 */
package unnamed;

public abstract class AbstractConsumerQueue<E> extends ArrayBackedBuffer<E>
{
    public long consumerIndex;
}
