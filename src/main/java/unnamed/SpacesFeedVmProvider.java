/*
 * Implements SpacesFeedViewModelFactory.Factory by holding a provider of
 * SpacesFeedVM.ViewModelFactory, which is stored as a public final field.
 */
package unnamed;

import com.torrovo.circuit.feed.viewmodel.SpacesFeedVM;
import javax.inject.Provider;

public final class SpacesFeedVmProvider implements SpacesFeedViewModelFactory.Factory {

    public final Provider<SpacesFeedVM.ViewModelFactory> provider;

    public SpacesFeedVmProvider(Provider<SpacesFeedVM.ViewModelFactory> provider) {
        this.provider = provider;
    }
}
