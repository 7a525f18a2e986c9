package unnamed;

import android.app.Application;
import android.content.Context;
import com.torrovo.circuit.ExoPlayerWrapper;
import com.torrovo.circuit.callquality.indicator.viewmodels.CallNetworkQualityVM;
import com.torrovo.circuit.common.util.log.LogFileManager;
import com.torrovo.circuit.download.FileDownloadManagerImpl;
import com.torrovo.circuit.filecontent.UploadFileContentResolverImpl;
import com.torrovo.circuit.fragments.DrawerMenuViewModel;
import com.torrovo.circuit.ncm.calendar.viewmodel.CalendarEventVM;
import com.torrovo.circuit.ncm.call.dialindialogs.DialInPresenter;
import com.torrovo.circuit.ncm.call.participants.CallParticipantsVM;
import com.torrovo.circuit.ncm.details.participants.paging.ConvParticipantsRepositoryWrapper;
import com.torrovo.circuit.ncm.feed.input.InputViewModel;
import com.torrovo.circuit.ncm.referencing.model.NotificationItemMapper;
import com.torrovo.circuit.ncm.selector.ConversationRouteVM;
import com.torrovo.circuit.ncm.selector.data.DefaultSelectorRepository;
import com.torrovo.circuit.ncm.selector.domain.ForegroundPostpone;
import com.torrovo.circuit.ncm.selector.filter.data.Filter;
import com.torrovo.circuit.ncm.selector.presentation.SelectorVM;
import com.torrovo.circuit.ncm.selector.presentation.items.DefaultSelectorItemFactory;
import com.torrovo.circuit.ncm.telephony.TelephonyService;
import com.torrovo.circuit.ncm.userprofile.domain.UserProfileRepository;
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc;
import com.torrovo.circuit.service.LocalStoreManager;
import com.torrovo.circuit.streamcapture.TakePictureVM;
import com.torrovo.circuit.uploadmanagers.WhiteboardUploadImageManagerImpl;
import com.torrovo.circuit.util.VisibilityStateData;
import com.torrovo.circuit.whiteboard.WhiteboardImageLoader;
import com.torrovo.circuit.whiteboard.WhiteboardPresenter;
import com.torrovo.circuit.whiteboard.ui.WhiteboardDrawingView;
import java.util.Objects;

/**
 * Application-wide dependency graph. Fields typed ia5 start null and receive a provider on first
 * request. The nested classes are narrower scopes that read shared objects back through this
 * component.
 */
public final class AppComponent implements AppGraph {
    public volatile ia5<Encryptor> encryptorProvider;
    public volatile StringTransformer stringTransformer;
    public volatile ia5<LogFileManager> logFileManagerProvider;
    public volatile FileUploader avatarUploadManager;
    public volatile Filter.Provider filterProvider;
    public volatile ia5<TelephonyService> telephonyServiceProvider;
    public volatile SessionProvider sessionProvider;
    public volatile ia5<UserSearchService> userSearchServiceProvider;
    public volatile ia5<ConversationService> conversationServiceProvider;
    public volatile ia5<PresenceService> presenceServiceProvider;
    public volatile ia5<ContactSync> contactSyncProvider;
    public volatile ia5<CallNetworkQualityVM> callNetworkQualityVMProvider;
    public volatile ia5<MyProfileViewModel> myProfileViewModelProvider;
    public volatile ia5<UserProfileRepository> userProfileRepositoryProvider;
    public volatile WebViewCookieHandler webViewCookieHandler;
    public volatile ia5<TakePictureVM> takePictureVMProvider;
    public volatile AttachmentDownloader attachmentDownloader;
    public volatile ia5<ConvParticipantsRepositoryWrapper> convParticipantsRepositoryProvider;
    public volatile FileDownloadManagerImpl fileDownloadManager;
    public volatile ia5<ContactsService> contactsServiceProvider;
    public volatile ia5<CalendarEventVM> calendarEventVMProvider;
    public volatile MediaUploader mediaUploader;
    public volatile UploadFileContentResolver uploadFileContentResolver;
    public volatile TextFormatter textFormatter;
    public volatile ia5<DrawerMenuViewModel> drawerMenuViewModelProvider;
    public volatile ia5<NotificationItemMapper> notificationItemMapperProvider;
    // Lazily created singletons; each slot holds the ba5 sentinel until its instance is built.
    public volatile Object credentialStoreInstance = new ba5();
    public volatile Object deviceInfoInstance = new ba5();
    public volatile Object sessionInstance = new ba5();
    public volatile Object mediaSessionInstance = new ba5();
    public volatile Object userSearchCache = new ba5();
    public volatile Object keyboardStateInstance = new ba5();
    public volatile Object conversationServiceLock = new ba5();
    public volatile Object messagingInstance = new ba5();
    public volatile Object bookmarkCache = new ba5();
    public volatile Object featureFlagsInstance = new ba5();
    public volatile Object contactsCache = new ba5();
    public volatile Object encryptorLock = new ba5();
    public volatile Object conversationServiceCache = new ba5();
    public volatile Object imageStoreLock = new ba5();
    public volatile Object accountLock = new ba5();
    public volatile Object logCollector = new ba5();
    public volatile Object filterLock = new ba5();
    public volatile Object itemStoreCache = new ba5();
    public volatile Object localStoreManagerCache = new ba5();
    public volatile Object themeInstance = new ba5();
    public volatile Object emojiCache = new ba5();
    public volatile Object voiceMailInstance = new ba5();
    public volatile Object audioRouteLock = new ba5();
    public volatile Object conferenceLock = new ba5();
    public volatile Object callControlLock = new ba5();
    public volatile Object analyticsLock = new ba5();
    public volatile Object icUserInfoCache = new ba5();
    public volatile Object deviceStateInstance = new ba5();
    public volatile Object httpClientLock = new ba5();
    public volatile Object quotaInstance = new ba5();
    public volatile Object recordingLock = new ba5();
    public volatile Object deviceServiceLock = new ba5();
    public volatile Object exoPlayerWrapperCache = new ba5();
    public volatile Object avatarLock = new ba5();
    public volatile Object badgeInstance = new ba5();
    public volatile Object cameraLock = new ba5();
    public volatile Object downloadInstance = new ba5();
    public volatile Object emailLock = new ba5();
    public volatile Object eventHolderCache = new ba5();
    public volatile Object groupCache = new ba5();
    public volatile Object historyLock = new ba5();
    public volatile Object inviteInstance = new ba5();
    public volatile Object dumpLogsLock = new ba5();
    public volatile Object keepAliveInstance = new ba5();
    public volatile Object linkCache = new ba5();
    public volatile Object presenceLock = new ba5();
    public volatile Object addressBookCache = new ba5();
    public volatile Object lazyConfig = new ba5();
    public volatile Object whiteboardPainter = new ba5();
    public final AppModule module;
    public final Application application;
    public final NetworkClient helium;

