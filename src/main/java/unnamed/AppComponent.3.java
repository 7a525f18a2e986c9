package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import com.torrovo.circuit.ExoPlayerWrapper;
import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;
import com.torrovo.circuit.common.util.call.TelephonyCallManager;
import com.torrovo.circuit.common.util.log.DumpLogsViewModel;
import com.torrovo.circuit.common.util.restarthelper.BlRestartHelperImpl;
import com.torrovo.circuit.device.network.NetworkManagerImpl;
import com.torrovo.circuit.download.FileDownloadManagerImpl;
import com.torrovo.circuit.filecontent.UploadFileContentResolverImpl;
import com.torrovo.circuit.fragments.ChangePasswordViewModel;
import com.torrovo.circuit.linkpreview.LinkPreviewManager;
import com.torrovo.circuit.ncm.largeconference.curtain.CurtainVM;
import com.torrovo.circuit.ncm.referencing.model.NotificationItemMapper;
import com.torrovo.circuit.ncm.selector.filter.data.Filter;
import com.torrovo.circuit.ncm.signin.startup.ServiceConnector;
import com.torrovo.circuit.ncm.telephony.TelephonyService;
import com.torrovo.circuit.ncm.userprofile.domain.UserProfileRepository;
import com.torrovo.circuit.sdk.services.v2.CallControlSvc;
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc;
import com.torrovo.circuit.service.ApplicationManager;
import com.torrovo.circuit.service.CoreSettingsManager;
import com.torrovo.circuit.service.LocalStoreManager;
import com.torrovo.circuit.service.fcm.workmanager.FcmWorkManager;
import com.torrovo.circuit.uploadmanagers.AttachmentUploadManagerImpl;
import com.torrovo.circuit.util.VisibilityStateData;
import java.util.Objects;

/**
 * Root object graph for the application. Scoped objects live in the MemoizedSentinel holders below
 * and are built at most once. Getters without a holder or cache field return a new object on every
 * call.
 */
public final class AppComponent implements ListenerMarker {

    public final Application application;

    public final NetworkClient helium;

    public final ComponentDependencies module;

    /**
     * These fields start null and are filled on first use without a lock. Two threads reaching a
     * getter together can each build a value, and whichever writes last stays cached.
     */
    public volatile Provider<AttachmentCache> attachmentCacheProvider;
    public volatile BlRestartHelperImpl restartHelper;
    public volatile Provider<FileDownloadManagerImpl> fileDownloadManagerProvider;
    public volatile Provider<ServiceConnector> serviceConnectorProvider;
    public volatile Provider<Encryptor> encryptorProvider;
    public volatile Provider<UriMetadataResolver> uriMetadataResolverProvider;
    public volatile ImageCache imageCache;
    public volatile Provider<FeatureChecker> featureCheckerProvider;
    public volatile UploadStateTracker uploadStateTracker;
    public volatile Provider<AppResourcesImpl> appResourcesProvider;
    public volatile Filter.Provider filterProvider;
    public volatile Provider<TelephonyService> telephonyServiceProvider;
    public volatile Provider<GuestRegistrationService> guestRegistrationServiceProvider;
    public volatile Provider<RegularRegistrationSvc> regularRegistrationSvcProvider;
    public volatile Provider<ApplicationManager> applicationManagerProvider;
    public volatile Provider<CurtainVM> curtainViewModelProvider;
    public volatile ValueSupplier valueSupplier;
    public volatile Provider<DispatcherHolder> dispatcherHolderProvider;
    public volatile Provider<WorkspaceService> workspaceServiceProvider;
    public volatile Provider<ConversationRepository> conversationRepositoryProvider;
    public volatile Provider<SchedulerProvider> schedulerProviderProvider;
    public volatile Provider<CoreSettingsManager> coreSettingsManagerProvider;
    public volatile CallRecordingStore callRecordingStore;
    public volatile Provider<ActiveCallTracker> activeCallTrackerProvider;
    public volatile Provider<EventBusWrapper> eventBusProvider;
    public volatile Provider<UserSettingsService> userSettingsServiceProvider;
    public volatile Provider<ConversationService> conversationServiceProvider;
    public volatile Provider<CallControlSvc> callControlSvcProvider;
    public volatile Provider<DeviceRegistry> deviceRegistryProvider;
    public volatile Provider<ContactSyncManager> contactSyncManagerProvider;
    public volatile Provider<PresenceManager> presenceManagerProvider;
    public volatile Provider<UserProfileRepository> userProfileRepositoryProvider;
    public volatile Provider<CallQualityMonitor> callQualityMonitorProvider;
    public volatile Provider<LocalStoreManager> localStoreManagerProvider;
    public volatile AttachmentCache attachmentCache;
    public volatile Provider<SyncScheduler> syncSchedulerProvider;
    public volatile FileDownloadManagerImpl fileDownloadManager;
    public volatile Provider<ThumbnailLoader> thumbnailLoaderProvider;
    public volatile Provider<ContactLookup> contactLookupProvider;
    public volatile UploadRequestFactory uploadRequestFactory;
    public volatile Provider<SessionStoreImpl> sessionStoreProvider;
    public volatile UploadFileStreamer uploadFileStreamer;
    public volatile Provider<MobilePhoneCallService> mobilePhoneCallServiceProvider;
    public volatile Provider<DumpLogsViewModel> dumpLogsViewModelProvider;
    public volatile TextFormatter textFormatter;
    public volatile Provider<TelephonyCallManager> telephonyCallManagerProvider;
    public volatile UploadFileService uploadFileService;
    public volatile DownloadedFilesCache downloadedFilesCache;
    public volatile Provider<MessageDraftStore> messageDraftStoreProvider;
    public volatile Provider<ChangePasswordViewModel> changePasswordViewModelProvider;
    public volatile Provider<LinkPreviewManager.Fetcher> linkPreviewFetcherProvider;
    public volatile Provider<NotificationItemMapper> notificationItemMapperProvider;

