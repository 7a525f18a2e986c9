package unnamed;

import android.app.Application;
import com.torrovo.circuit.common.util.log.LogFileManager;
import com.torrovo.circuit.lookupcontacts.ContactsLookupVM;
import com.torrovo.circuit.ncm.call.CircuitCallConversationManager;
import com.torrovo.circuit.ncm.feed.input.InputViewModel;
import com.torrovo.circuit.ncm.referencing.model.NotificationItemMapper;
import com.torrovo.circuit.ncm.selector.domain.ForegroundPostpone;
import com.torrovo.circuit.ncm.selector.filter.FilterSelectorVM;
import com.torrovo.circuit.ncm.selector.filter.data.Filter;
import com.torrovo.circuit.ncm.settings.voicemail.infomode.VoicemailInfoModeVM;
import com.torrovo.circuit.ncm.userprofile.domain.UserProfileRepository;

/**
 * Application-wide object graph. Unscoped types are built fresh on each request, while scoped ones
 * are cached once per component in the sentinel slots or provider fields below.
 */
public final class AppComponent implements ListenerMarker {
    public volatile Provider<AvatarUrlProvider> inboxSourceProvider;
    public volatile FileTransferService fileTransferService;
    public volatile Provider<LogFileManager> logFileManagerProvider;
    public volatile Filter.Provider filterProvider;
    public volatile Provider<ConversationService2> conversationServiceProvider;
    public volatile Provider<FilterProvider> filterProviderProvider;
    public volatile Provider<ContactSync> contactSyncProvider;
    public volatile Provider<MyProfileViewModel> myProfileViewModelProvider;
    public volatile Provider<UserProfileRepository> userProfileRepositoryProvider;
    public volatile WebViewCookieHandler callQueueHolder;
    public volatile Provider<CircuitCallConversationManager> circuitCallConversationManagerProvider;
    public volatile FileUploader3 fileUploader;
    public volatile Provider<ContactsLookupVM> contactsLookupVmProvider;
    public volatile Provider<FilterSelectorVM> filterSelectorVmProvider;
    public volatile Provider<NotificationItemMapper> notificationItemMapperProvider;

    // Double-checked slots for scoped instances; each holds a MemoizedSentinel until first created.
    public volatile Object appScopeLock = new MemoizedSentinel();
    public volatile Object appScopeCache = new MemoizedSentinel();
    public volatile Object sharedInstanceLock = new MemoizedSentinel();
    public volatile Object sharedInstanceCache = new MemoizedSentinel();
    public volatile Object conversationServiceLock = new MemoizedSentinel();
    public volatile Object singletonLock = new MemoizedSentinel();
    public volatile Object conversationServiceCache = new MemoizedSentinel();
    public volatile Object voicemailInfoModeCache = new MemoizedSentinel();
    public volatile Object secondConversationServiceCache = new MemoizedSentinel();
    public volatile Object singletonCache = new MemoizedSentinel();
    public volatile Object filterLock = new MemoizedSentinel();
    public volatile Object defaultSelectorRepositoryCache = new MemoizedSentinel();
    public volatile Object localStoreManagerCache = new MemoizedSentinel();
    public volatile Object serviceLock = new MemoizedSentinel();
    public volatile Object androidAppFileSystemCache = new MemoizedSentinel();
    public volatile Object appResourcesLock = new MemoizedSentinel();
    public volatile Object uploadFileServiceLock = new MemoizedSentinel();
    public volatile Object circuitCallConversationManagerCache = new MemoizedSentinel();
    public volatile Object callControlLock = new MemoizedSentinel();
    public volatile Object sessionStoreCache = new MemoizedSentinel();
    public volatile Object uriMetadataResolverLock = new MemoizedSentinel();
    public volatile Object conversationStateSourceLock = new MemoizedSentinel();
    public volatile Object serviceCache = new MemoizedSentinel();
    public volatile Object managerLock = new MemoizedSentinel();
    public volatile Object managerCache = new MemoizedSentinel();
    public volatile Object repositoryLock = new MemoizedSentinel();
    public volatile Object repositoryCache = new MemoizedSentinel();
    public volatile Object holderCache = new MemoizedSentinel();
    public volatile Object selectedFilterHolderCache = new MemoizedSentinel();
    public volatile Object helperCache = new MemoizedSentinel();
    public volatile Object interactorProviderLock = new MemoizedSentinel();
    public volatile Object applicationManagerLock = new MemoizedSentinel();
    public volatile Object logFileManagerCache = new MemoizedSentinel();

