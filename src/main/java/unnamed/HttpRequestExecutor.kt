package unnamed

import okhttp3.Request
import okhttp3.Response

interface HttpRequestExecutor {

    /**
     * Suspends until the response is ready, so it must be called from a coroutine.
     */
    suspend fun fetchData(request: Request): Response

    /** The HTTP calls running or queued on the client. */
    fun getQueuedAndRunningCalls(): List<okhttp3.Call>
}