    /**
     * Passed to each ProviderSwitch so the provider can call back into this component when get()
     * is invoked.
     */
    public final AppComponent self = this;

    // Scoped instances, each created once under double-checked locking.
    public volatile Object serviceInfoHolder = new MemoizedSentinel();
    /**
     * Each sentinel is also the lock for its own holder, so building one singleton never blocks
     * building an unrelated one. Once the holder holds the real instance, the fast path skips
     * locking entirely.
     */
    public volatile Object apiHostHolder = new MemoizedSentinel();
    public volatile Object conversationServiceHolder = new MemoizedSentinel();
    public volatile Object sessionManagerHolder = new MemoizedSentinel();
    public volatile Object encryptorHolder = new MemoizedSentinel();
    public volatile Object peerConnectionManagerHolder = new MemoizedSentinel();
    public volatile Object bluetoothHeadsetManagerHolder = new MemoizedSentinel();
    public volatile Object cellularCallStatusHolder = new MemoizedSentinel();
    public volatile Object settingsFilesHolder = new MemoizedSentinel();
    public volatile Object appModeTrackerHolder = new MemoizedSentinel();
    public volatile Object memberInfoHolder = new MemoizedSentinel();
    public volatile Object downloadedFilesHolder = new MemoizedSentinel();
    public volatile Object exoPlayerLock = new MemoizedSentinel();
    public volatile Object audioPlayerPresenterHolder = new MemoizedSentinel();
    public volatile Object recoveryKeyHolder = new MemoizedSentinel();
    public volatile Object appPreferencesHolder = new MemoizedSentinel();
    public volatile Object audioPlaybackHolder = new MemoizedSentinel();
    public volatile Object mobilePhoneCallServiceHolder = new MemoizedSentinel();
    public volatile Object loggerHolder = new MemoizedSentinel();
    public volatile Object authTokenStoreHolder = new MemoizedSentinel();
    public volatile Object circuitCallConversationManagerCache = new MemoizedSentinel();
    public volatile Object conversationPositionsHolder = new MemoizedSentinel();
    public volatile Object callControlLock = new MemoizedSentinel();
    public volatile Object callRecordingStoreHolder = new MemoizedSentinel();
    public volatile Object callResourcesManagerHolder = new MemoizedSentinel();
    public volatile Object notificationServiceHolder = new MemoizedSentinel();
    public volatile Object registrationResumeHolder = new MemoizedSentinel();
    public volatile Object sharedPreferencesStoreHolder = new MemoizedSentinel();
    public volatile Object fcmPingHelperHolder = new MemoizedSentinel();
    public volatile Object fcmWorkManagerHolder = new MemoizedSentinel();
    public volatile Object translationsHolder = new MemoizedSentinel();
    public volatile Object passwordManagementServiceHolder = new MemoizedSentinel();
    public volatile Object moshiHolder = new MemoizedSentinel();
    public volatile Object okHttpExecutorHolder = new MemoizedSentinel();
    public volatile Object notificationEventsHolder = new MemoizedSentinel();
    public volatile Object regionListRepositoryHolder = new MemoizedSentinel();
    public volatile Object networkStateHolder = new MemoizedSentinel();
    public volatile Object sdpDecodersHolder = new MemoizedSentinel();
    public volatile Object servicesUrlHolder = new MemoizedSentinel();
    public volatile Object exoPlayerWrapperCache = new MemoizedSentinel();
    public volatile Object backgroundTasksHolder = new MemoizedSentinel();
    public volatile Object dispatchersHolder = new MemoizedSentinel();
    public volatile Object proxySwitchHolder = new MemoizedSentinel();
    public volatile Object updateDataHolder = new MemoizedSentinel();
    public volatile Object messageServiceHolder = new MemoizedSentinel();
    public volatile Object localizationHolder = new MemoizedSentinel();
    public volatile Object translationMapHolder = new MemoizedSentinel();
    public volatile Object callVideoManagerHolder = new MemoizedSentinel();
    public volatile Object dumpLogsLock = new MemoizedSentinel();
    public volatile Object logTransformerHolder = new MemoizedSentinel();
    public volatile Object dialInDialogStateManagerHolder = new MemoizedSentinel();
    public volatile Object transcriptionStateStoreHolder = new MemoizedSentinel();
    public volatile Object applicationManagerLock = new MemoizedSentinel();
    public volatile Object conversationNotificationsHolder = new MemoizedSentinel();
    public volatile Object scheduledTasksHolder = new MemoizedSentinel();
    public volatile Object lazyInitHolder = new MemoizedSentinel();

