package unnamed;

import javax.inject.Provider;

/**
 * What the spaces component injects into SpacesParticipantsFragment: the provider of the factory
 * that builds the participants view model for one space.
 */
public final class SpacesParticipantsVmFactory implements SpaceViewModelFactory.SpaceViewModelFactoryMarker {
    public final Provider<SpaceParticipantsViewModel.SpaceParticipantsViewModelFactory> provider;

    public SpacesParticipantsVmFactory(Provider<SpaceParticipantsViewModel.SpaceParticipantsViewModelFactory> provider) {
        this.provider = provider;
    }
}
