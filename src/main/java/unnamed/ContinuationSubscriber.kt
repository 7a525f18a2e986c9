/*
 * Bridges a subscriber to a suspended continuation: it requests one item, then resumes with the
 * first value or error, and fails if completion comes first.
 */
package unnamed

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ContinuationSubscriber(val continuation: ContinuationSupport<Any?>) : Subscriber() {

    override fun onStart() {
        request(1L)
    }

    override fun onCompleted() {
        if (continuation.isActive)
            continuation.resumeWithException(IllegalStateException("Should have invoked onNext"))
    }

    override fun onError(e: Throwable) {
        continuation.resumeWithException(e)
    }

    override fun onNext(t: Any?) {
        continuation.resume(t)
    }
}
