/*
 * Keeps one Provider per dependency and calls get() on each only inside create, so no dependency
 * is resolved when the factory is built. The caller supplies the conversation id, the call id and
 * the participant kind, and the graph supplies everything else.
 */
package unnamed

import com.torrovo.circuit.addparticipant.AddParticipantType
import com.torrovo.circuit.addparticipant.AddParticipantViewModel
import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import com.torrovo.circuit.service.CoreSettingsManager
import javax.inject.Provider

/**
 * The graph's AddParticipantViewModel.ViewModelFactory (provider id 15): builds the add
 * participant screen's view model for one conversation, call and kind of participant.
 */
class FilterProviderImpl(
    private val dispatchers: Provider<DispatcherProvider>,
    private val schedulers: Provider<SchedulerProvider>,
    private val coreSettingsManager: Provider<CoreSettingsManager>,
    private val myUserProfileRepository: Provider<UserSession>,
    private val eventBus: Provider<EventBus>,
    private val userSvc: Provider<UserSearchService>,
    private val conversationSvc: Provider<MobileConversationService>,
    private val callControlSvc: Provider<CallControlSvc>
) : AddParticipantViewModel.ViewModelFactory {

    /**
     * The caller's three values go first, then dispatchers, schedulers, settings, user session,
     * event bus, user search, conversation and call control, in the constructor's order.
     */
    override fun create(convId: String, initialCallId: String, addParticipantType: AddParticipantType): AddParticipantViewModel =
        AddParticipantViewModel(
            convId, initialCallId, addParticipantType, dispatchers.get(), schedulers.get(), coreSettingsManager.get(),
            myUserProfileRepository.get(), eventBus.get(), userSvc.get(), conversationSvc.get(), callControlSvc.get()
        )
}
