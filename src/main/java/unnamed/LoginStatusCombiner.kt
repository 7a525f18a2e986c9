package unnamed

import com.torrovo.circuit.ncm.signin.login.LoginObservable
import rx.functions.Func2
import rx.Observable

class LoginStatusCombiner(val loginObservable: LoginObservable) :
    Func2<Observable<Status>, String, Observable<Status>> {

    /**
     * Maps loginStatus through LoginResultMapper3, using ObserveLoginAction bound to loginId plus
     * ReduceErrorAction.
     */
    override fun call(loginStatus: Observable<Status>, loginId: String): Observable<Status> {
        return loginStatus
            .p(
                LoginResultMapper3(ObserveLoginAction(this, loginId), ReduceErrorAction)
            )
    }
}
