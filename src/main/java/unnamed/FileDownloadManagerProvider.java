/*
 * Injection provider that builds a new FileDownloadManagerImpl on every get. It pulls one value
 * from each of six stored providers and passes them on in the same order. The first value is
 * declared as TenantSettings but is cast to SessionStore before construction.
 */
package unnamed;

import com.torrovo.circuit.download.FileDownloadManagerImpl;
import javax.inject.Provider;

public final class FileDownloadManagerProvider implements Provider {
    /**
     * Each field matches its constructor argument by position; the type parameter, not the field
     * name, shows what the field supplies.
     */
    public final Provider<TenantSettings> fileStoreProvider;
    public final Provider<HttpRequestExecutor> configProvider;
    public final Provider<DispatcherProvider> authProvider;
    public final Provider<DownloadedFilesCache> policyProvider;
    public final Provider<SessionCookieHolder> cacheProvider;
    public final Provider<EventBus> eventBusProvider;

    public FileDownloadManagerProvider(Provider<TenantSettings> fileStoreProvider, Provider<HttpRequestExecutor> configProvider, Provider<DispatcherProvider> authProvider, Provider<DownloadedFilesCache> policyProvider, Provider<SessionCookieHolder> cacheProvider, Provider<EventBus> eventBusProvider) {
        this.fileStoreProvider = fileStoreProvider;
        this.configProvider = configProvider;
        this.authProvider = authProvider;
        this.policyProvider = policyProvider;
        this.cacheProvider = cacheProvider;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Static factory equivalent to the constructor; the arguments keep the same order.
     */
    public static FileDownloadManagerProvider create(Provider<TenantSettings> fileStoreProvider, Provider<HttpRequestExecutor> configProvider, Provider<DispatcherProvider> authProvider, Provider<DownloadedFilesCache> policyProvider, Provider<SessionCookieHolder> cacheProvider, Provider<EventBus> eventBusProvider) {
        return new FileDownloadManagerProvider(fileStoreProvider, configProvider, authProvider, policyProvider, cacheProvider, eventBusProvider);
    }

    @Override
    public Object get() {
        // Every get calls each provider once, in field order, so whether dependencies are shared
        // depends on those providers and not on this class.
        TenantSettings fileStore = fileStoreProvider.get();
        HttpRequestExecutor config = configProvider.get();
        DispatcherProvider auth = authProvider.get();
        DownloadedFilesCache policy = policyProvider.get();
        SessionCookieHolder cache = cacheProvider.get();
        EventBus eventBus = eventBusProvider.get();
        // An object that is not a SessionStore makes this cast throw ClassCastException.
        return new FileDownloadManagerImpl((SessionStore) fileStore, config, auth, policy, cache, eventBus);
    }
}
