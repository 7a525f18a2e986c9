package unnamed;
import android.app.Application;
import com.torrovo.circuit.callquality.indicator.viewmodels.CallNetworkQualityVM;
import com.torrovo.circuit.callquality.metricspopup.view.CallQualityMetricsPopupVM;
import com.torrovo.circuit.common.registration.GuestRegistrationStateMachine;
import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;
import com.torrovo.circuit.common.util.call.TelephonyCallManager;
import com.torrovo.circuit.common.util.log.DumpLogsViewModel;
import com.torrovo.circuit.common.util.log.LogFileManager;
import com.torrovo.circuit.common.util.restarthelper.BlRestartHelperImpl;
import com.torrovo.circuit.download.FileDownloadManagerImpl;
import com.torrovo.circuit.fragments.ChangePasswordViewModel;
import com.torrovo.circuit.fragments.DrawerMenuViewModel;
import com.torrovo.circuit.linkpreview.LinkPreviewManager;
import com.torrovo.circuit.lookupcontacts.ContactsLookupVM;
import com.torrovo.circuit.main.CallLogVM;
import com.torrovo.circuit.ncm.calendar.viewmodel.CalendarEventVM;
import com.torrovo.circuit.ncm.call.CircuitCallConversationManager;
import com.torrovo.circuit.ncm.call.presentation.telephony.v2.TelephonyThreeDotMenuVM;
import com.torrovo.circuit.ncm.call.presentation.telephony.v2.TelephonyVM;
import com.torrovo.circuit.ncm.call.viewmodels.CallVideoStateVM;
import com.torrovo.circuit.ncm.data.UserServiceApiImpl;
import com.torrovo.circuit.ncm.details.participants.paging.ConvParticipantsRepositoryWrapper;
import com.torrovo.circuit.ncm.guest.callsummary.GuestCallSummaryVM;
import com.torrovo.circuit.ncm.largeconference.curtain.CurtainVM;
import com.torrovo.circuit.ncm.mentioning.NotificationCounterInteractor;
import com.torrovo.circuit.ncm.referencing.model.NotificationItemMapper;
import com.torrovo.circuit.ncm.selector.data.DefaultSelectorRepository;
import com.torrovo.circuit.ncm.selector.filter.FilterSelectorVM;
import com.torrovo.circuit.ncm.selector.filter.data.Filter;
import com.torrovo.circuit.ncm.selector.presentation.items.DefaultSelectorItemFactory;
import com.torrovo.circuit.ncm.selector.presentation.items.creators.MessageItemFactory;
import com.torrovo.circuit.ncm.settings.ringtone.RingtoneSettingsVM;
import com.torrovo.circuit.ncm.settings.voicemail.recording.viewmodel.GreetingsRecorderVM;
import com.torrovo.circuit.ncm.settings.voicemail.recording.viewmodel.VoicemailGreetingsListVM;
import com.torrovo.circuit.ncm.signin.login.LoginObservable;
import com.torrovo.circuit.ncm.signin.startup.ServiceConnector;
import com.torrovo.circuit.ncm.swipebar.domain.SwipeBarRepository;
import com.torrovo.circuit.ncm.telephony.TelephonyService;
import com.torrovo.circuit.ncm.userprofile.domain.UserProfileRepository;
import com.torrovo.circuit.sdk.services.v2.CallControlSvc;
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc;
import com.torrovo.circuit.service.ApplicationManager;
import com.torrovo.circuit.service.CoreSettingsManager;
import com.torrovo.circuit.service.LocalStoreManager;
import com.torrovo.circuit.streamcapture.TakePictureVM;
import com.torrovo.circuit.util.VisibilityStateData;
import java.util.Objects;

/**
 * Holds the app-scoped dependencies. Each object is created the first time a getter, provide or
 * create method asks for it.
 */
public final class AppComponent implements MvvmComponent {

  /**
   * Builds feed subcomponents bound to the AppComponent passed in.
   */
  public static final class CvFeedSubcomponentFactory implements FeedSubcomponent.Factory {
    public final AppComponent build;

    public CvFeedSubcomponentFactory(AppComponent build) {
      this.build = build;
    }

