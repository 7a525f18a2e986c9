package unnamed

import com.torrovo.circuit.ncm.signin.login.LoginObservable
import rx.functions.Func2
import rx.Observable

class LoginStatusCombiner(val loginObservable: LoginObservable) :
    Func2<Observable<LoginObservable.LoginResult>, String, Observable<LoginObservable.LoginResult>> {

    /**
     * Maps loginStatus through LoginResultMapper3, using ObserveLoginAction bound to loginId plus
     * ReduceErrorAction.
     */
    override fun call(loginStatus: Observable<LoginObservable.LoginResult>, loginId: String): Observable<LoginObservable.LoginResult> {
        return loginStatus
            .p(
                LoginResultMapper3(ObserveLoginAction(this, loginId), ReduceErrorAction)
            )
    }
}
