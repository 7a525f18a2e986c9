/*
 * Picks which login result flows on. A successful t is emitted unchanged. Otherwise the mapper's
 * onFailure receives initialResult and t, and its answer is emitted. A t that is not a LoginResult
 * makes the cast throw.
 */
package unnamed

import com.torrovo.circuit.ncm.signin.login.LoginObservable
import rx.internal.util.ScalarSynchronousObservable

@Suppress("UNCHECKED_CAST")
class LoginFallbackResultCombiner<T, R>(
        private val loginHandler: LoginFallbackMapper,
        private val initialResult: LoginObservable.LoginResult) : MapFunction<T, R> {
    override fun call(t: T): R {
        t as LoginObservable.LoginResult
        return if (t.type == LoginObservable.LoginResultType.SUCCESS)
            ScalarSynchronousObservable.create(t) as R
        else ScalarSynchronousObservable.create(loginHandler.onFailure.invoke(initialResult, t)) as R
    }
}
