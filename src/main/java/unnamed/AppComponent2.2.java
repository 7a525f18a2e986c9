package unnamed;
import android.app.Application;
import android.content.Context;
import com.torrovo.circuit.ExoPlayerWrapper;
import com.torrovo.circuit.common.util.call.TelephonyCallManager;
import com.torrovo.circuit.common.util.log.LogFileManager;
import com.torrovo.circuit.device.network.NetworkManagerImpl;
import com.torrovo.circuit.fragments.ChangePasswordViewModel;
import com.torrovo.circuit.lookupcontacts.ContactsLookupVM;
import com.torrovo.circuit.ncm.call.CircuitCallConversationManager;
import com.torrovo.circuit.ncm.referencing.model.NotificationItemMapper;
import com.torrovo.circuit.ncm.selector.filter.data.Filter;
import com.torrovo.circuit.ncm.settings.voicemail.infomode.VoicemailInfoModeVM;
import com.torrovo.circuit.ncm.telephony.TelephonyService;
import com.torrovo.circuit.ncm.userprofile.domain.UserProfileRepository;
import com.torrovo.circuit.sdk.services.v2.CallControlSvc;
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc;
import com.torrovo.circuit.service.CoreSettingsManager;
import com.torrovo.circuit.service.LocalStoreManager;
import com.torrovo.circuit.util.VisibilityStateData;
import java.util.Objects;

