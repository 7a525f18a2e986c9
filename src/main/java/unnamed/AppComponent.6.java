package unnamed;

import android.app.Activity;
import android.app.Application;
import com.torrovo.circuit.common.util.log.DumpLogsViewModel;
import com.torrovo.circuit.common.util.log.LogFileManager;
import com.torrovo.circuit.download.FileDownloadManagerImpl;
import com.torrovo.circuit.linkpreview.LinkPreviewManager;
import com.torrovo.circuit.main.CallLogVM;
import com.torrovo.circuit.ncm.call.CircuitCallConversationManager;
import com.torrovo.circuit.ncm.feed.input.InputViewModel;
import com.torrovo.circuit.ncm.feed.reply.viewmodel.FeedEditThreadViewModel;
import com.torrovo.circuit.ncm.selector.filter.data.Filter;
import com.torrovo.circuit.ncm.settings.voicemail.infomode.VoicemailInfoModeVM;
import com.torrovo.circuit.ncm.userprofile.domain.UserProfileRepository;
import com.torrovo.circuit.service.LocalStoreManager;
import com.torrovo.circuit.util.VisibilityStateData;

// Application-wide dependency graph. Each Object slot holds a MemoizedSentinel until its
// singleton is first created; the nested classes build feature components and view models.
public final class AppComponent implements ListenerMarker {

    public final AppComponent self = this;
    public volatile StringTransformer stringTransformer;
    public final NetworkClient helium;
    public final Application application;
    public final ComponentDependencies module;

    public volatile Filter.Provider filterProvider;
    /**
     * Each slot starts as its own MemoizedSentinel, and that object doubles as the slot's lock
     * until a real instance replaces it. The field must stay volatile for the unlocked first read
     * in the getters to see a finished object.
     */
    public volatile Object scopedInstance1 = new MemoizedSentinel();

    public volatile Object scopedInstance2 = new MemoizedSentinel();
    public volatile Object scopedInstance3 = new MemoizedSentinel();
    public volatile Object scopedInstance4 = new MemoizedSentinel();
    public volatile Object scopedInstance5 = new MemoizedSentinel();
    public volatile Object scopedInstance6 = new MemoizedSentinel();
    public volatile Object scopedInstance7 = new MemoizedSentinel();
    public volatile Object scopedInstance8 = new MemoizedSentinel();
    public volatile Object scopedInstance9 = new MemoizedSentinel();
    public volatile Object scopedInstance10 = new MemoizedSentinel();
    public volatile Object scopedInstance11 = new MemoizedSentinel();
    public volatile Object scopedInstance12 = new MemoizedSentinel();
    public volatile Object scopedInstance13 = new MemoizedSentinel();
    public volatile Object scopedInstance14 = new MemoizedSentinel();
    public volatile Object scopedInstance15 = new MemoizedSentinel();
    public volatile Object scopedInstance16 = new MemoizedSentinel();
    public volatile Object scopedInstance17 = new MemoizedSentinel();
    public volatile Object scopedInstance18 = new MemoizedSentinel();
    public volatile Object scopedInstance19 = new MemoizedSentinel();
    public volatile Object scopedInstance20 = new MemoizedSentinel();
    public volatile Object scopedInstance21 = new MemoizedSentinel();
    public volatile Object scopedInstance22 = new MemoizedSentinel();
    public volatile Object scopedInstance23 = new MemoizedSentinel();

    public volatile Provider<ConversationService2> conversationServiceProvider;
    public volatile Provider<CallLogVM> callLogViewModel;

    public volatile StateMachine stateMachine;
    public volatile VisibilityStateData visibilityStateData;
    public volatile TextFormatter textFormatter;
    public volatile UploadFileService uploadFileService;
    public volatile UploadFileStreamer uploadFileStreamer;
    public volatile Provider<DumpLogsViewModel> dumpLogsViewModelProvider;
    public volatile Provider<LogFileManager> logFileManagerProvider;
    public volatile Object scopedInstance24 = new MemoizedSentinel();

