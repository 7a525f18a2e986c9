package unnamed

import retrofit2.Response
import rx.Observable

/*
Runs "block" with a request service set up for the stored session's phone number.
Returns an empty observable when no phone number is stored or the block returns null.
*/
class AuthenticatedRequestRunner(
        private val sessionStore: SessionStore,
        private val httpClientFactory: InteractorProvider
) {
    fun runWithSession(block: RequestService.() -> Observable<Response<String>>?): Observable<Response<String>> {
        // An empty stored number is treated like none, so provide is never called with it.
        val phoneNumber: String? = sessionStore.serverUrl?.let {
            if (it.isNotEmpty()) it else null
        }

        return phoneNumber?.let {
          // A null from block also falls through to the empty observable below. That observable
          // completes without emitting a response or an error.
          block(httpClientFactory.provide(it))
        } ?: Observable.empty()
    }
}
