/*
 * Adds a producerIndex field whose memory offset is looked up once, by field name, when the class
 * loads.
 */
package unnamed;

public abstract class ProducerIndexedQueue<E> extends PaddedArrayQueue<E> {
    public static final long producerIndexOffset;

    static {
        producerIndexOffset = UnsafeAccess.fieldOffset(ProducerIndexedQueue.class, "producerIndex");
    }

    public long producerIndex;

    public ProducerIndexedQueue(int capacity) {
        super(capacity);
    }
}
