/*
 * Retry step for an HTTP flow, driven by the attempt count and the error. After Unauthorized it
 * logs in again; otherwise it re-fetches user info from path. It gives up once the count reaches
 * 3.
 */
package unnamed

import com.torrovo.circuit.http.HttpFlowError
import retrofit2.Response
import rx.functions.Func1
import rx.Observable
import rx.schedulers.Schedulers

class RetryLoginFunction(private val service: CircuitHttpClient, private val path: String) :
    Func1<Pair<Int, Throwable>?, Observable<out Any>?> {
    override fun call(pair: Pair<Int, Throwable>?): Observable<out Any> {
        // Example: the pair (3, error) returns Observable.error(error), so the subscriber sees the
        // last failure.
        return if (pair!!.first < 3) {
            if (pair.second is HttpFlowError.Unauthorized) {
                AppLogger.info(TAG, "Perform relogin")
                service.login()
            } else {
                AppLogger.info(TAG, "Perform doGetWithoutRetry $path")
                // Re-runs the GET on the IO scheduler, passing the raw response, any error and the
                // result through the client's own handlers.
                service.service.getUserInfo(path).subscribeOn(Schedulers.io()).flatMap { service.handleRawGetResponse(it) }
                    .onErrorResumeNext { service.preProcessThrowable<Response<String>>(it) }.doOnNext { service.handleGetResponseResult(it) }
                    .doOnError { service.processError(it) }
            }
        } else {
            AppLogger.warning(TAG, "Number of login attempts exceeded")
            Observable.error(pair.second)
        }
    }

    companion object {
        private const val TAG = "CircuitHttpClient"
    }
}
