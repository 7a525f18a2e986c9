/*
 * Combines two lookup responses into one and emits it as a single-item Observable. The earlier
 * response is held from the constructor, and the new one arrives as the function input. A
 * successful new response wins outright; otherwise the first matching type in a fixed priority
 * order decides which response is passed on.
 */
package unnamed

import com.torrovo.circuit.ncm.signin.lookup.LookupResponse
import rx.Observable
import rx.functions.Func1
import rx.internal.util.ScalarSynchronousObservable

@Suppress("SameParameterValue")
internal class LookupResponseMerger(
    private val lookupController: Func1<LookupResponse, Any>?,
    private val responseLeft: LookupResponse,
) : Func1<Any?, Observable<LookupResponse?>?> {
    override fun call(o: Any?): Observable<LookupResponse?> {
        val responseRight: LookupResponse = o as LookupResponse
        val passedResp: LookupResponse
        if (responseRight.type != LookupResponse.LookupResponseType.SUCCESS) {
            val res1: LookupResponse = responseLeft
            val left = res1.type
            val right = responseRight.type

            // Priority: left success, then configuration or password-screen outcomes (left before
            // right), then user not found (left before right), then a left network or certificate
            // error, else the right response. Example: left NETWORK_ERROR with right
            // USER_NOT_FOUND yields the right response.
            passedResp = if (left === LookupResponse.LookupResponseType.SUCCESS) {
                res1
            } else if (right === LookupResponse.LookupResponseType.SUCCESS) {
                responseRight
            } else if (left === LookupResponse.LookupResponseType.LOOKUP_NOT_CONFIGURED) {
                res1
            } else if (left === LookupResponse.LookupResponseType.SHOW_PASSWORD_SCREEN) {
                res1
            } else if (right === LookupResponse.LookupResponseType.LOOKUP_NOT_CONFIGURED) {
                responseRight
            } else if (right === LookupResponse.LookupResponseType.SHOW_PASSWORD_SCREEN) {
                responseRight
            } else if (left === LookupResponse.LookupResponseType.USER_NOT_FOUND) {
                res1
            } else if (right === LookupResponse.LookupResponseType.USER_NOT_FOUND) {
                responseRight
            } else if (left === LookupResponse.LookupResponseType.NETWORK_ERROR) {
                res1
            } else if (left === LookupResponse.LookupResponseType.INVALID_CERTIFICATE) {
                res1
            } else {
                responseRight
            }
        } else {
            passedResp = responseRight
        }
        // Emits the chosen response synchronously, once, then completes.
        return ScalarSynchronousObservable.create(passedResp)
    }
}
