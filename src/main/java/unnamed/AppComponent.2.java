package unnamed;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import com.torrovo.circuit.common.notification.NotificationInteractor;
import com.torrovo.circuit.common.util.log.LogCollector;
import com.torrovo.circuit.common.util.log.LogFileManager;
import com.torrovo.circuit.common.util.restarthelper.BlRestartHelperImpl;
import com.torrovo.circuit.device.network.NetworkManagerImpl;
import com.torrovo.circuit.fragments.ChangePasswordViewModel;
import com.torrovo.circuit.ncm.feed.input.InputViewModel;
import com.torrovo.circuit.ncm.largeconference.curtain.CurtainVM;
import com.torrovo.circuit.ncm.referencing.model.NotificationItemMapper;
import com.torrovo.circuit.ncm.selector.filter.data.Filter;
import com.torrovo.circuit.ncm.settings.voicemail.infomode.VoicemailInfoModeVM;
import com.torrovo.circuit.ncm.telephony.TelephonyService;
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc;
import com.torrovo.circuit.service.CoreSettingsManager;

import java.util.Arrays;

import kotlin.collections.EmptyList;

/**
 * Dependency graph for the app. Each accessor either builds a new object on every call or builds
 * once and caches it in a volatile slot. The provider accessors hand out SwitchingProvider
 * instances keyed by an integer id.
 */
public final class AppComponent implements AppComponentApi {
    public volatile ia5<AppStateRepository> appStateRepositoryProvider;
    public volatile BlRestartHelperImpl blRestartHelper;
    public volatile AccountController accountController;
    public volatile ia5<EventAggregator> eventAggregatorProvider;
    public volatile AccountObserver accountObserver;
    public volatile ia5<ContextResources> contextResourcesProvider;
    public volatile MediaCoordinator mediaCoordinator;
    public volatile ia5<AppPreferences> appPreferencesProvider;
    public volatile ConferenceStarter conferenceStarter;
    public volatile ia5<LogFileManager> logFileManagerProvider;
    public volatile ia5<SessionController> sessionControllerProvider;
    public volatile ConferenceTracker conferenceTracker;
    public volatile ia5<AppDispatchers> appDispatchersProvider;
    public volatile Filter.Provider filterProvider;
    public volatile ia5<TelephonyService> telephonyServiceProvider;
    public volatile ia5<PresenceService> presenceServiceProvider;
    public volatile ia5<RegularRegistrationSvc> regularRegistrationSvcProvider;
    public volatile ia5<CurtainVM> curtainVMProvider;
    public volatile ia5<ConversationRepository> conversationRepositoryProvider;
    public volatile ia5<LogUploadService> logUploadServiceProvider;
    public volatile ia5<AppEnvironment> appEnvironmentProvider;
    public volatile ia5<UserService> userServiceProvider;
    public volatile IdentityStore identityStore;
    public volatile ia5<IncomingCallHandler> incomingCallHandlerProvider;
    public volatile ia5<ImageLoader> imageLoaderProvider;
    public volatile ia5<MeetingJoiner> meetingJoinerProvider;
    public volatile AccountPresenter accountPresenter;
    public volatile ConferenceManager conferenceManager;
    public volatile ContentStore contentStore;
    public volatile ia5<DetailsViewModel> detailsViewModelProvider;
    public volatile ia5<ChangePasswordViewModel> changePasswordViewModelProvider;
    public volatile ia5<NotificationItemMapper> notificationItemMapperProvider;
    /**
     * Self-reference that the SwitchingProvider constructors and the nested components receive in
     * place of this.
     */
    public final AppComponent appComponent = this;
    // Lazily created singletons: each slot holds a ba5 sentinel until its instance is first built.
    public volatile Object keyValueStore = new ba5();
    public volatile Object sessionStore = new ba5();
    public volatile Object appEnvironment = new ba5();
    public volatile Object serverConfigStore = new ba5();
    public volatile Object connectivityChecker = new ba5();
    public volatile Object networkManager = new ba5();
    public volatile Object networkStatusMonitor = new ba5();
    public volatile Object buildInfo = new ba5();
    public volatile Object installationInfo = new ba5();
    public volatile Object uploadClient = new ba5();
    public volatile Object notificationPreferences = new ba5();
    public volatile Object logUploadService = new ba5();
    public volatile Object logFileManager = new ba5();
    public volatile Object logCollector = new ba5();
    public volatile Object extensionRegistry = new ba5();
    public volatile Object productEnvironment = new ba5();
    public volatile Object settingsStorage = new ba5();
    public volatile Object conversationStore = new ba5();
    public volatile Object soundRepository = new ba5();
    public volatile Object heliumGroupService = new ba5();
    public volatile Object notificationDispatcher = new ba5();
    public volatile Object userSettingsStore = new ba5();
    public volatile Object deviceProfile = new ba5();
    public volatile Object environmentChecker = new ba5();
    public volatile Object audioInputSource = new ba5();
    public volatile Object coreSettingsManager = new ba5();
    public volatile Object audioOutputSource = new ba5();
    public volatile Object contactsRepository = new ba5();
    public volatile Object appStateRepository = new ba5();
    public volatile Object heliumDeviceService = new ba5();
    public volatile Object crashReporter = new ba5();
    public volatile Object heliumNotificationService = new ba5();
    public volatile Object fileStorage = new ba5();
    public volatile Object userService = new ba5();
    public volatile Object jsonConverter = new ba5();
    public volatile Object pushTokenStore = new ba5();
    public volatile Object heliumVoicemailService = new ba5();
    public volatile Object appPreferences = new ba5();
    public volatile Object conversationRepository = new ba5();
    public volatile Object incomingCallHandler = new ba5();
    public volatile Object imageLoader = new ba5();
    public volatile Object meetingJoiner = new ba5();
    public volatile Object presenceService = new ba5();
    public final AppModule appModule;
    public final Application application;
    public final HeliumModule heliumModule;

