package unnamed

import com.torrovo.circuit.ncm.conversation.meetingsummary.viewmodel.CallParticipantsViewModel
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc
import javax.inject.Provider

/**
 * The graph's CallParticipantsViewModel.Factory (provider id 73): builds the view model of one
 * call's participant list; each view model gets a participants holder of its own.
 */
class CallParticipantsCoordinator(
    private val participantsHolder: Provider<CallParticipantsHolder>,
    private val eventBus: Provider<EventBus>,
    private val conversationSvc: Provider<MobileConversationService>,
    private val registrationSvc: Provider<RegularRegistrationSvc>,
    private val dispatchers: Provider<DispatcherProvider>
) : CallParticipantsViewModel.Factory {

    override fun create(item: String, convId: String, itemId: String): CallParticipantsViewModel =
        CallParticipantsViewModel(
            item, convId, itemId, participantsHolder.get(), eventBus.get(), conversationSvc.get(),
            registrationSvc.get(), dispatchers.get()
        )
}