    /**
     * Every create() builds a separate child with a fresh ChildModule. All children share this
     * parent and its scoped instances.
     */
    public static final class ChildComponentFactory implements ChildComponent.Factory {
        public final AppComponent component;

        public ChildComponentFactory(AppComponent component) {
            this.component = component;
        }

        public ChildComponent create() {
            return new ChildComponentImpl(component, new ChildModule());
        }
    }

    /**
     * Scoped: built once, on first call, under the holder's sentinel lock.
     */
    public final DialInDialogStateManager getDialInDialogStateManager() {
        Object instance = dialInDialogStateManagerHolder;

        // Fast path. Once the holder has been replaced, the cast below is reached without locking.
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                // Re-read inside the lock. Another thread may have finished construction while
                // this one waited on the same sentinel.
                instance = dialInDialogStateManagerHolder;

                if (instance instanceof MemoizedSentinel) {
                    instance = new DialInDialogStateManager(networkConfig(),
                                                            getCallControlSvc());
                    // Throws if the holder already holds a different instance. That happens when
                    // construction re-entered this getter on the same thread, which Java's
                    // reentrant lock does not stop.
                    DoubleCheck.reentrantCheck(dialInDialogStateManagerHolder, instance);
                    dialInDialogStateManagerHolder = instance;
                }
            }
        }


        return (DialInDialogStateManager) instance;
    }

    /**
     * Scoped. The ApplicationManager is passed as a Lazy because building it reaches
     * getCallManager(), which builds this service. A direct call would re-enter this chain while
     * it is still under construction.
     */
    public final NotificationService getNotificationService() {
        Object instance = notificationServiceHolder;

        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = notificationServiceHolder;

                if (instance instanceof MemoizedSentinel) {
                    instance = new NotificationService(
                            getNotificationChannelManager(),
                            getNotificationInteractor(),
                            getConversationService(),
                            getCallControlSvc(),
                            getMessageSender(),
                            getRingtonePlayer(),
                            networkConfig(),
                            getCallLogStore(),
                            getMentionParser(),
                            getInboxSource(),
                            getConversationCache(),
                            getCallAlertManager(),
                            DoubleCheck.lazy(getApplicationManagerProvider()),
                            sessionStore(),
                            getActivityMonitor(),
                            getVisibilityStateData(),
                            getUserSettingsService(),
                            getResourceWrapper(),
                            getBadgeCounter()
                    );

                    DoubleCheck.reentrantCheck(notificationServiceHolder, instance);
                    notificationServiceHolder = instance;
                }
            }
        }

        return (NotificationService) instance;
    }

    /**
     * Not scoped, so each call returns a new AppResourcesImpl over the application's Resources.
     */
    public final AppResourcesImpl getResourceWrapper() {
        Context context = getContext();
        ComponentDependencies dependencies = module;

        Application app = application;

        // Fails fast when module is null, even though the value is not otherwise used here.
        Objects.requireNonNull(dependencies);
        Intrinsics.checkNotNullParameter(app, "app");

        Resources resources = app.getResources();
        // Guards against a null Resources before it is handed to the wrapper.
        Intrinsics.checkNotNullExpressionValue(resources, "app.resources");

        return new AppResourcesImpl(context, resources);
    }

    /**
     * Not scoped. The factory receives providers rather than instances, so none of these
     * dependencies is built until the factory asks for it.
     */
    public final CallFactory getCallFactory() {
        Provider<DispatcherHolder> dispatcherProvider = getDispatcherHolderProvider();
        Provider<AppResourcesImpl> resourcesProvider = getAppResourcesProvider();
        Provider<RegularRegistrationSvc> registrationSvcProvider = getRegularRegistrationSvcProvider();
        Provider<TelephonyService> telephonyProvider = getTelephonyServiceProvider();
        Provider<LocalStoreManager> localStoreProvider = getLocalStoreManagerProvider();

        // The provider is created and cached inline rather than through a getter. Later callers
        // reuse the same ProviderSwitch.
        Provider sessionStoreProvider = this.sessionStoreProvider;

        if (sessionStoreProvider == null) {
            sessionStoreProvider = new ProviderSwitch<>(self, 36);
            this.sessionStoreProvider = sessionStoreProvider;
        }

        Provider<ConversationService> conversationProvider = getConversationServiceProvider();

        Provider<MobilePhoneCallService> phoneCallServiceProvider = this.mobilePhoneCallServiceProvider;

        if (phoneCallServiceProvider == null) {
            phoneCallServiceProvider = new ProviderSwitch<>(self, 37);
            this.mobilePhoneCallServiceProvider = phoneCallServiceProvider;
        }

        Provider<TelephonyCallManager> telephonyCallsProvider = this.telephonyCallManagerProvider;

        if (telephonyCallsProvider == null) {
            telephonyCallsProvider = new ProviderSwitch<>(self, 38);
            this.telephonyCallManagerProvider = telephonyCallsProvider;
        }

        return new CallFactory((Provider) dispatcherProvider,
                               (Provider) resourcesProvider,
                               registrationSvcProvider,
                               telephonyProvider,
                               localStoreProvider,
                               sessionStoreProvider,
                               conversationProvider,
                               phoneCallServiceProvider,
                               telephonyCallsProvider
        );
    }

    /**
     * Scoped: the proxy is created once and shared by every caller. getMobilePhoneCallLogService()
     * instead builds a new proxy per call.
     */
    public final PasswordManagementService getPasswordManagementService() {
        Object instance = passwordManagementServiceHolder;

        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = passwordManagementServiceHolder;

                if (instance instanceof MemoizedSentinel) {
                    NetworkClient networkClient = helium;
                    FeedLoaderHolder heliumInstance = getHelium();

                    // getClass() throws NullPointerException when helium is null, so the failure
                    // happens before the proxy is created.
                    networkClient.getClass();
                    Intrinsics.checkNotNullParameter(heliumInstance, "helium");

                    // Builds an implementation of the interface from its Kotlin class over the
                    // helium instance. The result is cast to the interface type.
                    instance = (PasswordManagementService) ConversationUtils.createProxy(heliumInstance,
                            Reflection.getOrCreateKotlinClass(PasswordManagementService.class));

                    DoubleCheck.reentrantCheck(passwordManagementServiceHolder, instance);
                    passwordManagementServiceHolder = instance;
                }
            }
        }


        return (PasswordManagementService) instance;
    }

    public final Provider<AppResourcesImpl> getAppResourcesProvider() {
        Provider<AppResourcesImpl> resourcesProvider = appResourcesProvider;

        if (resourcesProvider == null) {
            resourcesProvider = new ProviderSwitch<>(self, 4);
            appResourcesProvider = resourcesProvider;
        }

        return resourcesProvider;
    }

    /**
     * Scoped. The Encryptor is resolved before the constructor runs. If encryptor() reached this
     * getter again, the reentrant check below would throw.
     */
    public final ServiceInfo getServiceInfo() {
        Object instance = this.serviceInfoHolder;

        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = this.serviceInfoHolder;

                if (instance instanceof MemoizedSentinel) {
                    Context context = getContext();
                    Encryptor encryptor = encryptor();

                    instance = new ServiceInfo(context, encryptor);
                    DoubleCheck.reentrantCheck(this.serviceInfoHolder, instance);
                    this.serviceInfoHolder = instance;
                }
            }
        }

        return (ServiceInfo) instance;
    }

    /**
     * Scoped. The session id is read once, at first call, and handed to the constructor. The
     * cached manager keeps whatever id was current at that moment.
     */
    public final PeerConnectionManager getPeerConnectionManager() {
        Object loader = peerConnectionManagerHolder;

        if (loader instanceof MemoizedSentinel) {
            synchronized (loader) {
                loader = peerConnectionManagerHolder;

                if (loader instanceof MemoizedSentinel) {
                    ComponentDependencies dependencies = module;
                    Context context = getContext();
                    EventBusWrapper eventBus = networkConfig();
                    SessionStoreImpl store = sessionStore();

                    // Each argument is checked for null before construction, and the failure
                    // message names the parameter that was null.
                    Objects.requireNonNull(dependencies);
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(eventBus, "eventBus");
                    Intrinsics.checkNotNullParameter(store, "sessionStore");

                    loader = new PeerConnectionManager(eventBus, context, store.getSessionId());

                    DoubleCheck.reentrantCheck(peerConnectionManagerHolder, loader);
                    peerConnectionManagerHolder = loader;
                }
            }
        }

        return (PeerConnectionManager) loader;
    }

    /**
     * The holder stores a TelephonyInfoProvider, which the return statement casts to
     * CellularCallStatus on every call.
     */
    public final CellularCallStatus getCellularCallStatus() {
        Object instance = cellularCallStatusHolder;

        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = cellularCallStatusHolder;

                if (instance instanceof MemoizedSentinel) {
                    ComponentDependencies dependencies = module;
                    Context appContext = getContext();
                    Objects.requireNonNull(dependencies);

                    Intrinsics.checkNotNullParameter(appContext, "appContext");

                    instance = new TelephonyInfoProvider(appContext);

                    DoubleCheck.reentrantCheck(cellularCallStatusHolder, instance);
                    cellularCallStatusHolder = instance;
                }
            }
        }

        return (CellularCallStatus) instance;
    }

    /**
     * Not scoped: each call wraps the same cached ProviderSwitch in a new factory. The view model
     * is created only when the factory asks the provider.
     */
    public final DumpLogsViewModel.ViewModelFactory getDumpLogsFactory() {
        Provider<DumpLogsViewModel> viewModelProvider = dumpLogsViewModelProvider;

        if (viewModelProvider == null) {
            viewModelProvider = new ProviderSwitch<>(self, 89);
            dumpLogsViewModelProvider = viewModelProvider;
        }

        return new DumpLogsViewModel.ViewModelFactory(viewModelProvider);
    }

    /**
     * Not scoped: a new proxy is created on every call.
     */
    public final MobilePhoneCallLogService getMobilePhoneCallLogService() {
        NetworkClient networkClient = helium;

        FeedLoaderHolder heliumInstance = getHelium();

        networkClient.getClass();
        Intrinsics.checkNotNullParameter(heliumInstance, "helium");

        return (MobilePhoneCallLogService) ConversationUtils.createProxy(heliumInstance,
                Reflection.getOrCreateKotlinClass(MobilePhoneCallLogService.class));
    }

    public final Provider<DispatcherHolder> getDispatcherHolderProvider() {
        Provider<DispatcherHolder> provider = dispatcherHolderProvider;

        if (provider == null) {
            provider = new ProviderSwitch<>(self, 12);
            dispatcherHolderProvider = provider;
        }

        return provider;
    }

    /**
     * Scoped. The DispatcherHolder and PlayerTimer are new objects owned by this wrapper alone.
     * Because the wrapper is built once, so are they.
     */
    public final ExoPlayerWrapper getExoPlayerWrapper() {
        Object instance = exoPlayerLock;

        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = exoPlayerLock;

                if (instance instanceof MemoizedSentinel) {
                    Context context = getContext();
                    AudioDeviceManager audioDeviceManager = getAudioDeviceManager();

                    AndroidAppFileSystem fileSystem = getAppFileSystem();

                    VisibilityStateData visibilityStateData = getVisibilityStateData();

                    DispatcherHolder dispatcherHolder = new DispatcherHolder();
                    AppPreferences preferences = appPreferences();

                    instance =
                            new ExoPlayerWrapper(context,
                                                 audioDeviceManager,
                                                 fileSystem,
                                                 visibilityStateData,
                                                 dispatcherHolder,
                                                 preferences,
                                                 new PlayerTimer());

                    DoubleCheck.reentrantCheck(exoPlayerLock, instance);
                    exoPlayerLock = instance;
                }
            }
        }


        return (ExoPlayerWrapper) instance;
    }

    /**
     * Scoped proxy over helium, created the same way as the password service.
     */
    public final MobilePhoneCallService getMobilePhoneCallService() {
        Object instance = mobilePhoneCallServiceHolder;

        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = mobilePhoneCallServiceHolder;

                if (instance instanceof MemoizedSentinel) {
                    NetworkClient networkClient = helium;

                    FeedLoaderHolder heliumInstance = getHelium();

                    networkClient.getClass();
                    Intrinsics.checkNotNullParameter(heliumInstance, "helium");

                    MobilePhoneCallService proxy =
                            (MobilePhoneCallService) ConversationUtils.createProxy(heliumInstance,
                                    Reflection.getOrCreateKotlinClass(
                                            MobilePhoneCallService.class));

                    instance = proxy;

                    DoubleCheck.reentrantCheck(mobilePhoneCallServiceHolder, instance);
                    mobilePhoneCallServiceHolder = instance;
                }
            }
        }

        return (MobilePhoneCallService) instance;
    }

    /**
     * Scoped, not final. It has the most dependencies of any getter, and several of them build
     * further scoped objects while this lock is held.
     */
    public ApplicationManager getApplicationManager() {
        Object instance = applicationManagerLock;

        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = applicationManagerLock;

                if (instance instanceof MemoizedSentinel) {
                    Object companion = ApplicationManager.propertyRefs;

                    Context context = getContext();

                    EventBusWrapper eventBus = networkConfig();

                    CallRecordingStore recordingStore = getCallRecordingStore();

                    SessionStoreImpl store = sessionStore();

                    ConversationService conversationService = getConversationService();

                    CallControlSvc policy = getCallControlSvc();

                    RegularRegistrationSvc regularRegistrationSvc = getRegularRegistrationSvc();

                    RegistrationManager registrationManager = getCallManager();

                    LocalStoreManager storeManager = getLocalStoreManager();

                    JabraClientManager jabraClientManager = getJabraClientManager();

                    NetworkManagerImpl networkManager = networkManager();

                    MobileBreakoutPresenter breakoutPresenter = getMobileBreakoutPresenter();

                    // The connector provider is cached on this component and then wrapped in a
                    // Lazy. The connector itself is not created until the manager first calls
                    // get().
                    Provider connectorProvider = serviceConnectorProvider;

                    if (connectorProvider == null) {
                        connectorProvider = new ProviderSwitch<>(self, 50);
                        serviceConnectorProvider = connectorProvider;
                    }

                    Lazy serviceConnectorLazy = DoubleCheck.lazy(connectorProvider);

                    CallVideoManager callVideoManager = getCallVideoManager();

                    CallResourcesManager callResourcesManager = getCallResourcesManager();

                    BluetoothHeadsetManager headsetManager = getBluetoothHeadsetManager();

                    AppModeTracker clock = getClock();

                    ActivityMonitor activityMonitor = getActivityMonitor();

                    VisibilityStateData visibilityStateData = getVisibilityStateData();

                    // Passed as Lazy so neither is built during this constructor. A cycle back
                    // into this getter would otherwise trip the reentrant check below.
                    Lazy<TelephonyService> telephonyServiceLazy =
                            DoubleCheck.lazy(getTelephonyServiceProvider());

                    Lazy<ConversationPositions> positionsLazy = DoubleCheck.lazy(getConversationPositionsProvider());

                    AppPreferences preferences = appPreferences();

                    // A fresh DispatcherHolder owned by this manager, not shared with other
                    // singletons.
                    DispatcherHolder dispatcherHolder = new DispatcherHolder();

                    TranscriptionStateStore transcriptionStateStore = getTranscriptionStateStore();

                    instance =
                            new ApplicationManager(context,
                                                   eventBus,
                                                   recordingStore,
                                                   store,
                                                   conversationService,
                                                   policy,
                                                   regularRegistrationSvc,
                                                   registrationManager,
                                                   storeManager,
                                                   jabraClientManager,
                                                   networkManager,
                                                   breakoutPresenter,
                                                   serviceConnectorLazy,
                                                   callVideoManager,
                                                   callResourcesManager,
                                                   headsetManager,
                                                   clock,
                                                   activityMonitor,
                                                   visibilityStateData,
                                                   telephonyServiceLazy,
                                                   positionsLazy,
                                                   preferences,
                                                   dispatcherHolder,
                                                   transcriptionStateStore);

                    DoubleCheck.reentrantCheck(applicationManagerLock, instance);
                    applicationManagerLock = instance;
                }
            }
        }

        return (ApplicationManager) instance;
    }

    /**
     * The helper is new on every call, while the FcmWorkManager inside it is scoped. Context,
     * session store and local store are resolved before the FcmWorkManager lock is taken.
     */
    public final WorkManagerHelperImpl getWorkManagerHelper() {
        Context applicationContext =
                getContext();

        SessionStoreImpl store =
                sessionStore();

        LocalStoreManager localStoreManager =
                getLocalStoreManager();

        // Double-checked creation done inline rather than in a getter of its own. This is the only
        // place here that fills fcmWorkManagerHolder.
        Object instance = fcmWorkManagerHolder;

        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = fcmWorkManagerHolder;

                if (instance instanceof MemoizedSentinel) {
                    Context context = getContext();

                    instance = new FcmWorkManager(context);
                    DoubleCheck.reentrantCheck(fcmWorkManagerHolder, instance);
                    fcmWorkManagerHolder = instance;
                }
            }
        }

        FcmWorkManager fcmWorkManager = (FcmWorkManager) instance;

        AppModeTracker appModeTracker = getClock();

        return new WorkManagerHelperImpl(applicationContext,
                                         store,
                                         localStoreManager,
                                         fcmWorkManager,
                                         appModeTracker);
    }

    /**
     * Cached without a lock. The store wraps a ResizedImageCache built over the app file system.
     */
    public final ImageCache getImageCache() {
        ImageCache avatarLoader = imageCache;

        if (avatarLoader == null) {
            Context context = getContext();

            AndroidAppFileSystem fileSystem = getAppFileSystem();

            avatarLoader =
                    new PreUploadImageStore(context, fileSystem, new ResizedImageCache(getAppFileSystem()));

            imageCache = avatarLoader;
        }

        return avatarLoader;
    }

    /**
     * Exposes the shared-preferences store through the KeyValueStore interface.
     */
    @Override
    public KeyValueStore keyValueStore() {
        return getSharedPreferencesStore();
    }

    /**
     * Scoped. Every caller shares this one AppModeTracker.
     */
    public final AppModeTracker getClock() {
        Object instance = appModeTrackerHolder;

        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = appModeTrackerHolder;

                if (instance instanceof MemoizedSentinel) {
                    AppModeTracker provideClock = new AppModeTracker();

                    instance = provideClock;

                    DoubleCheck.reentrantCheck(appModeTrackerHolder, instance);
                    appModeTrackerHolder = instance;
                }
            }
        }

        return (AppModeTracker) instance;
    }

    /**
     * Scoped. Building it calls getCallManager(), which in turn builds NotificationService and the
     * registration state machine under their own locks.
     */
    public final FcmPingHelper getEventQueue() {
        Object instance = fcmPingHelperHolder;

        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = fcmPingHelperHolder;

                if (instance instanceof MemoizedSentinel) {
                    instance = new FcmPingHelper(getPushRegistrationService(), networkConfig(), getCallManager(),
                                                 getVisibilityStateData());

                    DoubleCheck.reentrantCheck(fcmPingHelperHolder, instance);
                    fcmPingHelperHolder = instance;
                }
            }
        }

        return (FcmPingHelper) instance;
    }

    /**
     * Not scoped. The Encryptor arrives through a provider, so it is resolved only when the
     * factory asks for it.
     */
    public final PreferenceStoreFactory getLinkPreviewLoader() {
        Context context = getContext();
        Provider<Encryptor> provider = encryptorProvider;

        if (provider == null) {
            provider = new ProviderSwitch<>(self, 0);
            encryptorProvider = provider;
        }

        return new PreferenceStoreFactory(context, provider);
    }

    /**
     * Cached without a lock and backed by the preferences storage.
     */
    @Override
    public ValueSupplier valueSupplier() {
        ValueSupplier supplier = this.valueSupplier;

        if (supplier == null) {
            supplier = new StoredValueSupplier(getPreferencesStorage());
            this.valueSupplier = supplier;
        }

        return supplier;
    }

    public final Provider<ApplicationManager> getApplicationManagerProvider() {
        Provider<ApplicationManager> provider = applicationManagerProvider;

        if (provider == null) {
            provider = new ProviderSwitch<>(self, 8);
            applicationManagerProvider = provider;
        }

        return provider;
    }

    public final Provider<FeatureChecker> getFeatureCheckerProvider() {
        Provider<FeatureChecker> provider = featureCheckerProvider;

        if (provider == null) {
            provider = new ProviderSwitch<>(self, 2);
            featureCheckerProvider = provider;
        }

        return provider;
    }

    /**
     * Not scoped. Each call builds a new manager, avatar factory and resource wrapper.
     */
    public final ProfileBaseInfoManager getSyncHelper() {
        return new ProfileBaseInfoManager(getInboxSource(),
                                          new UserAvatarDrawableFactory(),
                                          getResourceWrapper());
    }

    /**
     * Exposes the app file system through the AppFiles interface.
     */
    @Override
    public AppFiles appFiles() {
        return getAppFileSystem();
    }

    /**
     * Cached without a lock. The request factory, streamer and formatter built here are stored in
     * their own fields, so later users of those fields get these same instances.
     */
    public final UploadFileService getAttachmentUploadManager() {
        UploadFileService service = this.uploadFileService;

        if (service == null) {
            Object companion =
                    AttachmentUploadManagerImpl.companion;

            OkHttpExecutor executor = getOkHttpExecutor();

            // Filled only when null, so an instance created earlier elsewhere is reused rather
            // than replaced.
            UploadRequestFactory requestFactory = uploadRequestFactory;

            if (requestFactory == null) {
                SessionStoreImpl sessionStoreImpl = sessionStore();

                requestFactory = new FileApiRequestFactory(sessionStoreImpl);
                uploadRequestFactory = requestFactory;
            }

            UploadFileStreamer streamer = uploadFileStreamer;

            if (streamer == null) {
                ImageCache cache = getImageCache();

                RegularRegistrationSvc registrationSvc = getRegularRegistrationSvc();

                streamer = new UploadFileContentResolverImpl(cache, registrationSvc);
                uploadFileStreamer = streamer;
            }

            FileUploadClient uploadClient = getFileUploadClient();
            // A fresh DispatcherHolder owned by the upload manager.
            DispatcherHolder dispatcherHolder = new DispatcherHolder();

            TextFormatter formatter = textFormatter;

            if (formatter == null) {
                SessionStoreImpl store = sessionStore();

                formatter = new FileUrlBuilder(store);
                textFormatter = formatter;
            }

            UriMetadataResolver uriMetadataResolver = getUriMetadataResolver();

            AppResourcesImpl resources = getResourceWrapper();

            service = new AttachmentUploadManagerImpl(executor,
                                                      requestFactory,
                                                      streamer,
                                                      uploadClient,
                                                      dispatcherHolder,
                                                      formatter,
                                                      uriMetadataResolver,
                                                      resources);

            this.uploadFileService = service;
        }

        return service;
    }

    /**
     * Cached without a lock. The DownloadedFilesCache comes from the same field that
     * getCallManager() fills, so whichever runs first creates the instance both of them use.
     */
    public final FileDownloadManagerImpl getFileDownloadManager() {
        FileDownloadManagerImpl manager = fileDownloadManager;

        if (manager == null) {
            SessionStoreImpl store = sessionStore();

            SessionProvider sessionProvider = sessionProvider();
            OkHttpCallTracker callTracker = new OkHttpCallTracker(sessionProvider);

            DispatcherHolder dispatcherHolder = new DispatcherHolder();
            DownloadedFilesCache filesCache = downloadedFilesCache;

            if (filesCache == null) {
                Context context = getContext();

                AndroidAppFileSystem fileSystem = getAppFileSystem();

                filesCache = new DownloadedFilesCache(context, fileSystem);
                downloadedFilesCache = filesCache;
            }

            // The same session store is used in two roles: once as a direct argument and once
            // wrapped as the cookie source.
            SessionStoreImpl cookieStore = sessionStore();
            SessionCookieHolder cookieHolder = new SessionCookieHolder(cookieStore);

            EventBusWrapper eventBus = networkConfig();

            manager = new FileDownloadManagerImpl(store, callTracker, dispatcherHolder, filesCache, cookieHolder, eventBus);

            fileDownloadManager = manager;
        }

        return manager;
    }

    public final Filter.Provider getFilterProvider() {
        Filter.Provider provider = filterProvider;

        if (provider == null) {
            provider = new Filter.Provider(getResourceWrapper());
            filterProvider = provider;
        }

        return provider;
    }

    /**
     * The session store also serves as the TenantSettings implementation.
     */
    @Override
    public TenantSettings tenantSettings() {
        return sessionStore();
    }

    /**
     * Scoped. It calls getExoPlayerWrapper(), so the presenter and every other user of that
     * wrapper share one player.
     */
    public final AudioPlayerPresenter getAudioPlayerPresenter() {
        Object instance = audioPlayerPresenterHolder;

        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = audioPlayerPresenterHolder;

                if (instance instanceof MemoizedSentinel) {
                    instance = new AudioPlayerPresenter(getExoPlayerWrapper(), sessionStore());
                    DoubleCheck.reentrantCheck(audioPlayerPresenterHolder, instance);
                    audioPlayerPresenterHolder = instance;
                }
            }
        }

        return (AudioPlayerPresenter) instance;
    }

    public final Provider<FileDownloadManagerImpl> getFileDownloadManagerProvider() {
        Provider<FileDownloadManagerImpl> provider = fileDownloadManagerProvider;

        if (provider == null) {
            provider = new ProviderSwitch<>(self, 100);
            fileDownloadManagerProvider = provider;
        }

        return provider;
    }

    /**
     * Scoped. The SchedulerProvider is a new object owned by this repository.
     */
    public final RegionListRepository getContactSync() {
        Object instance = regionListRepositoryHolder;

        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = regionListRepositoryHolder;

                if (instance instanceof MemoizedSentinel) {
                    instance =
                            new RegionListRepository(getClock(),
                                                     getContext(),
                                                     getGuestRegistrationService(),
                                                     getRegularRegistrationSvc(),
                                                     new SchedulerProvider());

                    DoubleCheck.reentrantCheck(regionListRepositoryHolder, instance);
                    regionListRepositoryHolder = instance;
                }
            }
        }

        return (RegionListRepository) instance;
    }

    /**
     * Scoped, with its own fresh DispatcherHolder. getExoPlayerWrapper() and
     * getApplicationManager() both receive this one instance.
     */
    @Override
    public AppPreferences appPreferences() {
        Object instance = appPreferencesHolder;

        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = appPreferencesHolder;

                if (instance instanceof MemoizedSentinel) {
                    instance = new AppPreferences(new DispatcherHolder());

                    DoubleCheck.reentrantCheck(appPreferencesHolder, instance);
                    appPreferencesHolder = instance;
                }
            }
        }

        return (AppPreferences) instance;
    }

    /**
     * Not scoped: a new provider on every call, over the link preview loader source.
     */
    public final AvatarUrlProvider getInboxSource() {
        return new AvatarUrlProvider(getLinkPreviewLoaderSource());
    }

    public final Provider<AttachmentCache> getAttachmentCacheProvider() {
        Provider<AttachmentCache> provider = attachmentCacheProvider;

        if (provider == null) {
            provider = new ProviderSwitch<>(self, 99);
            attachmentCacheProvider = provider;
        }

        return provider;
    }

    /**
     * Scoped. getNotificationService() is called while this lock is held and may take its own
     * lock. NotificationService gets ApplicationManager through a Lazy, which keeps this chain
     * from re-entering the getter.
     */
    public final RegistrationManager getCallManager() {
        Object instance = registrationManagerHolder;

        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = registrationManagerHolder;

                if (instance instanceof MemoizedSentinel) {
                    EventBusWrapper eventBus = networkConfig();

                    CallControlSvc callControlSvc = getCallControlSvc();

                    ActiveCallTracker activeCallTracker = getActiveCallTracker();

                    NotificationService notificationService = getNotificationService();

                    SessionStoreImpl store = sessionStore();

                    RegularRegistrationStateMachine createRegularRegistrationStateMachine = createRegularRegistrationStateMachine();

                    VisibilityStateData visibilityStateData = getVisibilityStateData();

                    // Shares the lazily created DownloadedFilesCache field with
                    // getFileDownloadManager().
                    DownloadedFilesCache filesCache = downloadedFilesCache;

                    if (filesCache == null) {
                        Context context = getContext();

                        AndroidAppFileSystem fileSystem = getAppFileSystem();

                        filesCache = new DownloadedFilesCache(context, fileSystem);
                        downloadedFilesCache = filesCache;
                    }

                    LocalStoreManager localStoreManager = getLocalStoreManager();

                    WakeLockManager wakeLockManager = getWakeLockManager();

                    RegularRegistrationSvc policy = getRegularRegistrationSvc();

                    instance =
                            new RegistrationManager(eventBus,
                                                    callControlSvc,
                                                    activeCallTracker,
                                                    notificationService,
                                                    store,
                                                    createRegularRegistrationStateMachine,
                                                    visibilityStateData,
                                                    filesCache,
                                                    localStoreManager,
                                                    wakeLockManager,
                                                    policy);

                    // Throws if building any dependency above already stored a RegistrationManager
                    // through a reentrant call on this thread.
                    DoubleCheck.reentrantCheck(registrationManagerHolder, instance);
                    registrationManagerHolder = instance;
                }
            }
        }

        return (RegistrationManager) instance;
    }
}