    /**
     * Guest sign-in scope that keeps the ViewRequest it was created with next to the shared
     * component.
     */
    public static final class ClientHolder {
        public volatile ia5<GuestSignInViewModel> guestSignInViewModelProvider;
        public final ClientHolder selfRef = this;
        public final AppComponent component;
        public final ViewRequest clientConfig;

        public ClientHolder(AppComponent component, ViewRequest clientConfig) {
            this.component = component;
            this.clientConfig = clientConfig;
        }

        /** Provider implementation for targeted resolution. */
        public static final class ClientHolderProvider<T> implements ia5<T> {
            public final ClientHolder holder;

            /**
             * providerIndex is accepted but not stored, so every instance of this provider builds
             * the same kind of object.
             */
            public ClientHolderProvider(AppComponent component, ClientHolder holder, int providerIndex) {
                this.holder = holder;
            }

            @Override
            public T get() {
                // Builds a new GuestSignInViewModel on every get(); nothing is cached here.
                return (T) new GuestSignInViewModel(holder.component.networkConfig(), holder.component.getCallManager());
            }
        }
    }

    /**
     * Resolves an InputViewModel through DiExtensions.viewModelProviderOf, using the owner held by
     * factoryOwner, instead of constructing it directly.
     */
    public static final class InputViewModelProvider {
        public final AppComponent component;
        public final ComposerViews scope;
        public final FragmentHolder factoryOwner;

        public InputViewModelProvider(AppComponent component, ComposerViews scope, FragmentHolder factoryOwner) {
            this.component = component;
            this.scope = scope;
            this.factoryOwner = factoryOwner;
        }

        /**
         * furnishes a [InputViewModel] instance.
         */
        public final InputViewModel createInputViewModel() {
            FragmentHolder owner = factoryOwner;
            // scope is only null-checked; none of its members feed the view model.
            Objects.requireNonNull(scope);
            InputStateMapper stateMapper = new InputStateMapper();
            AndroidAppFileSystem fileSystem = component.getAppFileSystem();
            UploadFileService uploadFileService = component.getAttachmentUploadManager();
            LogFileManager manager = component.logFileManager();
            UriMetadataResolver metadataResolver = component.getUriMetadataResolver();
            AppResourcesImpl resources = component.getResourceWrapper();
            DispatcherHolder dispatchers = new DispatcherHolder();
            // A new factory, InputStateMapper and DispatcherHolder are made on every call. The
            // other arguments come from the shared component.
            InputViewModel.Factory factory = new InputViewModel.Factory(stateMapper, fileSystem, uploadFileService, manager, metadataResolver, resources, dispatchers);
            Objects.requireNonNull(owner);
            yc5.e(factory, "factory");
            jk viewModel = DiExtensions.viewModelProviderOf(owner.owner, factory).a(InputViewModel.class);
            yc5.d(viewModel, "viewModelProviderOf(factory).get(VM::class.java)");
            return (InputViewModel) viewModel;
        }
    }

    /**
     * Each create() returns a fresh ActivityComponentImpl with its own new ActivityModule. Only
     * the AppComponent is shared between calls.
     */
    public static final class ActivityComponentBuilder implements ActivityComponent.Factory {
        public final AppComponent build;

