package unnamed;

import com.torrovo.circuit.feed.viewmodel.SpacesFeedVM;

/**
 * Only carries the view-model factory provider and never calls it itself.
 */
public final class SpacesFeedVmProvider implements SpacesFeedViewModelFactory.Marker {

    public final DependencyProvider<SpacesFeedVM.ViewModelFactory> provider;

    public SpacesFeedVmProvider(DependencyProvider<SpacesFeedVM.ViewModelFactory> provider) {
        this.provider = provider;
    }
}