    public volatile Provider<EditProfileViewModel> editProfileViewModelProvider;
    public volatile Provider<MyProfileViewModel> myProfileViewModelProvider;
    public volatile Provider<MsExchangeContactsManager> msExchangeContactsManagerProvider;
    public volatile Provider<TelephonyService> telephonyServiceProvider;
    public volatile Provider<CallVideoManager> callVideoManagerProvider;
    public volatile Provider<MeetingStatusManager> meetingStatusManagerProvider;
    public volatile Provider<LocalStoreManager> localStoreManagerProvider;
    public volatile Provider<CircuitCallConversationManager> circuitCallConversationManagerProvider;
    public volatile FileDownloadManagerImpl fileDownloadManager;

    public volatile Object scopedInstance25 = new MemoizedSentinel();
    public volatile Object scopedInstance26 = new MemoizedSentinel();
    public volatile Object scopedInstance27 = new MemoizedSentinel();
    public volatile Object scopedInstance28 = new MemoizedSentinel();
    public volatile Object scopedInstance29 = new MemoizedSentinel();
    public volatile Object scopedInstance30 = new MemoizedSentinel();
    public volatile Object scopedInstance31 = new MemoizedSentinel();
    public volatile Object scopedInstance32 = new MemoizedSentinel();

    public volatile Provider<RegistrationStateMachine> registrationStateMachineProvider;
    public volatile Provider<UserProfileRepository> userProfileRepositoryProvider;

    public volatile Object scopedInstance33 = new MemoizedSentinel();
    public volatile WebViewCookieHandler callQueueHolder;
    public volatile Object scopedInstance34 = new MemoizedSentinel();

    public volatile Object scopedInstance35 = new MemoizedSentinel();


    public static final class ClientHolder {
        public final AppComponent linkPreviewLoader;
        public final ViewRequest inboxSource;
        public final ClientHolder holderInstance = this;
        public volatile Provider<GuestSignInViewModel> guestSignInViewModelProvider;

        public ClientHolder(AppComponent linkPreviewLoader, ViewRequest inboxSource) {
            this.linkPreviewLoader = linkPreviewLoader;
            this.inboxSource = inboxSource;
        }
        /**
         * get ignores the id and builds a new GuestSignInViewModel on every call. The cast to T is
         * unchecked, so this must only be used where T is GuestSignInViewModel.
         */
        public static final class ClientHolderProvider<T> implements Provider<T> {
            public final ClientHolder holder;

            public ClientHolderProvider(AppComponent appComponent, ClientHolder clientHolder, int id) {
                this.holder = clientHolder;
            }

            @Override
            public T get() {
                ClientHolder clientHolder = holder;
                return (T) new GuestSignInViewModel(clientHolder.linkPreviewLoader.networkConfig(), clientHolder.linkPreviewLoader.getCallManager());
            }

        }
    }

      public static final class InputViewModelProvider {
        public final AppComponent self;
        public final ComposerViews composerViews;
          public final FragmentHolder bollean;

        public InputViewModelProvider(AppComponent appComponent, ComposerViews composerViews, FragmentHolder context) {
            this.self = appComponent;
            this.composerViews = composerViews;
            this.bollean = context;
        }

          /**
           * Every call builds a new factory with a fresh UploadFileStore and DispatcherHolder. The
           * other inputs come from AppComponent, and the view model is then obtained through the
           * provider for bollean.fragment.
           */
          public final InputViewModel createInputViewModel() {
            FragmentHolder bollean = this.bollean;

                          UploadFileStore uploadFileStore = new UploadFileStore();
                          AndroidAppFileSystem androidAppFileSystem = self.androidAppFileSystemInstance();
                          UploadFileService uploadFileService = self.getAttachmentUploadManager();
                          LogFileManager logFileManager = self.logFileManager();
                          UriMetadataResolver uriMetadataResolver = self.uriMetadataResolverInstance();
                          AppResourcesImpl appResourcesImpl = self.getResourceWrapper();
                          DispatcherHolder contextProvider = new DispatcherHolder();
                          InputViewModel.Factory factory = new InputViewModel.Factory(uploadFileStore,
                                  androidAppFileSystem, uploadFileService, logFileManager, uriMetadataResolver, appResourcesImpl, contextProvider);

            return (InputViewModel) ConversationUtils.createViewModelProvider(bollean.fragment, factory).get(InputViewModel.class);
        }

    }

