package unnamed;

import com.torrovo.circuit.addparticipants.viewmodel.AddSpaceParticipantsVM;
import javax.inject.Provider;

/**
 * What the spaces component injects into AddSpaceParticipantsFragment: the provider of the factory
 * that builds the add-participants view model for one space.
 */
public final class AddParticipantsVmFactory implements SpaceParticipantsViewModelFactory.Factory {
    public final Provider<AddSpaceParticipantsVM.AddSpaceParticipantsVMFactory> provider;

    public AddParticipantsVmFactory(Provider<AddSpaceParticipantsVM.AddSpaceParticipantsVMFactory> provider) {
        this.provider = provider;
    }
}