    public final ComponentDependencies module;
    public final Application application;
    public final NetworkClient helium;

    public static final class ActivityComponentBuilder implements ActivityComponent.Builder {
        public final AppComponent build;

        /**
         * The builder keeps the parent component so the subcomponents it builds draw shared
         * instances from it.
         */
        public ActivityComponentBuilder(AppComponent build) {
            this.build = build;
        }

        @Override
        public ActivityComponent feedComponent() {
            // Each call builds a new subcomponent with a fresh FeedModule. Nothing is cached
            // between calls.
            return new FeedSubcomponent(build, new FeedModule());
        }
    }

    public static final class LookupContext {
        public volatile Provider<TopicListingViewModel> conversationProvider;
        public final LookupContext selfRef = this;
        public final AppComponent component;
        public final String lookupId;
        public final Integer lookupLimit;

        public LookupContext(
                AppComponent component,
                String lookupId,
                Integer limit) {
            this.component = component;
            this.lookupId = lookupId;
            this.lookupLimit = limit;
        }

        public static final class LookupContextProvider<T> implements Provider<T> {
            public final LookupContext holder;

            /**
             * The component and id arguments are ignored; the provider reads everything through
             * the holder.
             */
            public LookupContextProvider(AppComponent component, LookupContext holderRef, int id) {
                this.holder = holderRef;
            }

            @SuppressWarnings({"unchecked"})
            @Override
            public T get() {
                // Returns a new view model on every get. The lookup id and limit come from the
                // holder and may be null.
                return (T) (new TopicListingViewModel(holder.lookupId, holder.component.getConversationService(), holder.component.networkConfig(), holder.component.getInboxSource(), holder.lookupLimit));
            }
        }
    }

    public static final class ClientHolder {
        public volatile Provider<GuestSignInViewModel> guestSignInViewModelProvider;
        public final ClientHolder selfRef = this;
        public final AppComponent component;
        public final ViewRequest clientConfig;

        public ClientHolder(
                AppComponent component,
                ViewRequest config) {
            this.component = component;
            this.clientConfig = config;
        }

        public static final class ClientHolderProvider<T> implements Provider<T> {
            public final ClientHolder holder;

            public ClientHolderProvider(AppComponent component, ClientHolder holderRef, int id) {
                this.holder = holderRef;
            }

            @SuppressWarnings({"unchecked"})
            @Override
            public T get() {
                // A new GuestSignInViewModel on each get. Only network config and the call manager
                // are taken from the component.
                return (T) (
                        new GuestSignInViewModel(holder.component.networkConfig(), holder.component.getCallManager()));
            }
        }
    }

    public static final class SelectorHolder {
        public volatile AvatarProvider cachedSelectorFactory;
        public volatile SelectorManager cachedController;
        /**
         * Guarded by double-checked locking in getUriHelper. Until first use it holds a
         * MemoizedSentinel, which also serves as the lock.
         */
        public volatile Object uriHelperSlot = new MemoizedSentinel();
        public volatile Object unusedSlot = new MemoizedSentinel();
        public final AppComponent component;
        public final ViewRouterHolder uriHelperWrapper;

        public SelectorHolder(
                AppComponent component,
                ViewRouterHolder uriHelperWrapper) {
            this.component = component;
            this.uriHelperWrapper = uriHelperWrapper;
        }