// Dependency component: scoped instances are built lazily with double-checked locking,
// each slot holding a MemoizedSentinel until its instance has been created.
public final class AppComponent2 implements AppComponent {
    /**
     * These fields are filled on first request without a lock. Volatile makes a written reference
     * visible to other threads, but two racing first calls may each build one, and the last write
     * is the one kept.
     */
    public volatile FileTransferService fileTransferService;
    public volatile Provider<JabraServiceConnectionHandler> jabraServiceConnectionHandlerProvider;
    public volatile Provider<LogFileManager> logFileManagerProvider;
    public volatile Filter.Provider filterProvider;
    public volatile Provider<TelephonyService> telephonyServiceProvider;
    public volatile Provider<GuestRegistrationService> guestRegistrationServiceProvider;
    public volatile Provider<RegularRegistrationSvc> regularRegistrationSvcProvider;
    public volatile Provider<DeviceLinkService> deviceLinkServiceProvider;
    public volatile Provider<CoreSettingsManager> coreSettingsManagerProvider;
    public volatile Provider<EventBusWrapper> eventBusWrapperProvider;
    public volatile Provider<ConversationService2> conversationServiceProvider;
    public volatile Provider<UserProfileRepository> userProfileRepositoryProvider;
    public volatile WebViewCookieHandler callQueueHolder;
    public volatile Provider<CircuitCallConversationManager> circuitCallConversationManagerProvider;
    public volatile Provider<CallVideoManager> callVideoManagerProvider;
    public volatile Provider<MsalSessionProvider2> msalSessionProviderProvider;
    public volatile Provider<LocalStoreManager> localStoreManagerProvider;
    public volatile Provider<TonePlayer> tonePlayerProvider;
    public volatile Provider<ReminderScheduler> reminderSchedulerProvider;
    public volatile Provider<EditProfileViewModel> editProfileViewModelProvider;
    public volatile FileUploader3 fileUploader;
    public volatile Provider<ServerSession> serverSessionProvider;
    public volatile VisibilityStateData visibilityStateData;
    public volatile UploadFileStreamer uploadFileStreamer;
    public volatile Provider<MobilePhoneCallService> mobilePhoneCallServiceProvider;
    public volatile TextFormatter textFormatter;
    public volatile Provider<TelephonyCallManager> telephonyCallManagerProvider;
    public volatile UploadFileService uploadFileService;
    public volatile Provider<ContactsLookupVM> contactsLookupVmProvider;
    public volatile Provider<ConversationCreationViewModel2> conversationCreationViewModel2Provider;
    public volatile DownloadedFilesCache downloadedFilesCache;
    public volatile Provider<ConversationCreationViewModel> conversationCreationViewModelProvider;
    public volatile Provider<SelectorViewModel> selectorViewModelProvider;
    public volatile Provider<ChangePasswordViewModel> changePasswordViewModelProvider;
    public volatile Provider<NotificationItemMapper> notificationItemMapperProvider;
    /**
     * Same object as this. It is what every ProviderSwitch created below receives.
     */
    public final AppComponent2 self = this;
    /**
     * Every slot gets its own MemoizedSentinel, and the getters lock on that object, so each slot
     * has a separate lock. Sharing one sentinel across slots would make unrelated first
     * constructions wait on each other. The field is volatile so that a reader outside the lock
     * sees either the sentinel or a fully constructed instance.
     */
    public volatile Object sessionCache = new MemoizedSentinel();
    public volatile Object connectivityHelperCache = new MemoizedSentinel();
    public volatile Object userSearchServiceCache = new MemoizedSentinel();
    public volatile Object spaceServiceCache = new MemoizedSentinel();
    public volatile Object spaceSearchServiceCache = new MemoizedSentinel();
    public volatile Object conversationServiceCache = new MemoizedSentinel();
    public volatile Object routerHolderCache = new MemoizedSentinel();
    public volatile Object voicemailCache = new MemoizedSentinel();
    public volatile Object deviceStatisticsCache = new MemoizedSentinel();
    public volatile Object contactsCache = new MemoizedSentinel();
    public volatile Object clockCache = new MemoizedSentinel();
    public volatile Object jsonManagerCache = new MemoizedSentinel();
    public volatile Object conversationHistoryCache = new MemoizedSentinel();
    public volatile Object bluetoothHeadsetManagerCache = new MemoizedSentinel();
    public volatile Object cellularCallListenerCache = new MemoizedSentinel();
    public volatile Object passwordManagementCache = new MemoizedSentinel();
    public volatile Object interactorProviderCache = new MemoizedSentinel();
    public volatile Object userPreferencesCache = new MemoizedSentinel();
    public volatile Object jsEngineManagerCache = new MemoizedSentinel();
    public volatile Object featureServiceCache = new MemoizedSentinel();
    public volatile Object callLogCache = new MemoizedSentinel();
    public volatile Object audioUpdateCache = new MemoizedSentinel();
    public volatile Object toastDisplayerCache = new MemoizedSentinel();
    public volatile Object appModeCache = new MemoizedSentinel();
    public volatile Object telephonyCallManagerCache = new MemoizedSentinel();
    public volatile Object circuitCallConversationManagerCache = new MemoizedSentinel();
    public volatile Object telephonyServiceCache = new MemoizedSentinel();
    public volatile Object intentFactoryCache = new MemoizedSentinel();
    public volatile Object presenceCache = new MemoizedSentinel();
    public volatile Object tonePlayerCache = new MemoizedSentinel();
    public volatile Object callStateCache = new MemoizedSentinel();
    public volatile Object headsetCache = new MemoizedSentinel();
    public volatile Object dialerCache = new MemoizedSentinel();
    public volatile Object networkStateCache = new MemoizedSentinel();
    public volatile Object wakeLockManagerCache = new MemoizedSentinel();
    public volatile Object accountCache = new MemoizedSentinel();
    public volatile Object callVideoManagerCache = new MemoizedSentinel();
    public volatile Object dataStoreCache = new MemoizedSentinel();
    public volatile Object stringStoreCache = new MemoizedSentinel();
    public volatile Object contactNameResolverCache = new MemoizedSentinel();
    public volatile Object tenantSettingsTrackerCache = new MemoizedSentinel();
    public volatile Object downloadCache = new MemoizedSentinel();
    public volatile Object remoteConfigCache = new MemoizedSentinel();
    public volatile Object versionManagerCache = new MemoizedSentinel();
    public volatile Object mediaCache = new MemoizedSentinel();
    public volatile Object jabraClientManagerCache = new MemoizedSentinel();
    public volatile Object exoPlayerWrapperCache = new MemoizedSentinel();
    public volatile Object attachmentCache = new MemoizedSentinel();
    public volatile Object callConversationServicesCache = new MemoizedSentinel();
    public volatile Object incomingCallPresenterCache = new MemoizedSentinel();
    public volatile Object soundManagerCache = new MemoizedSentinel();
    public volatile Object geolocationCache = new MemoizedSentinel();
    public volatile Object feedLoaderCache = new MemoizedSentinel();
    public volatile Object linkPreviewCache = new MemoizedSentinel();
    public volatile Object peerConnectionCache = new MemoizedSentinel();
    public volatile Object mobileTelephonySettingsServiceCache = new MemoizedSentinel();
    public volatile Object videoCache = new MemoizedSentinel();
    public volatile Object transcriptionStateStoreCache = new MemoizedSentinel();
    public volatile Object avatarCache = new MemoizedSentinel();
    public volatile Object loggerCache = new MemoizedSentinel();
    public volatile Object notificationCache = new MemoizedSentinel();
    /**
     * These are final and fixed for the component's lifetime. Several getters pass helium or
     * module to requireNonNull, so a null here surfaces at the first such getter.
     */
    public final ComponentDependencies module;
    public final Application application;
    public final NetworkClient helium;

