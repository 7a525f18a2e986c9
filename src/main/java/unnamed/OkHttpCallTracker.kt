package unnamed

import java.util.Collections
import okhttp3.Request
import okhttp3.Response

/**
 * [DialInInfoProvider] that runs requests on the
 * client made by the given factory and lists the
 * calls held by that client's dispatcher.
 */

class OkHttpCallTracker(okHttpClientFactory: SessionProvider) : DialInInfoProvider {
    private val client = okHttpClientFactory.getSession()

    override suspend fun fetchData(request: Request): Response {
        // Suspends until the call completes and returns its response.
        val okCall = this.client.a(request)
        return awaitOkHttpCall(okCall)
    }

    /**
     * Gets all of the calls currently held
     * by the client's dispatcher.
     */

    override val participants: List<OkHttpCall>
        get() {
            val runningSync: List<OkHttpCall>
            val okHttpDispatcher = this.client.g

            // Each list is copied under the dispatcher lock, but in two separate sections, so the
            // result is not one snapshot and a call can move between reads.
            synchronized(okHttpDispatcher) {
                runningSync = okHttpDispatcher.b
                        .map { asyncCall -> asyncCall.call }
                        .run { Collections.unmodifiableList(this) }
            }

            val runningAsyncCalls: List<OkHttpCall>

            synchronized(okHttpDispatcher) {
                runningAsyncCalls = okHttpDispatcher.c
                        .map { asyncCall -> asyncCall.call }
                        .run { okHttpDispatcher.d + this }
                        .run { Collections.unmodifiableList(this) }
            }

            // Order of the result: calls from b, then entries of d, then calls from c.
            return runningSync + runningAsyncCalls
        }
}