        public ActivityComponentBuilder(AppComponent build) {
            this.build = build;
        }

        public ActivityComponent create() {
            return new ActivityComponentImpl(build, new ActivityModule());
        }
    }

    /**
     * Call-screen scope. Its nullable fields are built on first use and kept for the life of this
     * component. Objects it reads from AppComponent are shared with every other scope.
     */
    public static final class CallComponent {
        public volatile ScreenSharePointerManager screenSharePointerManager;
        public volatile UploadUrlProvider uploadUrlProvider;
        public volatile WhiteboardUploadImageManager uploadManager;
        public volatile ia5<ModeratorCurtainViewModel> moderatorCurtainVmClassHolder;
        public volatile ia5<CallParticipantsVM> callParticipantsVmClassHolder;
        public volatile ia5<GuestCallViewModel> guestCallVmClassHolder;
        public final CallComponent self = this;
        public final AppComponent component;
        public final CallDelegateModule module;
        public final ActivityHolder activityHolder;
        public final WhiteboardViewsHolder viewsHolder;

        public CallComponent(AppComponent component, CallDelegateModule module, WhiteboardViewsHolder viewsHolder, ActivityHolder activityHolder) {
            this.component = component;
            this.module = module;
            this.activityHolder = activityHolder;
            this.viewsHolder = viewsHolder;
        }

        public final CallParticipantsVM.Factory callParticipantsFactory() {
            ia5<CallParticipantsVM> provider = callParticipantsVmClassHolder;
            // This is an unsynchronized check-then-set. Concurrent first calls can each create a
            // provider, and the field keeps whichever write lands last. Both providers build the
            // same kind of object from the same component. The provider is cached, but the Factory
            // around it is new on every call.
            if (provider == null) {
                AppComponent appComponent = component;
                CallComponent callComponent = self;
                // Index 1 selects CallParticipantsVM in CallComponentProvider.get. It must stay in
                // step with that switch.
                provider = new CallComponentProvider<>(appComponent, callComponent, 1);
                callParticipantsVmClassHolder = provider;
            }
            return new CallParticipantsVM.Factory(provider);
        }

        public final CurtainStateWatcher curtainStateWatcher() {
            // A new CurtainStateWatcher is made on each call. Its Gson comes from
            // DiExtensions.provideGson applied to the application module.
            return new CurtainStateWatcher(component.networkConfig(), component.getCallControlSvc(), component.getLinkPreviewLoader(), DiExtensions.provideGson(component.module));
        }

        public final DialInPresenter dialInPresenter() {
            ActivityHolder holder = activityHolder;
            return DiExtensions.provideDialInPresenter(holder, DiExtensions.provideDialInInteractor(holder, component.getMyUserProfileRepository(), component.getConversationSvc(), component.getUserSearchService()), new SchedulerProvider(), component.getRegularRegistrationSvc(), component.getMyUserProfileRepository(), component.getCellularCallStatus());
        }

        public final GuestCallViewModel.GuestCallViewModelFactory guestCallViewModelFactory() {
            ia5<GuestCallViewModel> provider = guestCallVmClassHolder;
            if (provider == null) {
                AppComponent appComponent = component;
                CallComponent callComponent = self;
                // Index 2 selects GuestCallViewModel in CallComponentProvider.get.
                provider = new CallComponentProvider<>(appComponent, callComponent, 2);
                guestCallVmClassHolder = provider;
            }
            return new GuestCallViewModel.GuestCallViewModelFactory(provider);
        }

        public final ModeratorCurtainViewModel.Factory moderatorCurtainFactory() {
            ia5<ModeratorCurtainViewModel> provider = moderatorCurtainVmClassHolder;
            if (provider == null) {
                AppComponent appComponent = component;
                CallComponent callComponent = self;
                // Index 0 selects ModeratorCurtainViewModel in CallComponentProvider.get.
                provider = new CallComponentProvider<>(appComponent, callComponent, 0);
                moderatorCurtainVmClassHolder = provider;
            }
            return new ModeratorCurtainViewModel.Factory(provider);
        }

        /**
         * The view comes from delegateModule. The interactor is built fresh on each call from the
         * shared profile repository and user search service.
         */
        public final CallDelegate callDelegate() {
            CallDelegateModule delegateModule = module;
            MyUserProfileRepository repository = component.getMyUserProfileRepository();
            UserSearchService userService = component.getUserSearchService();
            Objects.requireNonNull(delegateModule);
            yc5.e(repository, "myUserProfileRepository");
            yc5.e(userService, "userSvc");
            CallDelegateInteractor interactor = new CallDelegateInteractor(repository, userService);
            Objects.requireNonNull(delegateModule);
            yc5.e(interactor, "interactor");
            return new CallDelegateImpl(delegateModule.view, interactor);
        }

