package unnamed;

import com.torrovo.circuit.download.FileDownloadManagerImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The image viewer graph's factory of its download manager (what Dagger generates for
 * FileDownloadManagerImpl's constructor): each get() builds a new manager from its providers'
 * current values. The graph's TenantSettings is the SessionStore.
 */
public final class DownloadManagerFactory implements Factory<FileDownloadManagerImpl> {
    private final Provider<? extends TenantSettings> sessionStore;
    private final Provider<? extends OkHttpCallTracker> callTracker;
    private final Provider<? extends DispatcherProvider> dispatchers;
    private final Provider<? extends DownloadedFilesCache> filesCache;
    private final Provider<? extends SessionCookieHolder> cookieHolder;
    private final Provider<? extends EventBus> eventBus;

    private DownloadManagerFactory(Provider<? extends TenantSettings> sessionStore, Provider<? extends OkHttpCallTracker> callTracker,
                                   Provider<? extends DispatcherProvider> dispatchers, Provider<? extends DownloadedFilesCache> filesCache,
                                   Provider<? extends SessionCookieHolder> cookieHolder, Provider<? extends EventBus> eventBus) {
        this.sessionStore = sessionStore;
        this.callTracker = callTracker;
        this.dispatchers = dispatchers;
        this.filesCache = filesCache;
        this.cookieHolder = cookieHolder;
        this.eventBus = eventBus;
    }

    public static DownloadManagerFactory create(Provider<? extends TenantSettings> sessionStore, Provider<? extends OkHttpCallTracker> callTracker,
                                                Provider<? extends DispatcherProvider> dispatchers, Provider<? extends DownloadedFilesCache> filesCache,
                                                Provider<? extends SessionCookieHolder> cookieHolder, Provider<? extends EventBus> eventBus) {
        return new DownloadManagerFactory(sessionStore, callTracker, dispatchers, filesCache, cookieHolder, eventBus);
    }

    @Override
    public FileDownloadManagerImpl get() {
        return new FileDownloadManagerImpl((SessionStore) sessionStore.get(), callTracker.get(), dispatchers.get(), filesCache.get(),
                cookieHolder.get(), eventBus.get());
    }
}
