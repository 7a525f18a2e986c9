/*
 * Builds a MeetingRoomUsersVM for one call and conversation. The constructor only stores six
 * providers, and create passes the two ids and one get from each provider to the view model's
 * constructor. MeetingRoomVMFactory keeps one loader and calls create with its own callId and
 * convId.
 */
package unnamed;

import com.torrovo.circuit.meetingrooms.model.MeetingRoomUsersVM;
import javax.inject.Provider;

/**
 * The graph's MeetingRoomUsersVM.Factory: each create call builds the meeting room view model of
 * one call from fresh values of the providers.
 */
public final class MeetingRoomUsersLoader implements MeetingRoomUsersVM.Factory {
    /**
     * No provider is read until create runs, so building the loader resolves none of these
     * dependencies.
     */
    public final Provider<MeetingRoomUsersStore> meetingRoomUsersStoreProvider;
    public final Provider<UserSearchService> userSearchServiceProvider;
    public final Provider<ConversationService> conversationServiceProvider;
    public final Provider<EventBus> eventBusProvider;
    public final Provider<MeetingRoomUsersProvider> meetingRoomUsersProvider;
    public final Provider<DispatcherProvider> dispatchersProvider;

    public MeetingRoomUsersLoader(Provider<MeetingRoomUsersStore> meetingRoomUsersStoreProvider, Provider<UserSearchService> userSearchServiceProvider, Provider<ConversationService> conversationServiceProvider, Provider<EventBus> eventBusProvider, Provider<MeetingRoomUsersProvider> meetingRoomUsersProvider, Provider<DispatcherProvider> dispatchersProvider) {
        this.meetingRoomUsersStoreProvider = meetingRoomUsersStoreProvider;
        this.userSearchServiceProvider = userSearchServiceProvider;
        this.conversationServiceProvider = conversationServiceProvider;
        this.eventBusProvider = eventBusProvider;
        this.meetingRoomUsersProvider = meetingRoomUsersProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    @Override
    public MeetingRoomUsersVM create(String callId, String convId) {
        // The ids come first, then the six values in field order, as the view model's constructor
        // takes them.
        return new MeetingRoomUsersVM(callId, convId, meetingRoomUsersStoreProvider.get(), userSearchServiceProvider.get(), conversationServiceProvider.get(), eventBusProvider.get(), meetingRoomUsersProvider.get(), dispatchersProvider.get());
    }
}
