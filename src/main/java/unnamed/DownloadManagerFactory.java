/*
 * A javax.inject Provider that builds a FileDownloadManagerImpl from six other providers. The
 * constructor and create only store the providers. Each get() call asks every provider for its
 * value in turn and constructs a new manager from those values, so two calls never return the same
 * manager.
 */
package unnamed;

import com.torrovo.circuit.download.FileDownloadManagerImpl;

import javax.inject.Provider;

/** Builds the download graphs' manager of downloads into the app's download area. */
public final class DownloadManagerFactory implements Provider<FileDownloadManagerImpl> {
    /**
     * Providers are kept rather than values, so each dependency is resolved at get() time and can
     * differ between calls if its provider's result does.
     */
    public final Provider<? extends TenantSettings> sessionStore;
    public final Provider<? extends OkHttpCallTracker> callTracker;
    public final Provider<? extends DispatcherProvider> dispatchers;
    public final Provider<? extends DownloadedFilesCache> filesCache;
    public final Provider<? extends SessionCookieHolder> cookieHolder;
    public final Provider<? extends EventBus> eventBus;

    public DownloadManagerFactory(Provider<? extends TenantSettings> sessionStore, Provider<? extends OkHttpCallTracker> callTracker,
                                  Provider<? extends DispatcherProvider> dispatchers, Provider<? extends DownloadedFilesCache> filesCache,
                                  Provider<? extends SessionCookieHolder> cookieHolder, Provider<? extends EventBus> eventBus) {
        this.sessionStore = sessionStore;
        this.callTracker = callTracker;
        this.dispatchers = dispatchers;
        this.filesCache = filesCache;
        this.cookieHolder = cookieHolder;
        this.eventBus = eventBus;
    }

    /**
     * Does the same as the constructor and nothing more.
     */
    public static DownloadManagerFactory create(Provider<? extends TenantSettings> sessionStore, Provider<? extends OkHttpCallTracker> callTracker,
                                                Provider<? extends DispatcherProvider> dispatchers, Provider<? extends DownloadedFilesCache> filesCache,
                                                Provider<? extends SessionCookieHolder> cookieHolder, Provider<? extends EventBus> eventBus) {
        return new DownloadManagerFactory(sessionStore, callTracker, dispatchers, filesCache, cookieHolder, eventBus);
    }

    @Override
    public FileDownloadManagerImpl get() {
        // The session store is declared as a TenantSettings provider but is passed on as a
        // SessionStore; the cast throws ClassCastException when the provided object is not one.
        return new FileDownloadManagerImpl((SessionStore) sessionStore.get(), callTracker.get(), dispatchers.get(),
                filesCache.get(), cookieHolder.get(), eventBus.get());
    }
}
