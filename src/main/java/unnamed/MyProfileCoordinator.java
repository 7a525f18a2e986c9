/*
 * Builds a UserProfileVM for a given user id by handing the id, together with one value from each
 * of ten injected providers, to the view model's constructor. The constructor only stores the
 * providers, and each one is resolved when create runs, not when this factory is built.
 */
package unnamed;

import com.torrovo.circuit.ncm.call.CircuitCallConversationManager;
import com.torrovo.circuit.ncm.userprofile.domain.UserProfileRepository;
import com.torrovo.circuit.ncm.userprofile.viewmodel.UserProfileVM;
import com.torrovo.circuit.service.LocalStoreManager;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * The graph's UserProfileVM.Factory: each create call builds the profile view model of one user
 * from fresh values of the providers.
 */
public final class MyProfileCoordinator implements UserProfileVM.Factory {
    public final Provider<UserProfileRepository> userProfileRepositoryProvider;
    public final Provider<UserSession> userSessionProvider;
    public final Provider<CircuitCallConversationManager> callConversationManagerProvider;
    public final Provider<IcUserInfoHolder> icUserInfoHolderProvider;
    public final Provider<CallVideoManager> callVideoManagerProvider;
    /**
     * This provider's type is the MsalSessionProvider interface, so the view model receives the
     * interface rather than MsalSessionProviderImpl.
     */
    public final Provider<MsalSessionProvider> msalSessionProvider;
    public final Provider<MeetingStatusManager> meetingStatusManagerProvider;
    public final Provider<LocalStoreManager> localStoreManagerProvider;
    public final Provider<EventBus> eventBusProvider;
    public final Provider<DispatcherProvider> dispatchersProvider;

    /**
     * Stores the providers without calling get, so building this factory creates no dependencies;
     * a null provider is not checked here and would fail only inside create.
     */
    public MyProfileCoordinator(Provider<UserProfileRepository> userProfileRepositoryProvider, Provider<UserSession> userSessionProvider, Provider<CircuitCallConversationManager> callConversationManagerProvider, Provider<IcUserInfoHolder> icUserInfoHolderProvider, Provider<CallVideoManager> callVideoManagerProvider, Provider<MsalSessionProvider> msalSessionProvider, Provider<MeetingStatusManager> meetingStatusManagerProvider, Provider<LocalStoreManager> localStoreManagerProvider, Provider<EventBus> eventBusProvider, Provider<DispatcherProvider> dispatchersProvider) {
        this.userProfileRepositoryProvider = userProfileRepositoryProvider;
        this.userSessionProvider = userSessionProvider;
        this.callConversationManagerProvider = callConversationManagerProvider;
        this.icUserInfoHolderProvider = icUserInfoHolderProvider;
        this.callVideoManagerProvider = callVideoManagerProvider;
        this.msalSessionProvider = msalSessionProvider;
        this.meetingStatusManagerProvider = meetingStatusManagerProvider;
        this.localStoreManagerProvider = localStoreManagerProvider;
        this.eventBusProvider = eventBusProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    @Override
    public UserProfileVM create(String userId) {
        // The user id goes first and is passed unchanged, with no check for null or empty,
        // followed by one get from each provider in the order of UserProfileVM's constructor
        // parameters, which is also the order of the fields.
        return new UserProfileVM(userId, userProfileRepositoryProvider.get(), userSessionProvider.get(), callConversationManagerProvider.get(), icUserInfoHolderProvider.get(), callVideoManagerProvider.get(), msalSessionProvider.get(), meetingStatusManagerProvider.get(), localStoreManagerProvider.get(), eventBusProvider.get(), dispatchersProvider.get());
    }
}
