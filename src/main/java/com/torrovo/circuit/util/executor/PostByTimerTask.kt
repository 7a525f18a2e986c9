/*
 * Hands one drained value to the owner's consume, cast so it accepts any type.
 */
package com.torrovo.circuit.util.executor

class PostByTimerTask(private val value: Any, private val owner: PostByTimerRunnable) : Runnable{
    override fun run(){
        @Suppress("UNCHECKED_CAST")
        (owner.outer as unnamed.ThrottleLatestExecutor<Any?>).consume(value)
    }
}
