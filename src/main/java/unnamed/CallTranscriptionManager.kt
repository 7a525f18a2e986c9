package unnamed

import com.torrovo.circuit.ncm.transcription.presentation.CallTranscriptionVM
import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import javax.inject.Provider

/**
 * The graph's CallTranscriptionVM.Factory (provider id 101): builds the call transcription view
 * model for a viewer or a host from the current call services.
 */
class CallTranscriptionManager(
    private val callControlSvc: Provider<CallControlSvc>,
    private val transcriptionStore: Provider<TranscriptionStateStore>,
    private val dispatchers: Provider<DispatcherProvider>,
    private val tenantSettingsTracker: Provider<TenantSettingsTracker>
) : CallTranscriptionVM.Factory {

    override fun create(isViewerOnly: Boolean, isHost: Boolean): CallTranscriptionVM = CallTranscriptionVM(
        isViewerOnly, isHost, callControlSvc.get(), transcriptionStore.get(), dispatchers.get(), tenantSettingsTracker.get()
    )
}
