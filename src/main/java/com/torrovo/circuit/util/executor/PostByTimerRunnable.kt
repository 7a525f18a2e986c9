/*
 * Posts the newest queued value to the owner's executor, then stops the timer.
 */
package com.torrovo.circuit.util.executor

import java.util.concurrent.ScheduledExecutorService

import unnamed.ThrottleLatestExecutor

class PostByTimerRunnable(val outer: ThrottleLatestExecutor<*>, private val timerExecutor: ScheduledExecutorService) : () -> List<Runnable> {
    override fun invoke(): List<Runnable> {
        // drain the queue, keeping only the latest value
        var poll:Any? = null
        while(outer.queue.isNotEmpty()){
            poll = outer.queue.take()
        }
        // Earlier values are discarded, and nothing is posted when the queue was empty.
        poll?.let { outer.executor.execute(PostByTimerTask(it, this)) }
        // Returns the timer's tasks that never started.
        return timerExecutor.shutdownNow()
    }
}