    /**
     * Each call returns a new AssetsSubcomponent with its own FeedSubmodule. Objects scoped to one
     * feed subcomponent are therefore not shared with another.
     */
    @Override
    public FeedSubcomponent createFeedSubcomponent() {
      return new AssetsSubcomponent(build, new FeedSubmodule());
    }
  }

  /**
   * Provider fields start as null and are filled on first use. Because they are volatile, another
   * thread sees a stored provider without taking a lock.
   */
  public volatile ia5<PreviewImageLoader> previewImageLoaderProvider;

  public volatile ia5<AudioRouteManager> audioRouteManagerProvider;

  public volatile ia5<WakeLockHolder> wakeLockHolderProvider;

  public volatile ia5<ConversationCache> conversationCacheProvider;

  public volatile BlRestartHelperImpl blRestartHelper;

  public volatile ia5<VideoUiModel> videoUiModelProvider;

  public volatile ia5<FileDownloadManagerImpl> fileDownloadManagerProvider;

  public volatile ia5<LoginObservable> loginObservableProvider;

  public volatile ia5<JoinLinkHandler> joinLinkHandlerProvider;

  public volatile ia5<ServiceConnector> serviceConnectorProvider;

  public volatile ia5<IncomingCallNotifier> incomingCallNotifierProvider;

  public volatile ia5<VoicemailPlayer> voicemailPlayerProvider;

  public volatile ia5<JournalRepository> journalRepositoryProvider;

  public volatile RouteUpdater routeUpdater;

  public volatile ia5<ea5> frameworkFactoryProvider;

  public volatile ia5<WhiteboardModel> whiteboardModelProvider;

  public volatile ia5<CallEventBus> callEventBusProvider;

  public volatile VolumeController volumeController;

  public volatile ia5<VibrationController> vibrationControllerProvider;

  public volatile ia5<TelephonyThreeDotMenuVM> telephonyThreeDotMenuVmProvider;

  public volatile ia5<RecordingController> recordingControllerProvider;

  public volatile MediaSessionHolder mediaSessionHolder;

  public volatile ia5<a95> frameworkBindingProvider;

  public volatile ia5<AttachmentUploader> attachmentUploaderProvider;

  public volatile ia5<ReactionsModel> reactionsModelProvider;

  public volatile TimeFormatter timeFormatter;

  public volatile ia5<LogFileManager> logFileManagerProvider;

  public volatile ia5<SyncScheduler> syncSchedulerProvider;

  public volatile ia5<UserServiceApiImpl> userServiceApiProvider;

  public volatile NetworkMonitor networkMonitor;

  public volatile ia5<ResourceAccessor> resourceAccessorProvider;

  public volatile ia5<CallAnalyticsReporter> callAnalyticsReporterProvider;

  public volatile ia5<QueueSvc> queueSvcProvider;

  public volatile Filter.Provider filterProvider;

  public volatile ia5<TelephonyService> telephonyServiceProvider;

  public volatile ia5<MeetingSvc> meetingSvcProvider;

  public volatile ia5<HuntGroupSvc> huntGroupSvcProvider;

  public volatile ia5<ViewVisibilityTracker> viewVisibilityTrackerProvider;

  public volatile ia5<RegularRegistrationSvc> regularRegistrationSvcProvider;

  public volatile ia5<LoginController> loginControllerProvider;

  public volatile ia5<ApplicationManager> applicationManagerProvider;

  public volatile ia5<RegularRegistrationStateMachine> regularRegistrationStateMachineProvider;

  public volatile ia5<HistoryLoader> historyLoaderProvider;

  public volatile ia5<GuestRegistrationStateMachine> guestRegistrationStateMachineProvider;

  public volatile ia5<DraftStore> draftStoreProvider;

  public volatile ia5<SessionState> sessionStateProvider;

  public volatile ConnectivityTracker connectivityTracker;

  public volatile ia5<CurtainVM> curtainVmProvider;

  public volatile ia5<StorageInfo> storageInfoProvider;

  public volatile NetworkStateSource networkStateSource;

  public volatile ia5<CoroutineDispatchers> coroutineDispatchersProvider;

  public volatile ia5<MentionsRepository> mentionsRepositoryProvider;