        /**
         * Assembles a new WhiteboardPresenter on every call. The image loader and dispatchers are
         * new each time. The painter is a single instance for the whole AppComponent, and the
         * upload image manager is kept once per CallComponent.
         */
        public final WhiteboardControls whiteboardControls() {
            WhiteboardViewsHolder views = viewsHolder;
            WhiteboardService whiteboardService = AppComponent.getWhiteboardService(component);
            EventBusWrapper eventBus = component.networkConfig();
            MeetingPointService meetingPointService = component.getMeetingPointSvc();
            MyUserProfileRepository repository = component.getMyUserProfileRepository();
            WhiteboardViewsHolder loaderViews = viewsHolder;
            Context context = component.getContext();
            DispatcherHolder loaderDispatchers = new DispatcherHolder();
            Objects.requireNonNull(loaderViews);
            yc5.e(context, "context");
            yc5.e(loaderDispatchers, "dispatchers");
            WhiteboardImageLoader loader = new WhiteboardImageLoader(context, loaderDispatchers);
            DispatcherHolder dispatcher = new DispatcherHolder();
            AppComponent appComponent = component;
            // Read the volatile slot once. If it no longer holds the ba5 sentinel, the painter is
            // already built and no lock is needed.
            Object painter = appComponent.whiteboardPainter;
            // Double-checked creation of the shared whiteboard painter.
            if (painter instanceof ba5) {
                // Locks on the sentinel object itself, so every thread that saw the sentinel waits
                // on the same monitor. Threads that read a finished painter never take the lock.
                synchronized (painter) {
                    // Re-read under the lock, because another thread may have installed the
                    // painter while this one waited. Re-checking keeps the slot to a single
                    // instance.
                    Object current = appComponent.whiteboardPainter;
                    if (current instanceof ba5) {
                        current = new WhiteboardPainter();
                        y95.b(appComponent.whiteboardPainter, current);
                        // Publish only after construction. The volatile write makes the fully
                        // built painter visible to threads that read the slot without locking.
                        appComponent.whiteboardPainter = current;
                    }
                    painter = current;
                }
            }
            // At this point the slot never holds the sentinel, so the cast holds.
            WhiteboardPainter whiteboardPainter = (WhiteboardPainter) painter;
            SvgElementBuilder svgElementBuilder = new SvgElementBuilder();
            WhiteboardUploadImageManager cachedManager = uploadManager;
            WhiteboardUploadImageManager imageManager;
            // The upload manager and its URL provider are cached on this CallComponent, so each
            // call scope uploads through its own manager.
            if (cachedManager == null) {
                OkHttpExecutor executor = component.getHttpExecutor();
                UploadUrlProvider urlProvider = uploadUrlProvider;
                // Built from the session store on first use and reused afterwards. This uses the
                // same unsynchronized caching as the other nullable fields.
                if (urlProvider == null) {
                    ServerSession session = component.sessionStore();
                    urlProvider = new SessionUploadUrlProvider(session);
                    uploadUrlProvider = urlProvider;
                }
                UploadUrlProvider resolvedUrlProvider = urlProvider;
                AppComponent resolverComponent = component;
                // The content resolver is cached on AppComponent rather than on this scope, so
                // every CallComponent shares it.
                UploadFileContentResolver resolver = resolverComponent.uploadFileContentResolver;
                if (resolver == null) {
                    ImageCache imageCache = resolverComponent.getImageCache();
                    RegularRegistrationSvc svc = resolverComponent.getRegularRegistrationSvc();
                    resolver = new UploadFileContentResolverImpl(imageCache, svc);
                    resolverComponent.uploadFileContentResolver = resolver;
                }
                UploadFileContentResolver contentResolver = resolver;
                UploadQueue uploadQueue = component.getUploadQueue();
                DispatcherHolder uploadDispatchers = new DispatcherHolder();
                AppComponent transformerComponent = component;
                // The string transformer is also cached on AppComponent and shared across call
                // scopes.
                StringTransformer transformer = transformerComponent.stringTransformer;
                if (transformer == null) {
                    ServerSession session = transformerComponent.sessionStore();
                    transformer = new SessionStringTransformer(session);
                    transformerComponent.stringTransformer = transformer;
                }
                UriMetadataResolver metadataResolver = component.getUriMetadataResolver();
                // The chained assignment stores the manager in the field and in the local at once.
                // The returned presenter and later calls then use the same instance.
                uploadManager = imageManager = new WhiteboardUploadImageManagerImpl(executor, resolvedUrlProvider, contentResolver, uploadQueue, uploadDispatchers, transformer, metadataResolver);
            } else {
                imageManager = cachedManager;
            }
            Context presenterContext = component.getContext();
            Objects.requireNonNull(views);
            yc5.e(whiteboardService, "whiteboardSvc");
            yc5.e(eventBus, "eventBus");
            yc5.e(meetingPointService, "meetingPointSvc");
            yc5.e(repository, "myUserProfileRepository");
            yc5.e(loader, "whiteboardImageLoader");
            yc5.e(dispatcher, "coroutineDispatcher");
            yc5.e(whiteboardPainter, "whiteboardPainter");
            yc5.e(svgElementBuilder, "svgElementBuilder");
            yc5.e(imageManager, "imageManager");
            yc5.e(presenterContext, "context");
            // Both views come from the viewsHolder given to this component's constructor.
            WhiteboardDrawingView drawingView = views.drawingView;
            WhiteboardView whiteboardView = views.whiteboardView;
            return new WhiteboardPresenter(eventBus, drawingView, whiteboardView, whiteboardService, meetingPointService, repository, loader, dispatcher, whiteboardPainter, svgElementBuilder, imageManager, presenterContext);
        }

