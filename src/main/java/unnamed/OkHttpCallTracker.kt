package unnamed

import java.util.Collections
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

/**
 * [HttpRequestExecutor] that runs requests on the
 * client made by the given factory and lists the
 * calls held by that client's dispatcher.
 */

class OkHttpCallTracker(okHttpClientFactory: SessionProvider) : HttpRequestExecutor {
    private val client = okHttpClientFactory.getSession()

    override suspend fun fetchData(request: Request): Response {
        // Suspends until the call completes and returns its response.
        val okCall = this.client.newCall(request)
        return awaitOkHttpCall(okCall)
    }

    /**
     * Gets all of the calls currently held
     * by the client's dispatcher.
     */

    override fun getQueuedAndRunningCalls(): List<Call> {
            val runningSync: List<Call>
            val okHttpDispatcher = this.client.dispatcher

            // Each list is copied under the dispatcher lock, but in two separate sections, so the
            // result is not one snapshot and a call can move between reads.
            synchronized(okHttpDispatcher) {
                runningSync = okHttpDispatcher.queuedCalls()
            }

            val runningAsyncCalls: List<Call>

            synchronized(okHttpDispatcher) {
                runningAsyncCalls = okHttpDispatcher.runningCalls()
            }

            // Order of the result: queued calls, then running ones (synchronous calls first).
            return runningSync + runningAsyncCalls
        }
}
