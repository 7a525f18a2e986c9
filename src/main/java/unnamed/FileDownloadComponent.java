/*
 * Wires the download manager's dependencies from an AppServiceLocator using Dagger providers. Each
 * nested Source reads one object from the locator whenever get is called and rejects null. The
 * constructor builds the graph bottom-up: locator-backed sources first, then the factories that
 * take them, so every provider exists before it is passed on. The resulting providers are kept in
 * public fields, so other code can pull from the same graph.
 */
package unnamed;

import android.content.Context;

import com.torrovo.circuit.download.FileDownloadManagerImpl;

import java.util.Objects;
import dagger.internal.SingleCheck;
import javax.inject.Provider;

public final class FileDownloadComponent implements DownloadComponent {
    /**
     * The locator that every nested Source in this component reads from at get time.
     */
    public final AppServiceLocator parent;
    public Provider<Context> contextProvider;
    public Provider<TenantSettings> tenantSettingsProvider;
    public Provider<AttachmentDownloader> downloadConfigProvider;
    public Provider<SessionProvider> sessionProviderProvider;
    public Provider<OkHttpCallTracker> callTrackerProvider;
    public Provider<DispatcherProvider> dispatcherProvider;
    public Provider<AppFiles> appFilesProvider;
    public Provider<DownloadedFilesCache> downloadedFilesCacheProvider;
    public Provider<SessionCookieHolder> sessionCookieHolderProvider;
    public Provider<EventBus> eventBusProvider;
    public Provider<FileDownloadManagerImpl> downloadManagerProvider;

    /**
     * Each factory is created after the providers it takes, because it receives their current
     * values; a field not yet assigned would be passed as null.
     */
    public FileDownloadComponent(AppServiceLocator appServiceLocator, Object marker) {
        this.parent = appServiceLocator;
        ContextSource contextSource = new ContextSource(appServiceLocator);
        this.contextProvider = contextSource;
        TenantSettingsSource tenantSettingsSource = new TenantSettingsSource(appServiceLocator);
        this.tenantSettingsProvider = tenantSettingsSource;
        // The download config, the downloaded-files cache and the manager pass through SingleCheck.provider. The
        // remaining providers are handed to their consumers directly.
        this.downloadConfigProvider = SingleCheck.provider(new FileDownloaderFactory(contextSource, tenantSettingsSource));
        SessionProviderSource sessionProviderSource = new SessionProviderSource(appServiceLocator);
        this.sessionProviderProvider = sessionProviderSource;
        // Left unwrapped, so each get on this provider runs the factory's get again instead of
        // reusing an earlier result.
        this.callTrackerProvider = new OkHttpCallTrackerFactory(sessionProviderSource);
        this.dispatcherProvider = new DispatcherProviderSource(appServiceLocator);
        AppFilesSource appFilesSource = new AppFilesSource(appServiceLocator);
        this.appFilesProvider = appFilesSource;
        // The cache is built from contextProvider, already assigned above, and the new
        // appFilesSource. The wrapped provider is kept both in the field and in a local for the
        // manager.
        Provider downloadedFilesCache = this.downloadedFilesCacheProvider = SingleCheck.provider(new DependencyProvider(this.contextProvider, appFilesSource));
        Provider<TenantSettings> tenantSettings = this.tenantSettingsProvider;
        // Built from the tenant settings source alone and not wrapped, so the manager and
        // sessionCookieHolderProvider share this same factory object.
        SessionCookieHolderFactory sessionCookieHolderFactory = new SessionCookieHolderFactory(tenantSettings);
        this.sessionCookieHolderProvider = sessionCookieHolderFactory;
        EventBusSource eventBusSource = new EventBusSource(appServiceLocator);
        this.eventBusProvider = eventBusSource;
        // The manager receives the single-check cache, the unwrapped call tracker, dispatcher and
        // cookie providers, and the event bus source. The raw cast only loosens the call tracker
        // provider's generic type for this call.
        this.downloadManagerProvider = SingleCheck.provider(DownloadManagerFactory.create(tenantSettings, (Provider) this.callTrackerProvider, this.dispatcherProvider, downloadedFilesCache, sessionCookieHolderFactory, eventBusSource));
    }

    /**
     * Supplies the locator's event bus wrapper on each get.
     */
    public static final class EventBusSource implements Provider {
        public final AppServiceLocator parent;

        public EventBusSource(AppServiceLocator appServiceLocator) {
            this.parent = appServiceLocator;
        }

        @Override
        public Object get() {
            EventBus eventBus = parent.getEventBusWrapper();
            // A null from the locator fails here with NullPointerException and this message
            // instead of reaching a consumer; every sibling Source does the same.
            Objects.requireNonNull(eventBus, "Cannot return null from a non-@Nullable component method");
            return eventBus;
        }
    }

    /**
     * Supplies the locator's AppFiles on each get.
     */
    public static final class AppFilesSource implements Provider {
        public final AppServiceLocator parent;

        public AppFilesSource(AppServiceLocator appServiceLocator) {
            this.parent = appServiceLocator;
        }

        @Override
        public Object get() {
            AppFiles appFiles = parent.getAppFiles();
            Objects.requireNonNull(appFiles, "Cannot return null from a non-@Nullable component method");
            return appFiles;
        }
    }

    /**
     * Supplies the locator's coroutine dispatchers on each get.
     */
    public static final class DispatcherProviderSource implements Provider {
        public final AppServiceLocator parent;

        public DispatcherProviderSource(AppServiceLocator appServiceLocator) {
            this.parent = appServiceLocator;
        }

        @Override
        public Object get() {
            DispatcherProvider coroutineDispatchers = parent.getCoroutineDispatchers();
            Objects.requireNonNull(coroutineDispatchers, "Cannot return null from a non-@Nullable component method");
            return coroutineDispatchers;
        }
    }

    /**
     * Supplies the locator's SessionProvider on each get.
     */
    public static final class SessionProviderSource implements Provider {
        public final AppServiceLocator parent;

        public SessionProviderSource(AppServiceLocator appServiceLocator) {
            this.parent = appServiceLocator;
        }

        @Override
        public Object get() {
            SessionProvider sessionProvider = parent.getSessionProvider();
            Objects.requireNonNull(sessionProvider, "Cannot return null from a non-@Nullable component method");
            return sessionProvider;
        }
    }

    /**
     * Supplies the locator's TenantSettings on each get.
     */
    public static final class TenantSettingsSource implements Provider {
        public final AppServiceLocator parent;

        public TenantSettingsSource(AppServiceLocator appServiceLocator) {
            this.parent = appServiceLocator;
        }

        @Override
        public Object get() {
            TenantSettings tenantSettings = parent.getTenantSettings();
            Objects.requireNonNull(tenantSettings, "Cannot return null from a non-@Nullable component method");
            return tenantSettings;
        }
    }

    /**
     * Supplies the locator's Context on each get.
     */
    public static final class ContextSource implements Provider {
        public final AppServiceLocator parent;

        public ContextSource(AppServiceLocator appServiceLocator) {
            this.parent = appServiceLocator;
        }

        @Override
        public Object get() {
            Context context = parent.getContext();
            Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
            return context;
        }
    }
}
