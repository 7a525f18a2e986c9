/*
 * Wraps cstaService's immediate-forwarding calls: reads come back as an rx Single of forwarding
 * data, and writes as an rx Completable, both converted through ConversationUtils.
 */
package unnamed

import com.torrovo.circuit.ncm.settings.routing.data.ForwardingData

internal class CallForwardingRepository(
        private val cstaService: MobileCstaService
) : ForwardingRepository {
    override fun getForwardingData(): rx.Single<ForwardingData> =
            ConversationUtils.toSingleResult(cstaService.getForwardingImmediate())
    /**
     * The enabled flag and number go to the service as given, with no checks here.
     */
    override fun setForwardingOption(enabled: Boolean, number: String): rx.Completable =
            ConversationUtils.toCompletableResult(cstaService.setForwardingImmediate(enabled, number))
}
