/*
 * Builds the view model of one participant's bottom sheet: create takes the participant and
 * whether actions are allowed from its caller, and fetches each service from its provider on every
 * call, so each view model gets whatever instances the graph gives at that moment.
 */
package unnamed

import com.torrovo.circuit.ncm.call.CircuitCallConversationManager
import com.torrovo.circuit.ncm.call.rtcparticipantbottomsheet.RtcParticipantBottomSheetViewModel
import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import javax.inject.Provider
import net.mirivio.protobuf.call.RtcParticipant

/**
 * The graph's RtcParticipantBottomSheetViewModel.Factory (provider id 69): builds the view model
 * of the bottom sheet of one call participant from the current call services.
 */
class CallVideoCoordinator(
    private val avatarFactory: Provider<AvatarFactory>,
    private val callControlSvc: Provider<CallControlSvc>,
    private val callVideoManager: Provider<CallVideoManager>,
    private val callManager: Provider<CircuitCallConversationManager>,
    private val eventBus: Provider<out EventBusWrapper>,
    private val dispatchers: Provider<DispatcherProvider>
) : RtcParticipantBottomSheetViewModel.Factory {

    /**
     * The view model receives the eventBus held inside the wrapper that the provider yields, not
     * the wrapper itself.
     */
    override fun create(rtcParticipant: RtcParticipant, allowActions: Boolean): RtcParticipantBottomSheetViewModel =
        RtcParticipantBottomSheetViewModel(
            rtcParticipant, allowActions, avatarFactory.get(), callControlSvc.get(), callVideoManager.get(),
            callManager.get(), eventBus.get().eventBus, dispatchers.get()
        )
}
