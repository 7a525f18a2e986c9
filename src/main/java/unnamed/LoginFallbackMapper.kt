/*
 * Maps a login result to an Observable. A SUCCESS result passes through as a single-item
 * Observable. Any other result calls fallbackSource and flat-maps its emissions through
 * LoginFallbackResultCombiner, which is given this mapper and the failed result.
 */
package unnamed

import com.torrovo.circuit.ncm.signin.login.LoginObservable
import rx.Observable
import rx.functions.Func1
import rx.internal.util.ScalarSynchronousObservable

class LoginFallbackMapper(
        val fallbackSource: Function0<*>,
        val onFailure: Function2<LoginObservable.LoginResult, LoginObservable.LoginResult, LoginObservable.LoginResult>) :
        Func1<LoginObservable.LoginResult, Observable<LoginObservable.LoginResult>> {

    @Suppress("UNCHECKED_CAST")
    override fun call(o: LoginObservable.LoginResult): Observable<LoginObservable.LoginResult> {
        val result = o
        return when(result.type) {
            LoginObservable.LoginResultType.SUCCESS -> ScalarSynchronousObservable.create(result)
            else -> {
                // Unchecked cast: a fallbackSource that returns anything but an Observable throws
                // ClassCastException here.
                val fallback = fallbackSource.invoke() as Observable<LoginObservable.LoginResult>
                fallback.flatMap(LoginFallbackResultCombiner<LoginObservable.LoginResult, Observable<LoginObservable.LoginResult>>(this, result))
            }
        }
    }
}