    public static final class LookupModuleHolder implements SignInComponentProvider {

        /**
         * Starts as a sentinel that also serves as its lock, as in
         * FeedSubcomponent.getItemHolderFactory.
         */
        public volatile Object cachedSlot = new MemoizedSentinel();

        public final LookupModule lookupDependencies;
        public final AppComponent self;
        public LookupModuleHolder(AppComponent appComponent, LookupModule lookupModule){
            this.self = appComponent;
            this.lookupDependencies = lookupModule;
        }

    }

    public static final class VoicemailInfoModeComponent {
        public final VoicemailInfoModeComponent self = this;
        public final AppComponent appComponent;
        public final RouterHolder routerHolder;
        public volatile Provider<VoicemailInfoModeVM> voicemailInfoModeVmProvider;

          public VoicemailInfoModeComponent(AppComponent appComponent, RouterHolder routerHolder){
            this.appComponent = appComponent;
            this.routerHolder = routerHolder;
        }
      /**
       * The id is ignored. Each get makes a new VoicemailInfoModeVM with its own DispatcherHolder,
       * and the cast to T is unchecked.
       */
      public static final class VoicemailInfoModeProvider<T> implements Provider<T> {
        public final VoicemailInfoModeComponent holder;

          public VoicemailInfoModeProvider(AppComponent appComponent, VoicemailInfoModeComponent component, int id) {
          this.holder = component;
          }

        @Override
        public T get() {
          VoicemailInfoModeComponent component = holder;
              return (T) new VoicemailInfoModeVM(component.appComponent.heliumVoicemailService(),
                      component.appComponent.networkConfig(),
                      new DispatcherHolder()
              );

        }

      }

    }

    public static final class FeedSubcomponent implements ListenerContract {

        public volatile Provider<LocalUserLeftSubscriber> localUserLeftSubscriberProvider;
        public final FeedSubcomponent self = this;
        public final AppComponent appComponent;
        public final FeedModule feedModule;

        /**
         * Lazily filled by the getters below. Each field starts as a separate sentinel so that
         * each can be locked independently.
         */
        public volatile Object feedRepositoryCache = new MemoizedSentinel();
        public volatile Object itemHolderFactoryCache = new MemoizedSentinel();
        public volatile Object feedAdapterCache = new MemoizedSentinel();
        public volatile Object feedBuilderFactoryCache = new MemoizedSentinel();
        public volatile Object spareCache = new MemoizedSentinel();


        public FeedSubcomponent(AppComponent appComponent,
                                 FeedModule feedModule) {
            this.appComponent = appComponent;
            this.feedModule = feedModule;
        }

        public final BaseViewHolderFactory.Creator getItemHolderFactory() {
            // Unlocked volatile read as the fast path. Once the slot holds a built instance,
            // callers return it without taking any lock.
            Object obj = this.itemHolderFactoryCache;
            if (obj instanceof MemoizedSentinel) {
                // The lock is this slot's own sentinel, not the component. Two threads building
                // different slots therefore never block each other. This works only because every
                // slot gets a separate MemoizedSentinel when the field is initialised. The getters
                // below all use this double-checked pattern, described here once.
                synchronized (obj) {
                    // Re-read under the lock. Another thread may have replaced the sentinel
                    // between the unlocked read and getting the monitor, and building again would
                    // hand out a second instance.
                    obj = this.itemHolderFactoryCache;
                    if (obj instanceof MemoizedSentinel) {
                        obj = new BaseViewHolderFactory.Creator(
                                this.appComponent.getInboxSource(),
                                this.appComponent.avatarLoaderInstance(),
                                this.appComponent.getResourceWrapper(),
                                this.appComponent.createSpanFactory(),
                                AppComponent.createLinkPreviewManagerFactory(this.appComponent));
                        // The slot is read again after construction because Java monitors are
                        // reentrant. If building the dependencies calls back into this getter on
                        // the same thread, the lock does not stop it, and that inner call may
                        // already have stored an instance. The check compares whatever is stored
                        // with the new object before it is overwritten.
                        DoubleCheck.reentrantCheck(this.itemHolderFactoryCache, obj);
                        // The store comes last and goes through a volatile field. A thread on the
                        // unlocked path therefore sees either the sentinel or a fully constructed
                        // object, never a half-built one.
                        this.itemHolderFactoryCache = obj;
                    }
                }
            }
            return (BaseViewHolderFactory.Creator) obj;
        }

