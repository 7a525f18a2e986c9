package unnamed;

import com.torrovo.circuit.ncm.details.participants.viewmodel.ConvParticipantsViewModel;
import javax.inject.Provider;

/**
 * What the graph hands ConvParticipantsFragment: the provider of the factory that builds the
 * participants view model for one conversation.
 */
public final class ConvParticipantsFactoryImpl implements ConvParticipantsViewModelFactory.ConvParticipantsFactoryMarker {
    public final Provider<ConvParticipantsViewModel.Factory> dependencyProvider;

    public ConvParticipantsFactoryImpl(Provider<ConvParticipantsViewModel.Factory> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }
}