    public static final class InputComponentImpl {
        public final AppComponent appComponent;
        public final InputModule inputModule;
        public final InputViewModelOwner inputOwner;

        public InputComponentImpl(AppComponent appComponent, InputModule inputModule, InputViewModelOwner inputOwner) {
            this.appComponent = appComponent;
            this.inputModule = inputModule;
            this.inputOwner = inputOwner;
        }

        /**
         * A new factory, and all seven of its dependencies, are resolved on every call. Which
         * InputViewModel instance comes back is decided by the provider obtained for owner.owner,
         * not by this method.
         */
        public final InputViewModel inputViewModel() {
            InputViewModelOwner owner = inputOwner;
            InputFormatter formatter = new InputFormatter();
            ContentLoader contentLoader = appComponent.contentLoader();
            ConferenceManager conferenceManager = appComponent.conferenceManager();
            LogFileManager manager = appComponent.logFileManager();
            ContextResources contextResources = appComponent.contextResources();
            AppDispatchers dispatchers = appComponent.appDispatchers();
            TimeProvider timeProvider = new TimeProvider();
            InputViewModel.Factory factory = new InputViewModel.Factory(formatter, contentLoader, conferenceManager, manager, contextResources, dispatchers, timeProvider);
            // The result is typed as jk and cast back to InputViewModel. The class token passed in
            // and the cast must name the same type.
            jk viewModel = AppExtensions.viewModelProviderOf(owner.owner, factory).a(InputViewModel.class);
            return (InputViewModel) viewModel;
        }
    }

    public static final class VoicemailInfoModeComponentImpl {
        public volatile ia5<VoicemailInfoModeVM> voicemailInfoModeVMProvider;
        public final VoicemailInfoModeComponentImpl componentImpl = this;
        public final AppComponent appComponent;
        public final VoicemailInfoModeModule voicemailInfoModeModule;

        public VoicemailInfoModeComponentImpl(AppComponent appComponent, VoicemailInfoModeModule voicemailInfoModeModule) {
            this.appComponent = appComponent;
            this.voicemailInfoModeModule = voicemailInfoModeModule;
        }

        /**
         * The appComponent and id arguments are not stored, so get() has no id to switch on. Every
         * instance of this provider builds a VoicemailInfoModeVM.
         */
        public static final class VoicemailSwitchingProvider<T> implements ia5<T> {
            public final VoicemailInfoModeComponentImpl component;

            public VoicemailSwitchingProvider(AppComponent appComponent, VoicemailInfoModeComponentImpl component, int id) {
                this.component = component;
            }

            @Override
            public T get() {
                VoicemailInfoModeComponentImpl owner = component;
                return (T) new VoicemailInfoModeVM(owner.appComponent.heliumVoicemailService(), owner.appComponent.appEnvironment(), new TimeProvider());
            }
        }
    }

