/*
 * Bridges an OkHttp asynchronous call to a coroutine. A network failure resumes the waiting
 * continuation with the IOException, and any received response resumes it normally.
 */
package unnamed

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class OkHttpContinuationCallback(private val continuation: CancellableContinuation<Response>) :
    Callback {
    override fun onFailure(call: Call, e: IOException) {
        continuation.resumeWithException(e)
    }

    /**
     * HTTP error statuses also arrive here, so the caller must check the response code and close
     * the response.
     */
    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response)
    }
}