    public static final class VoicemailInfoModeComponent {
        public volatile Provider<VoicemailInfoModeVM> voicemailInfoModeVmProvider;
        public final VoicemailInfoModeComponent self = this;
        public final AppComponent2 component;
        public final RouterHolder routerHolder;

        public VoicemailInfoModeComponent(AppComponent2 component1, RouterHolder routerHolder1, ComponentTag tag) {
            component = component1;
            routerHolder = routerHolder1;
        }

        /**
         * Unscoped: every get() builds a new VoicemailInfoModeVM with a fresh DispatcherHolder.
         * The voicemail service and the networkConfig() value come from the parent component.
         */
        public static final class VoicemailInfoModeProvider<T> implements Provider<T> {
            public final VoicemailInfoModeComponent holder;

            public VoicemailInfoModeProvider(AppComponent2 component, VoicemailInfoModeComponent holder1, int index) {
                holder = holder1;
            }

            @Override
            public T get() {
                VoicemailInfoModeComponent holder1 = holder;
                return (T) new VoicemailInfoModeVM(holder1.component.getVoicemailService(), holder1.component.networkConfig(), new DispatcherHolder());
            }
        }
    }

    /**
     * Each createFeedSubcomponent call returns a new FeedSubcomponent with its own FeedModule.
     * Feeds share only what they reach through this component.
     */
    public static final class ActivityComponentBuilder implements SubComponent.SubComponentFactory {
        public final AppComponent2 build;

        public ActivityComponentBuilder(AppComponent2 component, ComponentTag tag) {
            build = component;
        }

        public SubComponent createFeedSubcomponent() {
            return new FeedSubcomponent(build, new FeedModule(), null);
        }
    }

    /**
     * Scoped: built once under this slot's lock, then returned with no locking. Locks nest along
     * dependencies. While this lock is held, the getters in the constructor call take their own
     * slot locks, for example CircuitCallConversationManager and, through it,
     * TelephonyCallManager. A cycle among these getters would recurse back into a slot still
     * holding its sentinel.
     */
    public final CallVideoManager getCallVideoManager() {
        Object cached = callVideoManagerCache;
        // Fast path: once the slot holds the real instance, no lock is taken.
        if (cached instanceof MemoizedSentinel) {
            // Locks the sentinel that was just read. A thread that loses the race waits here, then
            // finds the stored instance on the second read.
            synchronized (cached) {
                Object created = callVideoManagerCache;
                // Second check inside the lock. Without it, a waiting thread would build a second
                // instance after the winner releases the lock.
                if (created instanceof MemoizedSentinel) {
                    created = new CallVideoManager(networkConfig(), getCircuitCallConversationManager(), getUserProfileRepositoryImpl(), networkManager(), getPeerConnectionManager(), getToastDisplayer(), new CallControlWrapper(getCallControlSvc()), getLocalStoreManager(), getClock());
                    // Runs before the store, while the slot still shows whatever a re-entrant call
                    // during construction may have left there, so the two can be compared.
                    DoubleCheck.reentrantCheck(callVideoManagerCache, created);
                    // Stored only after the constructor has returned, so readers on the unlocked
                    // fast path never see a partly built object.
                    callVideoManagerCache = created;
                }
                Object previous = cached;
                // Whether this thread built the instance or found it, the stored one is what gets
                // returned.
                cached = created;
            }
        }
        return (CallVideoManager) cached;
    }

