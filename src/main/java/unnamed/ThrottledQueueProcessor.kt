/*
 * Runs process for queued items on one background thread, waiting a fixed delay before each. Each
 * enqueue adds one item and submits one QueueDrainRunnable. The executor has a single thread, so
 * those runs go one after another, each sleeping the delay and then taking one item from the head
 * of the queue. Items come out in order, spaced at least one delay apart.
 */
package unnamed

import java.util.concurrent.BlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Queues items and processes them one at a time on a single background thread.
 */
abstract class ThrottledQueueProcessor<T>(
    delay: Int = 100,
    timeUnit: TimeUnit = TimeUnit.MILLISECONDS
) {
    /**
     * Called by this class only from the executor's thread, never the caller's.
     */
    abstract fun process(item: T)

    val queue: BlockingQueue<T> = LinkedBlockingQueue<T>()
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    val task: Runnable = QueueDrainRunnable(timeUnit, delay)

    /**
     * Once the executor has been shut down, items are dropped without error. With the default 100
     * ms delay, three items enqueued together are processed about 100, 200 and 300 ms later.
     */
    @Synchronized fun enqueue(item: T) {
        if (!executor.isShutdown) {
            queue.put(item)
            executor.execute(task)
        }
    }

    inner class QueueDrainRunnable(
        private val timeUnit: TimeUnit,
        private val delayAmount: Int
    ) : Runnable {
        override fun run() {
            timeUnit.sleep(delayAmount.toLong())
            // poll returns null only if other code has already emptied the public queue; the run
            // then does nothing.
            val item = queue.poll()
            if (item != null) {
                process(item)
            }
        }
    }
}
