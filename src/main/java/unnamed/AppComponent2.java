package unnamed;

import android.content.Context;

import com.torrovo.circuit.download.FileDownloadManagerImpl;
import com.torrovo.circuit.features.imageviewer.viewmodel.ImageViewPagerVM;

import dagger.internal.DoubleCheck;
import java.util.Objects;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Builds the provider graph for the image viewer from an AppServiceLocator.
 */
public final class AppComponent2 implements AppComponent3 {
    /**
     * Public provider fields, each assigned once in the constructor; later fields are built from
     * earlier ones, so they form one graph rooted in a single AppServiceLocator.
     */
    public Provider<EventBus> eventBus;
    public Provider<Context> contextProvider;
    public Provider<TenantSettings> sessionStore;
    public Provider<AttachmentDownloader> fileDownloader;
    public Provider<SessionProvider> sessionProvider;
    public Provider<OkHttpCallTracker> okHttpCallTracker;
    public Provider<CoroutineDispatchers> coroutineDispatchers;
    public Provider<AppFiles> appFileStore;
    public Provider<DownloadedFilesCache> downloadedFilesCache;
    public Provider<SessionCookieHolder> sessionCookieHolder;
    public Provider<FileDownloadManagerImpl> downloadManager;
    public Provider<FeatureChecker> featureChecker;
    public Provider<ImageViewPagerVM> viewModel;

    /**
     * Statements run in dependency order: each provider is passed to a factory only after it is
     * assigned, because passing a field that is not yet assigned would hand that factory a null
     * provider.
     */
    public AppComponent2(final AppServiceLocator appServiceLocator) {
        eventBus = new EventBusProvider(appServiceLocator);
        contextProvider = new ContextProvider(appServiceLocator);
        sessionStore = new TenantSettingsProvider(appServiceLocator);
        // DoubleCheck.provider memoizes: the first get() builds the downloader from the context
        // and tenant settings, and every later get() on this component returns that same instance.
        fileDownloader = DoubleCheck.provider(new FileDownloaderFactory(contextProvider, sessionStore));
        sessionProvider = new SessionProviderAdapter(appServiceLocator);
        // Not wrapped in DoubleCheck, so this component caches nothing here; each get() goes
        // straight to the factory.
        okHttpCallTracker = new OkHttpCallTrackerFactory(sessionProvider);
        coroutineDispatchers = new CoroutineDispatchersProvider(appServiceLocator);
        appFileStore = new AppFileStoreProvider(appServiceLocator);
        // Memoized like the downloader, so the context and app file store are read through their
        // adapters only when the cache is first requested.
        downloadedFilesCache = DoubleCheck.provider(new DependencyProvider(contextProvider, appFileStore));
        sessionCookieHolder = new SessionCookieHolderFactory(sessionStore);
        // The method reference acts as a provider that asks the locator on each call and skips the
        // null check the adapter classes apply. All five providers passed in are assigned above,
        // and the DoubleCheck wrapper makes the manager one instance per component.
        downloadManager = DoubleCheck.provider(DownloadManagerFactory.create(sessionStore, okHttpCallTracker, coroutineDispatchers, downloadedFilesCache, sessionCookieHolder, appServiceLocator::getEventBusWrapper));
        featureChecker = new FeatureCheckerProvider(appServiceLocator);
        // The view model provider is left unscoped, so callers receive whatever the factory yields
        // on every get(). The downloader and download manager it draws on stay single instances.
        viewModel = new ImageViewPagerVMFactory(eventBus, fileDownloader, downloadManager, featureChecker, coroutineDispatchers);
    }

    /**
     * Adapter over the locator's app file store. Like the other adapters below, it keeps only the
     * locator and asks it again on every get().
     */
    public static final class AppFileStoreProvider implements Provider<AppFiles> {
        public final AppServiceLocator module;

        public AppFileStoreProvider(AppServiceLocator appServiceLocator) {
            module = appServiceLocator;
        }

        @Override
        public AppFiles get() {
            // Throws NullPointerException with this message if the locator returns null, so
            // consumers never receive a null AppFiles.
            return Objects.requireNonNull(module.getAppFiles(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the locator's Context; the file downloader and downloaded-files cache are built
     * from it.
     */
    public static final class ContextProvider implements Provider<Context> {
        public final AppServiceLocator module;

        public ContextProvider(AppServiceLocator appServiceLocator) {
            module = appServiceLocator;
        }

        @Override
        public Context get() {
            return Objects.requireNonNull(module.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies tenant settings, which feed the file downloader, the cookie holder and the download
     * manager.
     */
    public static final class TenantSettingsProvider implements Provider<TenantSettings> {
        public final AppServiceLocator module;

        public TenantSettingsProvider(AppServiceLocator appServiceLocator) {
            module = appServiceLocator;
        }

        @Override
        public TenantSettings get() {
            return Objects.requireNonNull(module.getTenantSettings(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class EventBusProvider implements Provider<EventBus> {
        public final AppServiceLocator module;

        public EventBusProvider(AppServiceLocator appServiceLocator) {
            module = appServiceLocator;
        }

        @Override
        public EventBus get() {
            return Objects.requireNonNull(module.getEventBus(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class CoroutineDispatchersProvider implements Provider<CoroutineDispatchers> {
        public final AppServiceLocator module;

        public CoroutineDispatchersProvider(AppServiceLocator appServiceLocator) {
            module = appServiceLocator;
        }

        @Override
        public CoroutineDispatchers get() {
            // The locator's result is cast before the null check, so a value of another type fails
            // with ClassCastException rather than the null message.
            return Objects.requireNonNull((CoroutineDispatchers) module.getCoroutineDispatchers(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the feature checker consumed only by the view model factory.
     */
    public static final class FeatureCheckerProvider implements Provider<FeatureChecker> {
        public final AppServiceLocator module;

        public FeatureCheckerProvider(AppServiceLocator appServiceLocator) {
            module = appServiceLocator;
        }

        @Override
        public FeatureChecker get() {
            return Objects.requireNonNull(module.getFeatureChecker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the session provider from which the call tracker factory is built.
     */
    public static final class SessionProviderAdapter implements Provider<SessionProvider> {
        public final AppServiceLocator module;

        public SessionProviderAdapter(AppServiceLocator appServiceLocator) {
            module = appServiceLocator;
        }

        @Override
        public SessionProvider get() {
            return Objects.requireNonNull(module.getSessionProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