  public volatile ia5<WebinarSvc> webinarSvcProvider;

  public volatile ia5<FeedbackReporter> feedbackReporterProvider;

  public volatile ia5<BadgeCounter> badgeCounterProvider;

  public volatile ia5<FavoritesRepository> favoritesRepositoryProvider;

  public volatile ia5<UserDataMapper> userDataMapperProvider;

  public volatile ia5<KeyValueSvc> keyValueSvcProvider;

  public volatile ia5<CoreSettingsManager> coreSettingsManagerProvider;

  public volatile ia5<CallVideoStateVM> callVideoStateVmProvider;

  public volatile RecentSearchStore recentSearchStore;

  public volatile ia5<UserRepository> userRepositoryProvider;

  public volatile ia5<NoiseSuppressionModel> noiseSuppressionModelProvider;

  public volatile ia5<NotificationDispatcher> notificationDispatcherProvider;

  public volatile ia5<GreetingsRecorderVM> greetingsRecorderVmProvider;

  public volatile ia5<UserSvc> userSvcProvider;

  public volatile ia5<VoicemailGreetingsListVM> voicemailGreetingsListVmProvider;

  public volatile ia5<FileTransferSvc> fileTransferSvcProvider;

  public volatile ia5<GuestCallSummaryVM> guestCallSummaryVmProvider;

  public volatile ia5<CallControlSvc> callControlSvcProvider;

  public volatile ia5<CallKeypadModel> callKeypadModelProvider;

  public volatile ia5<NotificationChannels> notificationChannelsProvider;

  public volatile ia5<PipUiModel> pipUiModelProvider;

  public volatile ia5<LayoutTracker> layoutTrackerProvider;

  public volatile ia5<CallNetworkQualityVM> callNetworkQualityVmProvider;

  public volatile ia5<KeyboardStateTracker> keyboardStateTrackerProvider;

  public volatile ia5<CallQualityMetricsPopupVM> callQualityMetricsPopupVmProvider;

  public volatile ia5<UserProfileRepository> userProfileRepositoryProvider;

  public volatile ia5<TelephonyVM> telephonyVmProvider;

  public volatile IdentityResolver identityResolver;

  public volatile ia5<CircuitCallConversationManager> callConversationManagerProvider;

  public volatile ia5<ScreenShareModel> screenShareModelProvider;

  public volatile ia5<InboxRepository> inboxRepositoryProvider;

  public volatile ia5<InviteHandler> inviteHandlerProvider;

  public volatile ia5<ItemPreviewRenderer> itemPreviewRendererProvider;

  public volatile ia5<GroupInfoRepository> groupInfoRepositoryProvider;

  public volatile ia5<UnreadCounter> unreadCounterProvider;

  public volatile ia5<MessageIndexer> messageIndexerProvider;

  public volatile ia5<MeetingScheduler> meetingSchedulerProvider;

  public volatile ia5<RingtoneSettingsVM> ringtoneSettingsVmProvider;

  public volatile ia5<LocalStoreManager> localStoreManagerProvider;

  public volatile ia5<TakePictureVM> takePictureVmProvider;

  public volatile ConversationCache conversationCache;

  public volatile ia5<OnboardingTracker> onboardingTrackerProvider;

  public volatile ia5<ConvParticipantsRepositoryWrapper> convParticipantsRepositoryProvider;

  public volatile FileDownloadManagerImpl fileDownloadManager;

  public volatile ia5<ExtendedSearchModel> extendedSearchModelProvider;

  public volatile ia5<CallTransferModel> callTransferModelProvider;

  public volatile ia5<AccountSettingsModel> accountSettingsModelProvider;

  public volatile ia5<CalendarEventVM> calendarEventVmProvider;

  public volatile ia5<ThemeManager> themeManagerProvider;

  public volatile ia5<CallLogVM> callLogVmProvider;

  public volatile OutputDeviceManager outputDeviceManager;

  public volatile ia5<UploadQueue> uploadQueueProvider;

  public volatile ia5<BookmarkRepository> bookmarkRepositoryProvider;

  public volatile VisibilityStateData visibilityStateData;

  public volatile PhotoCaptureUtils photoCaptureUtils;

  public volatile ia5<PresenceSvc> presenceSvcProvider;

