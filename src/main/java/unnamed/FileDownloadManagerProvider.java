package unnamed;

import com.torrovo.circuit.download.FileDownloadManagerImpl;

/**
 * Builds a fresh FileDownloadManagerImpl on every get(); nothing is cached here.
 */
public final class FileDownloadManagerProvider implements ia5 {
    public final ia5<TenantSettings> fileStoreProvider;
    public final ia5<DialInInfoProvider> configProvider;
    public final ia5<DispatcherProvider> authProvider;
    public final ia5<DownloadedFilesCache> policyProvider;
    public final ia5<SessionCookieHolder> cacheProvider;
    public final ia5<EventBus> schedulerProvider;

    /**
     * Dependencies reach FileDownloadManagerImpl by type and position, not by field name. Keep the
     * argument order the same here, in create and in get().
     */
    public FileDownloadManagerProvider(ia5<TenantSettings> fileStoreProvider, ia5<DialInInfoProvider> configProvider, ia5<DispatcherProvider> authProvider, ia5<DownloadedFilesCache> policyProvider, ia5<SessionCookieHolder> cacheProvider, ia5<EventBus> schedulerProvider) {
        this.fileStoreProvider = fileStoreProvider;
        this.configProvider = configProvider;
        this.authProvider = authProvider;
        this.policyProvider = policyProvider;
        this.cacheProvider = cacheProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static FileDownloadManagerProvider create(ia5<TenantSettings> fileStoreProvider, ia5<DialInInfoProvider> configProvider, ia5<DispatcherProvider> authProvider, ia5<DownloadedFilesCache> policyProvider, ia5<SessionCookieHolder> cacheProvider, ia5<EventBus> schedulerProvider) {
        return new FileDownloadManagerProvider(fileStoreProvider, configProvider, authProvider, policyProvider, cacheProvider, schedulerProvider);
    }

    @Override
    public Object get() {
        // All six providers are resolved on each call, in constructor order.
        TenantSettings fileStore = fileStoreProvider.get();
        DialInInfoProvider config = configProvider.get();
        DispatcherProvider auth = authProvider.get();
        DownloadedFilesCache policy = policyProvider.get();
        SessionCookieHolder cache = cacheProvider.get();
        EventBus schedulers = schedulerProvider.get();
        return new FileDownloadManagerImpl(fileStore, config, auth, policy, cache, schedulers);
    }
}