    public static final class ScreenComponentFactory implements ScreenComponent.Factory {
        public final AppComponent appComponent;

        public ScreenComponentFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Each call yields a separate ScreenComponentImpl with a fresh ScreenModule. Screen-scoped
         * state is not shared between calls.
         */
        public ScreenComponent create() {
            return new ScreenComponentImpl(appComponent, new ScreenModule());
        }
    }

    /**
     * Same cached-build pattern as the other slots: check for ba5, lock, check again, build,
     * store. The lock is the object currently held in the slot, not this. Threads racing on the
     * same slot therefore meet on one lock, while different slots never block each other. The
     * second check catches a thread that built and stored the instance while this one waited.
     */
    public final HeliumVoicemailService heliumVoicemailService() {
        Object cached = this.heliumVoicemailService;
        if (cached instanceof ba5) {
            synchronized (cached) {
                Object created = this.heliumVoicemailService;
                if (created instanceof ba5) {
                    created = (HeliumVoicemailService) AppExtensions.heliumService(helium(), ad5.a(HeliumVoicemailService.class));
                    // Runs while the slot still holds the object that was locked on, before it is
                    // overwritten.
                    y95.b(this.heliumVoicemailService, created);
                    // The field is volatile, so a thread taking the unlocked fast path sees the
                    // fully built instance.
                    this.heliumVoicemailService = created;
                }
                cached = created;
            }
        }
        return (HeliumVoicemailService) cached;
    }

    @Override
    public ApiClient getApiClient() {
        return apiClientImpl();
    }

    public final ProductEnvironment productEnvironment() {
        Object cached = productEnvironment;
        if (cached instanceof ba5) {
            synchronized (cached) {
                Object created = productEnvironment;
                // The two static assignments below run only on the first successful build. Code
                // that reads AppFlags.enabled or ProductInfo.productName before
                // productEnvironment() is first called sees whatever values they held before.
                if (created instanceof ba5) {
                    AppFlags.enabled = false;
                    ProductInfo.productName = "Circuit";
                    created = new ProductEnvironment(null);
                    y95.b(productEnvironment, created);
                    productEnvironment = created;
                }
                cached = created;
            }
        }
        return (ProductEnvironment) cached;
    }

    public final LogCollector logCollector() {
        Object cached = logCollector;
        if (cached instanceof ba5) {
            synchronized (cached) {
                Object created = logCollector;
                if (created instanceof ba5) {
                    // Read but not passed to LogCollector.
                    Object companion = LogCollector.Companion;
                    DiagnosticsCollector diagnostics = diagnosticsCollector();
                    // The LogFileManager reaches LogCollector only through provider id 3, wrapped
                    // by y95.a. logFileManager() is not called here.
                    ia5<LogFileManager> provider = logFileManagerProvider;
                    if (provider == null) {
                        AppComponent appComponent = this.appComponent;
                        provider = new SwitchingProvider<>(appComponent, 3);
                        logFileManagerProvider = provider;
                    }
                    x95 lazyLogFileManager = y95.a(provider);
                    TimeProvider timeProvider = new TimeProvider();
                    CrashReporter reporter = crashReporter();
                    created = new LogCollector(diagnostics, lazyLogFileManager, timeProvider, reporter);
                    y95.b(logCollector, created);
                    logCollector = created;
                }
                cached = created;
            }
        }
        return (LogCollector) cached;
    }

    @Override
    public ConversationSource getConversationSource() {
        return conversationStore();
    }