  public volatile ia5<DumpLogsViewModel> dumpLogsViewModelProvider;

  public volatile PermissionHelper permissionHelper;

  public volatile ia5<TelephonyCallManager> telephonyCallManagerProvider;

  public volatile ia5<DrawerMenuViewModel> drawerMenuViewModelProvider;

  public volatile LocaleProvider localeProvider;

  public volatile ia5<ContactsLookupVM> contactsLookupVmProvider;

  public volatile ia5<SwipeBarRepository> swipeBarRepositoryProvider;

  public volatile ia5<ToolbarModel> toolbarModelProvider;

  public volatile ia5<QuickReplyStore> quickReplyStoreProvider;

  public volatile CallHistoryStore callHistoryStore;

  public volatile ia5<SearchFilterModel> searchFilterModelProvider;

  public volatile ia5<UpcomingMeetingsModel> upcomingMeetingsModelProvider;

  public volatile ia5<WelcomeHints> welcomeHintsProvider;

  public volatile ia5<FilterSelectorVM> filterSelectorVmProvider;

  public volatile ia5<ChangePasswordViewModel> changePasswordViewModelProvider;

  public volatile ia5<LinkPreviewManager.Factory> linkPreviewFactoryProvider;

  public volatile ia5<LinkSvc> linkSvcProvider;

  public volatile ia5<NotificationCounterInteractor> notificationCounterInteractorProvider;

  public volatile ia5<NotificationItemMapper> notificationItemMapperProvider;

  public volatile ia5<TypingIndicator> typingIndicatorProvider;

  /**
   * Kept as a field so the static factories can hand this component to ProviderSwitch.
   */
  public final AppComponent self = this;

  // Lazily created scoped instances; a ba5 value marks a slot that is not filled yet.
  public volatile Object accountStore = new ba5();

  public volatile Object avatarCache = new ba5();

  public volatile Object brandingConfig = new ba5();

  public volatile Object callAudioRouter = new ba5();

  public volatile Object callNotifier = new ba5();

  public volatile Object callRecorder = new ba5();

  public volatile Object chatDraftStore = new ba5();

  public volatile Object contactCache = new ba5();

  public volatile Object conversationIndex = new ba5();

  public volatile Object crashReporter = new ba5();

  public volatile Object deviceRegistry = new ba5();

  public volatile Object dialPlan = new ba5();

  public volatile Object emojiCatalog = new ba5();

  public volatile Object eventLogger = new ba5();

  public volatile Object fileCache = new ba5();

  public volatile Object fileUploader = new ba5();

  public volatile Object guestSession = new ba5();

  public volatile Object headsetMonitor = new ba5();

  public volatile Object imageCache = new ba5();

  public volatile Object inviteCache = new ba5();

  public volatile Object keyboardHelper = new ba5();

  public volatile Object labelStore = new ba5();

  public volatile Object storageInfo = new ba5();

  public volatile Object mediaCache = new ba5();

  public volatile Object meetingCache = new ba5();

  public volatile Object messageCache = new ba5();

  public volatile Object metricsCollector = new ba5();

  public volatile Object muteController = new ba5();

  public volatile Object networkProbe = new ba5();

  public volatile Object notificationStore = new ba5();

  public volatile Object outboxStore = new ba5();

  public volatile Object phoneBook = new ba5();

  public volatile Object pinStore = new ba5();

  public volatile Object powerMonitor = new ba5();

  public volatile Object presenceCache = new ba5();

  public volatile Object proximityMonitor = new ba5();

  public volatile Object pushRegistry = new ba5();

  public volatile Object reactionCatalog = new ba5();

  public volatile Object recordingStore = new ba5();

  public volatile Object regionConfig = new ba5();

  public volatile Object reminderStore = new ba5();

  public volatile Object ringtoneCache = new ba5();

  public volatile Object screenLockMonitor = new ba5();

  public volatile Object searchIndex = new ba5();

  public volatile Object sessionStore = new ba5();

  public volatile Object shareHelper = new ba5();

  public volatile Object soundPool = new ba5();

  public volatile Object spaceCache = new ba5();

  public volatile Object speakerMonitor = new ba5();

