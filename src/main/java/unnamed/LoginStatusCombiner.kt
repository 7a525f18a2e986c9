/*
 * An RxJava Func2 that turns a stream of login results and a login id into a new result stream.
 * Each upstream result is flat-mapped through LoginFallbackMapper, so inner streams are merged
 * rather than switched. The combiner passes itself and the id to ObserveLoginInvoker.
 */
package unnamed

import com.torrovo.circuit.ncm.signin.login.LoginObservable
import rx.functions.Func2
import rx.Observable
import com.torrovo.circuit.ncm.signin.login.ObserveLoginInvoker
import com.torrovo.circuit.ncm.signin.login.ReduceErrorFunction

class LoginStatusCombiner(val loginObservable: LoginObservable) :
    Func2<Observable<LoginObservable.LoginResult>, String, Observable<LoginObservable.LoginResult>> {

    /**
     * Maps loginStatus through LoginFallbackMapper, using ObserveLoginAction bound to loginId plus
     * ReduceErrorAction.
     */
    override fun call(loginStatus: Observable<LoginObservable.LoginResult>, loginId: String): Observable<LoginObservable.LoginResult> {
        return loginStatus
            .flatMap(
                LoginFallbackMapper(ObserveLoginInvoker(this, loginId), ReduceErrorFunction)
            )
    }
}