        /**
         * Built on the first call and reused afterwards for this CallComponent.
         */
        public final ScreenSharePointerManager screenSharePointerManager() {
            ScreenSharePointerManager manager = screenSharePointerManager;
            if (manager == null) {
                manager = new ScreenSharePointerManager(component.networkConfig(), component.getCallControlSvc());
                screenSharePointerManager = manager;
            }
            return manager;
        }

        /** Provider implementation for targeted resolution. */
        public static final class CallComponentProvider<T> implements ia5<T> {
            public final CallComponent holder;
            public final int providerIndex;

            /**
             * providerIndex chooses the type built by get(). Indexes 0, 1 and 2 are wired by
             * moderatorCurtainFactory, callParticipantsFactory and guestCallViewModelFactory.
             */
            public CallComponentProvider(AppComponent component, CallComponent holder, int providerIndex) {
                this.holder = holder;
                this.providerIndex = providerIndex;
            }

            @Override
            public T get() {
                // Every get() builds a new instance. Any other index throws AssertionError
                // carrying the index.
                switch (providerIndex) {
                    case 0:
                        return (T) new ModeratorCurtainViewModel(holder.component.networkConfig(), new DispatcherHolder());
                    case 1:
                        return (T) new CallParticipantsVM(holder.component.networkConfig());
                    case 2:
                        // The view model and its CallRepository each get a separate
                        // DispatcherHolder.
                        return (T) new GuestCallViewModel(new CallRepository(holder.component.getCallControlSvc(), new DispatcherHolder()), holder.component.getCallManager(), new DispatcherHolder());
                }
                throw new AssertionError(providerIndex);
            }
        }
    }

    /**
     * Composer scope that stores InputViewModel in the ViewModelStore of the activity held by
     * storeHolder.
     */
    public static final class InputComponent {
        public volatile ia5<ScopedViewModel> scopedVmHolder;
        public final InputComponent self = this;
        public final AppComponent component;
        public final StoreOwnerHolder storeHolder;
        public final ComposerViews composerViews;
        public final MentionQuery mentionQuery;

        public InputComponent(AppComponent component, ComposerViews composerViews, StoreOwnerHolder storeHolder, MentionQuery mentionQuery) {
            this.component = component;
            this.storeHolder = storeHolder;
            this.composerViews = composerViews;
            this.mentionQuery = mentionQuery;
        }

        /**
         * Repeats the lookup that ViewModelProvider.get performs for the default key. The result
         * is shared by every caller that uses the same activity store and class.
         */
        public final InputViewModel inputViewModel() {
            StoreOwnerHolder owner = storeHolder;
            Objects.requireNonNull(composerViews);
            InputStateMapper stateMapper = new InputStateMapper();
            AndroidAppFileSystem fileSystem = component.getAppFileSystem();
            UploadFileService uploadFileService = component.getAttachmentUploadManager();
            LogFileManager manager = component.logFileManager();
            UriMetadataResolver metadataResolver = component.getUriMetadataResolver();
            AppResourcesImpl resources = component.getResourceWrapper();
            DispatcherHolder dispatchers = new DispatcherHolder();
            InputViewModel.Factory factory = new InputViewModel.Factory(stateMapper, fileSystem, uploadFileService, manager, metadataResolver, resources, dispatchers);
            Objects.requireNonNull(owner);
            yc5.e(factory, "factory");
            mk viewModelStore = owner.activity.getViewModelStore();
            // getCanonicalName returns null for local and anonymous classes, and they have no
            // stable key to store under.
            String canonicalName = InputViewModel.class.getCanonicalName();
            if (canonicalName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            Class<InputViewModel> modelClass = InputViewModel.class;
            // This key has the same format as androidx's default key: the prefix followed by the
            // class's canonical name. A model stored for this class by the standard provider is
            // therefore found here, and the reverse also holds.
            String key = StringUtil.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
            jk viewModel = viewModelStore.a.get(key);
            // An existing instance of the right class is reused, and the factory is only consulted
            // through the lk.e hook. In that case, everything built above for the factory goes
            // unused.
            if (modelClass.isInstance(viewModel)) {
                if ((Object) factory instanceof lk.e) {
                    ((lk.e) (Object) factory).b(viewModel);
                }
            } else {
                // A keyed factory (lk.c) receives the storage key; any other factory gets only the
                // class.
                viewModel = (Object) factory instanceof lk.c ? ((lk.c) (Object) factory).c(key, InputViewModel.class)
                        : factory.a(InputViewModel.class);
                // If put displaced an earlier entry under this key, which can only be an object of
                // another class, v() is called on it before it is dropped.
                jk previous = viewModelStore.a.put(key, viewModel);
                if (previous != null) {
                    previous.v();
                }
            }
            yc5.d(viewModel, "ViewModelProvider(activi\u2026putViewModel::class.java)");
            return (InputViewModel) viewModel;
        }

        /** Provider implementation for targeted resolution. */
        public static final class InputComponentProvider<T> implements ia5<T> {
            public final InputComponent holder;

            /**
             * providerIndex is ignored, so get() always builds a new ScopedViewModel.
             */
            public InputComponentProvider(AppComponent component, InputComponent holder, int providerIndex) {
                this.holder = holder;
            }

            @Override
            public T get() {
                // holder is only null-checked, and none of its members are used.
                Objects.requireNonNull(holder);
                return (T) new ScopedViewModel(new DispatcherHolder());
            }
        }
    }