        /**
         * Static form that takes the subcomponent explicitly. The factory has no dependencies, so
         * the lock covers only the constructor call.
         */
        public static FeedBuilderFactory getFeedBuilderFactory(FeedSubcomponent conversationFeedHolder) {
            FeedSubcomponent conversationFeedHolder2 = conversationFeedHolder;
            Object obj = conversationFeedHolder2.feedBuilderFactoryCache;
            if (obj instanceof MemoizedSentinel) {
                synchronized (obj) {
                    obj = conversationFeedHolder2.feedBuilderFactoryCache;
                    if (obj instanceof MemoizedSentinel) {
                        obj = new FeedBuilderFactory();
                        DoubleCheck.reentrantCheck(conversationFeedHolder2.feedBuilderFactoryCache, obj);
                        conversationFeedHolder2.feedBuilderFactoryCache = obj;
                    }
                }
            }
            return (FeedBuilderFactory) obj;
        }

        /**
         * The adapter is built while this slot's lock is held, and getItemHolderFactory then takes
         * its own slot's lock inside it. Locks are taken in dependency order, adapter before
         * item-holder factory. A getter that called back the other way could deadlock two threads.
         */
        public static ConversationFeedAdapter getFeedAdapter(FeedSubcomponent conversationFeedHolder) {
            Object obj = conversationFeedHolder.feedAdapterCache;
            if (obj instanceof MemoizedSentinel) {
                synchronized (obj) {
                    obj = conversationFeedHolder.feedAdapterCache;
                    if (obj instanceof MemoizedSentinel) {
                        obj = new ConversationFeedAdapter(
                                conversationFeedHolder.appComponent.getResourceWrapper(),
                                conversationFeedHolder.getItemHolderFactory());
                        DoubleCheck.reentrantCheck(conversationFeedHolder.feedAdapterCache, obj);
                        conversationFeedHolder.feedAdapterCache = obj;
                    }
                }
            }
            return (ConversationFeedAdapter) obj;
        }

        /**
         * Only one FeedRepository is built per FeedSubcomponent. The edit-thread and activity
         * subcomponents, search, and LocalUserLeftSubscriber all reach this same instance through
         * the parent.
         */
        public final FeedRepository getFeedRepository() {
            Object obj = this.feedRepositoryCache;
            if (obj instanceof MemoizedSentinel) {
                synchronized (obj) {
                    obj = this.feedRepositoryCache;
                    if (obj instanceof MemoizedSentinel) {
                        // getConversationSvc is asked twice, once for the repository and once for
                        // FeedServiceApiImpl. Each receives whatever that method returns on its
                        // own call.
                        ConversationService2 conversationSvc = this.appComponent.getConversationSvc();
                        AppComponent appComponent = this.appComponent;
                        obj = new FeedRepositoryImpl(
                                conversationSvc,
                                new FeedServiceApiImpl(appComponent.getConversationSvc(),
                                        new SchedulerProvider2(), appComponent.getResourceWrapper()),
                                this.appComponent.userProfileRepositoryInstance());
                        DoubleCheck.reentrantCheck(this.feedRepositoryCache, obj);
                        this.feedRepositoryCache = obj;
                    }
                }
            }
            return (FeedRepository) obj;
        }
      public static final class FeedSectionProvider<T> implements Provider<T> {
        public final FeedSubcomponent feedSubcomponent;

          /**
           * appComponent and id are accepted but not kept, and get builds the same type whatever
           * the id.
           */
          public FeedSectionProvider(AppComponent appComponent, FeedSubcomponent feedSubcomponent, int id) {
          this.feedSubcomponent = feedSubcomponent;
          }


