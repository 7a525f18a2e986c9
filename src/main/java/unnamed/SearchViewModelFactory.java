/*
 * Builds a new FocusedModeSearchViewModel on every get call, taking a fresh value from each of the
 * three providers.
 */
package unnamed;

import javax.inject.Provider;

public final class SearchViewModelFactory implements Provider {
    public final Provider<SpaceSearchService> searchServiceProvider;
    public final Provider<SpaceService> spaceServiceProvider;
    public final Provider<DispatcherProvider> dispatcherProvider;

    public SearchViewModelFactory(Provider<SpaceSearchService> provider, Provider<SpaceService> provider2, Provider<DispatcherProvider> provider3) {
        this.searchServiceProvider = provider;
        this.spaceServiceProvider = provider2;
        this.dispatcherProvider = provider3;
    }

    @Override
    public Object get() {
        // The arguments go in constructor order: search service, then space service, then
        // dispatcher provider.
        return new FocusedModeSearchViewModel(this.searchServiceProvider.get(), this.spaceServiceProvider.get(), this.dispatcherProvider.get());
    }
}
