/*
 * Adapts a Kotlin function to an RxJava Func1 that turns a Throwable into a login result.
 */
package unnamed

import com.torrovo.circuit.ncm.signin.login.LoginObservable
import rx.functions.Func1

class LoginResultErrorMapper<T, R>(private val function : (Throwable) -> LoginObservable.LoginResult) : Func1<Throwable, LoginObservable.LoginResult>
{
    override fun call(throwable : Throwable) : LoginObservable.LoginResult = function.invoke(throwable)
}
