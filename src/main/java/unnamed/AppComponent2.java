package unnamed;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import com.torrovo.circuit.callquality.indicator.viewmodels.CallNetworkQualityVM;
import com.torrovo.circuit.callquality.metricspopup.view.CallQualityMetricsPopupVM;
import com.torrovo.circuit.common.notification.firebase.FirebaseTokenHelper;
import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;
import com.torrovo.circuit.common.util.log.LogFileManager;
import com.torrovo.circuit.common.util.restarthelper.BlRestartHelperImpl;
import com.torrovo.circuit.device.network.NetworkManagerImpl;
import com.torrovo.circuit.ncm.call.CircuitCallConversationManager;
import com.torrovo.circuit.ncm.feed.input.InputViewModel;
import com.torrovo.circuit.ncm.selector.filter.data.Filter;
import com.torrovo.circuit.ncm.settings.voicemail.infomode.VoicemailInfoModeVM;
import com.torrovo.circuit.ncm.signin.SignInServiceImpl;
import com.torrovo.circuit.ncm.signin.login.LoginObservable;
import com.torrovo.circuit.ncm.userprofile.domain.UserProfileRepository;
import com.torrovo.circuit.sdk.services.v2.CallControlSvc;
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc;
import com.torrovo.circuit.util.VisibilityStateData;
import unnamed.Lazy;
import dagger.internal.DoubleCheck;
import unnamed.MemoizedSentinel;
import java.util.Objects;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * App-wide dependency graph. Fields set to a MemoizedSentinel hold one instance each, built under
 * a lock on first use. Nullable Provider and helper fields are filled without locking, and methods
 * named create… build a new object on every call.
 */
public final class AppComponent2 implements AppComponent {
    public volatile BlRestartHelperImpl restartHelper;
    public volatile FileUploader5 fileUploader;
    public volatile Filter.Provider filterProvider;
    public volatile Provider<GuestRegistrationService> guestRegistrationSvcProvider;
    public volatile Provider<RegularRegistrationSvc> regularRegistrationSvcProvider;
    public volatile Provider<ServerUrlHandler> serverUrlHandlerProvider;
    public volatile Provider<UserProfileService> userProfileSvcProvider;
    public volatile Provider<ConversationService> conversationServiceProvider;
    public volatile Provider<FilterSource> filterSourceProvider;
    public volatile Provider<MyProfileViewModel> myProfileViewModelProvider;
    public volatile Provider<UserProfileRepository> userProfileRepositoryProvider;
    public volatile WebViewCookieHandler callQueueHolder;
    public volatile Provider<CircuitCallConversationManager> circuitCallConversationManagerProvider;
    public volatile Provider<StateMachine> stateMachineProvider;
    public volatile Provider<CallVideoManager> callVideoManagerProvider;
    public volatile Provider<MsalSessionProvider> msalSessionProviderProvider;
    public volatile Provider<SoundManagerHolder> soundManagerHolderProvider;
    public volatile Provider<SpeakerTrackerHolder> speakerTrackerHolderProvider;
    public volatile Provider<EditProfileViewModel> editProfileViewModelProvider;
    public final AppComponent2 self = this;
    // Scoped instances, each holding a MemoizedSentinel until first created.
    public volatile Object eventBusInstance = new MemoizedSentinel();
    public volatile Object sessionStoreInstance = new MemoizedSentinel();
    public volatile Object networkManagerInstance = new MemoizedSentinel();
    public volatile Object logFileManagerInstance = new MemoizedSentinel();
    public volatile Object versionManagerInstance = new MemoizedSentinel();
    public volatile Object mobileLabelsServiceInstance = new MemoizedSentinel();
    public volatile Object resourceWrapperInstance = new MemoizedSentinel();
    public volatile Object lookupServiceInstance = new MemoizedSentinel();
    public volatile Object soundManagerInstance = new MemoizedSentinel();
    public volatile Object preferenceHolderInstance = new MemoizedSentinel();
    public volatile Object featureCheckerInstance = new MemoizedSentinel();
    public volatile Object appModeTrackerInstance = new MemoizedSentinel();
    public volatile Object preferencesStoreInstance = new MemoizedSentinel();
    public volatile Object authTokenStoreInstance = new MemoizedSentinel();
    public volatile Object callManagerInstance = new MemoizedSentinel();
    public volatile Object interactorProviderInstance = new MemoizedSentinel();
    public volatile Object callResourcesManagerInstance = new MemoizedSentinel();
    public volatile Object jsEngineManagerInstance = new MemoizedSentinel();
    public volatile Object broadcastPreferencesInstance = new MemoizedSentinel();
    public volatile Object fcmJobSchedulerInstance = new MemoizedSentinel();
    public volatile Object circuitLabSvcInstance = new MemoizedSentinel();
    public volatile Object exoPlayerWrapperInstance = new MemoizedSentinel();
    public volatile Object localizeSvcInstance = new MemoizedSentinel();
    public volatile Object appModeInverterInstance = new MemoizedSentinel();
    public volatile Object sequenceClientInstance = new MemoizedSentinel();
    public volatile Object callStateTrackerInstance = new MemoizedSentinel();
    public volatile Object userProfileRepositoryImplInstance = new MemoizedSentinel();
    public volatile Object visibilityStateDataInstance = new MemoizedSentinel();
    public volatile Object soundSettingsInstance = new MemoizedSentinel();
    public volatile Object imageProcessingFactoryInstance = new MemoizedSentinel();
    public volatile Object callStateStoreInstance = new MemoizedSentinel();
    public volatile Object fcmJobConfigInstance = new MemoizedSentinel();
    public volatile Object voicemailSettingsSvcInstance = new MemoizedSentinel();
    public volatile Object applicationManagerInstance = new MemoizedSentinel();
    public volatile Object selectedFilterHolderInstance = new MemoizedSentinel();
    public final ComponentDependencies module;
    public final Application application;
    public final NetworkClient helium;

