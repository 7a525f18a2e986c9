package unnamed;

import com.torrovo.circuit.selector.SpacesSelectorVM;

/**
 * Only stores the provider; nothing is resolved at construction.
 */
public final class SpacesSelectorVMFactoryProvider implements SpacesSelectorVMFactory.Marker {

    public final ia5<SpacesSelectorVM.SpacesSelectorVMFactory> factoryProvider;

    public SpacesSelectorVMFactoryProvider(ia5<SpacesSelectorVM.SpacesSelectorVMFactory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }
}
