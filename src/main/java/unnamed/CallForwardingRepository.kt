package unnamed

import com.torrovo.circuit.ncm.settings.routing.data.ForwardingData

/**
 * Adapts the CSTA service calls to the repository result types and keeps no state of its own.
 */
internal class CallForwardingRepository(
        private val cstaService: MobileCstaService
) : ForwardingRepository {
    override fun getForwardingData(): SingleResult<ForwardingData> =
            ConversationUtils.toSingleResult(cstaService.fetchForwarding())
    override fun setForwardingOption(enabled: Boolean, number: String): CompletableResult =
            ConversationUtils.toCompletableResult(cstaService.updateForwarding(enabled, number))
}
