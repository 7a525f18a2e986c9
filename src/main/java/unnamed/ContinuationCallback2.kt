package unnamed

import okhttp3.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Each callback resumes the continuation, so only one of them may fire per request.
 */
class ContinuationCallback2(private val continuation: CancellableContinuation<Response>) :
    ResponseCallback {
    override fun onFailure(call: Call2, t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onResponse(call: Call2, response: Response) {
        continuation.resume(response)
    }
}
