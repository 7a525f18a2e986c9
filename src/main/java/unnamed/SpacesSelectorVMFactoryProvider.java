/*
 * Stores a Provider of SpacesSelectorVM.SpacesSelectorVMFactory and implements the Marker
 * interface; it declares nothing else.
 */
package unnamed;

import com.torrovo.circuit.selector.SpacesSelectorVM;
import javax.inject.Provider;

public final class SpacesSelectorVMFactoryProvider implements SpacesSelectorVMFactory.Marker {

    public final Provider<SpacesSelectorVM.SpacesSelectorVMFactory> factoryProvider;

    public SpacesSelectorVMFactoryProvider(Provider<SpacesSelectorVM.SpacesSelectorVMFactory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }
}
