package unnamed;

import com.torrovo.circuit.details.labels.viewmodel.LabelsViewModel;
import javax.inject.Provider;

/**
 * What the spaces component injects into LabelsFragment: the provider of the factory that builds
 * the labels view model for one space.
 */
public final class LabelsVmFactory implements LabelsViewModelFactory.Factory {
    public final Provider<LabelsViewModel.LabelsViewModelFactory> provider;

    public LabelsVmFactory(Provider<LabelsViewModel.LabelsViewModelFactory> provider) {
        this.provider = provider;
    }
}
