package unnamed

import java.util.concurrent.atomic.AtomicReference

/** A collection of unused segments. */
internal object SegmentPool {
    /** The maximum number of bytes to pool. */
    const val MAX_SIZE = 64 * 1024 // 64 KiB.

    /** Marks a bucket that a thread is currently working on. */
    val emptySegment = Segment(ByteArray(0), 0, 0, false, false)
    // A power of two, so that a thread id can be masked into a bucket index.
    val bucketCount : Int = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)
    /**
     * With 6 processors, highestOneBit(11) gives 8 buckets.
     */
    val buckets = Array(bucketCount) { AtomicReference<Segment>() }

    fun take(): Segment {
        // With 8 buckets, thread id 13 masks to bucket 5.
        val bucketIndex = (Thread.currentThread().id and (bucketCount - 1).toLong()).toInt()
        val bucket = buckets[bucketIndex]

        // Mark the bucket as in use while we work on it.
        val first = bucket.getAndSet(emptySegment)

        if (first === emptySegment) {
            return Segment() // Another thread holds the bucket; don't wait for it.
        } else if (first == null) {
            bucket.set(null) // Release the bucket.
            return Segment() // The pool was empty. Make a new Segment.
        }

        // Take the first element as ours and move the rest back to the pool.
        bucket.set(first.next)
        // The limit is reset because a pooled head's limit holds its bucket's byte count.
        first.next = null
        first.limit = 0
        return first
    }

    fun recycle(segment: Segment) {
        // Only segments unlinked from any list may be pooled.
        require(segment.next == null && segment.prev == null) { "Failed requirement." }
        if (segment.shared) return // This segment cannot be recycled.

        val currentThread = Thread.currentThread()
        val currentThreadId = currentThread.id
        val bucketIndex = (currentThreadId and (bucketCount - 1).toLong()).toInt()
        val bucket = buckets[bucketIndex]

        val first = bucket.get()
        if (first === emptySegment) return // Another thread holds the bucket; bail out.
        val firstLimit = if (first != null) first.limit else 0
        // Each recycle adds 8192, so one bucket holds at most 8 segments.
        if (firstLimit >= MAX_SIZE) return // Pool is full; bail out.
        segment.next = first
        segment.pos = 0
        // The head's limit holds the number of bytes pooled in its bucket.
        segment.limit = firstLimit + 8192

        // On a lost race the segment is dropped, not retried.
        if (!bucket.compareAndSet(first, segment)) {
            segment.next = null // The bucket changed while we were working. Remove our element.
        }
    }

}
