package unnamed

internal abstract class EventLoopBase : AbstractDispatcher() {

    /**
     * Number of active (not completed) users of this event loop.
     * When it drops to zero and [shuttingDown] is set, the loop is shut down.
     */
    protected var activeCount: Long = 0

    /**
     * True once at least one unbounded user is counted, because each one adds 2^32. Bounded users
     * alone never reach that.
     */
    public val hasPendingLoad: Boolean
        get() = activeCount >= unitFor(true)

    // Unbounded users are counted in the upper 32 bits.
    fun unitFor(unbounded: Boolean): Long {
        // Example: one unbounded and three bounded users give 4294967296 + 3 = 4294967299.
        return if (unbounded) 4294967296L else 1
    }

    /**
     * Increments [activeCount] of this event loop.
     */
    fun incrementUseCount(unbounded: Boolean = false) {
        activeCount += unitFor(unbounded)
        // A bounded use arms shutdown, so the count later reaching zero calls shutdown.
        if (!unbounded) shuttingDown = true
    }

    /**
     * Decrements [activeCount] of this event loop and calls [shutdown]
     * once it is no longer used and [shuttingDown] was set.
     */
    fun decrementUseCount(unbounded: Boolean = false) {
        activeCount -= unitFor(unbounded)
        // Returns while any use remains. Zero or below calls shutdown only if it was armed.
        if (activeCount > 0) return
        if (shuttingDown) shutdown()
    }

    public open val nextTaskTime: Long
        get() {
            // This runs at most one queued task. It yields 0 if a task ran and Long.MAX_VALUE if
            // the queue was empty.
            if (!processNextTask()) return Long.MAX_VALUE
            return 0L
        }

    fun processNextTask(): Boolean {
        val queue = queue ?: return false
        val head = queue.head
        var element: Any? = null
        if (head != queue.tail) {
            val elements = queue.elements
            element = elements[head]
            // Clearing the slot stops the array from holding the finished task.
            elements[head] = null
            // The index wraps with a mask, so the array size must stay a power of two. Example:
            // size 16, head 15 becomes 0.
            queue.head = (head + 1) and elements.size - 1
        }
        val task = element as Task<*>? ?: return false
        task.run()
        return true
    }

    private var queue: ObjectDeque<Task<*>>? = null

    fun enqueue(task: Task<*>) {
        val queue = queue ?: ObjectDeque<Task<*>>().also { queue = it }
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        queue.tail = (tail + 1) and elements.size - 1
        // Ring buffer is full: double it and move the elements to the front.
        if (queue.tail == queue.head) {
            val size = elements.size
            val newElements = arrayOfNulls<Any?>(size shl 1)
            // Example with size 8 and head 3: slots 3..7 move to 0..4, then slots 0..2 move to
            // 5..7, and tail becomes 8.
            elements.copyInto(newElements, startIndex = queue.head)
            queue.elements.copyInto(newElements, destinationOffset = queue.elements.size - queue.head, endIndex = queue.head)
            queue.elements = newElements
            queue.head = 0
            queue.tail = size
        }
    }

    private var shuttingDown: Boolean = false

    open fun shutdown() {}
}
