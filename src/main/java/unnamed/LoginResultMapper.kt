package unnamed

import com.torrovo.circuit.ncm.signin.login.LoginObservable
import rx.Observable
import rx.functions.Func1

/**
 * Maps a login result to an [Observable] of its value, or to an error for any result that is not a success.
 */
internal class LoginResultMapper(private val observable: LoginObservable) : Func1<LoginObservable.LoginResult?, Observable<*>> {

    /**
     * Saves the credentials of a successful result and emits its value; otherwise emits an error
     * carrying the result's message.
     *
     * @throws ClassCastException if a successful result is not a [LoginObservable.LoginResult.SuccessResult].
     */
    override fun call(result: LoginObservable.LoginResult?): Observable<*> {
        // A null result fails this check and becomes an error.
        return if (result != null && result.type === LoginObservable.LoginResultType.SUCCESS) {
            val successResponse =
                result as? LoginObservable.LoginResult.SuccessResult
                    ?: throw ClassCastException("Expected value type " +
                                                    LoginObservable.LoginResult.SuccessResult::class.java.canonicalName + ". Actual is " +
                                                    result.javaClass.canonicalName)
            // Credentials are saved before emitting, so they are already stored when subscribers
            // receive the value.
            observable.sessionStore.setSessionCookie(successResponse.credentials)
            Observable.just<Any>(successResponse.value)
        } else {
            val errorResponse = result as? LoginObservable.LoginResult.ErrorResult
            // Null results and failures that are not ErrorResult fall back to the
            // res_UnexpectedError message.
            val msg = errorResponse?.message ?: "res_UnexpectedError"
            // The message is wrapped in a plain Throwable; the original result object is not kept.
            Observable.error<Any?>(Throwable(msg))
        }
    }
}