    /**
     * Selector scope. Its providers build a new instance on every get(), except index 6. That
     * index caches its ConversationRouteVM in this component and returns the same one each time.
     */
    public static final class ViewModelComponent {
        public volatile AvatarProvider avatarProvider;
        public volatile SelectorManager selectorManager;
        public volatile ConversationRouteVM conversationRouteVm;
        public volatile ia5<SafetyNoticeViewModel> safetyNoticeVmClassProvider;
        public volatile ia5<ConversationViewModel> conversationVmProvider;
        public volatile ia5<SelectorVM> selectorVmProvider;
        public volatile ia5<SpacesSharedViewModel> spacesSharedVmProvider;
        public volatile ia5<SpacesContentUpdatesViewModel> spacesContentUpdatesVmProvider;
        public volatile ia5<SelectorContentUpdatesViewModel> contentUpdatesVmClassProvider;
        public volatile ia5<ConversationRouteVM> conversationRouteVmProvider;
        public final ViewModelComponent self = this;
        public final AppComponent component;
        public final SelectorModule module;

        public ViewModelComponent(AppComponent component, SelectorModule module) {
            this.component = component;
            this.module = module;
        }

        /** Provider implementation for targeted resolution. */
        public static final class ViewModelComponentProvider<T> implements ia5<T> {
            public final ViewModelComponent holder;
            public final int providerIndex;

            public ViewModelComponentProvider(AppComponent component, ViewModelComponent holder, int providerIndex) {
                this.holder = holder;
                this.providerIndex = providerIndex;
            }