        /**
         * There is no lock here, unlike the sentinel slots. Concurrent first callers may each
         * build a controller, and the one cached is whichever write lands last. Later calls return
         * that cached instance.
         */
        public final SelectorManager getSelectorController() {
            SelectorManager shadowResult = cachedController;
            if (shadowResult == null) {
                // The avatar provider is cached in the same unlocked way. It is assigned inside
                // the argument list, so it exists before the controller's constructor runs.
                SelectorManager controller = new SelectorManager(
                        component.getConversationService(),
                        component.getUserProfileRepositoryImpl(),
                        createDefaultSelectorRepository(component),
                        createDefaultSelectorItemFactory(component),
                        (cachedSelectorFactory == null)
                                ?
                                cachedSelectorFactory = new ConversationAvatarProvider(
                                        getConversationAvatarCache(component),
                                        component.getConversationService(),
                                        component.sessionStore()
                                )
                                :
                                cachedSelectorFactory,
                        component.getConversationStateSource(),
                        component.networkConfig(),
                        new SchedulerProvider2(),
                        component.getSelectedFilterHolder(),
                        new ForegroundPostpone(component.getVisibilityStateData()),
                        new DispatcherHolder()
                );
                return cachedController = controller;
            }

            return shadowResult;
        }

        public final SharingViewFactory getUriHelper() {
            Object uriHelperInstance = this.uriHelperSlot;
            if (uriHelperInstance instanceof MemoizedSentinel) {
                // The lock is the sentinel object the slot starts with, so each slot has its own
                // monitor. Once the slot holds the real instance, later callers fail the
                // instanceof test and never lock.
                synchronized (uriHelperInstance) {
                    // Read the slot again under the lock: another thread may have filled it while
                    // this one was waiting, and creating a second instance would give callers
                    // different objects.
                    uriHelperInstance = this.uriHelperSlot;
                    if (uriHelperInstance instanceof MemoizedSentinel) {
                        uriHelperInstance = new SharingViewCreator(component.uriMetadataResolver());
                        // Compare what the slot holds now with the new instance before overwriting
                        // it. A creation that re-entered this getter and already filled the slot
                        // is caught instead of being silently replaced.
                        DoubleCheck.reentrantCheck(uriHelperSlot, uriHelperInstance);
                        // The volatile write publishes the fully built instance to threads that
                        // read the slot without the lock.
                        uriHelperSlot = uriHelperInstance;
                    }
                }
            }
            // The slot only ever receives a SharingViewCreator, so this cast holds once creation
            // has run.
            return (SharingViewFactory) uriHelperInstance;
        }
    }

    public static final class InputViewModelProvider {
        public final AppComponent component;
        public final ComposerViews scope;
        public final FragmentHolder factoryOwner;

        public InputViewModelProvider(
                AppComponent component,
                ComposerViews scope,
                FragmentHolder factoryOwner) {
            this.component = component;
            this.scope = scope;
            this.factoryOwner = factoryOwner;
        }

        /**
         * The factory is built on every call, but ViewModelProvider.get only uses it when the
         * fragment's store has no InputViewModel yet. Repeat calls for the same fragment therefore
         * return the same instance.
         */
        public final InputViewModel createInputViewModel() {
            InputViewModel.Factory viewModelFactory = new InputViewModel.Factory(
                    new UploadFileStore(),
                    component.androidAppFileSystem(),
                    component.getAttachmentUploadManager(),
                    component.logFileManager(),
                    component.uriMetadataResolver(),
                    component.getResourceWrapper(),
                    new DispatcherHolder()
            );
            return (InputViewModel) Extensions.createViewModelProvider(factoryOwner.fragment, viewModelFactory)
                    .get(InputViewModel.class);
        }
    }

    public static final class LookupComponentHolder {
        public volatile Object lookupInteractorSlot = new MemoizedSentinel();
        public volatile Object lookupFinderSlot = new MemoizedSentinel();
        public volatile Object authLookupFinderSlot = new MemoizedSentinel();
        public volatile Object sessionLookupSlot = new MemoizedSentinel();
        public volatile Object lookupCacheSlot = new MemoizedSentinel();
        public volatile Object unusedSlot = new MemoizedSentinel();
        public final AppComponent component;
        public final ViewHolder lookupModule;

