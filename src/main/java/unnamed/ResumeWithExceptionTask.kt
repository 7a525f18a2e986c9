/*
 * A Runnable that fails a suspended coroutine, resuming it through its dispatcher via
 * intercepted() when run.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException

class ResumeWithExceptionTask(
    val continuation: Continuation<Any>,
    val exception: Exception
) : Runnable {

    override fun run() {
        continuation.intercepted().resumeWithException(exception)
    }
}