        @Override
        public T get() {
          FeedSubcomponent feedSubcomponent = this.feedSubcomponent;
              return (T) new LocalUserLeftSubscriber(feedSubcomponent.getFeedRepository(), feedSubcomponent.appComponent.networkConfig());
        }
      }
        /**
         * Scoped to one edit-thread target, whose ids come from feedEditThreadArgs.
         */
        public static final class FeedEditThreadSubcomponent {
            public final AppComponent appComponent;
            public final FeedSubcomponent feedSubcomponent;
            public final FeedEditThreadArgs feedEditThreadArgs;
            public final MentionQuery mentionQuery;
            /**
             * Same per-slot sentinel scheme as in FeedSubcomponent.
             */
            public volatile Object feedEditThreadViewModelFactoryCache = new MemoizedSentinel();
            public volatile Object feedEditViewModelProviderCache = new MemoizedSentinel();
            public volatile Object spareCacheG = new MemoizedSentinel();
            public volatile Object spareCacheH = new MemoizedSentinel();


            public FeedEditThreadSubcomponent(AppComponent appComponent,
                                               FeedSubcomponent feedSubcomponent,
                                               FeedEditThreadArgs feedEditThreadArgs,
                                               MentionQuery mentionQuery) {
                this.appComponent = appComponent;
                this.feedSubcomponent = feedSubcomponent;
                this.feedEditThreadArgs = feedEditThreadArgs;
                this.mentionQuery = mentionQuery;
            }

            /**
             * The locks here are taken in order: this provider slot, then the factory slot, then
             * the parent's repository slot. Each getter locks only slots it depends on, which
             * keeps the chain free of cycles.
             */
            public final FeedEditViewModelProvider getFeedEditViewModelProvider() {
                Object obj = this.feedEditViewModelProviderCache;
                if (obj instanceof MemoizedSentinel) {
                    synchronized (obj) {
                        obj = this.feedEditViewModelProviderCache;
                        if (obj instanceof MemoizedSentinel) {
                            FeedEditThreadArgs feedEditThreadArgs = this.feedEditThreadArgs;
                            FeedEditThreadViewModel.Factory feedEditThreadViewModelFactory = this.getFeedEditThreadViewModelFactory();
                            obj = ConversationUtils.getFeedEditThreadViewModel(feedEditThreadArgs, feedEditThreadViewModelFactory);
                            DoubleCheck.reentrantCheck(this.feedEditViewModelProviderCache, obj);
                            this.feedEditViewModelProviderCache = obj;
                        }
                    }
                }
                return (FeedEditViewModelProvider) obj;
            }

            public final FeedEditThreadViewModel.Factory getFeedEditThreadViewModelFactory() {
                Object obj = this.feedEditThreadViewModelFactoryCache;
                if (obj instanceof MemoizedSentinel) {
                    synchronized (obj) {
                        obj = this.feedEditThreadViewModelFactoryCache;
                        if (obj instanceof MemoizedSentinel) {
                            FeedEditThreadArgs feedEditThreadArgs = this.feedEditThreadArgs;
                            FeedRepository feedRepository = this.feedSubcomponent.getFeedRepository();
                            SchedulerProvider2 schedulerProvider2 = new SchedulerProvider2();
                            DispatcherHolder contextProvider = new DispatcherHolder();
                            // The factory captures conversationId and threadId when it is first
                            // built. Reassigning those fields on the args later does not reach the
                            // cached factory, so another thread needs a new
                            // FeedEditThreadSubcomponent.
                            obj = new FeedEditThreadViewModel.Factory
                                    (feedEditThreadArgs.conversationId, feedEditThreadArgs.threadId, feedRepository, schedulerProvider2, contextProvider);
                            DoubleCheck.reentrantCheck(this.feedEditThreadViewModelFactoryCache, obj);
                            this.feedEditThreadViewModelFactoryCache = obj;
                        }
                    }
                }
                return (FeedEditThreadViewModel.Factory) obj;
            }

        }

