package unnamed

/**
 * Answers every response with no follow-up request.
 */
internal class NullResponseHandler : ResponseHandler {

    /**
     * The route may be null; neither argument is ever read.
     */
    override fun handleResponse(route: ConnectionRoute?, response: HttpResponse): HttpRequest? = null
}