  public volatile Object statusStore = new ba5();

  public volatile Object stickerCatalog = new ba5();

  public volatile Object syncStateStore = new ba5();

  public volatile Object tenantConfig = new ba5();

  public volatile Object threadCache = new ba5();

  public volatile Object thumbnailCache = new ba5();

  public volatile Object timeZoneHelper = new ba5();

  public volatile Object tokenStore = new ba5();

  public volatile Object topicStore = new ba5();

  public volatile Object translationCache = new ba5();

  public volatile Object typingStore = new ba5();

  public volatile Object uiStateStore = new ba5();

  public volatile Object unreadStore = new ba5();

  public volatile Object uploadStore = new ba5();

  public volatile Object userCache = new ba5();

  public volatile Object userSettingsStore = new ba5();

  public volatile Object vibrationHelper = new ba5();

  public volatile Object videoStatsCollector = new ba5();

  public volatile Object viewStateCache = new ba5();

  public volatile Object voicemailStore = new ba5();

  public volatile Object wakeLockManager = new ba5();

  public volatile Object widgetStore = new ba5();

  public volatile Object wifiMonitor = new ba5();

  public volatile Object workScheduler = new ba5();

  public volatile Object zoomStateStore = new ba5();

  public volatile Object audioFocusHelper = new ba5();

  public volatile Object backgroundTaskRunner = new ba5();

  public volatile Object bluetoothMonitor = new ba5();

  public volatile Object cameraHelper = new ba5();

  public volatile Object keyValueSvc = new ba5();

  public volatile Object clipboardHelper = new ba5();

  public volatile Object codecRegistry = new ba5();

  public volatile Object connectionPool = new ba5();

  public volatile Object contactSync = new ba5();

  public volatile Object databaseHelper = new ba5();

  public volatile Object dndScheduler = new ba5();

  public volatile Object downloadStore = new ba5();

  public volatile Object draftCleaner = new ba5();

  public volatile Object exportHelper = new ba5();

  public volatile Object featureToggleStore = new ba5();

  public volatile Object fontCache = new ba5();

  public volatile Object callVisibilityHandler = new ba5();

  public volatile Object geoLocator = new ba5();

  public volatile Object hapticsHelper = new ba5();

  public volatile Object historyCache = new ba5();

  public volatile Object headerCache = new ba5();

  public volatile Object keywordIndex = new ba5();

  public volatile Object layoutCache = new ba5();

  public volatile Object languageStore = new ba5();

  public volatile Object lifecycleTracker = new ba5();

  public volatile Object mediaProjectionHelper = new ba5();

  public volatile Object toneSvc = new ba5();

  public volatile Object mentionIndex = new ba5();

  public volatile Object migrationHelper = new ba5();

  public volatile Object clockSkewTracker = new ba5();

  public volatile Object orientationTracker = new ba5();

  public volatile Object defaultSelectorRepository = new ba5();

  public volatile Object navigationState = new ba5();

  public volatile Object fileCacheCleaner = new ba5();

  public volatile Object externalFileOpener = new ba5();

  public volatile Object conversationSvc = new ba5();

  public volatile Object pairingStore = new ba5();

  public volatile Object settingsSvc = new ba5();

  public volatile Object clientSettingsSvc = new ba5();

  public final ComponentDependencies module;

  public final Application application;

  public final NetworkClient helium;

  /**
   * Only stores the three dependencies. Every cached slot stays unfilled until it is first
   * requested, so construction builds nothing else.
   */
  public AppComponent(NetworkClient helium, ComponentDependencies module, Application application) {
    this.module = module;
    this.application = application;
    this.helium = helium;
  }

  /**
   * Builds a new model on each call. The two call-related providers are created on first use and
   * stored on the component, so later calls reuse them. The other two come from the component's
   * getters.
   */
  public static ParticipantStateModel createParticipantStateModel(AppComponent component) {
    ia5<CallEventBus> callEventBus = component.callEventBusProvider;
    if (callEventBus == null) {
      AppComponent self = component.self;
      callEventBus = new ProviderSwitch<>(self, 104);
      component.callEventBusProvider = callEventBus;
    }
    ia5<RecordingController> recordingController = component.recordingControllerProvider;
    if (recordingController == null) {
      AppComponent self = component.self;
      recordingController = new ProviderSwitch<>(self, 105);
      component.recordingControllerProvider = recordingController;
    }
    ia5<ItemPreviewRenderer> itemPreviewRenderer = component.getItemPreviewRendererProvider();
    ia5<CoroutineDispatchers> dispatchers = component.getCoroutineDispatchersProvider();
    return new ParticipantStateModel(callEventBus, recordingController, itemPreviewRenderer, dispatchers);
  }

