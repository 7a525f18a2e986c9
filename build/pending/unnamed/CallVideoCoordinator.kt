package unnamed

import com.torrovo.circuit.ncm.call.CircuitCallConversationManager
import com.torrovo.circuit.ncm.call.rtcparticipantbottomsheet.RtcParticipantBottomSheetViewModel
import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import javax.inject.Provider
import net.mirivio.protobuf.call.RtcParticipant

/**
 * Makes the view model of a call participant's sheet (ProviderSwitch id 69): the participant and
 * whether the user may act on them come from the sheet, the rest from the graph.
 */
class CallVideoCoordinator(
    private val avatarFactory: Provider<out AvatarFactory>,
    private val callControlSvc: Provider<CallControlSvc>,
    private val callVideoManager: Provider<CallVideoManager>,
    private val callManager: Provider<CircuitCallConversationManager>,
    private val eventBus: Provider<out EventBusWrapper>,
    private val dispatchers: Provider<out DispatcherProvider>
) {

    fun create(participant: RtcParticipant, allowActions: Boolean): RtcParticipantBottomSheetViewModel =
        RtcParticipantBottomSheetViewModel(
            participant, allowActions, avatarFactory.get(), callControlSvc.get(), callVideoManager.get(),
            callManager.get(), eventBus.get().eventBus, dispatchers.get()
        )
}
