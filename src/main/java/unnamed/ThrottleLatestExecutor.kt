/*
 * Queues posted items for the subclass's consume, which runs on a single worker thread. The first
 * post starts the cycle, as does any post made after the timer has shut down. Such a post submits
 * one consume of the next queued item and starts a one-shot scheduler that runs
 * PostByTimerRunnable after the delay. While that timer is alive, posts only add to the queue.
 */
package unnamed

import java.util.concurrent.BlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import com.torrovo.circuit.util.executor.PostByTimerRunnable

/**
 * Throttle by minimum interval between last post time and execution tim
 */
abstract class ThrottleLatestExecutor<T>(private val delayMillis: Long, private val timeUnit: TimeUnit) {
    internal val queue: BlockingQueue<T>
    internal val executor: ExecutorService
    private var timerExecutor: ScheduledExecutorService? = null

    init {
        queue = LinkedBlockingQueue()
        executor = Executors.newSingleThreadExecutor()
    }

    @Synchronized
    fun post(item: T) {
        // Once the worker has been shut down, posts are dropped without being queued.
        if (!executor.isShutdown) {
            // put first
            queue.put(item)
            val timer = timerExecutor
            if (timer == null || timer.isShutdown) {
                // start executor service
                executor.execute(object : Runnable {
                    override fun run() {
                        // take would block on an empty queue, but an item was put just before this
                        // task was submitted.
                        consume(queue.take())
                    }
                })
                // start scheduler
                val scheduler = Executors.newSingleThreadScheduledExecutor()
                val runnable = PostByTimerRunnable(this, scheduler)
                scheduler.schedule(CallableFunction(runnable), delayMillis, timeUnit)
                timerExecutor = scheduler
            }
        }
    }

    abstract fun consume(item: T)

}