        public LookupComponentHolder(
                AppComponent component,
                ViewHolder componentInfo) {
            this.component = component;
            this.lookupModule = componentInfo;
        }

        /**
         * The base of this holder's lookup chain. getLookupFinder wraps it and getAuthLookupFinder
         * wraps that, so each level is created at most once per holder.
         */
        public final InteractorFactory getLookupInteractor() {
            Object instance = this.lookupInteractorSlot;
            if (instance instanceof MemoizedSentinel) {
                synchronized (instance) {
                    instance = this.lookupInteractorSlot;
                    if (instance instanceof MemoizedSentinel) {
                        instance = Extensions.createSignInLookup(
                                this.lookupModule,
                                this.component.getInteractorProvider(),
                                this.component.getJsonManager(),
                                this.component.getStringStore()
                        );
                        DoubleCheck.reentrantCheck(this.lookupInteractorSlot, instance);
                        this.lookupInteractorSlot = instance;
                    }
                }
            }
            return (InteractorFactory) instance;
        }

        public final LookupCache getLookupCache() {
            Object instance = this.lookupCacheSlot;
            if (instance instanceof MemoizedSentinel) {
                synchronized (instance) {
                    instance = this.lookupCacheSlot;
                    if (instance instanceof MemoizedSentinel) {
                        // No dependencies, so creation cannot re-enter another getter while this
                        // lock is held.
                        instance = new LookupCache();
                        DoubleCheck.reentrantCheck(this.lookupCacheSlot, instance);
                        this.lookupCacheSlot = instance;
                    }
                }
            }
            return (LookupCache) instance;
        }

        public final AuthLookupFinder getLookupFinder() {
            Object instance = this.lookupFinderSlot;
            if (instance instanceof MemoizedSentinel) {
                synchronized (instance) {
                    instance = this.lookupFinderSlot;
                    if (instance instanceof MemoizedSentinel) {
                        instance = new LookupService(getLookupInteractor());
                        DoubleCheck.reentrantCheck(this.lookupFinderSlot, instance);
                        this.lookupFinderSlot = instance;
                    }
                }
            }
            return (AuthLookupFinder) instance;
        }

        /**
         * Holds this slot's lock while getLookupFinder takes its own lock, and that in turn takes
         * the interactor's. Locks are always taken from the outer wrapper inward, so no two of
         * these getters wait on each other in opposite order.
         */
        public final ServerSource getAuthLookupFinder() {
            Object instance = this.authLookupFinderSlot;
            if (instance instanceof MemoizedSentinel) {
                synchronized (instance) {
                    instance = this.authLookupFinderSlot;
                    if (instance instanceof MemoizedSentinel) {
                        instance = new ServerSource(getLookupFinder());
                        DoubleCheck.reentrantCheck(this.authLookupFinderSlot, instance);
                        this.authLookupFinderSlot = instance;
                    }
                }
            }
            return (ServerSource) instance;
        }

        public final SessionLookup getSessionLookup() {
            Object instance = this.sessionLookupSlot;
            if (instance instanceof MemoizedSentinel) {
                synchronized (instance) {
                    instance = this.sessionLookupSlot;
                    if (instance instanceof MemoizedSentinel) {
                        // Takes the view and callback straight from the lookup module. The
                        // instance cached here keeps those references for the holder's lifetime.
                        instance = new SessionLookup(
                                this.lookupModule.view,
                                this.lookupModule.callback,
                                this.component.sessionStore(),
                                this.component.getFeatureChecker()
                        );
                        DoubleCheck.reentrantCheck(this.sessionLookupSlot, instance);
                        this.sessionLookupSlot = instance;
                    }
                }
            }
            return (SessionLookup) instance;
        }
    }