    public static final class RegistrationStateComponent {
        public volatile Provider<RegistrationStateModel> registrationStateModelProvider;
        public final RegistrationStateComponent self = this;
        public final AppComponent2 component;
        public final RegistrationStateModule module;

        public RegistrationStateComponent(AppComponent2 component, RegistrationStateModule module, ComponentMarker marker) {
            this.component = component;
            this.module = module;
        }

        public static final class RegistrationStateModelProvider<T> implements Provider<T> {
            public final RegistrationStateComponent holder;

            public RegistrationStateModelProvider(AppComponent2 appComponent, RegistrationStateComponent holder, int id) {
                this.holder = holder;
            }

            @Override
            public T get() {
                RegistrationStateComponent holder = this.holder;
                return (T) new RegistrationStateModel(holder.component.networkConfig(), holder.component.getCallManager());
            }
        }
    }

    public static final class InputComponent {
        public final AppComponent2 component;
        public final InputModule inputModule;
        public final InputViewModelModule viewModelModule;

        public InputComponent(AppComponent2 component, InputModule inputModule, InputViewModelModule viewModelModule,
                ComponentMarker marker) {
            this.component = component;
            this.inputModule = inputModule;
            this.viewModelModule = viewModelModule;
        }

        /**
         * A fresh MessageComposer and DispatcherHolder are built on every call. The ViewModel
         * itself is obtained through the owner held by the view-model module.
         */
        public final InputViewModel inputViewModel() {
            InputViewModelModule viewModelModule = this.viewModelModule;
            Objects.requireNonNull(inputModule);
            MessageComposer composer = new MessageComposer();
            DraftStore draftStore = component.getDraftStore();
            MentionResolver mentionResolver = component.getMentionResolver();
            LogFileManager manager = component.getLogFileManager();
            AttachmentHandler attachmentHandler = component.getAttachmentHandler();
            AppResourcesImpl resources = component.getResourceWrapper();
            DispatcherHolder dispatchers = new DispatcherHolder();
            // Constructor arguments are positional, so their order must match the
            // InputViewModel.Factory parameters.
            InputViewModel.Factory factory = new InputViewModel.Factory(composer, draftStore, mentionResolver, manager,
                    attachmentHandler, resources, dispatchers);
            Objects.requireNonNull(viewModelModule);
            Intrinsics.checkNotNullParameter(factory, "factory");
            InputViewModel viewModel = ConversationUtils.viewModelProviderOf(viewModelModule.owner, factory)
                    .get(InputViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "viewModelProviderOf(factory).get(VM::class.java)");
            return viewModel;
        }
    }

