/*
 * Holds a linked queue's consumer node and reads it back by field offset with volatile semantics.
 */
package unnamed;

import rx.internal.util.atomic.LinkedQueueNode;

public abstract class AbstractConsumerQueue2<E> extends PaddedQueueBase<E> {
    public static final long CONSUMER_NODE_OFFSET = t56.a(AbstractConsumerQueue2.class, "consumerNode");

    public LinkedQueueNode<E> consumerNode;

    public final LinkedQueueNode<E> getConsumerNode() {
        // Works only while CONSUMER_NODE_OFFSET still names the consumerNode field.
        return (LinkedQueueNode<E>)t56.a.getObjectVolatile(this, CONSUMER_NODE_OFFSET);
    }

}
