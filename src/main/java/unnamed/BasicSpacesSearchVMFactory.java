/*
 * Builds a new BasicSpacesSearchVM on every get call. It takes one instance from each of four
 * injected providers and passes them to the view model's constructor.
 */
package unnamed;

import com.torrovo.circuit.search.viewmodel.BasicSpacesSearchVM;
import javax.inject.Provider;

public final class BasicSpacesSearchVMFactory implements Provider {

    public final Provider<DispatcherProvider> searchProvider;

    public final Provider<MobileLabelsService> spaceRepositoryProvider;

    public final Provider<SpaceItemMapper> userRepositoryProvider;

    public final Provider<SpaceSearchService> spaceSearchProvider;

    @Override
    public Object get() {
        // userRepositoryProvider yields the SpaceItemMapper and searchProvider yields the
        // DispatcherProvider, whatever the field names suggest.
        MobileLabelsService labelsService = spaceRepositoryProvider.get();
        SpaceSearchService searchService = spaceSearchProvider.get();
        SpaceItemMapper itemMapper = userRepositoryProvider.get();
        DispatcherProvider dispatchers = searchProvider.get();
        return new BasicSpacesSearchVM(labelsService, searchService, itemMapper, dispatchers);
    }

    /**
     * The parameters map in order to the labels service, search service, item mapper and
     * dispatchers.
     */
    public BasicSpacesSearchVMFactory(Provider<MobileLabelsService> provider, Provider<SpaceSearchService> provider2, Provider<SpaceItemMapper> provider3, Provider<DispatcherProvider> provider4) {
        this.spaceRepositoryProvider = provider;
        this.spaceSearchProvider = provider2;
        this.userRepositoryProvider = provider3;
        this.searchProvider = provider4;
    }
}
