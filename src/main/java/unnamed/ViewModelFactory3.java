/*
 * Creates an AttachmentThumbnailLoader from a coroutine scope and three injected providers. The
 * scope passed to create goes first, followed by the dispatcher provider, the app files and the
 * tenant settings.
 */
package unnamed;

import javax.inject.Provider;

public final class ViewModelFactory3 implements AttachmentThumbnailLoader.PresenterFactoryListener {
    public final Provider<DispatcherProvider> firstProvider;
    public final Provider<AppFiles> secondProvider;
    public final Provider<TenantSettings> thirdProvider;

    public ViewModelFactory3(Provider<DispatcherProvider> firstProvider,
                             Provider<AppFiles> secondProvider,
                             Provider<TenantSettings> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    /**
     * Each call asks every provider again through get(), so which instances the loader receives
     * depends on how those providers are bound.
     */
    public AttachmentThumbnailLoader create(kotlinx.coroutines.CoroutineScope contextProvider) {
        DispatcherProvider dispatchers = this.firstProvider.get();
        AppFiles files = this.secondProvider.get();
        TenantSettings settings = this.thirdProvider.get();

        return new AttachmentThumbnailLoader(contextProvider, dispatchers, files, settings);
    }
}
