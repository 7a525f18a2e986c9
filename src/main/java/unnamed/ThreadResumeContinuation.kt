/*
 * Coroutine subscriber that unparks the waiting thread on resume, skipping the unpark when resumed
 * on that same thread.
 */
package unnamed

import java.util.concurrent.locks.LockSupport

private class ThreadResumeContinuation<T>(
    context: CoroutineContext,
    private val thread: Thread,
    private val parentJob: EventLoopBase?
) : BaseSubscriber<T>(context, true) {

    override fun onResume(value: Any?) {
        if (Thread.currentThread() != thread) {
            LockSupport.unpark(thread)
        }
    }
}
