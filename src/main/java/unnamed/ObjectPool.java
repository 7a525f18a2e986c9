/*
 * Reuses instances through a bounded queue. acquire takes a pooled object, or calls the subclass's
 * create when the queue is empty. release returns an object to the queue unchanged, holding at
 * most 20, and drops any beyond that.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

public abstract class ObjectPool<T extends Poolable> {
    public final Queue<T> pool;

    public ObjectPool() {
        this.pool = new ArrayDeque<>(20);
    }

    public T acquire() {
        T poll = this.pool.poll();
        return poll == null ? create() : poll;
    }

    public void release(T t) {
        // With 20 objects already pooled, a released object is not kept.
        if (this.pool.size() < 20) {
            this.pool.offer(t);
        }
    }

    public abstract T create();
}
