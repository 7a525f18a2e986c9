/*
 * Abstract fixed-capacity queue that hands its capacity straight to ProducerIndexedQueue and adds
 * nothing else.
 */
package unnamed;

public abstract class BoundedBuffer<E> extends ProducerIndexedQueue<E> {
    public BoundedBuffer(int capacity) {
        super(capacity);
    }
}
