package unnamed

import com.torrovo.circuit.ncm.signin.login.LoginObservable
import java.net.HttpURLConnection
import retrofit2.Response
import rx.Observable
import rx.functions.Func1

/**
 * Maps the form login's answer from the server at [link]: HTTP 200 is a success whose value is
 * that server and whose credentials are the session cookie it set; any other status becomes the
 * server's error (read by HandleErrorFunction).
 */
class LoginResponseMapper(
    private val observable: LoginObservable,
    private val link: String
) : Func1<Response<String>, Observable<LoginObservable.LoginResult>> {

    override fun call(response: Response<String>): Observable<LoginObservable.LoginResult> =
        if (response.code() == HttpURLConnection.HTTP_OK) {
            Observable.just(LoginObservable.LoginResult.SuccessResult(
                link, observable.circuitCookieHandler.getConnectSessionCookie(link)))
        } else {
            response.toErrorObservable()
        }
}