  /**
   * Each call builds a new UserServiceApiImpl with a fresh UserDataMapper instead of one from
   * userDataMapperProvider.
   */
  public static UserServiceApiImpl createUserServiceApi(AppComponent component) {
    return new UserServiceApiImpl(component.getUserSvc(), component.getUserRepository(), new UserDataMapper());
  }

  /**
   * Returns the one SettingsSvc for this component, created on the first call. The field is read
   * once without a lock. Only while it still holds the placeholder does the thread lock on that
   * placeholder and read the field again, so the lookup runs once and later calls return without
   * locking.
   */
  public static SettingsSvc provideSettingsSvc(AppComponent component) {
    Object instance = component.settingsSvc;
    if (instance instanceof ba5) {
      // Locking on the placeholder object itself gives every slot its own lock, so filling one
      // slot never waits on an unrelated slot.
      synchronized (instance) {
        Object current = component.settingsSvc;
        // Another thread may have filled the slot while this one waited for the lock. Without this
        // re-check, a second instance would be built and would replace the first.
        if (current instanceof ba5) {
          NetworkClient heliumModule = component.helium;
          HeliumClient heliumClient = component.getHeliumClient();
          // Throws NullPointerException when the component was built with a null helium.
          // getHeliumClient() has already run by this point, because the client is fetched before
          // the check.
          Objects.requireNonNull(heliumModule);
          yc5.e(heliumClient, "helium");
          current = (SettingsSvc) InjectionUtils.getService(heliumClient, ad5.a(SettingsSvc.class));
          y95.b(component.settingsSvc, current);
          // The slot is written only after the service has been obtained. If anything before this
          // write throws, the placeholder stays and the next call tries again.
          component.settingsSvc = current;
        }
        Object previous = instance;
        instance = current;
      }
    }
    // The cast holds because a SettingsSvc is the only value this method ever stores in the slot.
    return (SettingsSvc) instance;
  }

  /**
   * Same single-creation pattern as provideSettingsSvc, applied to ClientSettingsSvc.
   */
  public static ClientSettingsSvc provideClientSettingsSvc(AppComponent component) {
    Object instance = component.clientSettingsSvc;
    if (instance instanceof ba5) {
      synchronized (instance) {
        Object current = component.clientSettingsSvc;
        if (current instanceof ba5) {
          NetworkClient heliumModule = component.helium;
          HeliumClient heliumClient = component.getHeliumClient();
          Objects.requireNonNull(heliumModule);
          yc5.e(heliumClient, "helium");
          current = (ClientSettingsSvc) InjectionUtils.getService(heliumClient, ad5.a(ClientSettingsSvc.class));
          y95.b(component.clientSettingsSvc, current);
          component.clientSettingsSvc = current;
        }
        Object previous = instance;
        instance = current;
      }
    }
    return (ClientSettingsSvc) instance;
  }

  /**
   * Creates one CallVisibilityHandler per component. Its five dependencies are resolved while this
   * slot's lock is held, so any first-time creation of those dependencies happens inside this
   * lock.
   */
  public static CallVisibilityHandler provideCallVisibilityHandler(AppComponent component) {
    Object instance = component.callVisibilityHandler;
    if (instance instanceof ba5) {
      synchronized (instance) {
        Object current = component.callVisibilityHandler;
        if (current instanceof ba5) {
          current = new CallVisibilityHandler(component.getVisibilityStateData(), component.getNotificationDispatcher(),
              component.getNetworkManagerImpl(), component.getCallControlSvc(), component.getContext());
          y95.b(component.callVisibilityHandler, current);
          component.callVisibilityHandler = current;
        }
        Object previous = instance;
        instance = current;
      }
    }
    return (CallVisibilityHandler) instance;
  }

