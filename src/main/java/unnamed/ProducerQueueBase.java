package unnamed;

import rx.internal.util.atomic.LinkedQueueNode;

/**
 * Holds the producer node of a linked queue, read with volatile semantics.
 *
 * @param <E> the element type
 */
public abstract class ProducerQueueBase<E> extends QueueBase<E> {

    public static final long producerNodeOffset;

    static {
        // Offset is resolved by field name, so renaming producerNode means changing this string
        // too.
        producerNodeOffset = UnsafeAccess.addressOf(ProducerQueueBase.class, "producerNode");
    }

    public LinkedQueueNode<E> producerNode;

    /**
     * Volatile read through Unsafe, so a consumer sees the latest node a producer published.
     */
    public final LinkedQueueNode<E> getProducerNode() {
        return (LinkedQueueNode<E>) UnsafeAccess.UNSAFE.getObjectVolatile(this, producerNodeOffset);
    }
}