            @Override
            public T get() {
                // The index chooses the type: 0 safety notice, 1 conversation, 2 SelectorVM, 3
                // spaces shared, 4 spaces content updates, 5 selector content updates, 6
                // conversation route. Any other index throws AssertionError.
                switch (providerIndex) {
                    case 0:
                        {
                            ViewModelComponent viewModelComponent = holder;
                            SelectorModule selectorModule = viewModelComponent.module;
                            ServerSession session = viewModelComponent.component.sessionStore();
                            PowerStateProvider powerManager = viewModelComponent.component.getPowerManagerService();
                            DefaultVersionManager versionManager = viewModelComponent.component.getVersionManager();
                            UserProfileService userProfileSvc = viewModelComponent.component.getUserProfileSvc();
                            MyUserProfileRepository repository = viewModelComponent.component.getMyUserProfileRepository();
                            LocalStoreManager manager = viewModelComponent.component.getLocalStoreManager();
                            CrashReportingHelper crashlyticsConfig = viewModelComponent.component.getCrashlyticsConfig();
                            StringStore icSettingStore = viewModelComponent.component.getIcSettingStore();
                            IcUserInfoHolder icUserInfoHolder = viewModelComponent.component.getIcUserInfoHolder();
                            DispatcherHolder dispatchers = new DispatcherHolder();
                            // The module is only null-checked; none of its members reach the view
                            // model.
                            Objects.requireNonNull(selectorModule);
                            yc5.e(session, "sessionStore");
                            yc5.e(powerManager, "powerManagerService");
                            yc5.e(versionManager, "versionManager");
                            yc5.e(userProfileSvc, "userProfileSvc");
                            yc5.e(repository, "myUserProfileRepository");
                            yc5.e(manager, "localStoreManager");
                            yc5.e(crashlyticsConfig, "crashlyticsConfig");
                            yc5.e(icSettingStore, "icSettingStore");
                            yc5.e(icUserInfoHolder, "icUserInfoHolder");
                            yc5.e(dispatchers, "dispatchers");
                            return (T) new SafetyNoticeViewModel(session, powerManager, versionManager, userProfileSvc, repository, manager, crashlyticsConfig, icSettingStore, icUserInfoHolder, dispatchers);
                        }
                    case 1:
                        {
                            ViewModelComponent viewModelComponent = holder;
                            EventBusWrapper eventBus = viewModelComponent.component.networkConfig();
                            ConversationService conversationService = viewModelComponent.component.getConversationSvc();
                            MyUserProfileRepository repository = viewModelComponent.component.getMyUserProfileRepository();
                            AppResourcesImpl resources = viewModelComponent.component.getResourceWrapper();
                            DispatcherHolder dispatchers = new DispatcherHolder();
                            return (T) new ConversationViewModel(eventBus, conversationService, repository, resources, dispatchers);
                        }
                    case 2:
                        {
                            ViewModelComponent viewModelComponent = holder;
                            IcUserInfoHolder icUserInfoHolder = viewModelComponent.component.getIcUserInfoHolder();
                            // The SelectorManager and its AvatarProvider are built once per
                            // ViewModelComponent and shared by every SelectorVM it returns. The
                            // SelectorVM itself is new on each get().
                            SelectorManager manager = viewModelComponent.selectorManager;
                            if (manager == null) {
                                ConversationService conversationService = viewModelComponent.component.getConversationSvc();
                                MyUserProfileRepository repository = viewModelComponent.component.getMyUserProfileRepository();
                                DefaultSelectorRepository selectorRepository = AppComponent.createDefaultSelectorRepository(viewModelComponent.component);
                                DefaultSelectorItemFactory factory = AppComponent.createDefaultSelectorItemFactory(viewModelComponent.component);
                                AvatarProvider avatars = viewModelComponent.avatarProvider;
                                if (avatars == null) {
                                    ConversationAvatarCache avatarCache = AppComponent.getConversationAvatarCache(viewModelComponent.component);
                                    ConversationService avatarConversationService = viewModelComponent.component.getConversationSvc();
                                    ServerSession session = viewModelComponent.component.sessionStore();
                                    avatars = new DefaultAvatarProvider(avatarCache, avatarConversationService, session);
                                    viewModelComponent.avatarProvider = avatars;
                                }
                                ProfileCache profileCache = viewModelComponent.component.getProfileCache();
                                EventBusWrapper eventBus = viewModelComponent.component.networkConfig();
                                SchedulerProvider scheduler = new SchedulerProvider();
                                SelectedFilterHolder filterHolder = viewModelComponent.component.getSelectedFilterHolder();
                                VisibilityStateData data = viewModelComponent.component.getVisibilityStateData();
                                ForegroundPostpone postpone = new ForegroundPostpone(data);
                                DispatcherHolder dispatchers = new DispatcherHolder();
                                manager = new SelectorManager(conversationService, repository, selectorRepository, factory, avatars, profileCache, eventBus, scheduler, filterHolder, postpone, dispatchers);
                                viewModelComponent.selectorManager = manager;
                            }
                            EventBusWrapper eventBus = viewModelComponent.component.networkConfig();
                            SchedulerProvider scheduler = new SchedulerProvider();
                            // The manager and the view model each get a separate
                            // ForegroundPostpone, both over the same VisibilityStateData.
                            VisibilityStateData data = viewModelComponent.component.getVisibilityStateData();
                            ForegroundPostpone postpone = new ForegroundPostpone(data);
                            RegistrationManager callManager = viewModelComponent.component.getCallManager();
                            return (T) new SelectorVM(icUserInfoHolder, manager, eventBus, scheduler, postpone, callManager);
                        }
                    case 3:
                        {
                            ViewModelComponent viewModelComponent = holder;
                            EventBusWrapper eventBus = viewModelComponent.component.networkConfig();
                            MyUserProfileRepository repository = viewModelComponent.component.getMyUserProfileRepository();
                            ExoPlayerWrapper wrapper = viewModelComponent.component.getExoPlayerWrapper();
                            DualStateHolder stateHolder = new DualStateHolder();
                            return (T) new SpacesSharedViewModel(eventBus, repository, wrapper, stateHolder);
                        }
                    case 4:
                        {
                            ViewModelComponent viewModelComponent = holder;
                            EventBusWrapper eventBus = viewModelComponent.component.networkConfig();
                            ServerSession session = viewModelComponent.component.sessionStore();
                            return (T) new SpacesContentUpdatesViewModel(eventBus, session);
                        }
                    case 5:
                        {
                            EventBusWrapper eventBus = holder.component.networkConfig();
                            return (T) new SelectorContentUpdatesViewModel(eventBus);
                        }
                    case 6:
                        {
                            ViewModelComponent viewModelComponent = holder;
                            // Cached per component, so every get() for index 6 after the first
                            // returns this same instance.
                            ConversationRouteVM routeVm = viewModelComponent.conversationRouteVm;
                            if (routeVm == null) {
                                AppResourcesImpl resources = viewModelComponent.component.getResourceWrapper();
                                MyUserProfileRepository repository = viewModelComponent.component.getMyUserProfileRepository();
                                String serverUrl = viewModelComponent.component.serverUrl();
                                ConversationService conversationService = viewModelComponent.component.getConversationSvc();
                                UserSearchService userService = viewModelComponent.component.getUserSearchService();
                                ConversationItemMapper itemMapper = new ConversationItemMapper();
                                ConversationRouteInteractor interactor = new ConversationRouteInteractor(conversationService, userService, itemMapper);
                                SpaceService spaceService = viewModelComponent.component.getSpaceService();
                                RegistrationStateSource registrationState = viewModelComponent.component.getRegistrationSvc();
                                EventBusWrapper eventBus = viewModelComponent.component.networkConfig();
                                DispatcherHolder dispatchers = new DispatcherHolder();
                                RouteParser routeParser = new RouteParser();
                                DefaultDialerHelper dialerHelper = viewModelComponent.component.getDefaultDialerHelper();
                                routeVm = new ConversationRouteVM(resources, repository, serverUrl, interactor, spaceService, registrationState, eventBus, dispatchers, routeParser, dialerHelper);
                                viewModelComponent.conversationRouteVm = routeVm;
                            }
                            return (T) routeVm;
                        }
                    default:
                        {
                            int index = providerIndex;
                            throw new AssertionError(index);
                        }
                }
            }
        }
    }