        /**
         * Per-screen graph. Each presenter and service here is built at most once per instance.
         * Each stays bound to the viewTarget, routerHolder and parent FeedSubcomponent it was
         * created with.
         */
        public static final class FeedActivitySubcomponent {
            public final FeedSubcomponent feedSubcomponent;
            public final AppComponent appComponent;
            public final ViewTarget viewTarget;
            public final FeedActivitySubcomponent self = this;
            public final MentionQuery mentionQuery;
            public final ActivityHolder activityHolder;
            public final RouterHolder2 routerHolder;
            /**
             * Same per-slot sentinel scheme; each getter below fills exactly one of these.
             */
            public volatile Object feedItemsAdapterCache = new MemoizedSentinel();
            public volatile Object conversationFeedServiceCache = new MemoizedSentinel();
            public volatile Object spareCacheJ = new MemoizedSentinel();
            public volatile Object userProfileServiceCache = new MemoizedSentinel();
            public volatile Object feedListFactoryCache = new MemoizedSentinel();
            public volatile Object feedListViewModelCache = new MemoizedSentinel();
            public volatile Object spareCacheN = new MemoizedSentinel();
            public volatile Object spareCacheO = new MemoizedSentinel();
            public volatile Object feedSearchViewModelCache = new MemoizedSentinel();
            public volatile Object spareCacheQ = new MemoizedSentinel();
            public volatile Object feedPostServiceCache = new MemoizedSentinel();
            public volatile Object feedFollowServiceCache = new MemoizedSentinel();
            public volatile Object feedUploadServiceCache = new MemoizedSentinel();
            public volatile Object playerViewModelCache = new MemoizedSentinel();
            public volatile Provider<CallRequesterPrefs> callRequesterPrefsProvider;


            /**
             * The activity parameter is accepted but not stored; only activityHolder is kept.
             */
            public FeedActivitySubcomponent(AppComponent appComponent,
                                             FeedSubcomponent feedSubcomponent,
                                             ViewTarget viewTarget, MentionQuery mentionQuery,
                                             RouterHolder2 routerHolder, ActivityHolder activityHolder, Activity activity) {
                this.appComponent = appComponent;
                this.feedSubcomponent = feedSubcomponent;
                this.viewTarget = viewTarget;
                this.mentionQuery = mentionQuery;
                this.routerHolder = routerHolder;
                this.activityHolder = activityHolder;

            }

            /**
             * Built from viewTarget.view and viewTarget.primaryText as they are at the first call.
             * The cached presenter keeps those references afterwards.
             */
            public final PreferenceListener getFeedPostService() {
                Object obj = this.feedPostServiceCache;
                if (obj instanceof MemoizedSentinel) {
                    synchronized (obj) {
                        obj = this.feedPostServiceCache;
                        if (obj instanceof MemoizedSentinel) {
                            ConversationService2 conversationService2 = this.appComponent.getConversationSvc();
                            obj = new FlagMessagePresenter(viewTarget.view, viewTarget.primaryText, conversationService2);
                            DoubleCheck.reentrantCheck(this.feedPostServiceCache, obj);
                            this.feedPostServiceCache = obj;
                        }
                    }
                }
                return (PreferenceListener) obj;
            }

            public final ConversationItemApi getConversationFeedService() {
                Object obj = this.conversationFeedServiceCache;
                if (obj instanceof MemoizedSentinel) {
                    synchronized (obj) {
                        obj = this.conversationFeedServiceCache;
                        if (obj instanceof MemoizedSentinel) {
                            ConversationService2 conversationService2 = this.appComponent.getConversationSvc();
                            obj = new ConversationItemApiImpl(conversationService2);
                            DoubleCheck.reentrantCheck(this.conversationFeedServiceCache, obj);
                            this.conversationFeedServiceCache = obj;
                        }
                    }
                }
                return (ConversationItemApi) obj;
            }

            public final ItemStateListener getFeedFollowService() {
                Object obj = this.feedFollowServiceCache;
                if (obj instanceof MemoizedSentinel) {
                    synchronized (obj) {
                        obj = this.feedFollowServiceCache;
                        if (obj instanceof MemoizedSentinel) {
                            UserProfileRepositoryImpl userProfileRepositoryImpl = this.appComponent.userProfileRepositoryInstance();
                            ConversationService2 conversationService2 = this.appComponent.getConversationSvc();
                            obj = new FeedFollowService(viewTarget.view, viewTarget.primaryText, userProfileRepositoryImpl, conversationService2);
                            DoubleCheck.reentrantCheck(this.feedFollowServiceCache, obj);
                            this.feedFollowServiceCache = obj;
                        }
                    }
                }
                return (ItemStateListener) obj;
            }

