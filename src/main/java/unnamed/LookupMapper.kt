package unnamed

import com.torrovo.circuit.ncm.signin.lookup.LookupResponse
import rx.functions.Func1

/**
 * This mapper combines the lookup response with
 * parameters needed for further processing at the request
 * by returning LookupResult as the combined object.
 */
class LookupMapper<Response>(val session: SignInCredentials, val emails: List<String>): Func1<Response, SignInValidationResult> {
    /**
     * Unchecked cast: a response that is not a LookupResponse throws ClassCastException here.
     */
    override fun call(response: Response): SignInValidationResult {
        return SignInValidationResult.LookupResult(session, emails, response as LookupResponse)
    }
}
