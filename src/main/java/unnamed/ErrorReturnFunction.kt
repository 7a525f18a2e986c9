package unnamed

import com.torrovo.circuit.ncm.signin.login.LoginObservable
import rx.functions.Func1

/**
 * Turns a failed login request into the error result that [handleError] makes for it, so the
 * login stream ends with a result instead of an error (for [rx.Observable.onErrorReturn]).
 */
class ErrorReturnFunction(
    private val handleError: ParamFunction<Throwable, LoginObservable.LoginResult>
) : Func1<Throwable, LoginObservable.LoginResult> {

    override fun call(throwable: Throwable): LoginObservable.LoginResult = handleError(throwable)
}
