/*
 * Turns an email lookup against one server into a stream of LookupResponse values: the request is
 * created only on subscribe, a reply is parsed, and an error from the request or the parser is
 * mapped to a failure response carrying the server and email.
 */
package unnamed

import com.torrovo.circuit.ncm.signin.lookup.LookupResponse
import com.torrovo.circuit.ncm.signin.lookup.LookupResponseParsingException
import com.torrovo.circuit.ssl.CircuitCertificateException
import java.io.IOException
import rx.Observable

/**
 * Runs the email lookup on one server (its RequestService from [interactorProvider]) and reads the
 * answer with [parser]; a failure becomes the matching LookupResponse instead of an error.
 */
class InteractorFactory(
    private val interactorProvider: InteractorProvider,
    private val parser: LookupResponseParser
) {

    /**
     * Because of defer, each subscription sends its own lookup, and a throw while providing the
     * service also reaches onErrorReturn.
     */
    fun lookupInteractor(email: String, server: String): Observable<LookupResponse> =
        Observable.defer { interactorProvider.provide(server).lookupEmail(email, null) }
            .map { response -> parser.parse(response, email, server) }
            .onErrorReturn { error -> failure(error, email, server) }

    private fun failure(error: Throwable, email: String, server: String): LookupResponse {
        // The certificate error may be wrapped, so the whole cause chain is searched; an
        // IOException caused by a CircuitCertificateException with a chain yields
        // InvalidCertificateResponse, not NetworkErrorResponse.
        val certificate = generateSequence(error) { it.cause }.filterIsInstance<CircuitCertificateException>().firstOrNull()
        return when {
            certificate?.chain != null -> LookupResponse.InvalidCertificateResponse(server, email, certificate.chain)
            error is LookupResponseParsingException -> LookupResponse.ParsingErrorResponse(server, email)
            error is IOException -> LookupResponse.NetworkErrorResponse(server, email)
            else -> LookupResponse.UnexpectedErrorResponse(server, email, error)
        }
    }
}
