package unnamed;

import com.torrovo.circuit.details.participantsrequests.viewmodel.ParticipantsRequestsViewModel;
import javax.inject.Provider;

/**
 * What the spaces component injects into ParticipantsRequestsFragment: the provider of the factory
 * that builds the join-requests view model for one space.
 */
public final class ParticipantsRequestsVmFactory implements ParticipantsRequestsViewModelFactory.Callbacks {
    public final Provider<ParticipantsRequestsViewModel.Factory> dependencyProvider;

    public ParticipantsRequestsVmFactory(Provider<ParticipantsRequestsViewModel.Factory> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }
}
