package unnamed

import java.util.concurrent.atomic.AtomicLongFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Lock-free array-based queue. Head and tail indices and the frozen and closed flags are packed into [_state].
 * Freezing a queue copies its remaining elements into a queue of twice the capacity.
 */
class ConcurrentRingQueue<E>(private val capacity: Int, private val singleProducer: Boolean) {
    /**
     * Maps an index to its slot. For example, capacity 8 gives mask 7, so index 13 lands in slot
     * 5.
     */
    private val mask = capacity - 1

    @Volatile
    private var _next: Any? = null

    @Volatile
    private var _state: Long = 0

    private val items = AtomicReferenceArray<Any?>(capacity)

    init {
        // Head and tail are 30-bit fields, so capacity is limited to 2^30.
        check(mask <= Int.MAX_VALUE shr 1)
        check(capacity and mask == 0) // capacity must be power of 2
    }

    /**
     * Retrieves the first element of the queue.
     * Returns [removedFrozenMarker] if the queue is frozen and `null` if no element can be taken.
     */
    fun removeFirstOrNull(): Any? {
        var newHead = 0L
        var element: Any? = null
        while (true) {
            val state = _state
            if (state and Q_FROZEN_FLAG != 0L) return removedFrozenMarker // frozen -- cannot modify
            val head = ((state and Q_HEAD_MASK) shr Q_HEAD_SHIFT).toInt()
            val tail = ((state and Q_TAIL_MASK) shr Q_TAIL_SHIFT).toInt()
            if (tail and mask == head and mask) return null // empty
            element = items.get(head and mask)
            // With several producers, the tail may already be advanced while the element is not
            // stored yet, so this spins.
            if (element == null) {
                if (singleProducer) return null
                // the element is not stored yet, retry
                continue
            }
            // A placeholder marks a copied slot whose producer has not written its element into
            // this queue yet.
            if (element is Placeholder) return null
            // Indices wrap at 30 bits, not at capacity. For example, 0x3fffffff + 1 becomes 0.
            newHead = ((head + 1) and Q_HEAD_CAPACITY_MASK).toLong() shl Q_HEAD_SHIFT
            if (stateUpdater.compareAndSet(this, state, (state and Q_HEAD_MASK.inv()) or newHead)) {
                // The slot is cleared only after the head CAS, and producers check for this null
                // before reusing it.
                items.set(head and mask, null)
                return element
            }
            if (singleProducer) break
        }
        // No one else moves the head here: retry the removal, following the next queues while frozen
        var queue = this
        while (true) {
            val state = queue._state
            val head = ((state and Q_HEAD_MASK) shr Q_HEAD_SHIFT).toInt()
            if (state and Q_FROZEN_FLAG != 0L) {
                queue = queue.allocateNext()
            } else {
                // The newHead computed in the first queue is still valid, because a next queue
                // keeps the same head and tail indices.
                if (!stateUpdater.compareAndSet(queue, state, (state and Q_HEAD_MASK.inv()) or newHead)) continue
                queue.items.set(queue.mask and head, null)
                return element
            }
        }
    }

    /**
     * Tries to enqueue element and returns [ADD_SUCCESS], [ADD_FULL] or [ADD_CLOSED].
     */
    fun addLast(element: E): Int {
        while (true) {
            val state = _state
            if (state and (Q_FROZEN_FLAG or Q_CLOSED_FLAG) != 0L) {
                // If both flags are set, closed takes precedence over frozen.
                return if (state and Q_CLOSED_FLAG != 0L) ADD_CLOSED else ADD_FULL // cannot add, frozen or closed
            }
            val head = ((state and Q_HEAD_MASK) shr Q_HEAD_SHIFT).toInt()
            val tail = ((state and Q_TAIL_MASK) shr Q_TAIL_SHIFT).toInt()
            // One slot beyond the tail is always kept free. For example, capacity 8 with head 0 is
            // full at tail 6, with 6 elements.
            if ((tail + 2) and mask == head and mask) return ADD_FULL // full
            if (!singleProducer && items.get(tail and mask) != null) {
                // the slot is not cleared yet: retry only on large queues that are at most half full
                if (capacity >= MIN_SPIN_CAPACITY && ((tail - head) and Q_HEAD_CAPACITY_MASK) <= capacity shr 1) {
                    continue
                }
                return ADD_FULL
            }
            val newTail = (tail + 1) and Q_HEAD_CAPACITY_MASK
            if (stateUpdater.compareAndSet(this, state, (state and Q_TAIL_MASK.inv()) or (newTail.toLong() shl Q_TAIL_SHIFT))) {
                // The element is stored after the tail CAS, so consumers may briefly see a null
                // slot.
                items.set(tail and mask, element)
                // if the queue got frozen meanwhile, put the element in place of its placeholder in the next queues
                var queue = this
                // A freeze may have copied the slot before this store. In that case the element
                // replaces its own placeholder in each next queue, stopping at the first queue
                // without that placeholder.
                while (queue._state and Q_FROZEN_FLAG != 0L) {
                    queue = queue.allocateNext()
                    val curElement = queue.items.get(queue.mask and tail)
                    if (curElement is Placeholder && curElement.index == tail) {
                        queue.items.set(queue.mask and tail, element)
                    } else {
                        break
                    }
                }
                return ADD_SUCCESS
            }
        }
    }