    /**
     * Not locked. Concurrent first calls may each create a provider, and the last write to the
     * field wins. The same applies to every provider accessor in this class.
     */
    public final ia5<SessionController> sessionControllerProvider() {
        ia5<SessionController> provider = sessionControllerProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(appComponent, 56);
            sessionControllerProvider = provider;
        }
        return provider;
    }

    public final LogFileManager logFileManager() {
        Object cached = logFileManager;
        if (cached instanceof ba5) {
            synchronized (cached) {
                Object created = logFileManager;
                if (created instanceof ba5) {
                    // diagnosticsCollector() builds a new DiagnosticsCollector on each call. This
                    // one is therefore a different instance from the one logCollector() receives.
                    created = new LogFileManager(getContext(), diagnosticsCollector(), appPreferences(), fileStorage(), logUploadService(), buildInfo(), appDispatchers(), contentLoader(), new TimeProvider());
                    y95.b(logFileManager, created);
                    logFileManager = created;
                }
                cached = created;
            }
        }
        return (LogFileManager) cached;
    }

    @Override
    public DeviceProfileSource getDeviceProfileSource() {
        return deviceProfile();
    }

    public final ia5<UserService> userServiceProvider() {
        ia5<UserService> provider = this.userServiceProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(appComponent, 21);
            this.userServiceProvider = provider;
        }
        return provider;
    }

    public final SoundRepository soundRepository() {
        Object cached = this.soundRepository;
        if (cached instanceof ba5) {
            synchronized (cached) {
                Object created = this.soundRepository;
                if (created instanceof ba5) {
                    created = new SoundRepository(getContext(), new SoundCatalog(), new SoundSettings(), appPreferences());
                    y95.b(this.soundRepository, created);
                    this.soundRepository = created;
                }
                cached = created;
            }
        }
        return (SoundRepository) cached;
    }

    public final CoreSettingsManager coreSettingsManager() {
        Object cached = coreSettingsManager;
        if (cached instanceof ba5) {
            synchronized (cached) {
                Object created = coreSettingsManager;
                if (created instanceof ba5) {
                    created = new CoreSettingsManager(appEnvironment(), settingsStorage(), AppExtensions.coreSettingsDependency(appModule));
                    y95.b(coreSettingsManager, created);
                    coreSettingsManager = created;
                }
                cached = created;
            }
        }
        return (CoreSettingsManager) cached;
    }

    /**
     * The provider is cached in a field, but a new Factory wrapping it is returned on every call.
     */
    public final DetailsViewModel.Factory detailsViewModelFactory() {
        ia5<DetailsViewModel> provider = this.detailsViewModelProvider;
        if (provider == null) {
            AppComponent appComponent = this.appComponent;
            provider = new SwitchingProvider<>(appComponent, 42);
            this.detailsViewModelProvider = provider;
        }
        return new DetailsViewModel.Factory(provider);
    }

    public final JsonConverter jsonConverter() {
        Object cached = this.jsonConverter;
        if (cached instanceof ba5) {
            synchronized (cached) {
                Object created = this.jsonConverter;
                if (created instanceof ba5) {
                    created = new JsonConverter();
                    y95.b(this.jsonConverter, created);
                    this.jsonConverter = created;
                }
                cached = created;
            }
        }
        return (JsonConverter) cached;
    }

    public final UserSettingsStore userSettingsStore() {
        Object cached = this.userSettingsStore;
        if (cached instanceof ba5) {
            synchronized (cached) {
                Object created = this.userSettingsStore;
                if (created instanceof ba5) {
                    created = new UserSettingsStore(keyValueStore());
                    y95.b(this.userSettingsStore, created);
                    this.userSettingsStore = created;
                }
                cached = created;
            }
        }
        return (UserSettingsStore) cached;
    }

    public final HeliumGroupService heliumGroupService() {
        Object cached = this.heliumGroupService;
        if (cached instanceof ba5) {
            synchronized (cached) {
                Object created = this.heliumGroupService;
                if (created instanceof ba5) {
                    created = (HeliumGroupService) AppExtensions.heliumService(helium(), ad5.a(HeliumGroupService.class));
                    y95.b(this.heliumGroupService, created);
                    this.heliumGroupService = created;
                }
                cached = created;
            }
        }
        return (HeliumGroupService) cached;
    }

    public final HeliumNotificationService heliumNotificationService() {
        Object cached = heliumNotificationService;
        if (cached instanceof ba5) {
            synchronized (cached) {
                Object created = heliumNotificationService;
                if (created instanceof ba5) {
                    created = (HeliumNotificationService) AppExtensions.heliumService(helium(), ad5.a(HeliumNotificationService.class));
                    y95.b(heliumNotificationService, created);
                    heliumNotificationService = created;
                }
                cached = created;
            }
        }
        return (HeliumNotificationService) cached;
    }

    public final EnvironmentChecker environmentChecker() {
        Object cached = environmentChecker;
        if (cached instanceof ba5) {
            synchronized (cached) {
                Object created = environmentChecker;
                if (created instanceof ba5) {
                    created = new EnvironmentChecker(appEnvironment(), buildInfo());
                    y95.b(environmentChecker, created);
                    environmentChecker = created;
                }
                cached = created;
            }
        }
        return (EnvironmentChecker) cached;
    }

    public final VisibilityManager visibilityManager() {
        // Not cached. Every call builds a new VisibilityManager, VisibilityStorage,
        // VisibilityStateMapper and UuidGenerator.
        return new VisibilityManager(new VisibilityStorage(getContext(), contactsRepository()), new VisibilityStateMapper(appStateRepository(), appDispatchers()), appEnvironment(), contactsRepository(), new UuidGenerator(), visibilityStateData(), appDispatchers());
    }

    /**
     * Same shape as detailsViewModelFactory(): the cached provider has id 11, and a new Factory
     * wraps it on each call.
     */
    public final CurtainVM.Factory curtainViewModelFactory() {
        ia5<CurtainVM> provider = curtainVMProvider;
        if (provider == null) {
            AppComponent appComponent = this.appComponent;
            provider = new SwitchingProvider<>(appComponent, 11);
            curtainVMProvider = provider;
        }
        return new CurtainVM.Factory(provider);
    }

    /**
     * Not cached: each caller gets its own SoundPlayer over the shared soundRepository() instance.
     */
    public final SoundPlayer soundPlayer() {
        return new SoundPlayer(appDispatchers(), soundRepository());
    }

    public final ApiClientImpl apiClientImpl() {
        // serverUrl() is evaluated here at construction. A later change to the stored URL does not
        // reach a client that was already built.
        return new ApiClientImpl(serverUrl(), new RequestFactory(), appDispatchers());
    }

    public final LogUploadService logUploadService() {
        Object cached = logUploadService;
        if (cached instanceof ba5) {
            synchronized (cached) {
                Object created = logUploadService;
                if (created instanceof ba5) {
                    created = new LogUploadService(fileStorage(), uploadClient(), buildInfo());
                    y95.b(logUploadService, created);
                    logUploadService = created;
                }
                cached = created;
            }
        }
        return (LogUploadService) cached;
    }

    public final PushTokenStore pushTokenStore() {
        Object cached = this.pushTokenStore;
        if (cached instanceof ba5) {
            synchronized (cached) {
                Object created = this.pushTokenStore;
                if (created instanceof ba5) {
                    created = new PushTokenStore(getContext(), keyValueStore());
                    y95.b(this.pushTokenStore, created);
                    this.pushTokenStore = created;
                }
                cached = created;
            }
        }
        return (PushTokenStore) cached;
    }

    public final ia5<LogUploadService> logUploadServiceProvider() {
        ia5<LogUploadService> provider = logUploadServiceProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(appComponent, 18);
            logUploadServiceProvider = provider;
        }
        return provider;
    }

    public final AppEnvironment appEnvironment() {
        Object cached = appEnvironment;
        if (cached instanceof ba5) {
            synchronized (cached) {
                Object created = appEnvironment;
                if (created instanceof ba5) {
                    // Built with fixed arguments, so every caller shares the same AppEnvironment
                    // for the component's lifetime.
                    created = new AppEnvironment(false, true);
                    y95.b(appEnvironment, created);
                    appEnvironment = created;
                }
                cached = created;
            }
        }
        return (AppEnvironment) cached;
    }

    /**
     * Never returns null. A null stored URL is logged and replaced by "". An empty stored URL is
     * logged and returned as is. Callers must therefore handle "" rather than null.
     */
    public final String serverUrl() {
        SessionStore store = sessionStore();
        String url = store.getServerUrl();
        if (url == null) {
            // Arrays.copyOf of an empty array passes an empty varargs list. The message has no
            // arguments to format.
            AppLogger.log("AppModule", "provideServerUrl: server url is null", Arrays.copyOf(new Object[0], 0));
            url = "";
        } else if (url.length() == 0) {
            AppLogger.log("AppModule", "provideServerUrl: server url is empty", Arrays.copyOf(new Object[0], 0));
        }
        return url;
    }

    public final ia5<AppEnvironment> appEnvironmentProvider() {
        ia5<AppEnvironment> provider = appEnvironmentProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(appComponent, 19);
            appEnvironmentProvider = provider;
        }
        return provider;
    }

    public final ExtensionRegistry extensionRegistry() {
        Object cached = extensionRegistry;
        if (cached instanceof ba5) {
            synchronized (cached) {
                Object created = extensionRegistry;
                if (created instanceof ba5) {
                    // The registry starts with an empty list of extensions.
                    created = new ExtensionRegistry(EmptyList.INSTANCE);
                    y95.b(extensionRegistry, created);
                    extensionRegistry = created;
                }
                cached = created;
            }
        }
        return (ExtensionRegistry) cached;
    }

    public final NetworkStatusMonitor networkStatusMonitor() {
        Object cached = this.networkStatusMonitor;
        if (cached instanceof ba5) {
            synchronized (cached) {
                Object created = this.networkStatusMonitor;
                if (created instanceof ba5) {
                    created = new NetworkStatusMonitor(getContext(), networkManager());
                    y95.b(this.networkStatusMonitor, created);
                    this.networkStatusMonitor = created;
                }
                cached = created;
            }
        }
        return (NetworkStatusMonitor) cached;
    }

    public final NetworkManagerImpl networkManager() {
        Object cached = this.networkManager;
        if (cached instanceof ba5) {
            synchronized (cached) {
                Object created = this.networkManager;
                if (created instanceof ba5) {
                    created = new NetworkManagerImpl(getContext(), appEnvironment());
                    y95.b(this.networkManager, created);
                    this.networkManager = created;
                }
                cached = created;
            }
        }
        return (NetworkManagerImpl) cached;
    }

    /**
     * Building the session store locks this slot's object first, then the slots of
     * keyValueStore(), serverConfigStore() and identityStore() as they are first built. A
     * dependency that is already built is returned without locking.
     */
    public final SessionStore sessionStore() {
        Object cached = sessionStore;
        if (cached instanceof ba5) {
            synchronized (cached) {
                Object created = sessionStore;
                if (created instanceof ba5) {
                    KeyValueStore store = keyValueStore();
                    ServerConfigStore configStore = serverConfigStore();
                    IdentityStore identity = identityStore();
                    // Held in a local so that the stored value and the returned value are the same
                    // instance.
                    SessionStore session = new SessionStore(store, configStore, identity);
                    y95.b(sessionStore, session);
                    sessionStore = session;
                    created = session;
                }
                cached = created;
            }
        }
        return (SessionStore) cached;
    }

    public final SettingsSource settingsSource() {
        Object cached = this.settingsSource;
        if (cached instanceof ba5) {
            synchronized (cached) {
                Object created = this.settingsSource;
                if (created instanceof ba5) {
                    created = new SettingsSourceImpl(deviceSettingsStore());
                    y95.b(this.settingsSource, created);
                    this.settingsSource = created;
                }
                cached = created;
            }
        }
        return (SettingsSource) cached;
    }

    /**
     * The RegistrySource is cached without a lock and built on top of extensionRegistry(). The
     * holder around it is new on every call.
     */
    public final RegistrySourceHolder registrySourceHolder() {
        RegistrySource source = registrySource;
        if (source == null) {
            ExtensionRegistry registry = extensionRegistry();
            source = new RegistryBackedSource(registry);
            registrySource = source;
        }
        return new RegistrySourceHolder(source);
    }

    public final BadgeManager badgeManager() {
        Object cached = this.badgeManager;
        if (cached instanceof ba5) {
            synchronized (cached) {
                Object created = this.badgeManager;
                if (created instanceof ba5) {
                    created = new BadgeManager(getContext());
                    y95.b(this.badgeManager, created);
                    this.badgeManager = created;
                }
                cached = created;
            }
        }
        return (BadgeManager) cached;
    }

    /**
     * New ContextResources per call. Code that needs a single instance goes through the provider
     * with id 1 instead; see contentLoader().
     */
    public final ContextResources contextResources() {
        return new ContextResources(getContext());
    }

    public final DeviceSettingsStore deviceSettingsStore() {
        Object cached = deviceSettingsStore;
        if (cached instanceof ba5) {
            synchronized (cached) {
                Object created = deviceSettingsStore;
                if (created instanceof ba5) {
                    created = new DeviceSettingsStore(keyValueStore());
                    y95.b(deviceSettingsStore, created);
                    deviceSettingsStore = created;
                }
                cached = created;
            }
        }
        return (DeviceSettingsStore) cached;
    }

    public final SessionInitializer sessionInitializer() {
        Object cached = sessionInitializer;
        if (cached instanceof ba5) {
            synchronized (cached) {
                Object created = sessionInitializer;
                if (created instanceof ba5) {
                    // The first build also forces logCollector() and sessionStore() to be built if
                    // they have not been already.
                    created = new SessionInitializer(keyValueStore(), contentLoader(), appEnvironment(), logCollector(), sessionStore());
                    y95.b(sessionInitializer, created);
                    sessionInitializer = created;
                }
                cached = created;
            }
        }
        return (SessionInitializer) cached;
    }

    public final NotificationInteractor notificationInteractor() {
        Object cached = this.notificationInteractor;
        if (cached instanceof ba5) {
            synchronized (cached) {
                Object created = this.notificationInteractor;
                if (created instanceof ba5) {
                    // The ApiClientImpl passed here is built once, together with the interactor.
                    // It keeps the server URL that was current at that first build, even if the
                    // stored URL later changes.
                    created = new NotificationInteractor(new NotificationContentProvider(sessionStore(), notificationPreferences()), userService(), appStateRepository(), apiClientImpl(), notificationDispatcher());
                    y95.b(this.notificationInteractor, created);
                    this.notificationInteractor = created;
                }
                cached = created;
            }
        }
        return (NotificationInteractor) cached;
    }

    public final SessionObserver sessionObserver() {
        Object cached = this.sessionObserver;
        if (cached instanceof ba5) {
            synchronized (cached) {
                Object created = this.sessionObserver;
                if (created instanceof ba5) {
                    created = new SessionObserver(sessionStore());
                    y95.b(this.sessionObserver, created);
                    this.sessionObserver = created;
                }
                cached = created;
            }
        }
        return (SessionObserver) cached;
    }

    /**
     * Not cached. Each call also resolves the six cached dependencies it is built from.
     */
    public final DiagnosticsCollector diagnosticsCollector() {
        return new DiagnosticsCollector(getContext(), storageDirectories(), networkManager(), connectivityChecker(), sessionStore(), installationInfo());
    }

    public final DeviceInfoProvider deviceInfoProvider() {
        Object cached = this.deviceInfoProvider;
        if (cached instanceof ba5) {
            synchronized (cached) {
                Object created = this.deviceInfoProvider;
                if (created instanceof ba5) {
                    created = new DeviceInfoProvider(getContext());
                    y95.b(this.deviceInfoProvider, created);
                    this.deviceInfoProvider = created;
                }
                cached = created;
            }
        }
        return (DeviceInfoProvider) cached;
    }

    public final HeliumDeviceService heliumDeviceService() {
        Object cached = heliumDeviceService;
        if (cached instanceof ba5) {
            synchronized (cached) {
                Object created = heliumDeviceService;
                if (created instanceof ba5) {
                    created = (HeliumDeviceService) AppExtensions.heliumService(helium(), ad5.a(HeliumDeviceService.class));
                    y95.b(heliumDeviceService, created);
                    heliumDeviceService = created;
                }
                cached = created;
            }
        }
        return (HeliumDeviceService) cached;
    }

    public final StorageDirectories storageDirectories() {
        Object cached = this.storageDirectories;
        if (cached instanceof ba5) {
            synchronized (cached) {
                Object created = this.storageDirectories;
                if (created instanceof ba5) {
                    created = new StorageDirectories(getContext());
                    y95.b(this.storageDirectories, created);
                    this.storageDirectories = created;
                }
                cached = created;
            }
        }
        return (StorageDirectories) cached;
    }

    public final AudioRoutingManager audioRoutingManager() {
        Object cached = this.audioRoutingManager;
        if (cached instanceof ba5) {
            synchronized (cached) {
                Object created = this.audioRoutingManager;
                if (created instanceof ba5) {
                    // Input is resolved before output. Both are cached slots, so their order
                    // matters only for which one is built first.
                    created = new AudioRoutingManager(audioInputSource(), audioOutputSource());
                    y95.b(this.audioRoutingManager, created);
                    this.audioRoutingManager = created;
                }
                cached = created;
            }
        }
        return (AudioRoutingManager) cached;
    }

    /**
     * Not cached: each call builds a new ContentLoader. Content resolver and assets come from the
     * Application.
     */
    public final ContentLoader contentLoader() {
        Context context = getContext();
        ContentResolver contentResolver = application.getContentResolver();
        AssetManager assets = application.getAssets();
        // ContextResources is handed over as provider id 1 rather than as an instance. The loader
        // does not build it at construction.
        ia5<ContextResources> provider = contextResourcesProvider;
        if (provider == null) {
            AppComponent appComponent = this.appComponent;
            provider = new SwitchingProvider<>(appComponent, 1);
            contextResourcesProvider = provider;
        }
        return new ContentLoader(context, contentResolver, assets, provider);
    }
}
