/*
 * Holds five providers and joins them with a conversation id into a ConvParticipantsViewModel.
 * Nothing is built until create runs, and the id goes straight through as the first constructor
 * argument.
 */
package unnamed;

import com.torrovo.circuit.ncm.details.participants.paging.ConvParticipantsRepositoryWrapper;
import com.torrovo.circuit.ncm.details.participants.viewmodel.ConvParticipantsViewModel;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * The graph's ConvParticipantsViewModel.Factory: each create call builds the view model of one
 * conversation's participants from fresh values of the providers.
 */
public final class ParticipantsLoader implements ConvParticipantsViewModel.Factory {
    /**
     * These fields keep the providers, not their values. Whether two view models share a
     * repository wrapper or service therefore depends on how each provider is scoped.
     */
    public final Provider<ConvParticipantsRepositoryWrapper> repositoryWrapperProvider;
    public final Provider<MobileConversationService> conversationSvcProvider;
    public final Provider<UserSession> userSessionProvider;
    public final Provider<EventBus> eventBusProvider;
    public final Provider<CoroutineDispatchers> dispatchersProvider;

    public ParticipantsLoader(Provider<ConvParticipantsRepositoryWrapper> repositoryWrapperProvider, Provider<MobileConversationService> conversationSvcProvider, Provider<UserSession> userSessionProvider, Provider<EventBus> eventBusProvider, Provider<CoroutineDispatchers> dispatchersProvider) {
        this.repositoryWrapperProvider = repositoryWrapperProvider;
        this.conversationSvcProvider = conversationSvcProvider;
        this.userSessionProvider = userSessionProvider;
        this.eventBusProvider = eventBusProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    @Override
    public ConvParticipantsViewModel create(String convId) {
        // Each create calls get once on every provider, in this argument order. A provider that
        // builds new objects builds one per view model, and the arguments must follow the
        // constructor's order of id, wrapper, service, session, bus, dispatchers.
        return new ConvParticipantsViewModel(convId, repositoryWrapperProvider.get(), conversationSvcProvider.get(), userSessionProvider.get(), eventBusProvider.get(), dispatchersProvider.get());
    }
}