  /**
   * Returns a new parser on each call; nothing is cached.
   */
  public static PushPayloadParser createPushPayloadParser(AppComponent component) {
    return new PushPayloadParser(component.getLogFileManager(), component.getContext());
  }

  /**
   * Builds a new view model on each call. The ToneSvc slot is filled inline with the same
   * single-creation pattern, so all these view models share one ToneSvc while each gets its own
   * CoroutineDispatchers. The ringtone player is obtained before the ToneSvc lock is taken, so its
   * creation never happens inside that lock.
   */
  public static RingtoneSettingsVM createRingtoneSettingsVM(AppComponent component) {
    RingtonePlayer ringtonePlayer = component.getRingtonePlayer();
    Object instance = component.toneSvc;
    if (instance instanceof ba5) {
      synchronized (instance) {
        Object current = component.toneSvc;
        if (current instanceof ba5) {
          NetworkClient heliumModule = component.helium;
          HeliumClient heliumClient = component.getHeliumClient();
          Objects.requireNonNull(heliumModule);
          yc5.e(heliumClient, "helium");
          current = (ToneSvc) InjectionUtils.getService(heliumClient, ad5.a(ToneSvc.class));
          y95.b(component.toneSvc, current);
          component.toneSvc = current;
        }
        Object previous = instance;
        instance = current;
      }
    }
    ToneSvc tone = (ToneSvc) instance;
    ResourceAccessor resources = component.getResourceAccessor();
    VisibilityStateData data = component.getVisibilityStateData();
    CoroutineDispatchers dispatchers = new CoroutineDispatchers();
    return new RingtoneSettingsVM(ringtonePlayer, tone, resources, data, dispatchers);
  }

  /**
   * One NavigationState per component. It takes no dependencies, so the lock only prevents a
   * second instance.
   */
  public static NavigationState provideNavigationState(AppComponent component) {
    Object instance = component.navigationState;
    if (instance instanceof ba5) {
      synchronized (instance) {
        Object current = component.navigationState;
        if (current instanceof ba5) {
          current = new NavigationState();
          y95.b(component.navigationState, current);
          component.navigationState = current;
        }
        Object previous = instance;
        instance = current;
      }
    }
    return (NavigationState) instance;
  }

  /**
   * One repository per component, built over the pinned items store. Concurrent first calls still
   * yield a single instance.
   */
  public static DefaultSelectorRepository provideDefaultSelectorRepository(AppComponent component) {
    Object instance = component.defaultSelectorRepository;
    if (instance instanceof ba5) {
      synchronized (instance) {
        Object current = component.defaultSelectorRepository;
        if (current instanceof ba5) {
          current = new DefaultSelectorRepository(component.getPinnedItemsStore());
          y95.b(component.defaultSelectorRepository, current);
          component.defaultSelectorRepository = current;
        }
        Object previous = instance;
        instance = current;
      }
    }
    return (DefaultSelectorRepository) instance;
  }

  /**
   * Every call builds four new item factories. getUserRepository() is called twice: once for
   * MessageItemFactory and once for the outer factory.
   */
  public static DefaultSelectorItemFactory createDefaultSelectorItemFactory(AppComponent component) {
    return new DefaultSelectorItemFactory(new ConversationItemFactory(component.getContext(), component.getCurrentUserId(), component.getResourceAccessor(), component.getImageLoader()),
        new MessageItemFactory(component.getContext(), component.getMessageTextFormatter(), component.getUserRepository(), component.getCurrentUserId(), component.getResourceAccessor(), component.getImageLoader()),
        new ContactItemFactory(component.getContext(), component.getResourceAccessor(), component.getImageLoader()), new SpaceItemFactory(component.getContext(), component.getResourceAccessor(), component.getCurrentUserId(), component.getImageLoader()), component.getUserRepository());
  }