    public static final class LookupModuleHolder implements SignInComponentProvider {
        /**
         * Starts as a sentinel so this slot can be filled once on first use, in the same way as
         * the outer component's scoped fields.
         */
        public volatile Object cachedSlot = new MemoizedSentinel();
        public final AppComponent2 component;
        public final LoginParams lookupDependencies;

        public LookupModuleHolder(AppComponent2 appComponent, LoginParams lookupDependencies, ComponentMarker marker) {
            this.component = appComponent;
            this.lookupDependencies = lookupDependencies;
        }
    }

    public static final class VoicemailInfoModeComponent {
        public volatile Provider<VoicemailInfoModeVM> voicemailInfoModeVmProvider;
        public final VoicemailInfoModeComponent self = this;
        public final AppComponent2 component;
        public final RouterHolder module;

        public VoicemailInfoModeComponent(AppComponent2 appComponent, RouterHolder module, ComponentMarker marker) {
            this.component = appComponent;
            this.module = module;
        }

        public static final class VoicemailInfoModeProvider<T> implements Provider<T> {
            public final VoicemailInfoModeComponent holder;

            public VoicemailInfoModeProvider(AppComponent2 appComponent2, VoicemailInfoModeComponent holder, int id) {
                this.holder = holder;
            }

            @Override
            public T get() {
                VoicemailInfoModeComponent holder = this.holder;
                return (T) new VoicemailInfoModeVM(holder.component.getVoicemailSettingsSvc(),
                        holder.component.networkConfig(), new DispatcherHolder());
            }
        }
    }

    public static final class ActivityComponentBuilder implements SubComponent.SubComponentFactory {
        public final AppComponent2 build;

        public ActivityComponentBuilder(AppComponent2 appComponent, ComponentMarker marker) {
            this.build = appComponent;
        }

        public SubComponent createFeedSubcomponent() {
            // Each call builds a new subcomponent with its own FeedConfig. State is not shared
            // between subcomponents created this way.
            return new FeedSubcomponent(build, new FeedConfig(), null);
        }
    }

