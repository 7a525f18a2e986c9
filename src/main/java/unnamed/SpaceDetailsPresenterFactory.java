/*
 * Holds a Provider of SpaceDetailsVM view-model factories so that one can be fetched when needed.
 * The class only stores that provider.
 */
package unnamed;

import com.torrovo.circuit.details.viewmodel.SpaceDetailsVM;
import javax.inject.Provider;

public final class SpaceDetailsPresenterFactory implements SpaceDetailsViewModelFactory.Factory {
    public final Provider<SpaceDetailsVM.ViewModelFactory> provider;

    public SpaceDetailsPresenterFactory(Provider<SpaceDetailsVM.ViewModelFactory> provider) {
        this.provider = provider;
    }
}