    /**
     * Closes this instance and returns `true` if it is closed, `false` if it is frozen.
     */
    fun close(): Boolean {
        while (true) {
            val state = _state
            if (state and Q_CLOSED_FLAG != 0L) return true // ok - already closed
            // A frozen queue cannot be closed.
            if (state and Q_FROZEN_FLAG != 0L) return false // frozen
            if (stateUpdater.compareAndSet(this, state, state or Q_CLOSED_FLAG))
                return true // added flag, ok
        }
    }

    val size: Int
        get() {
            val state = _state
            val head = ((state and Q_HEAD_MASK) shr Q_HEAD_SHIFT).toInt()
            val tail = ((state and Q_TAIL_MASK) shr Q_TAIL_SHIFT).toInt()
            // Masked to 30 bits, so wrapping works. For example, head 0x3ffffffe and tail 1 give a
            // size of 3.
            return (tail - head) and Q_HEAD_CAPACITY_MASK
        }

    val isEmpty: Boolean
        get() {
            val state = _state
            val head = (state and Q_HEAD_MASK) shr Q_HEAD_SHIFT
            val tail = (state and Q_TAIL_MASK) shr Q_TAIL_SHIFT
            return (tail.toInt() and Q_HEAD_CAPACITY_MASK) == (head.toInt() and Q_HEAD_CAPACITY_MASK)
        }

    /**
     * Freezes this queue and returns the next queue, creating it if needed.
     */
    fun allocateNext(): ConcurrentRingQueue<E> {
        while (true) {
            var state = _state
            if (state and Q_FROZEN_FLAG == 0L) {
                // Freezing first stops all further head and tail moves, so the copy below sees a
                // fixed range.
                val frozenState = state or Q_FROZEN_FLAG
                if (!stateUpdater.compareAndSet(this, state, frozenState)) continue
                state = frozenState
            }
            while (true) {
                @Suppress("UNCHECKED_CAST")
                val next = _next as ConcurrentRingQueue<E>?
                if (next != null) return next
                // construct the next queue (copy elements over)
                val newQueue = ConcurrentRingQueue<E>(capacity * 2, singleProducer)
                var index = ((state and Q_HEAD_MASK) shr Q_HEAD_SHIFT).toInt()
                val tail = ((state and Q_TAIL_MASK) shr Q_TAIL_SHIFT).toInt()
                // Indices are kept, not renumbered. With capacity 8, indices 6 to 9 come from old
                // slots 6, 7, 0, 1 and go to new slots 6 to 9.
                while (index and mask != tail and mask) {
                    // slots already emptied by a consumer get a placeholder
                    val element = items.get(index and mask) ?: Placeholder(index)
                    newQueue.items.set(newQueue.mask and index, element)
                    index++
                }
                // The next queue keeps head, tail and the closed flag, but it is not frozen.
                newQueue._state = state and Q_FROZEN_FLAG.inv()
                // Only the first CAS installs a queue. Copies built by racing threads are
                // discarded, and the loop returns the installed one.
                nextUpdater.compareAndSet(this, null, newQueue) // we only need to insert the next queue once
            }
        }
    }

    class Placeholder(@JvmField val index: Int)

    companion object {
        @JvmField
        val removedFrozenMarker = AngleBracketWrapper("REMOVE_FROZEN")

        private const val ADD_SUCCESS = 0

        /**
         * The queue is full or frozen.
         */
        const val ADD_FULL = 1

        /**
         * The queue is closed.
         */
        private const val ADD_CLOSED = 2

        private const val MIN_SPIN_CAPACITY = 1024

        private const val Q_HEAD_SHIFT = 0
        /**
         * Head uses bits 0 to 29 and tail uses bits 30 to 59. Frozen is bit 60 and closed is bit
         * 61.
         */
        private const val Q_TAIL_SHIFT = 30

        private const val Q_HEAD_MASK: Long = (0x3fffffffL shl Q_HEAD_SHIFT)
        private const val Q_TAIL_MASK = (0x3fffffffL shl Q_TAIL_SHIFT)

        private const val Q_HEAD_CAPACITY_MASK = (0x3fffffff).toInt()
        private const val Q_FROZEN_FLAG: Long = 1L shl 60
        private const val Q_CLOSED_FLAG: Long = 1L shl 61

        private val nextUpdater = AtomicReferenceFieldUpdater.newUpdater(
            ConcurrentRingQueue::class.java,
            Any::class.java,
            "_next"
        )

        private val stateUpdater = AtomicLongFieldUpdater.newUpdater(
            ConcurrentRingQueue::class.java,
            "_state"
        )
    }
}