    /**
     * Same SelectorVM wiring as index 2 of ViewModelComponent, but with separate manager and
     * avatar caches. SelectorVMs from the two scopes never share a SelectorManager.
     */
    public static final class SelectorComponent {
        public volatile AvatarProvider avatarProvider;
        public volatile SelectorManager selectorManager;
        public volatile ia5<SelectorVM> selectorVmProvider;
        public volatile ia5<SelectorContentUpdatesViewModel> contentUpdatesVmClassProvider;
        public final SelectorComponent selfVM = this;
        public final AppComponent component;
        public final ActivityHolder activityHolder;

        public SelectorComponent(AppComponent component, ActivityHolder activityHolder) {
            this.component = component;
            this.activityHolder = activityHolder;
        }

        /** Provider implementation for targeted resolution. */
        public static final class SelectorComponentProvider<T> implements ia5<T> {
            public final SelectorComponent holder;
            public final int providerIndex;

            public SelectorComponentProvider(AppComponent component, SelectorComponent holder, int providerIndex) {
                this.holder = holder;
                this.providerIndex = providerIndex;
            }

            @Override
            public T get() {
                // Index 0 builds SelectorVM and index 1 builds SelectorContentUpdatesViewModel.
                // Any other index throws AssertionError.
                switch (providerIndex) {
                    case 0:
                        {
                            SelectorComponent selectorComponent = holder;
                            IcUserInfoHolder icUserInfoHolder = selectorComponent.component.getIcUserInfoHolder();
                            // Built once per SelectorComponent and reused by every SelectorVM this
                            // provider creates afterwards.
                            SelectorManager manager = selectorComponent.selectorManager;
                            if (manager == null) {
                                ConversationService conversationService = selectorComponent.component.getConversationSvc();
                                MyUserProfileRepository repository = selectorComponent.component.getMyUserProfileRepository();
                                DefaultSelectorRepository selectorRepository = AppComponent.createDefaultSelectorRepository(selectorComponent.component);
                                DefaultSelectorItemFactory factory = AppComponent.createDefaultSelectorItemFactory(selectorComponent.component);
                                AvatarProvider avatars = selectorComponent.avatarProvider;
                                if (avatars == null) {
                                    ConversationAvatarCache avatarCache = AppComponent.getConversationAvatarCache(selectorComponent.component);
                                    ConversationService avatarConversationService = selectorComponent.component.getConversationSvc();
                                    ServerSession session = selectorComponent.component.sessionStore();
                                    avatars = new DefaultAvatarProvider(avatarCache, avatarConversationService, session);
                                    selectorComponent.avatarProvider = avatars;
                                }
                                ProfileCache profileCache = selectorComponent.component.getProfileCache();
                                EventBusWrapper eventBus = selectorComponent.component.networkConfig();
                                SchedulerProvider scheduler = new SchedulerProvider();
                                SelectedFilterHolder filterHolder = selectorComponent.component.getSelectedFilterHolder();
                                VisibilityStateData data = selectorComponent.component.getVisibilityStateData();
                                ForegroundPostpone postpone = new ForegroundPostpone(data);
                                DispatcherHolder dispatchers = new DispatcherHolder();
                                manager = new SelectorManager(conversationService, repository, selectorRepository, factory, avatars, profileCache, eventBus, scheduler, filterHolder, postpone, dispatchers);
                                selectorComponent.selectorManager = manager;
                            }
                            EventBusWrapper eventBus = selectorComponent.component.networkConfig();
                            SchedulerProvider scheduler = new SchedulerProvider();
                            VisibilityStateData data = selectorComponent.component.getVisibilityStateData();
                            ForegroundPostpone postpone = new ForegroundPostpone(data);
                            RegistrationManager callManager = selectorComponent.component.getCallManager();
                            return (T) new SelectorVM(icUserInfoHolder, manager, eventBus, scheduler, postpone, callManager);
                        }
                    case 1:
                        {
                            EventBusWrapper eventBus = holder.component.networkConfig();
                            return (T) new SelectorContentUpdatesViewModel(eventBus);
                        }
                }
                int index = providerIndex;
                throw new AssertionError(index);
            }
        }
    }
}