            public final FeedUploadService getFeedUploadService() {
                Object obj = this.feedUploadServiceCache;
                if (obj instanceof MemoizedSentinel) {
                    synchronized (obj) {
                        obj = this.feedUploadServiceCache;
                        if (obj instanceof MemoizedSentinel) {
                            FeedUploadServiceImpl feedUploadServiceImpl = new FeedUploadServiceImpl(this.viewTarget.view);
                            obj = feedUploadServiceImpl;
                            DoubleCheck.reentrantCheck(this.feedUploadServiceCache, obj);
                            this.feedUploadServiceCache = obj;
                        }
                    }
                }
                return (FeedUploadService) obj;
            }

            /**
             * Uses the parent FeedSubcomponent's repository and builder factory. Search therefore
             * shares feed state with every other user of the same FeedSubcomponent.
             */
            public final FeedSearchInteractor getFeedSearchViewModel() {
                Object obj = this.feedSearchViewModelCache;
                if (obj instanceof MemoizedSentinel) {
                    synchronized (obj) {
                        obj = this.feedSearchViewModelCache;
                        if (obj instanceof MemoizedSentinel) {

                            MobileSearchService mobileSearchService = AppComponent.getSearchService(this.appComponent);
                            UserProfileRepositoryImpl userProfileRepositoryImpl = this.appComponent.userProfileRepositoryInstance();
                            ConversationService2 conversationService2 = this.appComponent.getConversationSvc();
                            FeedRepository feedRepository = this.feedSubcomponent.getFeedRepository();
                            FeedBuilderFactory feedBuilderFactory = FeedSubcomponent.getFeedBuilderFactory(this.feedSubcomponent);
                            obj = new FeedSearchInteractor(mobileSearchService, userProfileRepositoryImpl, conversationService2, feedRepository, feedBuilderFactory);
                            DoubleCheck.reentrantCheck(this.feedSearchViewModelCache, obj);
                            this.feedSearchViewModelCache = obj;
                        }
                    }
                }
                return (FeedSearchInteractor) obj;
            }

            /**
             * Created through ConversationUtils from viewTarget and the cached factory. The
             * factory's lock is taken while this slot's lock is held.
             */
            public final FeedViewModel getFeedListViewModel() {
                Object obj = this.feedListViewModelCache;
                if (obj instanceof MemoizedSentinel) {
                    synchronized (obj) {
                        obj = this.feedListViewModelCache;
                        if (obj instanceof MemoizedSentinel) {
                            FeedViewModel.ViewModelFactory viewModelFactory = this.getFeedListFactory();
                            obj = ConversationUtils.createFeedViewModel(this.viewTarget, viewModelFactory);
                            DoubleCheck.reentrantCheck(this.feedListViewModelCache, obj);
                            this.feedListViewModelCache = obj;
                        }
                    }
                }
                return (FeedViewModel) obj;
            }

            /**
             * The factory keeps viewTarget.primaryText from its first build. A new
             * SchedulerProvider2 and DispatcherHolder are made for it alone.
             */
            public final FeedViewModel.ViewModelFactory getFeedListFactory() {
                Object obj = this.feedListFactoryCache;
                if (obj instanceof MemoizedSentinel) {
                    synchronized (obj) {
                        obj = this.feedListFactoryCache;
                        if (obj instanceof MemoizedSentinel) {
                            FeedRepository feedRepository = this.feedSubcomponent.getFeedRepository();
                            EventBusWrapper networkConfig = this.appComponent.networkConfig();
                            SchedulerProvider2 schedulerProvider2 = new SchedulerProvider2();
                            DispatcherHolder contextProvider = new DispatcherHolder();
                            obj = new FeedViewModel.ViewModelFactory(this.viewTarget.primaryText, feedRepository, networkConfig, schedulerProvider2, contextProvider);
                            DoubleCheck.reentrantCheck(this.feedListFactoryCache, obj);
                            this.feedListFactoryCache = obj;
                        }
                    }
                }
                return (FeedViewModel.ViewModelFactory) obj;
            }