  /**
   * One cleaner per component. Its settings are read from the module through InjectionUtils once,
   * when the cleaner is first created.
   */
  public static FileCacheCleaner provideFileCacheCleaner(AppComponent component) {
    Object instance = component.fileCacheCleaner;
    if (instance instanceof ba5) {
      synchronized (instance) {
        Object current = component.fileCacheCleaner;
        if (current instanceof ba5) {
          current = new FileCacheCleaner(component.getFileCacheStore(), InjectionUtils.provideFileCacheSettings(component.module));
          y95.b(component.fileCacheCleaner, current);
          component.fileCacheCleaner = current;
        }
        Object previous = instance;
        instance = current;
      }
    }
    return (FileCacheCleaner) instance;
  }

  /**
   * One opener per component, built on getFileCacheStore(), the same getter FileCacheCleaner uses.
   */
  public static ExternalFileOpener provideExternalFileOpener(AppComponent component) {
    Object instance = component.externalFileOpener;
    if (instance instanceof ba5) {
      synchronized (instance) {
        Object current = component.externalFileOpener;
        if (current instanceof ba5) {
          current = new ExternalFileOpener(component.getContext(), component.getFileCacheStore());
          y95.b(component.externalFileOpener, current);
          component.externalFileOpener = current;
        }
        Object previous = instance;
        instance = current;
      }
    }
    return (ExternalFileOpener) instance;
  }

  /**
   * Returns a new factory on each call, each with its own CoroutineDispatchers.
   */
  public static LinkPreviewManager.Factory createLinkPreviewFactory(AppComponent component) {
    return new LinkPreviewManager.Factory(component.getContext(), component.getLinkSvc(), component.getPreviewCache(), component.getPreviewImageLoader(), new CoroutineDispatchers());
  }

  /**
   * Same single-creation pattern as provideSettingsSvc, applied to ConversationSvc.
   */
  public static ConversationSvc provideConversationSvc(AppComponent component) {
    Object instance = component.conversationSvc;
    if (instance instanceof ba5) {
      synchronized (instance) {
        Object current = component.conversationSvc;
        if (current instanceof ba5) {
          NetworkClient heliumModule = component.helium;
          HeliumClient heliumClient = component.getHeliumClient();
          Objects.requireNonNull(heliumModule);
          yc5.e(heliumClient, "helium");
          current = (ConversationSvc) InjectionUtils.getService(heliumClient, ad5.a(ConversationSvc.class));
          y95.b(component.conversationSvc, current);
          component.conversationSvc = current;
        }
        Object previous = instance;
        instance = current;
      }
    }
    return (ConversationSvc) instance;
  }

  /**
   * No slot caches this result. Every call repeats the getService lookup and the null check on
   * helium.
   */
  @Override
  public RegularRegistrationSvc getRegularRegistrationSvc() {
    NetworkClient heliumModule = helium;
    HeliumClient heliumClient = getHeliumClient();
    Objects.requireNonNull(heliumModule);
    yc5.e(heliumClient, "helium");
    return (RegularRegistrationSvc) InjectionUtils.getService(heliumClient, ad5.a(RegularRegistrationSvc.class));
  }

  /**
   * One StorageInfo per component, built from getContext() on the first call.
   */
  public final StorageInfo getStorageInfo() {
    Object instance = storageInfo;
    if (instance instanceof ba5) {
      synchronized (instance) {
        Object current = storageInfo;
        if (current instanceof ba5) {
          current = new StorageInfo(getContext());
          y95.b(storageInfo, current);
          storageInfo = current;
        }
        Object previous = instance;
        instance = current;
      }
    }
    return (StorageInfo) instance;
  }

  /**
   * Instance counterpart of the static service providers. The result is cached in keyValueSvc, so
   * the lookup runs at most once per component.
   */
  public final KeyValueSvc getKeyValueSvc() {
    Object instance = keyValueSvc;
    if (instance instanceof ba5) {
      synchronized (instance) {
        Object current = keyValueSvc;
        if (current instanceof ba5) {
          NetworkClient heliumModule = helium;
          HeliumClient heliumClient = getHeliumClient();
          Objects.requireNonNull(heliumModule);
          yc5.e(heliumClient, "helium");
          current = (KeyValueSvc) InjectionUtils.getService(heliumClient, ad5.a(KeyValueSvc.class));
          y95.b(keyValueSvc, current);
          keyValueSvc = current;
        }
        Object previous = instance;
        instance = current;
      }
    }
    return (KeyValueSvc) instance;
  }
}