    public static final class LookupModuleHolder implements SignInComponentProvider {
        public volatile Object cachedSlot = new MemoizedSentinel();
        public final AppComponent component;
        public final LoginParams lookupDependencies;

        public LookupModuleHolder(
                AppComponent component,
                LoginParams providedDeps) {
            this.component = component;
            this.lookupDependencies = providedDeps;
        }
    }

    public static final class VoicemailHolder {
        public volatile Provider<CtiSettingsViewModel> voicemailPresenterProvider;
        public volatile Provider<SettingsViewModel2> voicemailSettingsProvider;
        public final VoicemailHolder selfRef = this;
        public final AppComponent component;
        public final VoicemailModule voicemailModule;

        public VoicemailHolder(
                AppComponent component,
                VoicemailModule module) {
            this.component = component;
            this.voicemailModule = module;
        }

        /**
         * Not cached: every call builds a new interactor and presenter from the component's
         * services.
         */
        public final ForwardingSearchView getVoicemailPresenter() {
            VoicemailSettingsInteractor interactor = new VoicemailSettingsInteractor(
                    component.getUserProfileSvc(),
                    component.getCallControlSvc(),
                    component.getCstaSvc(),
                    component.getTelephonySettingsSvc(),
                    component.getVoicemailSvc()
            );
            return new VoicemailSettingsPresenter(
                    interactor,
                    new SchedulerProvider2(),
                    component.getResourceWrapper()
            );
        }

        public static final class VoicemailProvider<T> implements Provider<T> {
            public final VoicemailHolder holder;
            public final int providerIndex;

            public VoicemailProvider(AppComponent component, VoicemailHolder holder, int providerIndex) {
                this.holder = holder;
                this.providerIndex = providerIndex;
            }

            @SuppressWarnings({"unchecked"})
            @Override
            public T get() {
                // The index is fixed at construction: 0 builds a CtiSettingsViewModel, 1 a
                // SettingsViewModel2. Any other value throws AssertionError on the first get, not
                // when the provider is constructed.
                switch (this.providerIndex) {
                    case 0 : { return (T) (
                            new CtiSettingsViewModel(
                                    new TelephonySettingsDeps(this.holder.component.getTelephonySettingsSvc(), this.holder.component.getUserProfileRepositoryImpl()),
                                    new DispatcherHolder()
                            )
                    ); }
                    case 1 : { return (T) (
                            new SettingsViewModel2(
                                    new TelephonySettingsDeps(this.holder.component.getTelephonySettingsSvc(), this.holder.component.getUserProfileRepositoryImpl()),
                                    new DispatcherHolder()
                            )
                    ); }
                    default : { throw new AssertionError(this.providerIndex); }
                }
            }
        }
    }

    public static final class VoicemailInfoModeComponent {
        public volatile Provider<VoicemailInfoModeVM> voicemailInfoModeVmProvider;
        public final VoicemailInfoModeComponent self = this;
        public final AppComponent component;
        public final VoicemailInfoModeModule voicemailInfoModeModule;

        public VoicemailInfoModeComponent(AppComponent component, VoicemailInfoModeModule voicemailInfoModeModule) {
            this.component = component;
            this.voicemailInfoModeModule = voicemailInfoModeModule;
        }

        public static final class VoicemailInfoModeProvider<T> implements Provider<T> {
            public final VoicemailInfoModeComponent holder;

            /**
             * The component and id arguments are not stored; everything is reached through the
             * holder.
             */
            public VoicemailInfoModeProvider(AppComponent component, VoicemailInfoModeComponent holder, int id) {
                this.holder = holder;
            }

            @SuppressWarnings({"unchecked"})
            @Override
            public T get() {
                // A new view model on every get, each with its own DispatcherHolder.
                return (T) (
                    new VoicemailInfoModeVM(
                            this.holder.component.getVoicemailSvc(),
                            this.holder.component.networkConfig(),
                            new DispatcherHolder()
                    )
                );
            }
        }
    }
}
