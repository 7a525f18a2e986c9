package unnamed;

import com.torrovo.circuit.details.viewmodel.SpaceDetailsVM;

/**
 * Holds a provider of SpaceDetailsVM view-model factories and adds no methods.
 */
public final class SpaceDetailsPresenterFactory implements SpaceDetailsViewModelFactory.Factory {
    public final ia5<SpaceDetailsVM.ViewModelFactory> provider;

    public SpaceDetailsPresenterFactory(ia5<SpaceDetailsVM.ViewModelFactory> provider) {
        this.provider = provider;
    }
}
