package unnamed;

import com.torrovo.circuit.addparticipant.AddParticipantViewModel;
import javax.inject.Provider;

/**
 * What the graph hands the add-participant screens: the provider of the factory that builds
 * their view model for one conversation and call.
 */
public final class AddParticipantFactoryImpl implements AddParticipantViewModelFactory.Marker {
    public final Provider<AddParticipantViewModel.ViewModelFactory> dependencyProvider;

    public AddParticipantFactoryImpl(Provider<AddParticipantViewModel.ViewModelFactory> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }
}