    @Override
    public LookupService getLookupService() {
        Object instance = lookupServiceInstance;
        // The sentinel in the field doubles as the lock, so each scoped field locks on its own
        // object and unrelated getters never block each other. The field is read again inside the
        // lock because another thread may have stored the instance while this one waited. Once the
        // field holds a real instance, later calls return without locking.
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = lookupServiceInstance;
                if (instance instanceof MemoizedSentinel) {
                    NetworkClient helium = this.helium;
                    FeedLoaderHolder heliumClient = getHelium();
                    Objects.requireNonNull(helium);
                    Intrinsics.checkNotNullParameter(heliumClient, "helium");
                    instance = (LookupService) ConversationUtils.createProxy(heliumClient,
                            Reflection.getOrCreateKotlinClass(LookupService.class));
                    // Dagger's reentrantCheck throws if building this instance recursively called
                    // the same getter and stored a different result first. Java monitors are
                    // reentrant, so the lock alone would not catch that on one thread.
                    DoubleCheck.reentrantCheck(lookupServiceInstance, instance);
                    lookupServiceInstance = instance;
                }
            }
        }
        return (LookupService) instance;
    }

    public final BlRestartHelperImpl getRestartHelper() {
        BlRestartHelperImpl helper = restartHelper;
        // This is a plain null check with no lock. Two threads arriving together may each build a
        // helper; the field keeps the last one written, and each caller gets the one it built.
        if (helper == null) {
            helper = new BlRestartHelperImpl(getContext(), sessionStore(), new ServerUrlHandler(),
                    getRegularRegistrationSvc(), getCallManager(), getSetupConnectionProgressHandler(), getClock(),
                    getFirebaseTokenHelper(), getPreferenceHolder(), getAppLifecycleSvc(), new DispatcherHolder());
            restartHelper = helper;
        }
        return helper;
    }

    public final FileUploader5 getFileUploader() {
        FileUploader5 uploader = fileUploader;
        if (uploader == null) {
            uploader = new UploadFileResponseHandler();
            fileUploader = uploader;
        }
        return uploader;
    }

    public final RegistrationStateSource getRegistrationSvc() {
        ComponentDependencies module = this.module;
        AppModeTracker appModeTracker = getClock();
        Provider<GuestRegistrationService> guestProvider = guestRegistrationSvcProvider;
        if (guestProvider == null) {
            // The id given to ProviderSwitch is the only thing that tells these providers apart.
            // It must stay paired with the binding named by the field's type.
            guestProvider = new ProviderSwitch<>(self, 6);
            guestRegistrationSvcProvider = guestProvider;
        }
        Provider<RegularRegistrationSvc> regularProvider = getRegularRegistrationSvcProvider();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(appModeTracker, "appModeTracker");
        Intrinsics.checkNotNullParameter(guestProvider, "guestRegistrationSvc");
        Intrinsics.checkNotNullParameter(regularProvider, "regularRegistrationSvc");
        RegistrationStateSource source;
        // Guest mode is checked on every call and nothing is cached here. A mode change is
        // therefore seen by the next call, and callers holding an earlier result keep the old
        // service.
        if (appModeTracker.isGuest()) {
            Object service = guestProvider.get();
            Intrinsics.checkNotNullExpressionValue(service, "guestRegistrationSvc.get()");
            source = (RegistrationStateSource) service;
        } else {
            Object service = regularProvider.get();
            Intrinsics.checkNotNullExpressionValue(service, "regularRegistrationSvc.get()");
            source = (RegistrationStateSource) service;
        }
        return source;
    }

    @Override
    public FeatureChecker getFeatureChecker() {
        Object instance = featureCheckerInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = featureCheckerInstance;
                if (instance instanceof MemoizedSentinel) {
                    ComponentDependencies module = this.module;
                    CircuitLabSvc circuitLabSvc = getCircuitLabSvc();
                    VersionManager versionManager = getVersionManager();
                    EventBusRegistrar eventBus = networkConfig();
                    Objects.requireNonNull(module);
                    Intrinsics.checkNotNullParameter(circuitLabSvc, "circuitLabSvc");
                    Intrinsics.checkNotNullParameter(versionManager, "versionManager");
                    Intrinsics.checkNotNullParameter(eventBus, "eventBus");
                    instance = new FeatureManager(false, circuitLabSvc, versionManager, eventBus, null, 16);
                    DoubleCheck.reentrantCheck(featureCheckerInstance, instance);
                    featureCheckerInstance = instance;
                }
            }
        }
        return (FeatureChecker) instance;
    }

    public final BroadcastPreferences getBroadcastPreferences() {
        Object instance = broadcastPreferencesInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = broadcastPreferencesInstance;
                if (instance instanceof MemoizedSentinel) {
                    instance = new BroadcastPreferences(getLinkPreviewLoader());
                    DoubleCheck.reentrantCheck(broadcastPreferencesInstance, instance);
                    broadcastPreferencesInstance = instance;
                }
            }
        }
        return (BroadcastPreferences) instance;
    }

    public final SelectedFilterHolder getSelectedFilterHolder() {
        Object instance = selectedFilterHolderInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = selectedFilterHolderInstance;
                if (instance instanceof MemoizedSentinel) {
                    instance = new SelectedFilterHolder(getFilterProvider());
                    DoubleCheck.reentrantCheck(selectedFilterHolderInstance, instance);
                    selectedFilterHolderInstance = instance;
                }
            }
        }
        return (SelectedFilterHolder) instance;
    }

    public final RegistrationFlow createRegistrationFlow() {
        // A new flow is built per call. A new ServerUrlHandler is created each time rather than
        // taken from the cached provider.
        return new RegistrationFlow(getRegularRegistrationSvc(), networkConfig(), sessionStore(), new ServerUrlHandler(),
                getSetupConnectionProgressHandler());
    }

    @Override
    public Context getContext() {
        ComponentDependencies module = this.module;
        Application application = this.application;
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(application, "app");
        // The application context is returned rather than the Application. The scoped objects that
        // keep it are then tied only to the process lifetime.
        Context applicationContext = application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "app.applicationContext");
        return applicationContext;
    }

    @Override
    public MediaControls getMediaControls() {
        return new MediaButtonsManager(getExoPlayerWrapper(), getContext());
    }

    public final AppModeInverter getAppModeInverter() {
        Object instance = appModeInverterInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = appModeInverterInstance;
                if (instance instanceof MemoizedSentinel) {
                    instance = new AppModeInverter(getClock());
                    DoubleCheck.reentrantCheck(appModeInverterInstance, instance);
                    appModeInverterInstance = instance;
                }
            }
        }
        return (AppModeInverter) instance;
    }

    public final PreferenceHolder getPreferenceHolder() {
        Object instance = preferenceHolderInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = preferenceHolderInstance;
                if (instance instanceof MemoizedSentinel) {
                    instance = new PreferenceHolder(getLinkPreviewLoader());
                    DoubleCheck.reentrantCheck(preferenceHolderInstance, instance);
                    preferenceHolderInstance = instance;
                }
            }
        }
        return (PreferenceHolder) instance;
    }

    public final RegularRegistrationStateMachine createRegularRegistrationStateMachine() {
        EventBusRegistrar eventBus = networkConfig();
        CallControlSvc callControlSvc = getCallControlSvc();
        RegularRegistrationSvc registrationSvc = getRegularRegistrationSvc();
        SessionStoreImpl sessionStore = sessionStore();
        NetworkManagerImpl networkManager = networkManager();
        // The Lazy wrappers delay creating the application manager and the ServerUrlHandler until
        // the state machine first asks for them. Each Lazy then reuses the object it got.
        Lazy<ApplicationManager> applicationManager = DoubleCheck.lazy(getApplicationManagerProvider());
        Provider<ServerUrlHandler> urlHandlerProvider = serverUrlHandlerProvider;
        if (urlHandlerProvider == null) {
            urlHandlerProvider = new ProviderSwitch<>(self, 9);
            serverUrlHandlerProvider = urlHandlerProvider;
        }
        Lazy<ServerUrlHandler> serverUrlHandler = DoubleCheck.lazy(urlHandlerProvider);
        SessionStoreImpl requestSessionStore = sessionStore();
        InteractorProvider interactorProvider = getInteractorProvider();
        AuthenticatedRequestRunner requestRunner = new AuthenticatedRequestRunner(requestSessionStore, interactorProvider);
        SetupConnectionProgressHandler progressHandler = getSetupConnectionProgressHandler();
        return new RegularRegistrationStateMachine(eventBus, callControlSvc, registrationSvc, sessionStore, networkManager,
                applicationManager, serverUrlHandler, requestRunner, progressHandler);
    }

    @Override
    public MobileLabelsService getMobileLabelsService() {
        Object instance = mobileLabelsServiceInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = mobileLabelsServiceInstance;
                if (instance instanceof MemoizedSentinel) {
                    NetworkClient helium = this.helium;
                    FeedLoaderHolder heliumClient = getHelium();
                    Objects.requireNonNull(helium);
                    Intrinsics.checkNotNullParameter(heliumClient, "helium");
                    instance = (MobileLabelsService) ConversationUtils.createProxy(heliumClient,
                            Reflection.getOrCreateKotlinClass(MobileLabelsService.class));
                    DoubleCheck.reentrantCheck(mobileLabelsServiceInstance, instance);
                    mobileLabelsServiceInstance = instance;
                }
            }
        }
        return (MobileLabelsService) instance;
    }

    public final CallControlSvc getCallControlSvc() {
        // A new proxy is made on every call, unlike the lookup, labels and profile services, which
        // are kept after the first call. The shared client from getHelium is the same for all of
        // them.
        NetworkClient helium = this.helium;
        FeedLoaderHolder heliumClient = getHelium();
        Objects.requireNonNull(helium);
        Intrinsics.checkNotNullParameter(heliumClient, "helium");
        return (CallControlSvc) ConversationUtils.createProxy(heliumClient,
                Reflection.getOrCreateKotlinClass(CallControlSvc.class));
    }

    public final FcmJobSchedulerImpl getFcmJobScheduler() {
        Object instance = fcmJobSchedulerInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = fcmJobSchedulerInstance;
                if (instance instanceof MemoizedSentinel) {
                    instance = new FcmJobSchedulerImpl(getContext(), getPreferenceHolder(), sessionStore(), getFcmJobConfig());
                    DoubleCheck.reentrantCheck(fcmJobSchedulerInstance, instance);
                    fcmJobSchedulerInstance = instance;
                }
            }
        }
        return (FcmJobSchedulerImpl) instance;
    }

    public final Provider<RegularRegistrationSvc> getRegularRegistrationSvcProvider() {
        Provider<RegularRegistrationSvc> provider = regularRegistrationSvcProvider;
        if (provider == null) {
            provider = new ProviderSwitch<>(self, 7);
            regularRegistrationSvcProvider = provider;
        }
        return provider;
    }

    @Override
    public ComposerActions getComposerActions() {
        // Composer actions are the same object that getAuthTokenStore returns, so both names share
        // one instance and its state.
        return getAuthTokenStore();
    }

    public final Provider<CallControlSvc> getCallControlSvcProvider() {
        Provider<CallControlSvc> provider = callControlSvcProvider;
        if (provider == null) {
            provider = new ProviderSwitch<>(self, 22);
            callControlSvcProvider = provider;
        }
        return provider;
    }

    public final FirebaseTokenHelper getFirebaseTokenHelper() {
        Object instance = firebaseTokenHelperInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = firebaseTokenHelperInstance;
                if (instance instanceof MemoizedSentinel) {
                    instance = new FirebaseTokenHelper(getInteractorProvider(), sessionStore(), getPreferenceHolder(),
                            getFcmJobScheduler(), getContext());
                    DoubleCheck.reentrantCheck(firebaseTokenHelperInstance, instance);
                    firebaseTokenHelperInstance = instance;
                }
            }
        }
        return (FirebaseTokenHelper) instance;
    }

    public final SetupConnectionProgressHandler getSetupConnectionProgressHandler() {
        Object instance = setupConnectionProgressHandlerInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = setupConnectionProgressHandlerInstance;
                if (instance instanceof MemoizedSentinel) {
                    instance = new SetupConnectionProgressHandler(getRegularRegistrationSvc(), new ServerUrlHandler(),
                            getFirebaseTokenHelper());
                    DoubleCheck.reentrantCheck(setupConnectionProgressHandlerInstance, instance);
                    setupConnectionProgressHandlerInstance = instance;
                }
            }
        }
        return (SetupConnectionProgressHandler) instance;
    }

    @Override
    public SessionProvider getSessionProvider() {
        // This uses the same unlocked lazy pattern as getRestartHelper: concurrent first calls may
        // each create a provider.
        SessionProvider provider = sessionProvider;
        if (provider == null) {
            provider = new HttpClientProvider(getSequenceClient());
            sessionProvider = provider;
        }
        return provider;
    }

    public final CallStateTracker getCallStateTracker() {
        Object instance = callStateTrackerInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = callStateTrackerInstance;
                if (instance instanceof MemoizedSentinel) {
                    instance = new CallStateTracker(networkConfig(), getClock(), getCallResourcesManager());
                    DoubleCheck.reentrantCheck(callStateTrackerInstance, instance);
                    callStateTrackerInstance = instance;
                }
            }
        }
        return (CallStateTracker) instance;
    }

    public SubComponent.SubComponentFactory getSubcomponentFactory() {
        // Each call returns a new builder, and all of them share this component.
        return new ActivityComponentBuilder(self, null);
    }

    public final StringLookup createSignInService() {
        ComponentDependencies module = this.module;
        SessionStoreImpl sessionStore = sessionStore();
        LocalizeSvc localizeSvc = getLocalizeSvc();
        RegistrationManager registrationManager = getCallManager();
        RegistrationFlow registrationFlow = createRegistrationFlow();
        WebViewCookieHandler cookieHandler = getCookieHandler();
        Provider<LoginObservable> provider = loginObservableProvider;
        if (provider == null) {
            provider = new ProviderSwitch<>(self, 51);
            loginObservableProvider = provider;
        }
        FirebaseTokenHelper helper = getFirebaseTokenHelper();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(sessionStore, "sessionStore");
        Intrinsics.checkNotNullParameter(localizeSvc, "localizeSvc");
        Intrinsics.checkNotNullParameter(registrationManager, "registrationManager");
        Intrinsics.checkNotNullParameter(registrationFlow, "registrationSvc");
        Intrinsics.checkNotNullParameter(cookieHandler, "cookieHandler");
        Intrinsics.checkNotNullParameter(provider, "loginObservableProvider");
        Intrinsics.checkNotNullParameter(helper, "firebaseTokenHelper");
        // The registration flow here is a fresh one from createRegistrationFlow and is not shared
        // with other callers.
        return new SignInServiceImpl(sessionStore, localizeSvc, registrationManager, registrationFlow, cookieHandler,
                provider, helper);
    }

    @Override
    public Encryptor getEncryptor() {
        Object instance = encryptorInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = encryptorInstance;
                if (instance instanceof MemoizedSentinel) {
                    instance = ConversationUtils.getEncryptor(module, getContext());
                    DoubleCheck.reentrantCheck(encryptorInstance, instance);
                    encryptorInstance = instance;
                }
            }
        }
        return (Encryptor) instance;
    }

    public final CallNetworkQualityVM.ViewModelFactory createCallNetworkQualityVMFactory() {
        Provider<CallNetworkQualityVM> provider = callNetworkQualityVmProvider;
        if (provider == null) {
            provider = new ProviderSwitch<>(self, 75);
            callNetworkQualityVmProvider = provider;
        }
        // A new factory is made per call, but every factory wraps the same cached provider.
        return new CallNetworkQualityVM.ViewModelFactory(provider);
    }

    public FeedLoaderHolder getHelium() {
        Object instance = heliumInstance;
        // Every service proxy is built on this client, so the first proxy request also creates the
        // JS call factory, using the JS engine manager.
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = heliumInstance;
                if (instance instanceof MemoizedSentinel) {
                    instance = ConversationUtils.createJsCallFactory(helium, getJsEngineManager());
                    DoubleCheck.reentrantCheck(heliumInstance, instance);
                    heliumInstance = instance;
                }
            }
        }
        return (FeedLoaderHolder) instance;
    }

    public final SnoozeManager getSnoozeManager() {
        Object instance = snoozeManagerInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = snoozeManagerInstance;
                if (instance instanceof MemoizedSentinel) {
                    instance = new SnoozeManager(getUserProfileRepositoryImpl());
                    DoubleCheck.reentrantCheck(snoozeManagerInstance, instance);
                    snoozeManagerInstance = instance;
                }
            }
        }
        return (SnoozeManager) instance;
    }

    @Override
    public EventBus getEventBus() {
        // The event bus is the same object that networkConfig() passes as EventBusRegistrar
        // elsewhere, so subscribers on either side see the same events.
        return networkConfig();
    }

    public final CallQualityMetricsPopupVM.Factory createCallQualityMetricsPopupVMFactory() {
        Provider<CallQualityMetricsPopupVM> provider = callQualityMetricsPopupVmProvider;
        if (provider == null) {
            provider = new ProviderSwitch<>(self, 76);
            callQualityMetricsPopupVmProvider = provider;
        }
        return new CallQualityMetricsPopupVM.Factory(provider);
    }

    public final GuestRegistrationService getGuestRegistrationSvc() {
        NetworkClient helium = this.helium;
        FeedLoaderHolder heliumClient = getHelium();
        Objects.requireNonNull(helium);
        Intrinsics.checkNotNullParameter(heliumClient, "helium");
        return (GuestRegistrationService) ConversationUtils.createProxy(heliumClient,
                Reflection.getOrCreateKotlinClass(GuestRegistrationService.class));
    }

    public final SoundManager getSoundManager() {
        Object instance = soundManagerInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = soundManagerInstance;
                if (instance instanceof MemoizedSentinel) {
                    Context context = getContext();
                    EventBusRegistrar eventBus = networkConfig();
                    SoundSettings soundSettings = getSoundSettings();
                    VisibilityStateData data = getVisibilityStateData();
                    ComponentDependencies module = this.module;
                    Context moduleContext = getContext();
                    Objects.requireNonNull(module);
                    Intrinsics.checkNotNullParameter(moduleContext, "context");
                    Intrinsics.checkNotNullParameter(moduleContext, "context");
                    // The DND checker is built with the application context and belongs only to
                    // this sound manager.
                    DndStatusChecker dndStatusChecker = new DndStatusChecker(moduleContext);
                    AndroidImageProcessingFactory imageProcessingFactory = getImageProcessingFactory();
                    AppResourcesImpl resources = getResourceWrapper();
                    instance = new SoundManager(context, eventBus, soundSettings, data, dndStatusChecker,
                            imageProcessingFactory, resources);
                    DoubleCheck.reentrantCheck(soundManagerInstance, instance);
                    soundManagerInstance = instance;
                }
            }
        }
        return (SoundManager) instance;
    }

    @Override
    public Player getPlayer() {
        // The player is the same exo player wrapper that getMediaControls passes to
        // MediaButtonsManager.
        return getExoPlayerWrapper();
    }

    public final LoadingIndicator getLoadingIndicator() {
        // Unlocked lazy creation: concurrent first calls may each build an indicator, and only the
        // last one written stays in the field.
        LoadingIndicator indicator = loadingIndicator;
        if (indicator == null) {
            indicator = new LoadingIndicator(getLinkPreviewLoader());
            loadingIndicator = indicator;
        }
        return indicator;
    }

    public final ShareContactViewModel.ViewModelFactory createShareContactViewModelFactory() {
        Provider<ShareContactViewModel> provider = shareContactViewModelProvider;
        if (provider == null) {
            provider = new ProviderSwitch<>(self, 52);
            shareContactViewModelProvider = provider;
        }
        return new ShareContactViewModel.ViewModelFactory(provider);
    }

    public final SpanFactory createSpanFactory() {
        return new SpanFactory(getResourceWrapper(), new UserMentionSpan.EventBusHolder(networkConfig()),
                new MentionSpan2.AppResourcesHolder(getResourceWrapper()));
    }

    @Override
    public CoroutineDispatchers getCoroutineDispatchers() {
        // A new dispatcher holder is returned on every call.
        return new DispatcherHolder();
    }

    public final CallResourcesManager getCallResourcesManager() {
        Object instance = callResourcesManagerInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = callResourcesManagerInstance;
                if (instance instanceof MemoizedSentinel) {
                    // The speaker tracker is created here and not cached separately. Because this
                    // manager is built once, it keeps the only tracker made through this path.
                    instance = new CallResourcesManager(networkConfig(), getCallStateStore(), getSoundManager(),
                            getCallControlSvc(), createSpeakerTracker(), getClock());
                    DoubleCheck.reentrantCheck(callResourcesManagerInstance, instance);
                    callResourcesManagerInstance = instance;
                }
            }
        }
        return (CallResourcesManager) instance;
    }

    public final GuestDataStore getGuestDataStore() {
        Object instance = guestDataStoreInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = guestDataStoreInstance;
                if (instance instanceof MemoizedSentinel) {
                    instance = new GuestDataStore(getLinkPreviewLoader());
                    DoubleCheck.reentrantCheck(guestDataStoreInstance, instance);
                    guestDataStoreInstance = instance;
                }
            }
        }
        return (GuestDataStore) instance;
    }

    public final SpeakerTracker createSpeakerTracker() {
        ComponentDependencies module = this.module;
        Context context = getContext();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(context, "context");
        // Products that use the raw speakerphone controller.
        boolean useRawSpeakerController = ua5.D(new String[]{"bullhead", "blueline", "crosshatch", "ELE-L29", "M1806E7TG"})
                .contains(Build.PRODUCT);
        SpeakerTracker tracker;
        if (useRawSpeakerController) {
            Object systemService = context.getSystemService("audio");
            AudioManager manager = null;
            // A null service skips the type check and then fails at checkNotNull with a
            // NullPointerException. A non-null object of another type fails here with a
            // ClassCastException.
            if (systemService != null) {
                manager = systemService instanceof AudioManager ? (AudioManager) systemService : null;
                if (manager == null) {
                    throw new ClassCastException("Expected value type " + AudioManager.class.getName() + ". Actual is "
                            + systemService);
                }
            }
            Intrinsics.checkNotNull(manager);
            tracker = new SpeakerphoneController(manager);
        } else {
            Object systemService = context.getSystemService("audio");
            AudioManager manager = null;
            if (systemService != null) {
                manager = systemService instanceof AudioManager ? (AudioManager) systemService : null;
                if (manager == null) {
                    throw new ClassCastException("Expected value type " + AudioManager.class.getName() + ". Actual is "
                            + systemService);
                }
            }
            Intrinsics.checkNotNull(manager);
            tracker = new SpeakerphoneManager(manager);
        }
        return tracker;
    }

    @Override
    public UserProfileService getUserProfileSvc() {
        Object instance = userProfileSvcInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = userProfileSvcInstance;
                if (instance instanceof MemoizedSentinel) {
                    NetworkClient helium = this.helium;
                    FeedLoaderHolder heliumClient = getHelium();
                    Objects.requireNonNull(helium);
                    Intrinsics.checkNotNullParameter(heliumClient, "helium");
                    instance = (UserProfileService) ConversationUtils.createProxy(heliumClient,
                            Reflection.getOrCreateKotlinClass(UserProfileService.class));
                    DoubleCheck.reentrantCheck(userProfileSvcInstance, instance);
                    userProfileSvcInstance = instance;
                }
            }
        }
        return (UserProfileService) instance;
    }
}
