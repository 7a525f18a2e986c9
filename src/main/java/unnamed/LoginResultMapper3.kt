package unnamed

import com.torrovo.circuit.ncm.signin.login.LoginObservable
import rx.Observable
import rx.functions.Func1
import rx.internal.util.ScalarSynchronousObservable

class LoginResultMapper3<T, R>(
        val fallbackSource: Function0<*>,
        val onFailure: Function2<*, *, *>) : Func1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun call(o: Any?): Any? {
        val result = o as LoginObservable.LoginResult
        // SUCCESS passes through as a single-item observable; every other type switches to the
        // fallback.
        return when(result.resultType) {
            LoginObservable.LoginResultType.SUCCESS -> ScalarSynchronousObservable.create(result)
            else -> {
                // fallbackSource must return an Observable, or the cast throws.
                val fallback = fallbackSource.invoke() as Observable<Any?>
                fallback.flatMap(LoginResultMapper2<Any?, Observable<Any?>>(this, result))
            }
        }
    }
}
