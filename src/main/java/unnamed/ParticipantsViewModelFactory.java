/*
 * Holds a Provider of CallParticipantsViewModel.Factory as view-model arguments; the constructor
 * stores the provider without calling get on it.
 */
package unnamed;

import com.torrovo.circuit.ncm.conversation.meetingsummary.viewmodel.CallParticipantsViewModel;
import javax.inject.Provider;

public final class ParticipantsViewModelFactory implements CallParticipantsViewModelFactory.ViewModelArgs {
    public final Provider<CallParticipantsViewModel.Factory> provider;

    public ParticipantsViewModelFactory(Provider<CallParticipantsViewModel.Factory> provider2) {
        this.provider = provider2;
    }
}
