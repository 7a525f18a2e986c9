package unnamed

import com.torrovo.circuit.ncm.signin.login.LoginObservable

class LoginStatusCombiner(val loginObservable: LoginObservable) :
    i06<mz5<Status>, String, mz5<Status>> {

    /**
     * Maps loginStatus through LoginResultMapper3, using ObserveLoginAction bound to loginId plus
     * ReduceErrorAction.
     */
    override fun a(loginStatus: mz5<Status>, loginId: String): mz5<Status> {
        return loginStatus
            .p(
                LoginResultMapper3(ObserveLoginAction(this, loginId), ReduceErrorAction)
            )
    }
}
