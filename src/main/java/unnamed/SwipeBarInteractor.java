/*
 * Implements the swipe bar's view model factory with five providers that it holds from
 * construction. Each create call passes the conversation's id and its join and video flags,
 * together with one value taken from each provider, into a new SwipeBarViewModel. The factory
 * keeps no other state, so create calls do not depend on one another.
 */
package unnamed;

import com.torrovo.circuit.ncm.call.CircuitCallConversationManager;
import com.torrovo.circuit.ncm.swipebar.domain.SwipeBarRepository;
import com.torrovo.circuit.ncm.swipebar.viewmodel.SwipeBarViewModel;
import javax.inject.Provider;

/**
 * The graph's SwipeBarViewModel.ViewModelFactory: each create call builds the swipe bar view model
 * of one conversation from fresh values of the providers.
 */
public final class SwipeBarInteractor implements SwipeBarViewModel.ViewModelFactory {
    public final Provider<SwipeBarRepository> repositoryProvider;
    public final Provider<UserSession> userSessionProvider;
    public final Provider<CircuitCallConversationManager> callConversationManagerProvider;
    public final Provider<EventBus> eventBusProvider;
    public final Provider<CoroutineDispatchers> dispatchersProvider;

    public SwipeBarInteractor(Provider<SwipeBarRepository> repositoryProvider, Provider<UserSession> userSessionProvider, Provider<CircuitCallConversationManager> callConversationManagerProvider, Provider<EventBus> eventBusProvider, Provider<CoroutineDispatchers> dispatchersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.userSessionProvider = userSessionProvider;
        this.callConversationManagerProvider = callConversationManagerProvider;
        this.eventBusProvider = eventBusProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    @Override
    public SwipeBarViewModel create(String convId, boolean isJoinEnabled, boolean isVideoCall) {
        // get is called on every provider at each create, so whether two view models share a
        // repository or session depends on how the graph scopes those providers.
        return new SwipeBarViewModel(convId, isJoinEnabled, isVideoCall, repositoryProvider.get(), userSessionProvider.get(), callConversationManagerProvider.get(), eventBusProvider.get(), dispatchersProvider.get());
    }
}