    public final InteractorProvider getInteractorProvider() {
        Object cached = interactorProviderCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = interactorProviderCache;
                if (created instanceof MemoizedSentinel) {
                    // The feature checker provider is wrapped in DoubleCheck.lazy, so it is not
                    // resolved while the InteractorProvider is being built. The ProxyResolver is
                    // new here.
                    created = ConversationUtils.createHttpSession(module, sessionStore(), getWebViewCookieHandler(), networkConfig(), getPreferenceHolder(), DoubleCheck.lazy(getFeatureCheckerProvider()), getPasswordManagement(), new ProxyResolver(), getReadOnlyList());
                    DoubleCheck.reentrantCheck(interactorProviderCache, created);
                    interactorProviderCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (InteractorProvider) cached;
    }

    public final UserPreferences getUserPreferences() {
        Object cached = userPreferencesCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = userPreferencesCache;
                if (created instanceof MemoizedSentinel) {
                    created = new UserPreferences(getLinkPreviewLoader());
                    DoubleCheck.reentrantCheck(userPreferencesCache, created);
                    userPreferencesCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (UserPreferences) cached;
    }

    @Override
    public AvatarDrawableFactory getAvatarDrawableFactory() {
        // Unscoped: a new factory on every call, unlike the cached getters.
        return new UserAvatarDrawableFactory();
    }

    /**
     * Created on first call without a lock, so concurrent first calls may each create a
     * ProviderSwitch. The one written last is returned on later calls.
     */
    public final Provider<CallVideoManager> getCallVideoManagerProvider() {
        Provider<CallVideoManager> provider = this.callVideoManagerProvider;
        if (provider == null) {
            provider = new ProviderSwitch<>(self, 29);
            this.callVideoManagerProvider = provider;
        }
        return provider;
    }

    public final StringStore getStringStore() {
        Object cached = this.stringStoreCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = this.stringStoreCache;
                if (created instanceof MemoizedSentinel) {
                    // StringStore has no dependencies but is still cached, so all callers share
                    // one instance.
                    created = new StringStore();
                    DoubleCheck.reentrantCheck(this.stringStoreCache, created);
                    this.stringStoreCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (StringStore) cached;
    }

    public final TelephonyCallManager getTelephonyCallManager() {
        Object cached = this.telephonyCallManagerCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = this.telephonyCallManagerCache;
                if (created instanceof MemoizedSentinel) {
                    // This manager gets its own new SchedulerProvider2 and DispatcherHolder.
                    // CallControlSvc and ExoPlayerWrapper come from their getters.
                    created = new TelephonyCallManager(new SchedulerProvider2(), getCallControlSvc(), getExoPlayerWrapper(), networkConfig(), new DispatcherHolder());
                    DoubleCheck.reentrantCheck(this.telephonyCallManagerCache, created);
                    this.telephonyCallManagerCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (TelephonyCallManager) cached;
    }

    @Override
    public SchedulerProvider getSchedulerProvider() {
        return new SchedulerProvider2();
    }

    /**
     * The getter name and the slot name differ. This fills cellularCallListenerCache and returns a
     * CellularCallStateManager typed as CellularCallListener.
     */
    public final CellularCallListener getTelephonyEventSource() {
        Object cached = this.cellularCallListenerCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = this.cellularCallListenerCache;
                if (created instanceof MemoizedSentinel) {
                    // In this method, module is only checked for null. The state manager is built
                    // from the call status and the event bus.
                    ComponentDependencies module1 = module;
                    CellularCallStatus callStatus = getCellularCallStatus();
                    EventBusWrapper eventBus = networkConfig();
                    // Throws NullPointerException before anything is built if module is null. The
                    // exception leaves the synchronized block with the slot still at its sentinel,
                    // so a later call tries again.
                    Objects.requireNonNull(module1);
                    Intrinsics.e(callStatus, "androidTelephonyWrapper");
                    Intrinsics.e(eventBus, "eventBus");
                    created = new CellularCallStateManager(callStatus, eventBus);
                    DoubleCheck.reentrantCheck(this.cellularCallListenerCache, created);
                    this.cellularCallListenerCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (CellularCallListener) cached;
    }

    public final ContactNameResolver getContactNameResolver() {
        Object cached = contactNameResolverCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = contactNameResolverCache;
                if (created instanceof MemoizedSentinel) {
                    created = new ContactNameResolver(getUserProfileService(), getClock());
                    DoubleCheck.reentrantCheck(contactNameResolverCache, created);
                    contactNameResolverCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (ContactNameResolver) cached;
    }

    public final TelephonyService getTelephonyService() {
        Object cached = this.telephonyServiceCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = this.telephonyServiceCache;
                if (created instanceof MemoizedSentinel) {
                    // The CircuitCallConversationManager is built on demand under its own lock
                    // while this lock is held.
                    created = new TelephonyService(getMobilePhoneCallService(), getMobileCstaService(), getCircuitCallConversationManager(), new DispatcherHolder());
                    DoubleCheck.reentrantCheck(this.telephonyServiceCache, created);
                    this.telephonyServiceCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (TelephonyService) cached;
    }

    @Override
    public SpaceService getSpaceService() {
        Object cached = spaceServiceCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = spaceServiceCache;
                if (created instanceof MemoizedSentinel) {
                    NetworkClient networkClient = helium;
                    FeedLoaderHolder holder = getHelium();
                    // If helium is null, this throws before any proxy is made. The slot keeps its
                    // sentinel and the next call retries. The proxy itself is built from
                    // getHelium()'s holder, cast, and cached, so all callers share one proxy. The
                    // other service getters that call createProxy follow the same steps.
                    Objects.requireNonNull(networkClient);
                    Intrinsics.e(holder, "helium");
                    created = (SpaceService) ConversationUtils.createProxy(holder, Reflection.a(SpaceService.class));
                    DoubleCheck.reentrantCheck(spaceServiceCache, created);
                    spaceServiceCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (SpaceService) cached;
    }

    public final BluetoothHeadsetManager getBluetoothHeadsetManager() {
        Object cached = this.bluetoothHeadsetManagerCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = this.bluetoothHeadsetManagerCache;
                if (created instanceof MemoizedSentinel) {
                    // Cached, so getJabraClientManager and the AudioRouteSettings in
                    // getJsEngineManager receive the same instance.
                    created = new BluetoothHeadsetManager();
                    DoubleCheck.reentrantCheck(this.bluetoothHeadsetManagerCache, created);
                    this.bluetoothHeadsetManagerCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (BluetoothHeadsetManager) cached;
    }

    public final WakeLockManager getWakeLockManager() {
        Object cached = this.wakeLockManagerCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = this.wakeLockManagerCache;
                if (created instanceof MemoizedSentinel) {
                    created = new WakeLockManager(getContext());
                    DoubleCheck.reentrantCheck(this.wakeLockManagerCache, created);
                    this.wakeLockManagerCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (WakeLockManager) cached;
    }

    public final Provider<TelephonyService> getTelephonyServiceProvider() {
        Provider<TelephonyService> provider = telephonyServiceProvider;
        if (provider == null) {
            provider = new ProviderSwitch<>(self, 5);
            telephonyServiceProvider = provider;
        }
        return provider;
    }

    @Override
    public UserSession getUserSession() {
        // The user profile repository is returned as the UserSession, so its type must implement
        // UserSession.
        return getUserProfileRepositoryImpl();
    }

    public final CircuitCallConversationManager getCircuitCallConversationManager() {
        Object cached = this.circuitCallConversationManagerCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = this.circuitCallConversationManagerCache;
                if (created instanceof MemoizedSentinel) {
                    // This constructor pulls TelephonyCallManager, so the first build of this
                    // manager also builds that one. getCallVideoManager, getTelephonyService and
                    // getIncomingCallPresenter all reach this slot.
                    created = new CircuitCallConversationManager(networkConfig(), getConversationSvc(), getMobilePhoneCallService(), getTelephonyCallManager(), getClock(), getContext(), new DispatcherHolder(), getAppPreferences());
                    DoubleCheck.reentrantCheck(this.circuitCallConversationManagerCache, created);
                    this.circuitCallConversationManagerCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (CircuitCallConversationManager) cached;
    }

    public final CallConversationServices getCallConversationServices() {
        Object cached = this.callConversationServicesCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = this.callConversationServicesCache;
                if (created instanceof MemoizedSentinel) {
                    created = new CallConversationServices(getCallControlSvc(), getConversationSvc());
                    DoubleCheck.reentrantCheck(this.callConversationServicesCache, created);
                    this.callConversationServicesCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (CallConversationServices) cached;
    }

    public final MobileTelephonySettingsService getMobileTelephonySettingsService() {
        Object cached = this.mobileTelephonySettingsServiceCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = this.mobileTelephonySettingsServiceCache;
                if (created instanceof MemoizedSentinel) {
                    NetworkClient networkClient = helium;
                    FeedLoaderHolder holder = getHelium();
                    Objects.requireNonNull(networkClient);
                    Intrinsics.e(holder, "helium");
                    created = (MobileTelephonySettingsService) ConversationUtils.createProxy(holder, Reflection.a(MobileTelephonySettingsService.class));
                    DoubleCheck.reentrantCheck(this.mobileTelephonySettingsServiceCache, created);
                    this.mobileTelephonySettingsServiceCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (MobileTelephonySettingsService) cached;
    }

    @Override
    public AppResources getAppResources() {
        // Returns the resource wrapper typed as AppResources. getIncomingCallPresenter and
        // getIntentFactory call getResourceWrapper() directly.
        return getResourceWrapper();
    }

    public final Provider<CircuitCallConversationManager> getCircuitCallConversationManagerProvider() {
        Provider<CircuitCallConversationManager> provider = circuitCallConversationManagerProvider;
        if (provider == null) {
            provider = new ProviderSwitch<>(self, 27);
            circuitCallConversationManagerProvider = provider;
        }
        return provider;
    }

    /**
     * Getters run top to bottom in argument order. The dependency slots are therefore filled in
     * this order, each under its own lock, before the presenter exists.
     */
    public final IncomingCallPresenter getIncomingCallPresenter() {
        Object cached = this.incomingCallPresenterCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = this.incomingCallPresenterCache;
                if (created instanceof MemoizedSentinel) {
                    Context context = getContext();
                    CallConversationServices services = getCallConversationServices();
                    CircuitCallConversationManager manager = getCircuitCallConversationManager();
                    SchedulerProvider2 scheduler = new SchedulerProvider2();
                    CellularCallListener listener = getTelephonyEventSource();
                    EventBusWrapper eventBus = networkConfig();
                    AppResourcesImpl resources = getResourceWrapper();
                    AvatarUrlProvider avatar = getInboxSource();
                    VisibilityStateData data = getVisibilityStateData();
                    TelephonyCallManager manager1 = getTelephonyCallManager();
                    ExoPlayerWrapper wrapper = getExoPlayerWrapper();
                    // DeviceLinkService itself is not requested here. Its ProviderSwitch is
                    // created if missing and wrapped in DoubleCheck.lazy, so the service is
                    // resolved when the presenter first asks for it.
                    Provider provider = deviceLinkServiceProvider;
                    ExoPlayerWrapper wrapper1;
                    if (provider == null) {
                        AppComponent2 self1 = this.self;
                        wrapper1 = wrapper;
                        provider = new ProviderSwitch<>(self1, 59);
                        deviceLinkServiceProvider = provider;
                    } else {
                        wrapper1 = wrapper;
                    }
                    Lazy lazy = DoubleCheck.lazy(provider);
                    DispatcherHolder dispatchers = new DispatcherHolder();
                    WakeLockManager wakeLock = getWakeLockManager();
                    created = new IncomingCallPresenter(context, services, manager, scheduler, listener, eventBus, resources, avatar, data, manager1, wrapper1, lazy, dispatchers, wakeLock);
                    DoubleCheck.reentrantCheck(this.incomingCallPresenterCache, created);
                    this.incomingCallPresenterCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (IncomingCallPresenter) cached;
    }

    public final TenantSettingsTracker getTenantSettingsTracker() {
        Object cached = this.tenantSettingsTrackerCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = this.tenantSettingsTrackerCache;
                if (created instanceof MemoizedSentinel) {
                    created = new TenantSettingsTracker(networkConfig());
                    DoubleCheck.reentrantCheck(this.tenantSettingsTrackerCache, created);
                    this.tenantSettingsTrackerCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (TenantSettingsTracker) cached;
    }

    @Override
    public UserSearchService getUserSearchService() {
        Object cached = userSearchServiceCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = userSearchServiceCache;
                if (created instanceof MemoizedSentinel) {
                    NetworkClient networkClient = helium;
                    FeedLoaderHolder holder = getHelium();
                    Objects.requireNonNull(networkClient);
                    Intrinsics.e(holder, "helium");
                    created = (UserSearchService) ConversationUtils.createProxy(holder, Reflection.a(UserSearchService.class));
                    DoubleCheck.reentrantCheck(userSearchServiceCache, created);
                    userSearchServiceCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (UserSearchService) cached;
    }

    public final WebViewCookieHandler getWebViewCookieHandler() {
        // The field name differs from the type: callQueueHolder holds the WebViewCookieHandler.
        // Unlike the sentinel slots there is no lock, so concurrent first calls may each build one
        // from getConnectivityHelper(), and the last write is kept.
        WebViewCookieHandler cookieHandler = callQueueHolder;
        if (cookieHandler == null) {
            cookieHandler = new WebViewCookieHandler(getConnectivityHelper());
            callQueueHolder = cookieHandler;
        }
        return cookieHandler;
    }

    public final JsEngineManager getJsEngineManager() {
        // The largest graph here: building it takes the locks of many other slots while this one
        // is held. getPeerConnectionManager() and getSoundManager() are each called twice, once
        // for the handler and once for AudioRouteSettings.
        Object cached = jsEngineManagerCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = jsEngineManagerCache;
                if (created instanceof MemoizedSentinel) {
                    NetworkClient networkClient = helium;
                    Context context = getContext();
                    VisibilityStateData data = getVisibilityStateData();
                    EventBusWrapper eventBus = networkConfig();
                    DeviceStatistics stats = getDeviceStatistics();
                    DefaultGeolocationManager geo = getGeolocationManager();
                    JsonManager json = getJsonManager();
                    NetworkManagerImpl impl = networkManager();
                    PeerConnectionManager peers = getPeerConnectionManager();
                    SoundManager sound = getSoundManager();
                    InteractorProvider interactors = getInteractorProvider();
                    LocalStoreManager manager = getLocalStoreManager();
                    ServerSession session = sessionStore();
                    PeerConnectionManager peers1 = getPeerConnectionManager();
                    SoundManager sound1 = getSoundManager();
                    BluetoothHeadsetManager bluetooth = getBluetoothHeadsetManager();
                    VisibilityToggle visibility = getVisibilityToggle();
                    // The AudioRouteSettings and ProxyResolver created inline belong to this
                    // handler alone.
                    created = ConversationUtils.createCircuitHandler(networkClient, context, data, eventBus, stats, geo, json, impl, peers, sound, interactors, manager, session,
                            new AudioRouteSettings(peers1, sound1, bluetooth, visibility), getPasswordManagement(), new ProxyResolver(), productInfo());
                    DoubleCheck.reentrantCheck(jsEngineManagerCache, created);
                    jsEngineManagerCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (JsEngineManager) cached;
    }

    public final ToastDisplayer getToastDisplayer() {
        Object cached = toastDisplayerCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = toastDisplayerCache;
                if (created instanceof MemoizedSentinel) {
                    created = new ToastDisplayer(getContext());
                    DoubleCheck.reentrantCheck(toastDisplayerCache, created);
                    toastDisplayerCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (ToastDisplayer) cached;
    }

    @Override
    public ConversationService2 getConversationSvc() {
        Object cached = conversationServiceCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = conversationServiceCache;
                if (created instanceof MemoizedSentinel) {
                    NetworkClient networkClient = helium;
                    FeedLoaderHolder holder = getHelium();
                    Objects.requireNonNull(networkClient);
                    Intrinsics.e(holder, "helium");
                    created = (ConversationService2) ConversationUtils.createProxy(holder, Reflection.a(ConversationService2.class));
                    DoubleCheck.reentrantCheck(conversationServiceCache, created);
                    conversationServiceCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (ConversationService2) cached;
    }

    public final ConnectivityHelper getConnectivityHelper() {
        Object cached = connectivityHelperCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = connectivityHelperCache;
                if (created instanceof MemoizedSentinel) {
                    // getWebViewCookieHandler reaches this getter, and getInteractorProvider calls
                    // that handler getter, so the first InteractorProvider build also fills this
                    // slot.
                    created = new ConnectivityHelper(getContext(), getEncryptor());
                    DoubleCheck.reentrantCheck(connectivityHelperCache, created);
                    connectivityHelperCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (ConnectivityHelper) cached;
    }

    public final JabraClientManager getJabraClientManager() {
        Object cached = jabraClientManagerCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = jabraClientManagerCache;
                if (created instanceof MemoizedSentinel) {
                    Context context = getContext();
                    CallControlSvc svc = getCallControlSvc();
                    ConversationService2 conversations = getConversationSvc();
                    EventBusWrapper eventBus = networkConfig();
                    // Only the provider is handed over. No JabraServiceConnectionHandler is
                    // requested while the client manager is built.
                    Provider<JabraServiceConnectionHandler> provider = jabraServiceConnectionHandlerProvider;
                    if (provider == null) {
                        provider = new ProviderSwitch<>(self, 55);
                        jabraServiceConnectionHandlerProvider = provider;
                    }
                    BluetoothHeadsetManager bluetooth = getBluetoothHeadsetManager();
                    created = new JabraClientManager(context, svc, conversations, eventBus, provider, bluetooth);
                    DoubleCheck.reentrantCheck(jabraClientManagerCache, created);
                    jabraClientManagerCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (JabraClientManager) cached;
    }

    public final TranscriptionStateStore getTranscriptionStateStore() {
        Object cached = transcriptionStateStoreCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = transcriptionStateStoreCache;
                if (created instanceof MemoizedSentinel) {
                    created = new TranscriptionStateStore(getLinkPreviewLoader());
                    DoubleCheck.reentrantCheck(transcriptionStateStoreCache, created);
                    transcriptionStateStoreCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (TranscriptionStateStore) cached;
    }

    public final FeatureService getFeatureService() {
        Object cached = featureServiceCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = featureServiceCache;
                if (created instanceof MemoizedSentinel) {
                    NetworkClient networkClient = helium;
                    FeedLoaderHolder holder = getHelium();
                    Objects.requireNonNull(networkClient);
                    Intrinsics.e(holder, "helium");
                    created = (FeatureService) ConversationUtils.createProxy(holder, Reflection.a(FeatureService.class));
                    DoubleCheck.reentrantCheck(featureServiceCache, created);
                    featureServiceCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (FeatureService) cached;
    }

    public final JsonManager getJsonManager() {
        Object cached = jsonManagerCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = jsonManagerCache;
                if (created instanceof MemoizedSentinel) {
                    // Fails with NullPointerException when helium is null, even though JsonManager
                    // takes no arguments. The slot then stays at its sentinel.
                    Objects.requireNonNull(helium);
                    created = new JsonManager();
                    DoubleCheck.reentrantCheck(jsonManagerCache, created);
                    jsonManagerCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (JsonManager) cached;
    }

    public final PasswordManagement getPasswordManagement() {
        Object cached = passwordManagementCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = passwordManagementCache;
                if (created instanceof MemoizedSentinel) {
                    // Cached, so getInteractorProvider and getJsEngineManager receive the same
                    // PasswordManagement. A new DeviceInfo is made only at this first build.
                    created = new PasswordManagement(getVersionManager(), getCellularCallStatus(), new DeviceInfo());
                    DoubleCheck.reentrantCheck(passwordManagementCache, created);
                    passwordManagementCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (PasswordManagement) cached;
    }

    @Override
    public AvatarFactory getAvatarFactory() {
        // The inbox source serves as the AvatarFactory. getIncomingCallPresenter takes the same
        // getter typed as AvatarUrlProvider.
        return getInboxSource();
    }

    public final IntentFactory getIntentFactory() {
        Object cached = intentFactoryCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = intentFactoryCache;
                if (created instanceof MemoizedSentinel) {
                    // Building the IntentFactory also builds the telephony event source if that
                    // slot is still empty.
                    created = new IntentFactory(getContext(), getNotificationChannelHelper(), getCallResourcesManager(), getTelephonyEventSource(), getResourceWrapper());
                    DoubleCheck.reentrantCheck(intentFactoryCache, created);
                    intentFactoryCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (IntentFactory) cached;
    }

    public final LocalStoreManager getLocalStoreManager() {
        Object cached = localStoreManagerCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = localStoreManagerCache;
                if (created instanceof MemoizedSentinel) {
                    // UserPreferences and JsonManager come through their getters, which fills
                    // those slots first if they are still empty.
                    created = new LocalStoreManager(getContext(), getEncryptor(), getUserPreferences(), getJsonManager(), getLinkPreviewLoader());
                    DoubleCheck.reentrantCheck(localStoreManagerCache, created);
                    localStoreManagerCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (LocalStoreManager) cached;
    }

    @Override
    public SpaceSearchService getSpaceSearchService() {
        Object cached = spaceSearchServiceCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = spaceSearchServiceCache;
                if (created instanceof MemoizedSentinel) {
                    NetworkClient networkClient = helium;
                    FeedLoaderHolder holder = getHelium();
                    Objects.requireNonNull(networkClient);
                    Intrinsics.e(holder, "helium");
                    created = (SpaceSearchService) ConversationUtils.createProxy(holder, Reflection.a(SpaceSearchService.class));
                    DoubleCheck.reentrantCheck(spaceSearchServiceCache, created);
                    spaceSearchServiceCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (SpaceSearchService) cached;
    }
}
