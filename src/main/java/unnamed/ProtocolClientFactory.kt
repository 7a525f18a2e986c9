/*
 * Creates a ProtocolClientImpl for each server, using what httpClientFactory provides for that
 * server, API version 1.0 and the shared lookup parsers.
 */
package unnamed

class ProtocolClientFactory(
    private val parsers: List<LookupResponseParser>,
    private val httpClientFactory: InteractorProvider
) : InteractorFactory {

    override fun createClient(server: String): ProtocolClient =
        ProtocolClientImpl(
            server,
            httpClientFactory.provide(server),
            API_VERSION,
            parsers
        )

    companion object {
        private const val API_VERSION: String = "1.0"
    }
}
