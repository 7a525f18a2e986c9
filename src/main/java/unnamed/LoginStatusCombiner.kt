package unnamed

import com.torrovo.circuit.ncm.signin.login.LoginObservable
import rx.functions.Func2

class LoginStatusCombiner(val loginObservable: LoginObservable) :
    Func2<mz5<Status>, String, mz5<Status>> {

    /**
     * Maps loginStatus through LoginResultMapper3, using ObserveLoginAction bound to loginId plus
     * ReduceErrorAction.
     */
    override fun call(loginStatus: mz5<Status>, loginId: String): mz5<Status> {
        return loginStatus
            .p(
                LoginResultMapper3(ObserveLoginAction(this, loginId), ReduceErrorAction)
            )
    }
}
