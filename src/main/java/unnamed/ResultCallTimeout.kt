package unnamed

import rx.Observable
import java.util.concurrent.TimeUnit

/** How long a server call may take before its observable fails with a TimeoutException. */
const val DEFAULT_CALL_TIMEOUT_SECONDS = 30L

/**
 * The JS call as an observable that fails when no result comes within the default timeout, or when the
 * result is null.
 */
fun <T : Any> withDefaultTimeout(call: ResultCall<T?>): Observable<T> =
    call.toObservable()
        .timeout(DEFAULT_CALL_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .map { it ?: throw NoSuchElementException("The call returned no result") }