            public final FeedToolbarPresenter getUserProfileService() {
                Object obj = this.userProfileServiceCache;
                if (obj instanceof MemoizedSentinel) {
                    synchronized (obj) {
                        obj = this.userProfileServiceCache;
                        if (obj instanceof MemoizedSentinel) {
                            UserProfileRepositoryImpl userProfileRepositoryImpl = this.appComponent.userProfileRepositoryInstance();
                            CallResourcesManager imageResolverManager = this.appComponent.getCallResourcesManager();
                            SchedulerProvider2 circuitSchedulers = new SchedulerProvider2();
                            obj = new FeedToolbarPresenterImpl(userProfileRepositoryImpl, this.viewTarget.view, imageResolverManager, circuitSchedulers);
                            DoubleCheck.reentrantCheck(this.userProfileServiceCache, obj);
                            this.userProfileServiceCache = obj;
                        }
                    }
                }
                return (FeedToolbarPresenter) obj;
            }

            /**
             * Wraps the adapter memoized on the parent. Every activity subcomponent under one
             * FeedSubcomponent gets the same ConversationFeedAdapter instance.
             */
            public final FeedViewCallbacks getFeedItemsAdapter() {
                Object obj = this.feedItemsAdapterCache;
                if (obj instanceof MemoizedSentinel) {
                    synchronized (obj) {
                        obj = this.feedItemsAdapterCache;
                        if (obj instanceof MemoizedSentinel) {
                            ConversationFeedAdapter conversationFeedAdapter = FeedSubcomponent.getFeedAdapter(this.feedSubcomponent);
                            obj = new FeedViewCallbacks(conversationFeedAdapter, this.viewTarget.view);
                            DoubleCheck.reentrantCheck(this.feedItemsAdapterCache, obj);
                            this.feedItemsAdapterCache = obj;
                        }
                    }
                }
                return (FeedViewCallbacks) obj;
            }

            /**
             * The only getter here that passes routerHolder on.
             */
            public final PlayerPresenter getPlayerViewModel() {
                Object obj = this.playerViewModelCache;
                if (obj instanceof MemoizedSentinel) {
                    synchronized (obj) {
                        obj = this.playerViewModelCache;
                        if (obj instanceof MemoizedSentinel) {
                            AudioPlayerPresenter audioPlayerPresenter = this.appComponent.getAuthTokenStore();
                            ConversationService2 conversationService2 = this.appComponent.getConversationSvc();
                            SchedulerProvider2 schedulerProvider2 = new SchedulerProvider2();
                            obj = new PlayerPresenter(this.routerHolder, this.viewTarget.view, audioPlayerPresenter, conversationService2, schedulerProvider2);
                            DoubleCheck.reentrantCheck(this.playerViewModelCache, obj);
                            this.playerViewModelCache = obj;
                        }
                    }
                }
                return (PlayerPresenter) obj;
            }
          public static final class FeedDetailViewModelProvider<T> implements Provider<T> {

            public final FeedActivitySubcomponent feedActivitySubcomponent;

            /**
             * Only the activity subcomponent is kept. get builds a new CallRequesterPrefs on each
             * call.
             */
            public FeedDetailViewModelProvider(AppComponent appComponent, FeedSubcomponent feedSubcomponent, FeedActivitySubcomponent activitySubcomponent, int id) {
              this.feedActivitySubcomponent = activitySubcomponent;
            }


            @Override
            public T get() {
              FeedActivitySubcomponent activitySubcomponent = this.feedActivitySubcomponent;
                return (T) new CallRequesterPrefs(
                        activitySubcomponent.appComponent.getLinkPreviewLoader()
                );

            }

          }


        }

    }

    public static final class ActivityComponentBuilder implements ListenerContract.Listener {

        public final AppComponent build;


        public ActivityComponentBuilder(AppComponent appComponent) {
            this.build = appComponent;
        }


        /**
         * Each call returns a new FeedSubcomponent with fresh sentinels in every cache. The
         * repository, adapter and factories are shared only among users of the same instance,
         * never across the whole app.
         */
        @Override
        public ListenerContract createFeedSubcomponent() {
            return new FeedSubcomponent(build,
                    new FeedModule());
        }

    }


}
