package unnamed;

import com.torrovo.circuit.directory.joinclosedspace.JoinClosedSpaceVM;
import javax.inject.Provider;

/**
 * What the spaces component injects into JoinClosedSpaceFragment: the provider of the view model
 * factory, which the fragment binds to the selected space.
 */
public final class JoinClosedSpaceVmFactory implements JoinClosedSpaceVM.SpaceViewModelFactory.Marker {
    public final Provider<JoinClosedSpaceVM.ViewModelFactory> provider;

    public JoinClosedSpaceVmFactory(Provider<JoinClosedSpaceVM.ViewModelFactory> provider) {
        this.provider = provider;
    }
}
