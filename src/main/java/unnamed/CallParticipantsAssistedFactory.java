package unnamed;

import com.torrovo.circuit.ncm.conversation.meetingsummary.viewmodel.CallParticipantsViewModel;
import javax.inject.Provider;

/**
 * What the graph hands CallParticipantsFragment: the provider of the factory that builds the
 * participants view model for one call.
 */
public final class CallParticipantsAssistedFactory implements CallParticipantsViewModelFactory.ViewModelArgs {
    public final Provider<CallParticipantsViewModel.Factory> dependencyProvider;

    public CallParticipantsAssistedFactory(Provider<CallParticipantsViewModel.Factory> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }
}
