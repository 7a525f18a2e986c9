package unnamed

import com.torrovo.circuit.ncm.signin.login.LoginObservable
import com.torrovo.circuit.ncm.signin.login.LoginObservable.LoginResult as Status
import com.torrovo.circuit.ncm.signin.login.ObserveLoginInvoker as ObserveLoginAction
import com.torrovo.circuit.ncm.signin.login.ReduceErrorFunction as ReduceErrorAction
import rx.functions.Func1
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
            .flatMap(
                LoginResultMapper3<Any?, Any?>(ObserveLoginAction(this, loginId), ReduceErrorAction) as Func1<Status, Observable<Status>>
            )
    }
}
