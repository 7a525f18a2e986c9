/*
 * Lock-free queue built on a chain of ConcurrentRingQueue segments, starting with one of capacity
 * 8. Each operation retries against the current segment. When a segment asks to be replaced,
 * threads race a compareAndSet to install the segment from allocateNext, and threads that lose
 * simply read _cur again.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

@Suppress("UNCHECKED_CAST")
open class LockFreeQueue<T>(singleProducer: Boolean) {

    companion object {
        @JvmField
        val updater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue::class.java, Any::class.java, "_cur")
    }

    @Volatile // uses in CAS
    private var _cur: Any = ConcurrentRingQueue<T>(8, singleProducer)

    fun addLast(item: T): Boolean {
        while (true) {
            val cur = _cur as ConcurrentRingQueue<T>
            // The result code decides the outcome: 0 means the item was added, 1 means swap in the
            // next segment and retry, and 2 rejects the item and returns false.
            when (cur.addLast(item)) {
                0 -> return true
                1 -> updater.compareAndSet(this, cur, cur.allocateNext()) // move to next queue
                2 -> return false
            }
        }
    }

    fun close() {
        while (true) {
            val cur = _cur as ConcurrentRingQueue<T>
            if (cur.close()) return
            updater.compareAndSet(this, cur, cur.allocateNext()) // move to next queue
        }
    }

    fun size(): Int = (_cur as ConcurrentRingQueue<T>).size()

    fun removeFirst(): T? {
        while (true) {
            val cur = _cur as ConcurrentRingQueue<T>
            val item = cur.removeFirst()
            // The frozen marker means this segment is finished, so the loop moves on; any other
            // value, null included, is returned.
            if (item !== ConcurrentRingQueue.removedFrozenMarker) return item as T?
            updater.compareAndSet(this, cur, cur.allocateNext()) // move to next queue
        }
    }
}
