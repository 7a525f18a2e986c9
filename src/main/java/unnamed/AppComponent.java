package unnamed;
import com.torrovo.circuit.GsonSerializer;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Build;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.google.gson.Gson;
import com.torrovo.circuit.ExoPlayerWrapper;
import com.torrovo.circuit.callquality.indicator.viewmodels.CallNetworkQualityVM;
import com.torrovo.circuit.callquality.metricspopup.data.CallQualityMetricsRepository;
import com.torrovo.circuit.callquality.metricspopup.view.CallQualityMetricsPopupVM;
import com.torrovo.circuit.common.notification.NotificationInteractor;
import com.torrovo.circuit.common.notification.firebase.FirebaseTokenHelper;
import com.torrovo.circuit.common.registration.GuestRegistrationStateMachine;
import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;
import com.torrovo.circuit.common.util.call.TelephonyCallManager;
import com.torrovo.circuit.common.util.log.DumpLogsViewModel;
import com.torrovo.circuit.common.util.log.LogCollector;
import com.torrovo.circuit.common.util.log.LogFileManager;
import com.torrovo.circuit.common.util.restarthelper.BlRestartHelperImpl;
import com.torrovo.circuit.device.network.NetworkManagerImpl;
import com.torrovo.circuit.download.FileDownloadManagerImpl;
import com.torrovo.circuit.filecontent.UploadFileContentResolverImpl;
import com.torrovo.circuit.fragments.ChangePasswordFragment;
import com.torrovo.circuit.fragments.ChangePasswordViewModel;
import com.torrovo.circuit.fragments.DrawerMenuViewModel;
import com.torrovo.circuit.fragments.PasswordValidator;
import com.torrovo.circuit.linkpreview.LinkPreviewManager;
import com.torrovo.circuit.lookupcontacts.ContactsLookupVM;
import com.torrovo.circuit.main.CallLogVM;
import com.torrovo.circuit.main.MainActivity;
import com.torrovo.circuit.ncm.swipebar.viewmodel.SwipeBarViewModel;
import androidx.core.app.NotificationManagerCompat;
import com.torrovo.circuit.meetingrooms.domain.MeetingRoomUsersLiveData;
import com.torrovo.circuit.ncm.calendar.domain.CalendarRepository;
import com.torrovo.circuit.ncm.calendar.viewmodel.CalendarEventVM;
import com.torrovo.circuit.ncm.call.ui.callbubble.CallBubbleMenuView;
import com.torrovo.circuit.ncm.call.CircuitCallConversationManager;
import com.torrovo.circuit.ncm.call.dialindialogs.DialInPresenter;
import com.torrovo.circuit.ncm.call.participants.CallParticipantsVM;
import com.torrovo.circuit.fragments.dialogs.TelephonyBottomMenuDialogFragment;
import com.torrovo.circuit.ncm.call.presentation.telephony.v2.TelephonyThreeDotMenuVM;
import com.torrovo.circuit.ncm.call.presentation.telephony.v2.TelephonyVM;
import com.torrovo.circuit.ncm.call.viewmodels.CallVideoStateVM;
import com.torrovo.circuit.ncm.conversation.meetingsummary.domain.CallParticipantsRequest;
import com.torrovo.circuit.ncm.data.UserServiceApiImpl;
import com.torrovo.circuit.ncm.details.participants.paging.ConvParticipantsRepository;
import com.torrovo.circuit.ncm.details.participants.paging.ConvParticipantsRepositoryWrapper;
import com.torrovo.circuit.ncm.details.participants.paging.RegularParticipantRepository;
import com.torrovo.circuit.ncm.enterpin.EnterPinRepository;
import com.torrovo.circuit.ncm.feed.input.InputViewModel;
import com.torrovo.circuit.ncm.feed.reply.viewmodel.FeedEditThreadViewModel;
import com.torrovo.circuit.ncm.guest.callsummary.GuestCallSummaryVM;
import com.torrovo.circuit.ncm.largeconference.curtain.CurtainVM;
import com.torrovo.circuit.ncm.referencing.model.NotificationItemMapper;
import com.torrovo.circuit.ncm.selector.ConversationRouteVM;
import com.torrovo.circuit.ncm.selector.conversationcreation.ConversationCreationRepositoryImpl;
import com.torrovo.circuit.ncm.selector.conversationcreation.ConversationCreationVM;
import com.torrovo.circuit.ncm.contactpreview.ContactPreviewActivity;
import com.torrovo.circuit.ncm.contactpreview.ContactPreviewFragment;
import com.torrovo.circuit.ncm.selector.data.DefaultSelectorRepository;
import com.torrovo.circuit.ncm.selector.domain.ForegroundPostpone;
import com.torrovo.circuit.ncm.selector.filter.FilterSelectorVM;
import com.torrovo.circuit.ncm.selector.filter.view.FilterSelectorFragment;
import com.torrovo.circuit.ncm.selector.filter.data.Filter;
import com.torrovo.circuit.ncm.selector.presentation.SelectorVM;
import com.torrovo.circuit.ncm.selector.presentation.items.DefaultSelectorItemFactory;
import com.torrovo.circuit.ncm.selector.presentation.items.creators.MessageItemFactory;
import com.torrovo.circuit.ncm.settings.ringtone.RingtoneSettingsVM;
import com.torrovo.circuit.ncm.settings.voicemail.infomode.VoicemailInfoModeVM;
import com.torrovo.circuit.ncm.settings.voicemail.recording.viewmodel.GreetingsRecorderVM;
import com.torrovo.circuit.ncm.settings.voicemail.recording.viewmodel.VoicemailGreetingsListVM;
import com.torrovo.circuit.ncm.signin.SignInServiceImpl;
import com.torrovo.circuit.ncm.signin.login.LoginObservable;
import com.torrovo.circuit.ncm.signin.startup.ServiceConnector;
import com.torrovo.circuit.ncm.swipebar.domain.SwipeBarRepository;
import com.torrovo.circuit.ncm.telephony.TelephonyService;
import com.torrovo.circuit.ncm.telephony.calllog.presentation.paging.CallLogRepository;
import com.torrovo.circuit.ncm.userprofile.viewmodel.UserProfileVM;
import com.torrovo.circuit.ncm.userprofile.domain.UserProfileRepository;
import com.torrovo.circuit.sdk.services.v2.CallControlSvc;
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc;
import com.torrovo.circuit.service.ApplicationManager;
import com.torrovo.circuit.service.CoreSettingsManager;
import com.torrovo.circuit.splash.SplashActivity;
import com.torrovo.circuit.service.LocalStoreManager;
import com.torrovo.circuit.service.fcm.workmanager.FcmWorkManager;
import com.torrovo.circuit.streamcapture.TakePictureVM;
import com.torrovo.circuit.uploadmanagers.AttachmentUploadManagerImpl;
import com.torrovo.circuit.uploadmanagers.AvatarUploadManagerImpl;
import com.torrovo.circuit.uploadmanagers.WhiteboardUploadImageManagerImpl;
import com.torrovo.circuit.util.AppVisibilityStateLiveData;
import com.torrovo.circuit.util.VisibilityStateData;
import com.torrovo.circuit.whiteboard.WhiteboardImageLoader;
import com.torrovo.circuit.whiteboard.WhiteboardPresenter;
import com.torrovo.circuit.whiteboard.ui.WhiteboardDrawingView;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;
import dagger.internal.ProviderOfLazy;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import javax.inject.Provider;
import com.torrovo.circuit.ncm.transcription.presentation.CallTranscriptionVM;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Holds the app-scoped dependencies. Each object is created the first time a getter, provide or
 * create method asks for it.
 */
public final class AppComponent implements ListenerMarker {

  /**
   * Builds feed subcomponents bound to the AppComponent passed in.
   */
  public static final class CvFeedSubcomponentFactory implements ListenerContract.Listener {
    public final AppComponent build;

    public CvFeedSubcomponentFactory(AppComponent build) {
      this.build = build;
    }

    /**
     * Each call returns a new FeedSubcomponent with its own FeedModule. Objects scoped to one
     * feed subcomponent are therefore not shared with another.
     */
    @Override
    public FeedSubcomponent createFeedSubcomponent() {
      return new FeedSubcomponent(build, new FeedModule());
    }
  }

  /**
   * Provider fields start as null and are filled on first use. Because they are volatile, another
   * thread sees a stored provider without taking a lock.
   */
  public volatile Provider<Object> previewImageLoaderProvider;

  public volatile Provider<Object> audioRouteManagerProvider;

  public volatile Provider<Object> wakeLockHolderProvider;

  public volatile Provider<Object> conversationCacheProvider;

  public volatile BlRestartHelperImpl blRestartHelper;

  public volatile Provider<Object> videoUiModelProvider;

  public volatile Provider<FileDownloadManagerImpl> fileDownloadManagerProvider;

  public volatile Provider<LoginObservable> loginObservableProvider;

  public volatile Provider<Object> joinLinkHandlerProvider;

  public volatile Provider<ServiceConnector> serviceConnectorProvider;

  public volatile Provider<Object> incomingCallNotifierProvider;

  public volatile Provider<Object> voicemailPlayerProvider;

  public volatile Provider<Object> journalRepositoryProvider;

  public volatile Object routeUpdater;

  public volatile Provider<Object> frameworkFactoryProvider;

  public volatile Provider<Object> whiteboardModelProvider;

  public volatile Provider<EventBusWrapper> callEventBusProvider;

  public volatile Object volumeController;

  public volatile Provider<Object> vibrationControllerProvider;

  public volatile Provider<TelephonyThreeDotMenuVM> telephonyThreeDotMenuVmProvider;

  public volatile Provider<CallPermissions> recordingControllerProvider;

  public volatile Object mediaSessionHolder;

  public volatile Provider<Object> frameworkBindingProvider;

  public volatile Provider<Object> attachmentUploaderProvider;

  public volatile Provider<Object> reactionsModelProvider;

  public volatile TimeFormatter timeFormatter;

  public volatile Provider<LogFileManager> logFileManagerProvider;

  public volatile Provider<Object> syncSchedulerProvider;

  public volatile Provider<UserServiceApiImpl> userServiceApiProvider;
  public volatile Provider<FeedServiceApi> flaggedItemsRepositoryProvider;

  public volatile NetworkManager networkMonitor;

  public volatile Provider<AppResources> resourceAccessorProvider;

  public volatile Provider<Object> callAnalyticsReporterProvider;

  public volatile Provider<Object> queueSvcProvider;

  public volatile Filter.Provider filterProvider;

  public volatile Provider<TelephonyService> telephonyServiceProvider;

  public volatile Provider<Object> meetingSvcProvider;

  public volatile Provider<Object> huntGroupSvcProvider;

  public volatile Provider<Object> viewVisibilityTrackerProvider;

  public volatile Provider<RegularRegistrationSvc> regularRegistrationSvcProvider;

  public volatile Provider<Object> loginControllerProvider;

  public volatile Provider<ApplicationManager> applicationManagerProvider;

  public volatile Provider<RegularRegistrationStateMachine> regularRegistrationStateMachineProvider;

  public volatile Provider<Object> historyLoaderProvider;

  public volatile Provider<GuestRegistrationStateMachine> guestRegistrationStateMachineProvider;

  public volatile Provider<Object> draftStoreProvider;

  public volatile Provider<Object> sessionStateProvider;

  public volatile Object connectivityTracker;

  public volatile Provider<CurtainVM> curtainVmProvider;
  /** CallChronometerVM's provider (ProviderSwitch 78), made on first use by the curtain screen. */
  public volatile Provider<CallChronometerVM> callChronometerVMProvider;
  /** The question screen's view model provider (ProviderSwitch 10, CallControlViewModel), made on first use. */
  public volatile Provider<CallControlViewModel> askQuestionsVMProvider;

  public volatile Provider<Object> storageInfoProvider;

  public volatile Object networkStateSource;

  public volatile Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  public volatile Provider<Object> mentionsRepositoryProvider;

  public volatile Provider<Object> webinarSvcProvider;

  public volatile Provider<Object> feedbackReporterProvider;

  public volatile Provider<Object> badgeCounterProvider;

  public volatile Provider<Object> favoritesRepositoryProvider;

  public volatile Provider<SchedulerProvider> userDataMapperProvider;

  public volatile Provider<Object> keyValueSvcProvider;

  public volatile Provider<CoreSettingsManager> coreSettingsManagerProvider;

  public volatile Provider<CallVideoStateVM> callVideoStateVmProvider;

  public volatile Object recentSearchStore;

  public volatile Provider<UserRepository> userRepositoryProvider;

  public volatile Provider<Object> noiseSuppressionModelProvider;

  public volatile Provider<Object> notificationDispatcherProvider;

  public volatile Provider<GreetingsRecorderVM> greetingsRecorderVmProvider = new ProviderSwitch<>(this, 70);

  public volatile Provider<Object> userSvcProvider;

  public volatile Provider<VoicemailGreetingsListVM> voicemailGreetingsListVMProvider;

  public volatile Provider<Object> fileTransferSvcProvider;

  public volatile Provider<GuestCallSummaryVM> guestCallSummaryVmProvider;

  public volatile Provider<CallControlSvc> callControlSvcProvider;

  public volatile Provider<Object> callKeypadModelProvider;

  public volatile Provider<Object> notificationChannelsProvider;

  public volatile Provider<Object> pipUiModelProvider;

  public volatile Provider<Object> layoutTrackerProvider;

  public volatile Provider<CallNetworkQualityVM> callNetworkQualityVmProvider;

  public volatile Provider<Object> keyboardStateTrackerProvider;

  public volatile Provider<CallQualityMetricsPopupVM> callQualityMetricsPopupVmProvider;

  public volatile Provider<UserProfileRepository> userProfileRepositoryProvider;

  public volatile Provider<TelephonyVM> telephonyVmProvider;

  public volatile Object identityResolver;

  public volatile Provider<CircuitCallConversationManager> callConversationManagerProvider;

  public volatile Provider<Object> screenShareModelProvider;

  public volatile Provider<Object> inboxRepositoryProvider;

  public volatile Provider<Object> inviteHandlerProvider;

  public volatile Provider<Object> itemPreviewRendererProvider;

  public volatile Provider<Object> groupInfoRepositoryProvider;

  public volatile Provider<Object> unreadCounterProvider;

  public volatile Provider<Object> messageIndexerProvider;

  public volatile Provider<Object> meetingSchedulerProvider;

  public volatile Provider<RingtoneSettingsVM> ringtoneSettingsVmProvider = new ProviderSwitch<>(this, 82);

  public volatile Provider<LocalStoreManager> localStoreManagerProvider;

  public volatile Provider<TakePictureVM> takePictureVmProvider;

  public volatile Object conversationCache;

  public volatile Provider<Object> onboardingTrackerProvider;

  public volatile Provider<ConvParticipantsRepositoryWrapper> convParticipantsRepositoryProvider;

  public volatile FileDownloadManagerImpl fileDownloadManager;

  public volatile Provider<Object> extendedSearchModelProvider;

  public volatile Provider<Object> callTransferModelProvider;

  public volatile Provider<Object> accountSettingsModelProvider;

  public volatile Provider<CalendarEventVM> calendarEventVmProvider;

  public volatile Provider<Object> themeManagerProvider;

  public volatile Provider<CallLogVM> callLogVMProvider;

  public volatile Object outputDeviceManager;

  public volatile Provider<Object> uploadQueueProvider;

  public volatile Provider<Object> bookmarkRepositoryProvider;

  public volatile VisibilityStateData visibilityStateData;

  public volatile Object photoCaptureUtils;

  public volatile Provider<Object> presenceSvcProvider;

  public volatile Provider<DumpLogsViewModel> dumpLogsViewModelProvider;
  public volatile Provider<PhoneNumberViewModel> alternativeNumberViewModelProvider;
  public volatile Provider<SettingsViewModel> settingsViewModelProvider;
  public volatile Provider<MobileLocationService> profileServiceProvider;
  public volatile Provider<UserProfileService> userManagerProvider;

  public volatile PermissionHelper permissionHelper;

  public volatile Provider<TelephonyCallManager> telephonyCallManagerProvider;

  public volatile Provider<DrawerMenuViewModel> drawerMenuViewModelProvider;

  public volatile Object localeProvider;

  public volatile Provider<ContactsLookupVM> contactsLookupVmProvider;

  public volatile Provider<SwipeBarRepository> swipeBarRepositoryProvider;
  /** Id 91: the swipe bar's view model factory (SwipeActionBarFragment). */
  public volatile Provider<SwipeBarViewModel.ViewModelFactory> swipeBarDependencyProvider;

  public volatile Provider<Object> toolbarModelProvider;

  public volatile Provider<Object> quickReplyStoreProvider;

  public volatile Object callHistoryStore;

  public volatile Provider<Object> searchFilterModelProvider;

  public volatile Provider<Object> upcomingMeetingsModelProvider;

  public volatile Provider<Object> welcomeHintsProvider;

  public volatile Provider<FilterSelectorVM> filterSelectorVmProvider;

  public volatile Provider<ChangePasswordViewModel> changePasswordViewModelProvider;
  /** The reset password screen's view models (provider id 14), kept once the screen first asks. */
  public volatile Provider<ErrorStateViewModel> resetPasswordVMProvider;

  public volatile Provider<LinkPreviewManager.Factory> linkPreviewFactoryProvider;

  public volatile Provider<Object> linkSvcProvider;


  public volatile Provider<NotificationItemMapper> notificationItemMapperProvider;
  public volatile Provider<AvatarFactory> avatarDrawableFactoryProvider;
  public volatile Provider<UserAvatarDrawableFactory> userAvatarDrawableFactoryProvider;

  public volatile Provider<Object> typingIndicatorProvider;


  /**
   * Kept as a field so the static factories can hand this component to ProviderSwitch.
   */
    /**
     * Passed to each ProviderSwitch so the provider can call back into this component when get()
     * is invoked.
     */
    /**
     * Alias of this, used where the provider fields are filled, for example in
     * getLocalStoreManagerProvider.
     */
    /**
     * Same object as this. It is what every ProviderSwitch created below receives.
     */
    /**
     * Passed to every ProviderSwitch created below, so each switch calls back into this component
     * when its get() runs.
     */
  public final AppComponent self = this;

  // Lazily created scoped instances; a MemoizedSentinel value marks a slot that is not filled yet.
  public volatile Object accountStore = new MemoizedSentinel();

  public volatile Object avatarCache = new MemoizedSentinel();

  public volatile Object brandingConfig = new MemoizedSentinel();

  public volatile Object callAudioRouter = new MemoizedSentinel();

  public volatile Object callNotifier = new MemoizedSentinel();

  public volatile Object callRecorder = new MemoizedSentinel();

  public volatile Object chatDraftStore = new MemoizedSentinel();

  public volatile Object contactCache = new MemoizedSentinel();

  public volatile Object conversationIndex = new MemoizedSentinel();

  public volatile Object crashReporter = new MemoizedSentinel();

  public volatile Object deviceRegistry = new MemoizedSentinel();

  public volatile Object dialPlan = new MemoizedSentinel();

  public volatile Object emojiCatalog = new MemoizedSentinel();

  public volatile Object eventLogger = new MemoizedSentinel();

  public volatile Object fileCache = new MemoizedSentinel();
    public volatile FileUploader5 fileUploader;

  public volatile Object guestSession = new MemoizedSentinel();

  public volatile Object headsetMonitor = new MemoizedSentinel();
    public volatile ImageCache imageCache;

  public volatile Object inviteCache = new MemoizedSentinel();

  public volatile Object keyboardHelper = new MemoizedSentinel();

  public volatile Object labelStore = new MemoizedSentinel();

  public volatile Object storageInfo = new MemoizedSentinel();

  public volatile Object mediaCache = new MemoizedSentinel();

  public volatile Object meetingCache = new MemoizedSentinel();

  public volatile Object messageCache = new MemoizedSentinel();

  public volatile Object metricsCollector = new MemoizedSentinel();

  public volatile Object muteController = new MemoizedSentinel();

  public volatile Object networkProbe = new MemoizedSentinel();

  public volatile Object notificationStore = new MemoizedSentinel();

  public volatile Object outboxStore = new MemoizedSentinel();

  public volatile Object phoneBook = new MemoizedSentinel();

  public volatile Object pinStore = new MemoizedSentinel();

  public volatile Object powerMonitor = new MemoizedSentinel();

  public volatile Object presenceCache = new MemoizedSentinel();

  public volatile Object proximityMonitor = new MemoizedSentinel();

  public volatile Object pushRegistry = new MemoizedSentinel();

  public volatile Object reactionCatalog = new MemoizedSentinel();

  public volatile Object recordingStore = new MemoizedSentinel();

  public volatile Object regionConfig = new MemoizedSentinel();

  public volatile Object reminderStore = new MemoizedSentinel();

  public volatile Object ringtoneCache = new MemoizedSentinel();

  public volatile Object screenLockMonitor = new MemoizedSentinel();

  public volatile Object searchIndex = new MemoizedSentinel();

  public volatile Object sessionStore = new MemoizedSentinel();

  public volatile Object shareHelper = new MemoizedSentinel();

  public volatile Object soundPool = new MemoizedSentinel();

  public volatile Object spaceCache = new MemoizedSentinel();

  public volatile Object speakerMonitor = new MemoizedSentinel();

  public volatile Object statusStore = new MemoizedSentinel();

  public volatile Object stickerCatalog = new MemoizedSentinel();

  public volatile Object syncStateStore = new MemoizedSentinel();

  public volatile Object tenantConfig = new MemoizedSentinel();

  public volatile Object threadCache = new MemoizedSentinel();

  public volatile Object thumbnailCache = new MemoizedSentinel();

  public volatile Object timeZoneHelper = new MemoizedSentinel();

  public volatile Object tokenStore = new MemoizedSentinel();

  public volatile Object topicStore = new MemoizedSentinel();

  public volatile Object translationCache = new MemoizedSentinel();

  public volatile Object typingStore = new MemoizedSentinel();

  public volatile Object uiStateStore = new MemoizedSentinel();

  public volatile Object unreadStore = new MemoizedSentinel();

  public volatile Object uploadStore = new MemoizedSentinel();

  public volatile Object userCache = new MemoizedSentinel();

  public volatile Object userSettingsStore = new MemoizedSentinel();

  public volatile Object vibrationHelper = new MemoizedSentinel();

  public volatile Object videoStatsCollector = new MemoizedSentinel();

  public volatile Object viewStateCache = new MemoizedSentinel();

  public volatile Object voicemailStore = new MemoizedSentinel();

  public volatile Object wakeLockManager = new MemoizedSentinel();

  public volatile Object widgetStore = new MemoizedSentinel();

  public volatile Object wifiMonitor = new MemoizedSentinel();

  public volatile Object workScheduler = new MemoizedSentinel();

  public volatile Object zoomStateStore = new MemoizedSentinel();

  public volatile Object audioFocusHelper = new MemoizedSentinel();

  public volatile Object backgroundTaskRunner = new MemoizedSentinel();

  public volatile Object bluetoothMonitor = new MemoizedSentinel();

  public volatile Object cameraHelper = new MemoizedSentinel();

  public volatile Object keyValueSvc = new MemoizedSentinel();

  public volatile Object clipboardHelper = new MemoizedSentinel();

  public volatile Object codecRegistry = new MemoizedSentinel();

  public volatile Object connectionPool = new MemoizedSentinel();

  public volatile Object contactSync = new MemoizedSentinel();

  public volatile Object databaseHelper = new MemoizedSentinel();

  public volatile Object dndScheduler = new MemoizedSentinel();

  public volatile Object downloadStore = new MemoizedSentinel();

  public volatile Object draftCleaner = new MemoizedSentinel();

  public volatile Object exportHelper = new MemoizedSentinel();

  public volatile Object featureToggleStore = new MemoizedSentinel();

  public volatile Object fontCache = new MemoizedSentinel();

  public volatile Object callVisibilityHandler = new MemoizedSentinel();

  public volatile Object geoLocator = new MemoizedSentinel();

  public volatile Object hapticsHelper = new MemoizedSentinel();

  public volatile Object historyCache = new MemoizedSentinel();

  public volatile Object headerCache = new MemoizedSentinel();

  public volatile Object keywordIndex = new MemoizedSentinel();

  public volatile Object layoutCache = new MemoizedSentinel();

  public volatile Object languageStore = new MemoizedSentinel();

  public volatile Object lifecycleTracker = new MemoizedSentinel();

  public volatile Object mediaProjectionHelper = new MemoizedSentinel();

  public volatile Object toneSvc = new MemoizedSentinel();

  public volatile Object mentionIndex = new MemoizedSentinel();

  public volatile Object migrationHelper = new MemoizedSentinel();

  public volatile Object clockSkewTracker = new MemoizedSentinel();

  public volatile Object orientationTracker = new MemoizedSentinel();

  public volatile Object defaultSelectorRepository = new MemoizedSentinel();



  public volatile Object externalFileOpener = new MemoizedSentinel();

  public volatile Object conversationSvc = new MemoizedSentinel();

  public volatile Object pairingStore = new MemoizedSentinel();

  public volatile Object settingsSvc = new MemoizedSentinel();

  public volatile Object clientSettingsSvc = new MemoizedSentinel();
    /**
     * These are final and fixed for the component's lifetime. Several getters pass helium or
     * module to requireNonNull, so a null here surfaces at the first such getter.
     */
  public final ComponentDependencies module;

  public final Application application;

  public final NetworkClient helium;

  /** The main screen's scope: MainActivity's view models and their services. */
  public ViewModelComponent mainActivityComponent(SelectorModule module) {
    return new ViewModelComponent(this, module);
  }

  /**
   * Only stores the three dependencies. Every cached slot stays unfilled until it is first
   * requested, so construction builds nothing else.
   */
  public AppComponent(NetworkClient helium, ComponentDependencies module, Application application) {
    this.module = module;
    this.application = application;
    this.helium = helium;
    this.heliumModule = helium;
  }

  /**
   * Each call builds a new UserServiceApiImpl with a fresh UserDataMapper instead of one from
   * userDataMapperProvider.
   */
  public static UserServiceApiImpl createUserServiceApi(AppComponent component) {
    return new UserServiceApiImpl(component.getUserSearchService(), component.getUserSession(), new DefaultSchedulerProvider());
  }

  /**
   * Returns the one SettingsSvc for this component, created on the first call. The field is read
   * once without a lock. Only while it still holds the placeholder does the thread lock on that
   * placeholder and read the field again, so the lookup runs once and later calls return without
   * locking.
   */
  public static SettingsSvc provideSettingsSvc(AppComponent component) {
    Object instance = component.settingsSvc;
    if (instance instanceof MemoizedSentinel) {
      // Locking on the placeholder object itself gives every slot its own lock, so filling one
      // slot never waits on an unrelated slot.
      synchronized (instance) {
        Object current = component.settingsSvc;
        // Another thread may have filled the slot while this one waited for the lock. Without this
        // re-check, a second instance would be built and would replace the first.
        if (current instanceof MemoizedSentinel) {
          NetworkClient heliumModule = component.helium;
          FeedLoaderHolder heliumClient = component.getHeliumClient();
          // Throws NullPointerException when the component was built with a null helium.
          // getHeliumClient() has already run by this point, because the client is fetched before
          // the check.
          Objects.requireNonNull(heliumModule);
          Intrinsics.checkNotNullParameter(heliumClient, "helium");
          current = (SettingsSvc) ConversationUtils.createProxy(heliumClient, Reflection.getOrCreateKotlinClass(SettingsSvc.class));
          DoubleCheck.reentrantCheck(component.settingsSvc, current);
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
    if (instance instanceof MemoizedSentinel) {
      synchronized (instance) {
        Object current = component.clientSettingsSvc;
        if (current instanceof MemoizedSentinel) {
          NetworkClient heliumModule = component.helium;
          FeedLoaderHolder heliumClient = component.getHeliumClient();
          Objects.requireNonNull(heliumModule);
          Intrinsics.checkNotNullParameter(heliumClient, "helium");
          current = (ClientSettingsSvc) ConversationUtils.createProxy(heliumClient, Reflection.getOrCreateKotlinClass(ClientSettingsSvc.class));
          DoubleCheck.reentrantCheck(component.clientSettingsSvc, current);
          component.clientSettingsSvc = current;
        }
        Object previous = instance;
        instance = current;
      }
    }
    return (ClientSettingsSvc) instance;
  }

  /**
   * Creates one CallQualityRatingManager per component. Its five dependencies are resolved while this
   * slot's lock is held, so any first-time creation of those dependencies happens inside this
   * lock.
   */
  public static CallQualityRatingManager provideCallVisibilityHandler(AppComponent component) {
    Object instance = component.callVisibilityHandler;
    if (instance instanceof MemoizedSentinel) {
      synchronized (instance) {
        Object current = component.callVisibilityHandler;
        if (current instanceof MemoizedSentinel) {
          current = new CallQualityRatingManager(component.getVisibilityStateData(), component.getEventBusWrapper(),
              component.networkManager(), component.getCallControlSvc(), component.getContext());
          DoubleCheck.reentrantCheck(component.callVisibilityHandler, current);
          component.callVisibilityHandler = current;
        }
        Object previous = instance;
        instance = current;
      }
    }
    return (CallQualityRatingManager) instance;
  }

  /**
   * Returns a new log dump helper on each call; nothing is cached.
   */
  public static DumpLogsHelper createDumpLogsHelper(AppComponent component) {
    return new DumpLogsHelper(component.logFileManager(), component.getContext());
  }

  /**
   * Builds a new view model on each call. The RingtoneService slot is filled inline with the same
   * single-creation pattern, so all these view models share one RingtoneService while each gets its own
   * CoroutineDispatchers. The ringtone player is obtained before the RingtoneService lock is taken, so its
   * creation never happens inside that lock.
   */
  public static RingtoneSettingsVM createRingtoneSettingsVM(AppComponent component) {
    SoundManager ringtonePlayer = component.getSoundManager();
    Object instance = component.toneSvc;
    if (instance instanceof MemoizedSentinel) {
      synchronized (instance) {
        Object current = component.toneSvc;
        if (current instanceof MemoizedSentinel) {
          NetworkClient heliumModule = component.helium;
          FeedLoaderHolder heliumClient = component.getHeliumClient();
          Objects.requireNonNull(heliumModule);
          Intrinsics.checkNotNullParameter(heliumClient, "helium");
          current = (RingtoneService) ConversationUtils.createProxy(heliumClient, Reflection.getOrCreateKotlinClass(RingtoneService.class));
          DoubleCheck.reentrantCheck(component.toneSvc, current);
          component.toneSvc = current;
        }
        Object previous = instance;
        instance = current;
      }
    }
    RingtoneService tone = (RingtoneService) instance;
    AppResources resources = component.getAppResources();
    VisibilityStateData data = component.getVisibilityStateData();
    CoroutineDispatchers dispatchers = new CoroutineDispatchers();
    return new RingtoneSettingsVM(ringtonePlayer, tone, resources, data, dispatchers);
  }

  /**
   * One repository per component, built over the pinned items store. Concurrent first calls still
   * yield a single instance.
   */
  public static DefaultSelectorRepository provideDefaultSelectorRepository(AppComponent component) {
    Object instance = component.defaultSelectorRepository;
    if (instance instanceof MemoizedSentinel) {
      synchronized (instance) {
        Object current = component.defaultSelectorRepository;
        if (current instanceof MemoizedSentinel) {
          current = new DefaultSelectorRepository(component.getSelectedFilterHolder());
          DoubleCheck.reentrantCheck(component.defaultSelectorRepository, current);
          component.defaultSelectorRepository = current;
        }
        Object previous = instance;
        instance = current;
      }
    }
    return (DefaultSelectorRepository) instance;
  }

  /**
   * Every call builds four new item factories. getUserSession() is called twice: once for
   * MessageItemFactory and once for the outer factory.
   */
  public static DefaultSelectorItemFactory createDefaultSelectorItemFactory(AppComponent component) {
    return new DefaultSelectorItemFactory(new ConversationItemMapper(component.getContext(), component.serverUrl(), component.getAppResources(), component.createSpanFactory()),
        new MessageItemFactory(component.getContext(), component.getDraftService(), component.getUserSession(), component.serverUrl(), component.getAppResources(), component.createSpanFactory()),
        new ConversationPresenterFactory(component.getContext(), component.getAppResources(), component.createSpanFactory()), new ConversationViewDataMapper(component.getContext(), component.getAppResources(), component.serverUrl(), component.createSpanFactory()), component.getUserSession());
  }

  /**
   * One opener per component, built on the app file system.
   */
  public static ExternalFileOpener provideExternalFileOpener(AppComponent component) {
    Object instance = component.externalFileOpener;
    if (instance instanceof MemoizedSentinel) {
      synchronized (instance) {
        Object current = component.externalFileOpener;
        if (current instanceof MemoizedSentinel) {
          current = new ExternalFileOpener(component.getContext(), component.getAppFileSystem());
          DoubleCheck.reentrantCheck(component.externalFileOpener, current);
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
    return new LinkPreviewManager.Factory(component.getContext(), component.getSpaceService(), component.getAvatarLoader(), component.getAvatarFactory(), new CoroutineDispatchers());
  }

  /**
   * Same single-creation pattern as provideSettingsSvc, applied to ConversationSvc.
   */
  public static ConversationSvc provideConversationSvc(AppComponent component) {
    Object instance = component.conversationSvc;
    if (instance instanceof MemoizedSentinel) {
      synchronized (instance) {
        Object current = component.conversationSvc;
        if (current instanceof MemoizedSentinel) {
          NetworkClient heliumModule = component.helium;
          FeedLoaderHolder heliumClient = component.getHeliumClient();
          Objects.requireNonNull(heliumModule);
          Intrinsics.checkNotNullParameter(heliumClient, "helium");
          current = (ConversationSvc) ConversationUtils.createProxy(heliumClient, Reflection.getOrCreateKotlinClass(ConversationSvc.class));
          DoubleCheck.reentrantCheck(component.conversationSvc, current);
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
    FeedLoaderHolder heliumClient = getHeliumClient();
    Objects.requireNonNull(heliumModule);
    Intrinsics.checkNotNullParameter(heliumClient, "helium");
    return (RegularRegistrationSvc) ConversationUtils.createProxy(heliumClient, Reflection.getOrCreateKotlinClass(RegularRegistrationSvc.class));
  }

  /**
   * One StorageInfo per component, built from getContext() on the first call.
   */
  public final StorageInfo getStorageInfo() {
    Object instance = storageInfo;
    if (instance instanceof MemoizedSentinel) {
      synchronized (instance) {
        Object current = storageInfo;
        if (current instanceof MemoizedSentinel) {
          current = new StorageInfo(getContext());
          DoubleCheck.reentrantCheck(storageInfo, current);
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
    if (instance instanceof MemoizedSentinel) {
      synchronized (instance) {
        Object current = keyValueSvc;
        if (current instanceof MemoizedSentinel) {
          NetworkClient heliumModule = helium;
          FeedLoaderHolder heliumClient = getHeliumClient();
          Objects.requireNonNull(heliumModule);
          Intrinsics.checkNotNullParameter(heliumClient, "helium");
          current = (KeyValueSvc) ConversationUtils.createProxy(heliumClient, Reflection.getOrCreateKotlinClass(KeyValueSvc.class));
          DoubleCheck.reentrantCheck(keyValueSvc, current);
          keyValueSvc = current;
        }
        Object previous = instance;
        instance = current;
      }
    }
    return (KeyValueSvc) instance;
  }
    public volatile Provider<Object> appStateRepositoryProvider;
    public volatile Object accountController;
    public volatile Provider<Object> eventAggregatorProvider;
    public volatile Object accountObserver;
    public volatile Provider<UriHelper> contextResourcesProvider;
    public volatile Object mediaCoordinator;
    public volatile Provider<AppPreferences> appPreferencesProvider;
    public volatile Object conferenceStarter;
    public volatile Provider<ConversationPositions> sessionControllerProvider;
    public volatile Object conferenceTracker;
    public volatile Provider<Object> appDispatchersProvider;
    public volatile Provider<Object> presenceServiceProvider;
    public volatile Provider<CurtainVM> curtainVMProvider;
    public volatile Provider<ConversationRepository> conversationRepositoryProvider;
    public volatile Provider<UserProfileRepositoryImpl> logUploadServiceProvider;
    public volatile Provider<EventBusWrapper> appEnvironmentProvider;
    public volatile Provider<DataStore> userServiceProvider;
    public volatile IdentityStore identityStore;
    public volatile Provider<Object> incomingCallHandlerProvider;
    public volatile Provider<Object> imageLoaderProvider;
    public volatile Provider<Object> meetingJoinerProvider;
    public volatile Object accountPresenter;
    public volatile UploadFileService conferenceManager;
    public volatile Object contentStore;
    public volatile Provider<SelectorViewModel> detailsViewModelProvider;
    /**
     * Self-reference that the ProviderSwitch constructors and the nested components receive in
     * place of this.
     */
    public final AppComponent appComponent = this;
    // Lazily created singletons: each slot holds a MemoizedSentinel sentinel until its instance is first built.
    public volatile Object keyValueStore = new MemoizedSentinel();
    public volatile Object appEnvironment = new MemoizedSentinel();
    public volatile Object serverConfigStore = new MemoizedSentinel();
    public volatile Object connectivityChecker = new MemoizedSentinel();
    public volatile Object networkManager = new MemoizedSentinel();
    public volatile Object networkStatusMonitor = new MemoizedSentinel();
    public volatile Object buildInfo = new MemoizedSentinel();
    public volatile Object installationInfo = new MemoizedSentinel();
    public volatile Object uploadClient = new MemoizedSentinel();
    public volatile Object notificationPreferences = new MemoizedSentinel();
    public volatile Object logUploadService = new MemoizedSentinel();
    public volatile Object logFileManager = new MemoizedSentinel();
    public volatile Object logCollector = new MemoizedSentinel();
    public volatile Object extensionRegistry = new MemoizedSentinel();
    public volatile Object productEnvironment = new MemoizedSentinel();
    public volatile Object settingsStorage = new MemoizedSentinel();
    public volatile Object conversationStore = new MemoizedSentinel();
    public volatile Object soundRepository = new MemoizedSentinel();
    public volatile Object heliumGroupService = new MemoizedSentinel();
    public volatile Object notificationDispatcher = new MemoizedSentinel();
    public volatile Object deviceProfile = new MemoizedSentinel();
    public volatile Object environmentChecker = new MemoizedSentinel();
    public volatile Object coreSettingsManager = new MemoizedSentinel();
    public volatile Object contactsRepository = new MemoizedSentinel();
    public volatile Object appStateRepository = new MemoizedSentinel();
    public volatile Object heliumDeviceService = new MemoizedSentinel();
    public volatile Object heliumNotificationService = new MemoizedSentinel();
    public volatile Object fileStorage = new MemoizedSentinel();
    public volatile Object userService = new MemoizedSentinel();
    public volatile Object jsonConverter = new MemoizedSentinel();
    public volatile Object settingsSource = new MemoizedSentinel();
    public volatile Object badgeManager = new MemoizedSentinel();
    public volatile Object deviceSettingsStore = new MemoizedSentinel();
    public volatile Object sessionInitializer = new MemoizedSentinel();
    public volatile Object notificationInteractor = new MemoizedSentinel();
    public volatile Object sessionObserver = new MemoizedSentinel();
    public volatile Object deviceInfoProvider = new MemoizedSentinel();
    public volatile Object storageDirectories = new MemoizedSentinel();
    public RegistrySource registrySource;
    public ConversationDataStore loadingIndicator;
    public Provider<ShareContactViewModel> shareContactViewModelProvider;
    public volatile Object appCoroutineScope = new MemoizedSentinel();
    public volatile Object pushTokenStore = new MemoizedSentinel();
    public volatile Object heliumVoicemailService = new MemoizedSentinel();
    public volatile Object appPreferences = new MemoizedSentinel();
    public volatile Object conversationRepository = new MemoizedSentinel();
    public volatile Object incomingCallHandler = new MemoizedSentinel();
    public volatile Object imageLoader = new MemoizedSentinel();
    public volatile Object meetingJoiner = new MemoizedSentinel();
    public volatile Object presenceService = new MemoizedSentinel();
    public final NetworkClient heliumModule;

    public static final class InputComponentImpl {
        public final AppComponent appComponent;
        public final ComposerViews inputModule;
        public final StoreOwnerHolder inputOwner;

        public InputComponentImpl(AppComponent appComponent, ComposerViews inputModule, StoreOwnerHolder inputOwner) {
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
            StoreOwnerHolder owner = inputOwner;
            UploadFileStore formatter = new UploadFileStore();
            AndroidAppFileSystem contentLoader = appComponent.contentLoader();
            UploadFileService conferenceManager = appComponent.getAttachmentUploadManager();
            LogFileManager manager = appComponent.logFileManager();
            UriHelper contextResources = appComponent.contextResources();
            AppResources dispatchers = appComponent.provideAppResources();
            DispatcherHolder timeProvider = new DispatcherHolder();
            InputViewModel.Factory factory = new InputViewModel.Factory(formatter, contentLoader, conferenceManager, manager, contextResources, dispatchers, timeProvider);
            // The result is typed as ViewModel and cast back to InputViewModel. The class token passed in
            // and the cast must name the same type.
            ViewModel viewModel = ConversationUtils.viewModelProviderOf(owner.activity, factory).get(InputViewModel.class);
            return (InputViewModel) viewModel;
        }
    }

    public static final class VoicemailInfoModeComponentImpl {
        public volatile Provider<VoicemailInfoModeVM> voicemailInfoModeVMProvider;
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
        public static final class VoicemailSwitchingProvider<T> implements Provider<T> {
            public final VoicemailInfoModeComponentImpl component;

            public VoicemailSwitchingProvider(AppComponent appComponent, VoicemailInfoModeComponentImpl component, int id) {
                this.component = component;
            }

            @Override
            public T get() {
                VoicemailInfoModeComponentImpl owner = component;
                return (T) new VoicemailInfoModeVM(owner.appComponent.heliumVoicemailService(), owner.appComponent.appEnvironment(), new DispatcherHolder());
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
     * Same cached-build pattern as the other slots: check for MemoizedSentinel, lock, check again, build,
     * store. The lock is the object currently held in the slot, not this. Threads racing on the
     * same slot therefore meet on one lock, while different slots never block each other. The
     * second check catches a thread that built and stored the instance while this one waited.
     */
    public final VoicemailService heliumVoicemailService() {
        Object cached = this.heliumVoicemailService;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = this.heliumVoicemailService;
                if (created instanceof MemoizedSentinel) {
                    created = (VoicemailService) ConversationUtils.createProxy(helium(), Reflection.getOrCreateKotlinClass(VoicemailService.class));
                    // Runs while the slot still holds the object that was locked on, before it is
                    // overwritten.
                    DoubleCheck.reentrantCheck(this.heliumVoicemailService, created);
                    // The field is volatile, so a thread taking the unlocked fast path sees the
                    // fully built instance.
                    this.heliumVoicemailService = created;
                }
                cached = created;
            }
        }
        return (VoicemailService) cached;
    }

    @Override
    public AvatarLoader getAvatarLoader() {
        return apiClientImpl();
    }

    /** The topic listing of a conversation: its id and the screen height in pixels. */
    public LookupContext topicListingComponent(String conversationId, Integer screenHeight) {
        return new LookupContext(this, conversationId, screenHeight);
    }

    public final CircuitSdk productEnvironment() {
        Object cached = productEnvironment;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = productEnvironment;
                // The two static assignments below run only on the first successful build. Code
                // that reads SdkLogger.enabled or JsConfig.productName before
                // productEnvironment() is first called sees whatever values they held before.
                if (created instanceof MemoizedSentinel) {
                    SdkLogger.enabled = false;
                    JsConfig.productName = "Circuit";
                    created = new CircuitSdk(null);
                    DoubleCheck.reentrantCheck(productEnvironment, created);
                    productEnvironment = created;
                }
                cached = created;
            }
        }
        return (CircuitSdk) cached;
    }

    public final LogCollector logCollector() {
        Object cached = logCollector;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = logCollector;
                if (created instanceof MemoizedSentinel) {
                    // Read but not passed to LogCollector.
                    Object companion = LogCollector.Companion;
                    DeviceDiagnostics diagnostics = diagnosticsCollector();
                    // The LogFileManager reaches LogCollector only through provider id 3, wrapped
                    // by DoubleCheck.lazy. logFileManager() is not called here.
                    Provider<LogFileManager> provider = logFileManagerProvider;
                    if (provider == null) {
                        AppComponent appComponent = this.appComponent;
                        provider = new ProviderSwitch<>(appComponent, 3);
                        logFileManagerProvider = provider;
                    }
                    Lazy lazyLogFileManager = DoubleCheck.lazy(provider);
                    DispatcherHolder timeProvider = new DispatcherHolder();
                    AppPreferences reporter = appPreferences();
                    created = new LogCollector(diagnostics, lazyLogFileManager, timeProvider, reporter);
                    DoubleCheck.reentrantCheck(logCollector, created);
                    logCollector = created;
                }
                cached = created;
            }
        }
        return (LogCollector) cached;
    }

    @Override
    public BluetoothDeviceManager getBluetoothDeviceManager() {
        return conversationStore();
    }

    /** Scoped: the headset manager that the AppServiceLocator's users share. */
    public final BluetoothDeviceManager conversationStore() {
        Object cached = conversationStore;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = conversationStore;
                if (created instanceof MemoizedSentinel) {
                    created = new BluetoothHeadsetManager();
                    DoubleCheck.reentrantCheck(conversationStore, created);
                    conversationStore = created;
                }
                cached = created;
            }
        }
        return (BluetoothDeviceManager) cached;
    }

    /**
     * Not locked. Concurrent first calls may each create a provider, and the last write to the
     * field wins. The same applies to every provider accessor in this class.
     */
    public final Provider<ConversationPositions> sessionControllerProvider() {
        Provider<ConversationPositions> provider = sessionControllerProvider;
        if (provider == null) {
            provider = new ProviderSwitch<>(appComponent, 56);
            sessionControllerProvider = provider;
        }
        return provider;
    }

    public final LogFileManager logFileManager() {
        Object cached = logFileManager;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = logFileManager;
                if (created instanceof MemoizedSentinel) {
                    // diagnosticsCollector() builds a new DeviceDiagnostics on each call. This
                    // one is therefore a different instance from the one logCollector() receives.
                    created = new LogFileManager(getContext(), diagnosticsCollector(), getFeatureChecker(), getUserProfileSvc(), logUploadService(), getClock(), provideAppResources(), contentLoader(), new DispatcherHolder());
                    DoubleCheck.reentrantCheck(logFileManager, created);
                    logFileManager = created;
                }
                cached = created;
            }
        }
        return (LogFileManager) cached;
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return deviceProfile();
    }

    /** Scoped: this device's model and OS. */
    public final DeviceInfo deviceProfile() {
        Object cached = deviceProfile;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = deviceProfile;
                if (created instanceof MemoizedSentinel) {
                    created = new DeviceInfo();
                    DoubleCheck.reentrantCheck(deviceProfile, created);
                    deviceProfile = created;
                }
                cached = created;
            }
        }
        return (DeviceInfo) cached;
    }

    public final Provider<DataStore> userServiceProvider() {
        Provider<DataStore> provider = this.userServiceProvider;
        if (provider == null) {
            provider = new ProviderSwitch<>(appComponent, 21);
            this.userServiceProvider = provider;
        }
        return provider;
    }

    public final SoundRepository soundRepository() {
        Object cached = this.soundRepository;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = this.soundRepository;
                if (created instanceof MemoizedSentinel) {
                    created = new SoundRepository(getContext(), new SoundCatalog(), new BluetoothHeadsetManager(), appPreferences());
                    DoubleCheck.reentrantCheck(this.soundRepository, created);
                    this.soundRepository = created;
                }
                cached = created;
            }
        }
        return (SoundRepository) cached;
    }

    public final CoreSettingsManager coreSettingsManager() {
        Object cached = coreSettingsManager;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = coreSettingsManager;
                if (created instanceof MemoizedSentinel) {
                    created = new CoreSettingsManager(appEnvironment().getEventBus());
                    DoubleCheck.reentrantCheck(coreSettingsManager, created);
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
    public final SelectorViewModel.ViewModelFactory detailsViewModelFactory() {
        Provider<SelectorViewModel> provider = this.detailsViewModelProvider;
        if (provider == null) {
            AppComponent appComponent = this.appComponent;
            provider = new ProviderSwitch<>(appComponent, 42);
            this.detailsViewModelProvider = provider;
        }
        return new SelectorViewModel.ViewModelFactory(provider);
    }

    public volatile Object powerStateProviderCache = new MemoizedSentinel();

    /** Scoped: whether the device saves power and whether the app is exempt from it. */
    public final PowerStateProvider getPowerManagerService() {
        Object cached = this.powerStateProviderCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = this.powerStateProviderCache;
                if (created instanceof MemoizedSentinel) {
                    created = new PowerStateProvider(getContext());
                    DoubleCheck.reentrantCheck(this.powerStateProviderCache, created);
                    this.powerStateProviderCache = created;
                }
                cached = created;
            }
        }
        return (PowerStateProvider) cached;
    }

    public final PowerStateProvider powerManagerService() {
        return getPowerManagerService();
    }

    /** Scoped: the one application-wide coroutine scope. */
    public final AppCoroutineScope coroutineScope() {
        Object cached = this.appCoroutineScope;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = this.appCoroutineScope;
                if (created instanceof MemoizedSentinel) {
                    created = new AppCoroutineScope();
                    DoubleCheck.reentrantCheck(this.appCoroutineScope, created);
                    this.appCoroutineScope = created;
                }
                cached = created;
            }
        }
        return (AppCoroutineScope) cached;
    }

    /** The call screen's menu gets the factory of its view model (id 53). */
    public final void inject(TelephonyBottomMenuDialogFragment fragment) {
        Provider<TelephonyThreeDotMenuVM> provider = this.telephonyThreeDotMenuVmProvider;
        if (provider == null) {
            provider = new ProviderSwitch<>(this, 53);
            this.telephonyThreeDotMenuVmProvider = provider;
        }
        fragment.viewModelFactory = new TelephonyThreeDotMenuVM.ViewModelFactory(provider);
    }

    /** Each dial pad fragment gets a factory bound to its own saved state. */
    public final DialPadViewModelFactory.Factory dialPadViewModelFactory() {
        return (owner, defaultArgs) -> new DialPadViewModelFactory(owner, defaultArgs, getAppResources(), new DispatcherHolder(),
                provideRegularRegistrationSvc(), provideTelephonyService(), provideLocalStoreManager(), tenantSettings(),
                getConversationSvc(), provideMobilePhoneCallService(), provideTelephonyCallManager());
    }

    public final JsonConverter jsonConverter() {
        Object cached = this.jsonConverter;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = this.jsonConverter;
                if (created instanceof MemoizedSentinel) {
                    created = new GsonSerializer();
                    DoubleCheck.reentrantCheck(this.jsonConverter, created);
                    this.jsonConverter = created;
                }
                cached = created;
            }
        }
        return (JsonConverter) cached;
    }

    public final UserSettingsStore userSettingsStore() {
        Object cached = this.userSettingsStore;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = this.userSettingsStore;
                if (created instanceof MemoizedSentinel) {
                    created = new UserSettingsStore(keyValueStore());
                    DoubleCheck.reentrantCheck(this.userSettingsStore, created);
                    this.userSettingsStore = created;
                }
                cached = created;
            }
        }
        return (UserSettingsStore) cached;
    }

    public final HeliumGroupService heliumGroupService() {
        Object cached = this.heliumGroupService;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = this.heliumGroupService;
                if (created instanceof MemoizedSentinel) {
                    created = (HeliumGroupService) ConversationUtils.createProxy(helium(), Reflection.getOrCreateKotlinClass(HeliumGroupService.class));
                    DoubleCheck.reentrantCheck(this.heliumGroupService, created);
                    this.heliumGroupService = created;
                }
                cached = created;
            }
        }
        return (HeliumGroupService) cached;
    }

    public final ActivityStreamService getActivityStreamService() {
        Object cached = heliumNotificationService;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = heliumNotificationService;
                if (created instanceof MemoizedSentinel) {
                    created = (ActivityStreamService) ConversationUtils.createProxy(helium(), Reflection.getOrCreateKotlinClass(ActivityStreamService.class));
                    DoubleCheck.reentrantCheck(heliumNotificationService, created);
                    heliumNotificationService = created;
                }
                cached = created;
            }
        }
        return (ActivityStreamService) cached;
    }

    public final EnvironmentChecker environmentChecker() {
        Object cached = environmentChecker;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = environmentChecker;
                if (created instanceof MemoizedSentinel) {
                    created = new EnvironmentChecker(appEnvironment(), getClock());
                    DoubleCheck.reentrantCheck(environmentChecker, created);
                    environmentChecker = created;
                }
                cached = created;
            }
        }
        return (EnvironmentChecker) cached;
    }

    public final MobileBreakoutPresenter visibilityManager() {
        // Not cached. Every call builds a new MobileBreakoutPresenter, VisibilityStorage,
        // VisibilityStateMapper and UuidGenerator.
        return new MobileBreakoutPresenter(new CallRouter(getContext(), getNotificationService()), new NativeDialAvatarProvider(getAvatarFactory(), provideAppResources()), appEnvironment(), getNotificationService(), new DefaultSchedulerProvider(), visibilityStateData(), provideAppResources());
    }

    /**
     * Same shape as detailsViewModelFactory(): the cached provider has id 11, and a new Factory
     * wraps it on each call.
     */
    public final CurtainVM.ViewModelFactory curtainViewModelFactory() {
        Provider<CurtainVM> provider = curtainVMProvider;
        if (provider == null) {
            AppComponent appComponent = this.appComponent;
            provider = new ProviderSwitch<>(appComponent, 11);
            curtainVMProvider = provider;
        }
        return new CurtainVM.ViewModelFactory(provider);
    }

    /**
     * Not cached: each caller gets its own SoundPlayer over the shared soundRepository() instance.
     */
    public final SoundPlayer soundPlayer() {
        return new SoundPlayer(provideAppResources(), soundRepository());
    }

    public final GlideAvatarLoader apiClientImpl() {
        // serverUrl() is evaluated here at construction. A later change to the stored URL does not
        // reach a client that was already built.
        return new GlideAvatarLoader(serverUrl(), new UserAvatarDrawableFactory(), provideAppResources());
    }

    public final UserProfileRepositoryImpl logUploadService() {
        Object cached = logUploadService;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = logUploadService;
                if (created instanceof MemoizedSentinel) {
                    created = new UserProfileRepositoryImpl(getUserProfileSvc(), getGuestDataStore(), getClock());
                    DoubleCheck.reentrantCheck(logUploadService, created);
                    logUploadService = created;
                }
                cached = created;
            }
        }
        return (UserProfileRepositoryImpl) cached;
    }

    public final PushTokenStore pushTokenStore() {
        Object cached = this.pushTokenStore;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = this.pushTokenStore;
                if (created instanceof MemoizedSentinel) {
                    created = new PushTokenStore(getContext(), keyValueStore());
                    DoubleCheck.reentrantCheck(this.pushTokenStore, created);
                    this.pushTokenStore = created;
                }
                cached = created;
            }
        }
        return (PushTokenStore) cached;
    }

    public final Provider<UserProfileRepositoryImpl> logUploadServiceProvider() {
        Provider<UserProfileRepositoryImpl> provider = logUploadServiceProvider;
        if (provider == null) {
            provider = new ProviderSwitch<>(appComponent, 18);
            logUploadServiceProvider = provider;
        }
        return provider;
    }

    public final EventBusWrapper appEnvironment() {
        Object cached = appEnvironment;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = appEnvironment;
                if (created instanceof MemoizedSentinel) {
                    // Built with fixed arguments, so every caller shares the same EventBusWrapper
                    // for the component's lifetime.
                    created = new EventBusWrapper(false, true);
                    DoubleCheck.reentrantCheck(appEnvironment, created);
                    appEnvironment = created;
                }
                cached = created;
            }
        }
        return (EventBusWrapper) cached;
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

    public final Provider<EventBusWrapper> appEnvironmentProvider() {
        Provider<EventBusWrapper> provider = appEnvironmentProvider;
        if (provider == null) {
            provider = new ProviderSwitch<>(appComponent, 19);
            appEnvironmentProvider = provider;
        }
        return provider;
    }

    public final ExtensionRegistry extensionRegistry() {
        Object cached = extensionRegistry;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = extensionRegistry;
                if (created instanceof MemoizedSentinel) {
                    // The registry starts with an empty list of extensions.
                    created = new ExtensionRegistry(CollectionsKt.emptyList());
                    DoubleCheck.reentrantCheck(extensionRegistry, created);
                    extensionRegistry = created;
                }
                cached = created;
            }
        }
        return (ExtensionRegistry) cached;
    }

    public final NetworkStatusMonitor networkStatusMonitor() {
        Object cached = this.networkStatusMonitor;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = this.networkStatusMonitor;
                if (created instanceof MemoizedSentinel) {
                    created = new NetworkStatusMonitor(getContext(), networkManager());
                    DoubleCheck.reentrantCheck(this.networkStatusMonitor, created);
                    this.networkStatusMonitor = created;
                }
                cached = created;
            }
        }
        return (NetworkStatusMonitor) cached;
    }

    public final NetworkManagerImpl networkManager() {
        Object cached = this.networkManager;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = this.networkManager;
                if (created instanceof MemoizedSentinel) {
                    created = new NetworkManagerImpl(getContext(), appEnvironment());
                    DoubleCheck.reentrantCheck(this.networkManager, created);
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
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = sessionStore;
                if (created instanceof MemoizedSentinel) {
                    KeyValueStore store = keyValueStore();
                    ServerConfigStore configStore = serverConfigStore();
                    IdentityStore identity = identityStore();
                    // Held in a local so that the stored value and the returned value are the same
                    // instance.
                    SessionStore session = new SessionStore(store, configStore, identity);
                    DoubleCheck.reentrantCheck(sessionStore, session);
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
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = this.settingsSource;
                if (created instanceof MemoizedSentinel) {
                    created = new unnamed.UserProfileRepository(getUserProfileSvc());
                    DoubleCheck.reentrantCheck(this.settingsSource, created);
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
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = this.badgeManager;
                if (created instanceof MemoizedSentinel) {
                    created = new BadgeManager(getContext());
                    DoubleCheck.reentrantCheck(this.badgeManager, created);
                    this.badgeManager = created;
                }
                cached = created;
            }
        }
        return (BadgeManager) cached;
    }

    /**
     * New UriHelper per call. Code that needs a single instance goes through the provider
     * with id 1 instead; see contentLoader().
     */
    public final UriHelper contextResources() {
        return new UriMetadataResolver(getContext());
    }

    public final DeviceSettingsStore deviceSettingsStore() {
        Object cached = deviceSettingsStore;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = deviceSettingsStore;
                if (created instanceof MemoizedSentinel) {
                    created = new DeviceSettingsStore(keyValueStore());
                    DoubleCheck.reentrantCheck(deviceSettingsStore, created);
                    deviceSettingsStore = created;
                }
                cached = created;
            }
        }
        return (DeviceSettingsStore) cached;
    }

    public final SessionInitializer sessionInitializer() {
        Object cached = sessionInitializer;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = sessionInitializer;
                if (created instanceof MemoizedSentinel) {
                    // The first build also forces logCollector() and sessionStore() to be built if
                    // they have not been already.
                    created = new SessionInitializer(keyValueStore(), contentLoader(), appEnvironment(), logCollector(), sessionStore());
                    DoubleCheck.reentrantCheck(sessionInitializer, created);
                    sessionInitializer = created;
                }
                cached = created;
            }
        }
        return (SessionInitializer) cached;
    }

    public final NotificationInteractor notificationInteractor() {
        Object cached = this.notificationInteractor;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = this.notificationInteractor;
                if (created instanceof MemoizedSentinel) {
                    // The GlideAvatarLoader passed here is built once, together with the interactor.
                    // It keeps the server URL that was current at that first build, even if the
                    // stored URL later changes.
                    // The push handlers look conversations up through ConversationService's implementation over the JS services.
                    created = new NotificationInteractor(new AuthenticatedRequestRunner(sessionStore(), getInteractorProvider()), new com.torrovo.circuit.ncm.favorites.conversations.domain.FavoritesInteractorImpl(getConversationSvc(), getSpaceSvc()), getAvatarFactory(), apiClientImpl(), getJsonManager());
                    DoubleCheck.reentrantCheck(this.notificationInteractor, created);
                    this.notificationInteractor = created;
                }
                cached = created;
            }
        }
        return (NotificationInteractor) cached;
    }

    public final SessionObserver sessionObserver() {
        Object cached = this.sessionObserver;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = this.sessionObserver;
                if (created instanceof MemoizedSentinel) {
                    created = new SessionObserver(sessionStore());
                    DoubleCheck.reentrantCheck(this.sessionObserver, created);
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
    public final DeviceDiagnostics diagnosticsCollector() {
        return new DeviceDiagnostics(getContext(), storageDirectories(), networkManager(), getPowerManagerService(), sessionStore(), getPreferenceHolder());
    }

    public final PhoneAccountManager deviceInfoProvider() {
        Object cached = this.deviceInfoProvider;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = this.deviceInfoProvider;
                if (created instanceof MemoizedSentinel) {
                    created = new PhoneAccountManager(getContext());
                    DoubleCheck.reentrantCheck(this.deviceInfoProvider, created);
                    this.deviceInfoProvider = created;
                }
                cached = created;
            }
        }
        return (PhoneAccountManager) cached;
    }

    public final HeliumDeviceService heliumDeviceService() {
        Object cached = heliumDeviceService;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = heliumDeviceService;
                if (created instanceof MemoizedSentinel) {
                    created = (HeliumDeviceService) ConversationUtils.createProxy(helium(), Reflection.getOrCreateKotlinClass(HeliumDeviceService.class));
                    DoubleCheck.reentrantCheck(heliumDeviceService, created);
                    heliumDeviceService = created;
                }
                cached = created;
            }
        }
        return (HeliumDeviceService) cached;
    }

    public final DeviceStatistics storageDirectories() {
        Object cached = this.storageDirectories;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = this.storageDirectories;
                if (created instanceof MemoizedSentinel) {
                    created = new DeviceStatistics(getContext());
                    DoubleCheck.reentrantCheck(this.storageDirectories, created);
                    this.storageDirectories = created;
                }
                cached = created;
            }
        }
        return (DeviceStatistics) cached;
    }

    /**
     * Not cached: each call builds a new AndroidAppFileSystem. Content resolver and assets come from the
     * Application.
     */
    public final AndroidAppFileSystem contentLoader() {
        Context context = getContext();
        ContentResolver contentResolver = application.getContentResolver();
        AssetManager assets = application.getAssets();
        // The UriHelper is handed over as provider id 1 rather than as an instance. The loader
        // does not build it at construction.
        Provider<UriHelper> provider = contextResourcesProvider;
        if (provider == null) {
            AppComponent appComponent = this.appComponent;
            provider = new ProviderSwitch<>(appComponent, 1);
            contextResourcesProvider = provider;
        }
        return new AndroidAppFileSystem(context, contentResolver, assets, provider);
    }

    /**
     * These fields start null and are filled on first use without a lock. Two threads reaching a
     * getter together can each build a value, and whichever writes last stays cached.
     */
    public volatile Provider<AttachmentDownloader> attachmentCacheProvider;
    public volatile BlRestartHelperImpl restartHelper;
    public volatile Provider<Encryptor> encryptorProvider;
    public volatile Provider<UriMetadataResolver> uriMetadataResolverProvider;
    public volatile Provider<FeatureChecker> featureCheckerProvider;
    public volatile Object uploadStateTracker;
    public volatile Provider<AppResourcesImpl> appResourcesProvider;
    public volatile Provider<GuestRegistrationService> guestRegistrationServiceProvider;
    public volatile Provider<CurtainVM> curtainViewModelProvider;
    public volatile ValueSupplier valueSupplier;
    public volatile Provider<DispatcherHolder> dispatcherHolderProvider;
    public volatile Provider<Object> workspaceServiceProvider;
    public volatile Provider<DefaultSchedulerProvider> schedulerProviderProvider;
    public volatile CallRecordingStore callRecordingStore;
    public volatile Provider<UserSession> activeCallTrackerProvider;
    public volatile Provider<EventBusWrapper> eventBusProvider;
    public volatile Provider<Object> userSettingsServiceProvider;
    public volatile Provider<MobileConversationService> conversationServiceProvider;
    public volatile Provider<Object> deviceRegistryProvider;
    public volatile Provider<Object> contactSyncManagerProvider;
    public volatile Provider<Object> presenceManagerProvider;
    public volatile Provider<Object> callQualityMonitorProvider;
    public volatile Object attachmentCache;
    public volatile Provider<Object> thumbnailLoaderProvider;
    public volatile Provider<Object> contactLookupProvider;
    public volatile UploadRequestFactory uploadRequestFactory;
    public volatile Provider<SessionStore> sessionStoreProvider;
    public volatile UploadFileStreamer uploadFileStreamer;
    public volatile Provider<MobilePhoneCallService> mobilePhoneCallServiceProvider;
    public volatile TextFormatter textFormatter;
    public volatile UploadFileService uploadFileService;
    public volatile DownloadedFilesCache downloadedFilesCache;
    public volatile Provider<Object> messageDraftStoreProvider;
    public volatile Provider<LinkPreviewManager> linkPreviewFetcherProvider;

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
                    instance = new DialInDialogStateManager(getEventBusWrapper(),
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
                            provideNotificationHelper(),
                            notificationInteractor(),
                            getConversationSvc(),
                            getCallControlSvc(),
                            notificationFactory(),
                            new SnoozeChecker(getUserSession()),
                            getEventBusWrapper(),
                            getMaintenancePreferences(),
                            apiClientImpl(),
                            getInboxSource(),
                            getBroadcastPreferences(),
                            getCallAlertManager(),
                            DoubleCheck.lazy(getApplicationManagerProvider()),
                            sessionStore(),
                            getActivityMonitor(),
                            getVisibilityStateData(),
                            getUserSearchService(),
                            getResourceWrapper(),
                            createSpanFactory()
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
    /** The app's strings, as the activities and the sign-in screens ask for them. */
    public AppResourcesImpl resourceWrapper() {
        return getResourceWrapper();
    }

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

        Provider<MobileConversationService> conversationProvider = getConversationServiceProvider();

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
                    EventBusWrapper eventBus = getEventBusWrapper();
                    SessionStore store = sessionStore();

                    // Each argument is checked for null before construction, and the failure
                    // message names the parameter that was null.
                    Objects.requireNonNull(dependencies);
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(eventBus, "eventBus");
                    Intrinsics.checkNotNullParameter(store, "sessionStore");

                    loader = new PeerConnectionManager(eventBus, context, store.isLoggedIn());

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
    /** The drawer's view model provider (id 90), created on first use and kept. */
    public final Provider<DrawerMenuViewModel> drawerMenuViewModelProvider() {
        Provider<DrawerMenuViewModel> provider = drawerMenuViewModelProvider;
        if (provider == null) {
            provider = new ProviderSwitch<>(self, 90);
            drawerMenuViewModelProvider = provider;
        }
        return provider;
    }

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
                    UserAgentInfo audioDeviceManager = getPasswordManagement();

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
                                                 coroutineScope(),
                                                 new TlsSocketFactory());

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
                    Object companion = ApplicationManager.Companion;

                    Context context = getContext();

                    EventBusWrapper eventBus = getEventBusWrapper();

                    CallRecordingStore recordingStore = getCallRecordingStore();

                    SessionStore store = sessionStore();

                    ConversationSvc conversationService = provideConversationSvc(this);

                    CallControlSvc policy = getCallControlSvc();

                    RegularRegistrationSvc regularRegistrationSvc = getRegularRegistrationSvc();

                    RegistrationManager registrationManager = getCallManager();

                    LocalStoreManager storeManager = getLocalStoreManager();

                    JabraClientManager jabraClientManager = getJabraClientManager();

                    NetworkManagerImpl networkManager = networkManager();

                    MobileBreakoutPresenter breakoutPresenter = visibilityManager();

                    // The connector provider is cached on this component and then wrapped in a
                    // Lazy. The connector itself is not created until the manager first calls
                    // get().
                    Provider connectorProvider = serviceConnectorProvider;

                    if (connectorProvider == null) {
                        connectorProvider = new ProviderSwitch<>(self, 50);
                        serviceConnectorProvider = connectorProvider;
                    }

                    Lazy serviceConnectorLazy = DoubleCheck.lazy(connectorProvider);

                    SoundManager callVideoManager = getSoundManager();

                    CallResourcesManager callResourcesManager = getCallResourcesManager();

                    BluetoothHeadsetManager headsetManager = getBluetoothHeadsetManager();

                    AppModeTracker clock = getClock();

                    ActivityLifecycleListener activityMonitor = getActivityMonitor();

                    VisibilityStateData visibilityStateData = getVisibilityStateData();

                    // Passed as Lazy so neither is built during this constructor. A cycle back
                    // into this getter would otherwise trip the reentrant check below.
                    Lazy<TelephonyService> telephonyServiceLazy =
                            DoubleCheck.lazy(getTelephonyServiceProvider());

                    Lazy<ConversationPositions> positionsLazy = DoubleCheck.lazy(sessionControllerProvider());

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
    public final FcmManager getWorkManagerHelper() {
        Context applicationContext =
                getContext();

        SessionStore store =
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

        return new FcmManager(applicationContext,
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
    public KeyValueStore getKeyValueStore() {
        return getSharedPreferencesStore();
    }

    public final KeyValueStore keyValueStore() {
        return getKeyValueStore();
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
                    instance = new FcmPingHelper(getRegistrationSvc(), getEventBusWrapper(), getCallManager(),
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
     * Cached without a lock; each get() asks the session provider for an OkHttp client.
     */
    @Override
    public ValueSupplier getValueSupplier() {
        return valueSupplier();
    }

    public final ValueSupplier valueSupplier() {
        ValueSupplier supplier = this.valueSupplier;

        if (supplier == null) {
            supplier = new OkHttpClientSupplier(networkInterceptors());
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
    public AppFiles getAppFiles() {
        return getAppFileSystem();
    }

    public final AppFiles appFiles() {
        return getAppFiles();
    }

    /**
     * Cached without a lock. The request factory, streamer and formatter built here are stored in
     * their own fields, so later users of those fields get these same instances.
     */
    public final UploadFileService getAttachmentUploadManager() {
        UploadFileService service = this.uploadFileService;

        if (service == null) {
            Object companion =
                    AttachmentUploadManagerImpl.Companion;

            OkHttpExecutor executor = getOkHttpExecutor();

            // Filled only when null, so an instance created earlier elsewhere is reused rather
            // than replaced.
            UploadRequestFactory requestFactory = uploadRequestFactory;

            if (requestFactory == null) {
                SessionStore sessionStoreImpl = sessionStore();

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

            FileUploader5 uploadClient = getFileUploader();
            // A fresh DispatcherHolder owned by the upload manager.
            DispatcherHolder dispatcherHolder = new DispatcherHolder();

            TextFormatter formatter = textFormatter;

            if (formatter == null) {
                SessionStore store = sessionStore();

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
            SessionStore store = sessionStore();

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
            SessionStore cookieStore = sessionStore();
            SessionCookieHolder cookieHolder = new SessionCookieHolder(cookieStore);

            EventBusWrapper eventBus = getEventBusWrapper();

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
    public TenantSettings getTenantSettings() {
        return sessionStore();
    }

    public final TenantSettings tenantSettings() {
        return getTenantSettings();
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
                                                     getGuestRegistrationSvc(),
                                                     getRegularRegistrationSvc(),
                                                     new DefaultSchedulerProvider());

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
    public AppPreferences getAppPreferences() {
        return appPreferences();
    }

    public final AppPreferences appPreferences() {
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
        return new AvatarUrlProvider(serverUrl());
    }

    public final Provider<AttachmentDownloader> getAttachmentCacheProvider() {
        Provider<AttachmentDownloader> provider = attachmentCacheProvider;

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
                    EventBusWrapper eventBus = getEventBusWrapper();

                    CallControlSvc callControlSvc = getCallControlSvc();

                    UserSession activeCallTracker = getUserSession();

                    NotificationService notificationService = getNotificationService();

                    SessionStore store = sessionStore();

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

    // Scoped instances, each holding an MemoizedSentinel sentinel until first created
    public volatile Object scopedInstance = new MemoizedSentinel();
    public volatile Object lazyInstance = new MemoizedSentinel();
    public volatile Object memoizedInstance = new MemoizedSentinel();
    public volatile Object cachedInstance = new MemoizedSentinel();
    public volatile Object preferenceHelper = new MemoizedSentinel();
    public volatile Object singletonInstance = new MemoizedSentinel();
    public volatile Object sharedInstance = new MemoizedSentinel();
    public volatile Object heldInstance = new MemoizedSentinel();
    public volatile Object storedInstance = new MemoizedSentinel();
    public volatile Object retainedInstance = new MemoizedSentinel();
    public volatile Object keptInstance = new MemoizedSentinel();

    public volatile Provider<ComposerActions> videoPlayerPresenterProvider;

    public volatile Provider<Object> serviceBindingProvider;

    public volatile Provider<SessionStore> serverSessionProvider;

    public volatile Provider<Object> featureBindingProvider;


    public static final class ChildComponentBuilder implements ChildComponent.Builder {
        public final AppComponent component;

        public ChildComponentBuilder(AppComponent component) {
            this.component = component;
        }

        /**
         * Each call builds a new ChildComponentImpl with a fresh ChildModule; nothing is cached
         * between builds.
         */
        public ChildComponent build() {
            return new ChildComponentImpl(component, new ChildModule());
        }
    }

    // Injectors for custom views, keyed by the view's class name
    public Map<String, ViewFactory> getViewFactories() {
        // Initial capacity 5: the view factories registered below fit in it.
        MapBuilder<String, ViewFactory> mapBuilder = MapBuilder.newMapBuilder(5);
        Provider<UserProfileRepositoryImpl> factoryProvider1 = logUploadServiceProvider();
        Provider<LinkPreviewManager.Factory> factoryProvider2 = this.linkPreviewFactoryProvider;
        // These provider fields are filled without locking. Concurrent callers may each build a
        // ProviderSwitch, and the last write wins.
        if (factoryProvider2 == null) {
            // The index passed to ProviderSwitch stays fixed per field. Index 98 is reused below
            // for the same videoPlayerPresenterProvider field, so any other place that fills a
            // field must pass that field's index.
            factoryProvider2 = new ProviderSwitch<>(this, 95);
            this.linkPreviewFactoryProvider = factoryProvider2;
        }
        FlatSwitcherEditTextFactory flatSwitcherEditTextFactory = new FlatSwitcherEditTextFactory((Provider)factoryProvider1,factoryProvider2);
        mapBuilder.put("com.torrovo.circuit.ui.widgets.FlatSwitcherEditText", flatSwitcherEditTextFactory);
        Provider<ComposerActions> videoPlayerPresenterProvider = this.videoPlayerPresenterProvider;
        if (videoPlayerPresenterProvider == null) {
            videoPlayerPresenterProvider = new ProviderSwitch<>(this, 98);
            this.videoPlayerPresenterProvider = videoPlayerPresenterProvider;
        }
        BasePlayerViewFactory basePlayerViewFactory = new BasePlayerViewFactory(videoPlayerPresenterProvider);
        mapBuilder.put("unnamed.AudioPlayerWidget", basePlayerViewFactory);
        Provider<ComposerActions> presenterProvider = this.videoPlayerPresenterProvider;
        if (presenterProvider == null) {
            presenterProvider = new ProviderSwitch<>(this, 98);
            this.videoPlayerPresenterProvider = presenterProvider;
        }
        AudioPlayerViewFactory audioPlayerViewFactory = new AudioPlayerViewFactory(
                        presenterProvider,
                        (Provider) eventBusWrapperProvider(),
                        getAttachmentDownloaderProvider(),
                        (Provider) getFileDownloadManagerProvider(),
                        getFeatureCheckerProvider()
        );
        mapBuilder.put("com.torrovo.circuit.attachments.container.audio.AudioPlayerView", audioPlayerViewFactory);
        Provider<EventBusWrapper> feedEventBusProvider = eventBusWrapperProvider();
        Provider<SessionStore> sessionProvider = this.serverSessionProvider;
        if (sessionProvider == null) {
            sessionProvider = new ProviderSwitch<>(this, 36);
            this.serverSessionProvider = sessionProvider;
        }
        // FeedFileContainerFactory takes these three dependencies as providers of Lazy, while its other
        // arguments are passed as providers.
        Provider attachmentDownloaderLazy = ProviderOfLazy.create(getAttachmentDownloaderProvider());
        Provider fileDownloadManagerLazy = ProviderOfLazy.create(getFileDownloadManagerProvider());
        Provider featureCheckerLazy = ProviderOfLazy.create(getFeatureCheckerProvider());
        Provider<DispatcherHolder> feedDispatcherHolderProvider = dispatcherHolderProvider();
        FeedFileContainerFactory feedFileContainerFactory = new FeedFileContainerFactory(
                        (Provider<org.greenrobot.eventbus.EventBus>) () -> feedEventBusProvider.get().getEventBus(),
                        sessionProvider,
                        attachmentDownloaderLazy,
                        fileDownloadManagerLazy,
                        featureCheckerLazy,
                        (Provider) feedDispatcherHolderProvider
                );
        mapBuilder.put("com.torrovo.circuit.ui.widgets.FeedFileContainer", feedFileContainerFactory);
        // The map is returned unmodifiable, so callers cannot register further view factories
        // through it.
        return mapBuilder.build();
    }

    @Override
    public UriHelper getUriHelper() {
        return uriHelper();
    }

    public final PreferenceHelper getPreferenceHelper() {
        Object object = this.preferenceHelper;
        // Double-checked locking. The first read skips the lock once the helper exists. The lock
        // is taken on the MemoizedSentinel sentinel itself, and the field is read again inside it. Two racing
        // callers therefore create only one PreferenceHelper, and the volatile field publishes it
        // to other threads.
        if(object instanceof MemoizedSentinel) {
            synchronized(object) {
                object = this.preferenceHelper;
                if(object instanceof MemoizedSentinel) {
                    object = new PreferenceHelper(getContext());
                    // This runs while the lock is still held and before the sentinel in the field
                    // is replaced by the new helper.
                    DoubleCheck.reentrantCheck(this.preferenceHelper, object);
                    this.preferenceHelper = object;
                }
            }
        }
        return (PreferenceHelper)object;
    }

    public final Provider<LocalStoreManager> getLocalStoreManagerProvider() {
        Provider<LocalStoreManager> imp  = localStoreManagerProvider;
        if(imp == null) {
            imp = new ProviderSwitch(self, 32);
            localStoreManagerProvider = imp;
        }
        return  imp;
    }

    public final VisibilityStateData visibilityStateData() {
        VisibilityStateData state  = visibilityStateData;
        if(state ==null) {
            // This throws NullPointerException if module is null, even though the state object is
            // built without it. Like the provider fields, the assignment is unsynchronized, so
            // concurrent first calls may create separate instances.
            Objects.requireNonNull(module);
            state = new AppVisibilityStateLiveData();
            visibilityStateData = state;
        }
        return  state;
    }

    /**
     * Pairs the component with an integer index. Each lazily created provider field always gets
     * the same index.
     */
    public static final class ProviderSwitch<T> implements Provider<T> {
        public final AppComponent component;
        public final int index;

        public ProviderSwitch(AppComponent component, int index) {
            this.component = component;
            this.index = index;
        }

        /**
         * Cases that call new directly return a fresh object on each get(). Ids 45, 50 and 57
         * return one stored object after the first call. Cases that call a provide method return
         * whatever that method gives.
         */
        @Override
        public T get() {
            int id = index;
            // Ids are split by hundreds so each switch stays small. 0 to 99 go to the lower switch
            // and 100 to 199 to the upper one. Java integer division truncates toward zero, so 57
            // gives group 0 and 105 gives group 1. A negative id such as -5 also gives group 0 and
            // reaches that switch's default.
            int group = id / 100;
            if (group != 0) {
                // Only groups 0 and 1 hold bindings. 250 gives group 2 and -150 gives group -1,
                // and both are rejected here with the id as the error value.
                if (group != 1) {
                    // Reads index again for the message. It is the same value as id.
                    int failedId = index;
                    throw new AssertionError(failedId);
                }
                Object result;
                switch (id) {
                    case 100:
                        result = component.provideFileDownloadManager();
                        break;
                    case 101:
                        {
                            // CallTranscriptionManager receives providers rather than built
                            // objects. The call control service, state store, dispatcher and
                            // tenant settings tracker are only built when the manager calls get()
                            // on them.
                            AppComponent owner = component;
                            Provider<CallControlSvc> callControlProvider = owner.getCallControlSvcProvider();
                            Provider<TranscriptionStateStore> stateStoreProvider = owner.transcriptionStateStoreProvider;
                            // The provider for id 102 is created once and kept in
                            // transcriptionStateStoreProvider, so every CallTranscriptionManager
                            // shares one ProviderSwitch. Whether that switch returns one store or
                            // many depends on provideTranscriptionStateStore.
                            if (stateStoreProvider == null) {
                                AppComponent self = owner.self;
                                stateStoreProvider = new ProviderSwitch<>(self, 102);
                                owner.transcriptionStateStoreProvider = stateStoreProvider;
                            }
                            // Raw provider for the dispatcher holder, taken from the component.
                            // Each get() on it yields whatever provideDispatcherHolder-style id 12
                            // builds, a new holder per call.
                            Provider dispatcherProvider = owner.getDispatcherHolderProvider();
                            Provider<TenantSettingsTracker> settingsTrackerProvider = owner.tenantSettingsTrackerProvider;
                            // Same memoized-provider step, for id 103. Later builds find the field
                            // set and skip creating a new switch.
                            if (settingsTrackerProvider == null) {
                                AppComponent self = owner.self;
                                settingsTrackerProvider = new ProviderSwitch<>(self, 103);
                                owner.tenantSettingsTrackerProvider = settingsTrackerProvider;
                            }
                            result = new CallTranscriptionManager(callControlProvider, stateStoreProvider, dispatcherProvider, settingsTrackerProvider);
                            break;
                        }
                    case 102:
                        result = component.getTranscriptionStateStore();
                        break;
                    case 103:
                        result = component.getTenantSettingsTracker();
                        break;
                    case 104:
                        result = component.eventBus();
                        break;
                    case 105:
                        {
                            AppComponent owner = component;
                            JsEngineManager permissionChecker = owner.getJsEngineManager();
                            UserProfileRepositoryImpl userProfileRepository = owner.logUploadService();
                            result = new CallPermissions(permissionChecker, userProfileRepository);
                            break;
                        }
                    case 106:
                        {
                            AppComponent owner = component;
                            MobileConversationService conversationService = owner.provideConversationService();
                            // A new DefaultSchedulerProvider is made here rather than taken from id 16.
                            // Each FeedServiceApiImpl therefore gets its own scheduler provider.
                            DefaultSchedulerProvider schedulerProvider = new DefaultSchedulerProvider();
                            AppResourcesImpl appResources = owner.provideAppResources();
                            result = new FeedServiceApiImpl(conversationService, schedulerProvider, appResources);
                            break;
                        }
                    case 107:
                        result = AppComponent.createUserServiceApi(component);
                        break;
                    case 108:
                        result = component.getRegistrationSvc();
                        break;
                    default:
                        {
                            // An id in the upper group with no case, such as 109 or 199, ends
                            // here.
                            int failedId = index;
                            throw new AssertionError(failedId);
                        }
                }
                // The cast is unchecked because T is erased at run time. If a ProviderSwitch is
                // built with an id whose binding does not match its T, no error is raised here.
                // The ClassCastException appears later, where the caller first uses the value as a
                // T.
                return (T) result;
            }
            Object result;
            switch (id) {
                case 0:
                    result = component.encryptor();
                    break;
                case 1:
                    result = component.getUriHelper();
                    break;
                case 2:
                    result = component.provideFeatureChecker();
                    break;
                case 3:
                    result = component.logFileManager();
                    break;
                case 4:
                    result = component.provideAppResources();
                    break;
                case 5:
                    result = component.provideTelephonyService();
                    break;
                case 6:
                    result = component.getGuestRegistrationSvc();
                    break;
                case 7:
                    result = component.provideRegularRegistrationSvc();
                    break;
                case 8:
                    result = component.provideApplicationManager();
                    break;
                case 9:
                    // No caching: every get() for id 9 returns a new ServerUrlHandler, and id 72
                    // constructs its own as well.
                    result = new ServerUrlHandler();
                    break;
                case 10:
                    {
                        AppComponent owner = component;
                        EventBusWrapper eventBus = owner.provideEventBus();
                        CallControlSvc callControlSvc = owner.provideCallControlSvc();
                        // This view model gets a new DispatcherHolder. It is not shared with id 12
                        // or with any other view model built here.
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        result = new CallControlViewModel(eventBus, callControlSvc, dispatcherHolder);
                        break;
                    }
                case 11:
                    {
                        AppComponent owner = component;
                        CallControlSvc callControlSvc = owner.provideCallControlSvc();
                        CircuitCallConversationManager conversationManager = owner.provideCallConversationManager();
                        CallVideoManager callVideoManager = owner.provideCallVideoManager();
                        CurtainCallManager toastJabraHandler = owner.provideToastJabraHandler();
                        EventBusWrapper eventBus = owner.provideEventBus();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        result = new CurtainVM(callControlSvc, conversationManager, callVideoManager, toastJabraHandler, eventBus, dispatcherHolder);
                        break;
                    }
                case 12:
                    // Every get() for id 12 returns a new DispatcherHolder. Objects that hold this
                    // provider get a fresh holder each time they call it.
                    result = new DispatcherHolder();
                    break;
                case 13:
                    result = component.getUserProfileSvc();
                    break;
                case 14:
                    {
                        AppComponent owner = component;
                        InteractorProvider connectionStateRepository = owner.getInteractorProvider();
                        NetworkManagerImpl networkManager = owner.provideNetworkManager();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        result = new ErrorStateViewModel(connectionStateRepository, networkManager, dispatcherHolder);
                        break;
                    }
                case 15:
                    {
                        AppComponent owner = component;
                        // FilterProviderImpl is given providers only. None of its eight
                        // dependencies is built while the filter provider itself is being
                        // constructed.
                        Provider dispatcherProvider = owner.getDispatcherHolderProvider();
                        Provider<DefaultSchedulerProvider> schedulerProvider = owner.schedulerProviderProvider;
                        // Ids 16, 17 and 20 are given memoized providers. After the first
                        // FilterProviderImpl, these null checks find the fields already set.
                        if (schedulerProvider == null) {
                            AppComponent self = owner.self;
                            schedulerProvider = new ProviderSwitch<>(self, 16);
                            owner.schedulerProviderProvider = schedulerProvider;
                        }
                        Provider schedulerProviderRaw = schedulerProvider;
                        Provider<CoreSettingsManager> settingsProvider = owner.coreSettingsManagerProvider;
                        if (settingsProvider == null) {
                            AppComponent self = owner.self;
                            settingsProvider = new ProviderSwitch<>(self, 17);
                            owner.coreSettingsManagerProvider = settingsProvider;
                        }
                        Provider<CoreSettingsManager> coreSettingsProvider = settingsProvider;
                        Provider<UserSession> resourcesProvider = owner::getUserSession;
                        Provider eventBusProvider = owner.getEventBusProvider();
                        Provider<UserSearchService> searchServiceProvider = owner.userSearchServiceProvider;
                        if (searchServiceProvider == null) {
                            AppComponent self = owner.self;
                            searchServiceProvider = new ProviderSwitch<>(self, 20);
                            owner.userSearchServiceProvider = searchServiceProvider;
                        }
                        Provider<MobileConversationService> conversationProvider = owner.getConversationServiceProvider();
                        Provider<CallControlSvc> callControlProvider = owner.getCallControlSvcProvider();
                        result = new FilterProviderImpl(dispatcherProvider, schedulerProviderRaw, coreSettingsProvider, resourcesProvider, eventBusProvider, searchServiceProvider, conversationProvider, callControlProvider);
                        break;
                    }
                case 16:
                    // A new DefaultSchedulerProvider on each call. Ids 50 and 106 also construct their
                    // own rather than going through this id.
                    result = new DefaultSchedulerProvider();
                    break;
                case 17:
                    result = component.provideCoreSettingsManager();
                    break;
                case 18:
                    result = component.logUploadService();
                    break;
                case 19:
                    result = component.provideEventBus();
                    break;
                case 20:
                    result = component.provideUserSearchService();
                    break;
                case 21:
                    result = component.provideConversationService();
                    break;
                case 22:
                    result = component.provideCallControlSvc();
                    break;
                case 23:
                    {
                        AppComponent owner = component;
                        UserSearchService userSearchService = owner.provideUserSearchService();
                        MobileConversationService conversationService = owner.provideConversationService();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        // UserProfileViewModel gets a UserProfileRepository built right here. It is a
                        // separate instance from anything id 26 returns, with its own
                        // DispatcherHolder that is also separate from the one UserProfileViewModel
                        // receives.
                        UserProfileRepository repository = new UserProfileRepository(userSearchService, conversationService, dispatcherHolder);
                        MsalSessionProviderImpl msalSessionProvider = owner.provideMsalSessionProvider();
                        MeetingStatusManager meetingStatusManager = owner.provideMeetingStatusManager();
                        LocalStoreManager localStoreManager = owner.provideLocalStoreManager();
                        DispatcherHolder contactSyncDispatcher = new DispatcherHolder();
                        result = new UserProfileViewModel(repository, msalSessionProvider, meetingStatusManager, localStoreManager, contactSyncDispatcher);
                        break;
                    }
                case 24:
                    {
                        AppComponent owner = component;
                        UserProfileRepositoryImpl userProfileRepository = owner.logUploadService();
                        MsalSessionProviderImpl msalSessionProvider = owner.provideMsalSessionProvider();
                        MeetingStatusManager meetingStatusManager = owner.provideMeetingStatusManager();
                        LocalStoreManager localStoreManager = owner.provideLocalStoreManager();
                        EventBusWrapper eventBus = owner.provideEventBus();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        result = new MyProfileVM(userProfileRepository, msalSessionProvider, meetingStatusManager, localStoreManager, eventBus, dispatcherHolder);
                        break;
                    }
                case 25:
                    {
                        AppComponent owner = component;
                        // The coordinator takes providers for ids 26, 28, 30 and 31. Each is
                        // created on first need and kept in its component field, and the same
                        // fields are shared with ids 33 and 79. Whichever binding runs first
                        // creates the switch.
                        Provider<UserProfileRepository> repositoryProvider = owner.userProfileRepositoryProvider;
                        if (repositoryProvider == null) {
                            AppComponent self = owner.self;
                            // Id 26 builds a new UserProfileRepository on every get(), so each
                            // call the coordinator makes on this provider gets a fresh repository.
                            repositoryProvider = new ProviderSwitch<>(self, 26);
                            owner.userProfileRepositoryProvider = repositoryProvider;
                        }
                        Provider<UserProfileRepository> profileRepositoryProvider = repositoryProvider;
                        Provider<UserSession> resourcesProvider = owner::getUserSession;
                        Provider<CircuitCallConversationManager> conversationManagerProvider = owner.getCallConversationManagerProvider();
                        Provider<RegularRegistrationStateMachine> stateMachineProvider = owner.regularRegistrationStateMachineProvider;
                        if (stateMachineProvider == null) {
                            AppComponent self = owner.self;
                            stateMachineProvider = new ProviderSwitch<>(self, 28);
                            owner.regularRegistrationStateMachineProvider = stateMachineProvider;
                        }
                        Provider<RegularRegistrationStateMachine> registrationProvider = stateMachineProvider;
                        Provider<CallVideoManager> videoManagerProvider = owner.getCallVideoManagerProvider();
                        Provider<MsalSessionProviderImpl> sessionProvider = owner.msalSessionProviderProvider;
                        if (sessionProvider == null) {
                            AppComponent self = owner.self;
                            sessionProvider = new ProviderSwitch<>(self, 30);
                            owner.msalSessionProviderProvider = sessionProvider;
                        }
                        Provider msalProvider = sessionProvider;
                        Provider<MeetingStatusManager> statusManagerProvider = owner.meetingStatusManagerProvider;
                        if (statusManagerProvider == null) {
                            AppComponent self = owner.self;
                            statusManagerProvider = new ProviderSwitch<>(self, 31);
                            owner.meetingStatusManagerProvider = statusManagerProvider;
                        }
                        Provider<LocalStoreManager> localStoreProvider = owner.getLocalStoreManagerProvider();
                        Provider eventBusProvider = owner.getEventBusProvider();
                        Provider dispatcherProvider = owner.getDispatcherHolderProvider();
                        // Ten providers are passed and nothing is resolved yet. Building the
                        // coordinator does not build the profile repository, registration state
                        // machine or session objects.
                        result = new MyProfileCoordinator(profileRepositoryProvider, resourcesProvider, conversationManagerProvider, owner::getIcUserInfoHolder, videoManagerProvider, msalProvider, statusManagerProvider, localStoreProvider, owner::getEventBus, dispatcherProvider);
                        break;
                    }
                case 26:
                    {
                        AppComponent owner = component;
                        UserSearchService userSearchService = owner.provideUserSearchService();
                        MobileConversationService conversationService = owner.provideConversationService();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        result = new UserProfileRepository(userSearchService, conversationService, dispatcherHolder);
                        break;
                    }
                case 27:
                    result = component.provideCallConversationManager();
                    break;
                case 28:
                    result = component.provideRegularRegistrationStateMachine();
                    break;
                case 29:
                    result = component.provideCallVideoManager();
                    break;
                case 30:
                    result = component.provideMsalSessionProvider();
                    break;
                case 31:
                    result = component.provideMeetingStatusManager();
                    break;
                case 32:
                    result = component.provideLocalStoreManager();
                    break;
                case 33:
                    {
                        AppComponent owner = component;
                        Provider<LocalStoreManager> localStoreProvider = owner.getLocalStoreManagerProvider();
                        // Shares msalSessionProviderProvider with id 25, so both bindings hold the
                        // same provider for id 30.
                        Provider<MsalSessionProviderImpl> sessionProvider = owner.msalSessionProviderProvider;
                        if (sessionProvider == null) {
                            AppComponent self = owner.self;
                            sessionProvider = new ProviderSwitch<>(self, 30);
                            owner.msalSessionProviderProvider = sessionProvider;
                        }
                        Provider msalProvider = sessionProvider;
                        Provider<MsExchangeContactsManager> contactsManagerProvider = owner.msExchangeContactsManagerProvider;
                        if (contactsManagerProvider == null) {
                            AppComponent self = owner.self;
                            // Id 34 builds a new MsExchangeContactsManager on each get(). The
                            // provider held here does not return one shared manager.
                            contactsManagerProvider = new ProviderSwitch<>(self, 34);
                            owner.msExchangeContactsManagerProvider = contactsManagerProvider;
                        }
                        Provider<MsExchangeContactsManager> exchangeContactsProvider = contactsManagerProvider;
                        Provider<MeetingStatusManager> statusManagerProvider = owner.meetingStatusManagerProvider;
                        if (statusManagerProvider == null) {
                            AppComponent self = owner.self;
                            statusManagerProvider = new ProviderSwitch<>(self, 31);
                            owner.meetingStatusManagerProvider = statusManagerProvider;
                        }
                        Provider<TelephonyService> telephonyProvider = owner.getTelephonyServiceProvider();
                        Provider meetingSettingsProvider = owner.getMeetingSettingsProvider();
                        Provider dispatcherProvider = owner.getDispatcherHolderProvider();
                        result = new CallMeetingProvider(localStoreProvider, msalProvider, exchangeContactsProvider, statusManagerProvider, telephonyProvider, meetingSettingsProvider, dispatcherProvider);
                        break;
                    }
                case 34:
                    {
                        MsalSessionProviderImpl msalSessionProvider = component.provideMsalSessionProvider();
                        // The manager keeps the MSAL session provider returned at the moment it is
                        // built.
                        result = new MsExchangeContactsManager(msalSessionProvider);
                        break;
                    }
                case 35:
                    {
                        AppComponent owner = component;
                        UserProfileService userAccountService = owner.getUserProfileSvc();
                        UserProfileRepositoryImpl userProfileRepository = owner.logUploadService();
                        AppResourcesImpl appResources = owner.provideAppResources();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        // The avatar upload manager is built on the first EditProfileViewModel and
                        // kept in avatarUploadManager. Later view models reuse it, together with
                        // the file transfer service and string transformer created alongside it.
                        FileUploader uploadManager = owner.avatarUploadManager;
                        if (uploadManager == null) {
                            SuspendAction avatarFileStore = owner.getOkHttpExecutor();
                            FileTransferService transferService = owner.fileTransferService;
                            // The file transfer service is cached on first creation and takes the
                            // SessionStore returned at that moment. Later edits reuse that
                            // instance.
                            if (transferService == null) {
                                SessionStore serverSession = owner.sessionStore();
                                transferService = new SessionFileUploader(serverSession);
                                owner.fileTransferService = transferService;
                            }
                            FileTransferService fileTransferService = transferService;
                            FileUploader5 imageProcessor = owner.getFileUploader();
                            // The upload manager gets its own DispatcherHolder, separate from the
                            // view model's. Because the manager is cached, this holder is only
                            // created on the first build.
                            DispatcherHolder uploadDispatcher = new DispatcherHolder();
                            UserProfileService uploadAccountService = owner.getUserProfileSvc();
                            UriHelper mediaFileHelper = owner.getUriHelper();
                            ImageCache uploadSettings = owner.getImageCache();
                            StringTransformer transformer = owner.stringTransformer;
                            // Cached the same way as the file transfer service. It is also bound
                            // to the SessionStore returned when it was first built.
                            if (transformer == null) {
                                SessionStore serverSession = owner.sessionStore();
                                transformer = new ServerFileUrlProvider(serverSession);
                                owner.stringTransformer = transformer;
                            }
                            uploadManager = new AvatarUploadManagerImpl(avatarFileStore, fileTransferService, imageProcessor, uploadDispatcher, uploadAccountService, mediaFileHelper, uploadSettings, transformer);
                            owner.avatarUploadManager = uploadManager;
                        }
                        result = new EditProfileViewModel(userAccountService, userProfileRepository, appResources, dispatcherHolder, uploadManager);
                        break;
                    }
                case 36:
                    result = component.sessionStore();
                    break;
                case 37:
                    result = component.provideMobilePhoneCallService();
                    break;
                case 38:
                    result = component.provideTelephonyCallManager();
                    break;
                case 39:
                    {
                        AppComponent owner = component;
                        EventBusWrapper eventBus = owner.provideEventBus();
                        UserSearchService userSearchService = owner.provideUserSearchService();
                        AppResourcesImpl appResources = owner.provideAppResources();
                        // A new ContactMapper is built per view model around the app
                        // resources.
                        ContactMapper contactsFormatter = new ContactMapper(appResources);
                        MsalSessionProviderImpl msalSessionProvider = owner.provideMsalSessionProvider();
                        // A second MSAL session provider request feeds a MsExchangeContactsManager
                        // built here. This manager is separate from any that id 34 produces.
                        MsalSessionProviderImpl exchangeSessionProvider = owner.provideMsalSessionProvider();
                        MsExchangeContactsManager exchangeContactsManager = new MsExchangeContactsManager(exchangeSessionProvider);
                        LocalStoreManager localStoreManager = owner.provideLocalStoreManager();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        CoreSettingsManager coreSettingsManager = owner.provideCoreSettingsManager();
                        result = new ContactsLookupVM(eventBus, userSearchService, contactsFormatter, msalSessionProvider, exchangeContactsManager, localStoreManager, dispatcherHolder, coreSettingsManager);
                        break;
                    }
                case 40:
                    {
                        AppComponent owner = component;
                        UserSearchService userSearchService = owner.provideUserSearchService();
                        MobileConversationService conversationService = owner.provideConversationService();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        // The repository and the view model each request their own user search
                        // service and dispatcher. Whether the two search services are one object
                        // depends on provideUserSearchService.
                        ConversationCreationRepositoryImpl repositoryImpl = new ConversationCreationRepositoryImpl(userSearchService, conversationService, dispatcherHolder);
                        UserSearchService viewModelSearchService = owner.provideUserSearchService();
                        DispatcherHolder viewModelDispatcher = new DispatcherHolder();
                        result = new ContactPreviewViewModel(repositoryImpl, viewModelSearchService, viewModelDispatcher);
                        break;
                    }
                case 41:
                    {
                        AppComponent owner = component;
                        UserSearchService userSearchService = owner.provideUserSearchService();
                        MobileConversationService conversationService = owner.provideConversationService();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        // Id 41 builds its own ConversationCreationRepositoryImpl and does not
                        // share the one id 40 builds.
                        ConversationCreationRepositoryImpl repositoryImpl = new ConversationCreationRepositoryImpl(userSearchService, conversationService, dispatcherHolder);
                        EventBusWrapper eventBus = owner.provideEventBus();
                        AppResourcesImpl appResources = owner.provideAppResources();
                        CoreSettingsManager coreSettings = owner.provideCoreSettingsManager();
                        // The registration's own state machine (a new one stays offline, and creating waits on it).
                        RegistrationController controller = owner.registrationManager().stateMachine;
                        RegularRegistrationStateMachine regStateMachine = controller instanceof RegularRegistrationStateMachine
                                ? (RegularRegistrationStateMachine) controller : owner.provideRegularRegistrationStateMachine();
                        DispatcherHolder viewModelDispatcher = new DispatcherHolder();
                        result = new ConversationCreationVM(repositoryImpl, eventBus, appResources, coreSettings, regStateMachine, viewModelDispatcher);
                        break;
                    }
                case 42:
                    {
                        AppComponent owner = component;
                        AppResourcesImpl appResources = owner.provideAppResources();
                        TelephonyService telephonyService = owner.provideTelephonyService();
                        LocalStoreManager localStoreManager = owner.provideLocalStoreManager();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        Filter.Provider filterProvider = owner.provideFilterProvider();
                        SelectorViewModel mainShared = new SelectorViewModel(appResources, telephonyService, localStoreManager, dispatcherHolder, filterProvider);
                        // The main screen compares the notification permission against this checker.
                        mainShared.setPermissionChecker(NotificationManagerCompat.from(owner.getContext()));
                        mainShared.setNotificationsEnabled(mainShared.getPermissionChecker().areNotificationsEnabled());
                        result = mainShared;
                        break;
                    }
                case 43:
                    {
                        AppComponent owner = component;
                        UserProfileService userAccountService = owner.getUserProfileSvc();
                        PasswordManagementService passwordPolicy = owner.getPasswordManagementService();
                        UserProfileService validatorAccountService = owner.getUserProfileSvc();
                        PasswordManagementService validatorPolicy = owner.getPasswordManagementService();
                        // The validator asks again for the account service and password policy,
                        // separately from the arguments passed straight to the view model.
                        PasswordValidator validator = new PasswordValidator(validatorAccountService, validatorPolicy);
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        result = new ChangePasswordViewModel(userAccountService, passwordPolicy, validator, dispatcherHolder);
                        break;
                    }
                case 44:
                    result = component.provideNotificationHelper();
                    break;
                case 45:
                    {
                        AppComponent owner = component;
                        Object mapper = owner.notificationItemMapper;
                        // Fast path: once the field holds the mapper, the lock is skipped
                        // entirely. This is why the field must stay volatile.
                        if (mapper instanceof MemoizedSentinel) {
                            // Locks on the sentinel instance itself, which belongs only to this
                            // field.
                            synchronized (mapper) {
                                // Re-read under the lock. Another thread may have stored the
                                // mapper while this one waited, and in that case the stored one is
                                // used instead of building a second.
                                Object created = owner.notificationItemMapper;
                                if (created instanceof MemoizedSentinel) {
                                    UserSearchService userSearchService = owner.provideUserSearchService();
                                    UserProfileRepositoryImpl userProfileRepository = owner.logUploadService();
                                    created = new NotificationItemMapper(userSearchService, userProfileRepository);
                                    // Throws if building the mapper re-entered this binding and
                                    // left a different instance in the field. This keeps the
                                    // component from handing out two mappers.
                                    DoubleCheck.reentrantCheck(owner.notificationItemMapper, created);
                                    // Stored only after the check passes. If construction throws,
                                    // the field keeps its sentinel and a later call tries again.
                                    owner.notificationItemMapper = created;
                                }
                                Object previous = mapper;
                                // After the block, mapper holds the built instance, whether this
                                // thread created it or another one did.
                                mapper = created;
                            }
                        }
                        // The cast cannot fail for a value built above. The field only ever holds
                        // a NotificationItemMapper or the sentinel.
                        result = (NotificationItemMapper) mapper;
                        break;
                    }
                case 46:
                    result = component.getInboxSource();
                    break;
                case 47:
                    result = new UserAvatarDrawableFactory();
                    break;
                case 48:
                    {
                        MobileConversationService conversationService = component.provideConversationService();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        result = new ConversationViewModel2(conversationService, dispatcherHolder);
                        break;
                    }
                case 49:
                    {
                        AppComponent owner = component;
                        SessionStore serverSession = owner.sessionStore();
                        EventBusWrapper eventBus = owner.provideEventBus();
                        RegistrationManager callManager = owner.getCallManager();
                        MaintenancePreferences startupConfig = owner.getMaintenancePreferences();
                        Provider connectorProvider = owner.serviceConnectorProvider;
                        // The provider for id 50 is kept in the component, so repeated
                        // SplashViewModel builds reuse one ProviderSwitch.
                        if (connectorProvider == null) {
                            AppComponent self = owner.self;
                            connectorProvider = new ProviderSwitch<>(self, 50);
                            owner.serviceConnectorProvider = connectorProvider;
                        }
                        // Wrapping id 50 in DoubleCheck.lazy defers building the ServiceConnector
                        // until SplashViewModel first calls get(), and that Lazy returns one
                        // object from then on. Id 50 also stores its result in serviceConnector,
                        // so every Lazy made here resolves to the same connector.
                        Lazy serviceConnectorLazy = DoubleCheck.lazy(connectorProvider);
                        ApplicationManager applicationManager = owner.provideApplicationManager();
                        RegionListRepository regionListRepository = owner.getContactSync();
                        UrlParser urlParser = new UrlParser();
                        CallResourcesManager callResourcesManager = owner.provideCallResourcesManager();
                        CurtainCallManager toastJabraHandler = owner.provideToastJabraHandler();
                        GuestRegistrationService heartBeat = owner.getGuestRegistrationSvc();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        // Every other argument here is resolved now. Only the service connector
                        // waits until the view model first asks for it.
                        result = new SplashViewModel(serverSession, eventBus, callManager, startupConfig, serviceConnectorLazy, applicationManager, regionListRepository, urlParser, callResourcesManager, toastJabraHandler, heartBeat, dispatcherHolder);
                        break;
                    }
                case 50:
                    {
                        AppComponent owner = component;
                        Object connector = owner.serviceConnector;
                        // Same once-only pattern as id 45. The lock is the sentinel held in
                        // serviceConnector, and the re-read inside the lock keeps a waiting thread
                        // from building a second connector.
                        if (connector instanceof MemoizedSentinel) {
                            synchronized (connector) {
                                Object created = owner.serviceConnector;
                                if (created instanceof MemoizedSentinel) {
                                    SignInService serviceBinder = owner.createSignInService();
                                    SessionStore serverSession = owner.sessionStore();
                                    EventBusWrapper eventBus = owner.provideEventBus();
                                    DefaultSchedulerProvider schedulerProvider = new DefaultSchedulerProvider();
                                    SetupConnectionProgressHandler connectionListener = owner.getSetupConnectionProgressHandler();
                                    created = new ServiceConnector(serviceBinder, serverSession, eventBus, schedulerProvider, connectionListener);
                                    // Rejects a different connector stored in the field while this
                                    // one was being built, for example by a constructor dependency
                                    // that asked for id 50 again.
                                    DoubleCheck.reentrantCheck(owner.serviceConnector, created);
                                    owner.serviceConnector = created;
                                }
                                Object previous = connector;
                                // From here connector is the shared ServiceConnector rather than
                                // the sentinel that was locked on.
                                connector = created;
                            }
                        }
                        // The field only ever holds a ServiceConnector or the sentinel, and the
                        // sentinel is gone by this point.
                        result = (ServiceConnector) connector;
                        break;
                    }
                case 51:
                    {
                        AppComponent owner = component;
                        SessionStore serverSession = owner.sessionStore();
                        InteractorProvider connectionStateRepository = owner.getInteractorProvider();
                        WebViewCookieHandler credentialsStore = owner.getWebViewCookieHandler();
                        NetworkManagerImpl networkManager = owner.provideNetworkManager();
                        FeatureChecker featureChecker = owner.provideFeatureChecker();
                        result = new LoginObservable(serverSession, connectionStateRepository, credentialsStore, networkManager, featureChecker);
                        break;
                    }
                case 52:
                    {
                        VisibilityStateData visibilityStateData = component.provideVisibilityStateData();
                        result = new ShareContactViewModel(visibilityStateData);
                        break;
                    }
                case 53:
                    {
                        AppComponent owner = component;
                        TelephonyCallManager telephonyCallManager = owner.provideTelephonyCallManager();
                        MobilePhoneCallService phoneCallService = owner.provideMobilePhoneCallService();
                        EventBusWrapper eventBus = owner.provideEventBus();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        result = new TelephonyThreeDotMenuVM(telephonyCallManager, phoneCallService, eventBus, dispatcherHolder);
                        break;
                    }
                case 54:
                    {
                        AppComponent owner = component;
                        ToastMessageManager appStateManager = owner.getToastDisplayer();
                        LocalStoreManager localStoreManager = owner.provideLocalStoreManager();
                        RegistrationManager callManager = owner.getCallManager();
                        UserProfileService userAccountService = owner.getUserProfileSvc();
                        UserProfileRepositoryImpl userProfileRepository = owner.logUploadService();
                        SessionStore serverSession = owner.sessionStore();
                        CallVideoManager callVideoManager = owner.provideCallVideoManager();
                        NetworkManagerImpl networkManager = owner.provideNetworkManager();
                        VersionManager serverConfig = owner.getVersionManager();
                        AppModeInverter callStateNotifier = owner.getAppModeInverter();
                        JabraClientManager pushRegistrationManager = owner.getJabraClientManager();
                        GeolocationManager conversationListManager = owner.getGeolocationManager();
                        TelephonyService telephonyService = owner.provideTelephonyService();
                        CoreSettingsManager coreSettingsManager = owner.provideCoreSettingsManager();
                        Object clientApi = owner.heliumClientApi;
                        TelephonyService telephonyServiceForViewModel;
                        // The Helium client API is built at most once, under the lock of the
                        // sentinel in heliumClientApi. Later SettingsViewModel builds skip straight to
                        // the else branch.
                        if (clientApi instanceof MemoizedSentinel) {
                            synchronized (clientApi) {
                                // Re-read under the lock, so a thread that waited while another
                                // built the API reuses that result.
                                Object created = owner.heliumClientApi;
                                // Both branches give this local the same telephonyService, so the
                                // view model gets the same service whether or not the Helium API
                                // had to be built first.
                                telephonyServiceForViewModel = telephonyService;
                                if (created instanceof MemoizedSentinel) {
                                    NetworkClient heliumModule = owner.helium;
                                    FeedLoaderHolder helium = owner.provideHelium();
                                    // requireNonNull throws NullPointerException when heliumModule
                                    // is null. checkParameterNotNull rejects a null Helium and
                                    // reports it under the name "helium". Either failure happens
                                    // before the field is written, so the sentinel stays in place
                                    // and a later call retries.
                                    Objects.requireNonNull(heliumModule);
                                    Intrinsics.checkNotNullParameter(helium, "helium");
                                    // The API object is created from the Kotlin class of
                                    // MobileUtilService and cast before it is stored. A result of
                                    // the wrong type fails here and never reaches the field.
                                    created = (MobileUtilService) ConversationUtils.createProxy(helium, Reflection.getOrCreateKotlinClass(MobileUtilService.class));
                                    // Throws if the field was set to a different API object while
                                    // this one was being built.
                                    DoubleCheck.reentrantCheck(owner.heliumClientApi, created);
                                    owner.heliumClientApi = created;
                                }
                                Object previous = clientApi;
                                clientApi = created;
                            }
                        } else {
                            telephonyServiceForViewModel = telephonyService;
                        }
                        // Past this point clientApi is never the sentinel. Either the fast path
                        // saw the stored API, or the locked block replaced the local.
                        MobileUtilService heliumClientApi = (MobileUtilService) clientApi;
                        MsalSessionProviderImpl msalSessionProvider = owner.provideMsalSessionProvider();
                        EventBusWrapper eventBus = owner.provideEventBus();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        // The connection manager is wrapped in a Lazy, so SettingsViewModel builds it
                        // only when it first uses it, and then gets the same object on each use.
                        Lazy connectionManagerLazy = DoubleCheck.lazy(owner.sessionControllerProvider());
                        result = new SettingsViewModel(appStateManager, localStoreManager, callManager, userAccountService, userProfileRepository, serverSession, callVideoManager, networkManager, serverConfig, callStateNotifier, pushRegistrationManager, conversationListManager, telephonyServiceForViewModel, coreSettingsManager, heliumClientApi, msalSessionProvider,
                                eventBus, dispatcherHolder, connectionManagerLazy);
                        break;
                    }
                case 55:
                    {
                        AppComponent owner = component;
                        Context context = owner.getContext();
                        EventBusWrapper eventBus = owner.provideEventBus();
                        Provider<LocalStoreManager> localStoreProvider = owner.getLocalStoreManagerProvider();
                        result = new JabraServiceConnectionHandler(context, eventBus, localStoreProvider);
                        break;
                    }
                case 56:
                    {
                        PreferenceStoreFactory keyValueStorage = component.getLinkPreviewLoader();
                        result = new ConversationPositions(keyValueStorage);
                        break;
                    }
                case 57:
                    {
                        AppComponent owner = component;
                        Object serviceApi = owner.heliumServiceApi;
                        // Same once-only pattern as the client API in id 54, with its own sentinel
                        // in heliumServiceApi. Building one of the two Helium APIs does not wait
                        // on the other's lock.
                        if (serviceApi instanceof MemoizedSentinel) {
                            synchronized (serviceApi) {
                                Object created = owner.heliumServiceApi;
                                if (created instanceof MemoizedSentinel) {
                                    NetworkClient heliumModule = owner.helium;
                                    FeedLoaderHolder helium = owner.provideHelium();
                                    // A null module or a null Helium throws before the field is
                                    // written, leaving the sentinel for a later retry.
                                    Objects.requireNonNull(heliumModule);
                                    Intrinsics.checkNotNullParameter(helium, "helium");
                                    // The cast comes before the store, so the field only ever
                                    // holds a MobileLocationService or the sentinel.
                                    created = (MobileLocationService) ConversationUtils.createProxy(helium, Reflection.getOrCreateKotlinClass(MobileLocationService.class));
                                    // Throws if a re-entrant request stored a different service
                                    // API while this one was being built.
                                    DoubleCheck.reentrantCheck(owner.heliumServiceApi, created);
                                    owner.heliumServiceApi = created;
                                }
                                Object previous = serviceApi;
                                serviceApi = created;
                            }
                        }
                        // By this point serviceApi holds the stored API, never the sentinel.
                        result = (MobileLocationService) serviceApi;
                        break;
                    }
                case 58:
                    {
                        AppComponent owner = component;
                        CallControlSvc callControlSvc = owner.provideCallControlSvc();
                        MeetingPointService guestPinService = owner.getMeetingPointSvc();
                        AvatarUrlProvider avatarUrlProvider = owner.getInboxSource();
                        EnterPinRepository repository = new EnterPinRepository(callControlSvc, guestPinService, avatarUrlProvider);
                        EventBusWrapper eventBus = owner.provideEventBus();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        result = new EnterPinViewModel(repository, eventBus, dispatcherHolder);
                        break;
                    }
                case 59:
                    {
                        Context context = component.getContext();
                        result = new PhoneAccountManager(context);
                        break;
                    }
                case 60:
                    result = component.createRegularRegistrationStateMachine();
                    break;
                case 61:
                    {
                        AppComponent owner = component;
                        // Fails fast with NullPointerException if this switch was created without
                        // a component.
                        Objects.requireNonNull(owner);
                        EventBusWrapper eventBus = owner.provideEventBus();
                        GuestRegistrationService heartBeat = owner.getGuestRegistrationSvc();
                        GuestDataStore guestSessionStore = owner.getGuestDataStore();
                        NetworkManagerImpl networkManager = owner.provideNetworkManager();
                        SessionStore serverSession = owner.sessionStore();
                        result = new GuestRegistrationStateMachine(eventBus, heartBeat, guestSessionStore, networkManager, serverSession);
                        break;
                    }
                case 62:
                    {
                        Context context = component.getContext();
                        result = new ContextHolder(context);
                        break;
                    }
                case 64:
                    result = component.provideCallStateTracker();
                    break;
                case 65:
                    result = component.provideCallResourcesManager();
                    break;
                case 66:
                    {
                        UserAgentInfo userAgentProvider = component.getPasswordManagement();
                        result = new UserAgentInterceptor(userAgentProvider);
                        break;
                    }
                case 68:
                    {
                        AppComponent owner = component;
                        CallVideoManager callVideoManager = owner.provideCallVideoManager();
                        CallControlSvc callControlSvc = owner.provideCallControlSvc();
                        CircuitCallConversationManager conversationManager = owner.provideCallConversationManager();
                        VisibilityStateData visibilityStateData = owner.provideVisibilityStateData();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        result = new CallVideoStateVM(callVideoManager, callControlSvc, conversationManager, visibilityStateData, dispatcherHolder);
                        break;
                    }
                case 69:
                    {
                        AppComponent owner = component;
                        Provider avatarProvider = owner.avatarUrlProviderProvider;
                        if (avatarProvider == null) {
                            AppComponent self = owner.self;
                            avatarProvider = new ProviderSwitch<>(self, 46);
                            owner.avatarUrlProviderProvider = avatarProvider;
                        }
                        Provider<CallControlSvc> callControlProvider = owner.getCallControlSvcProvider();
                        Provider<CallVideoManager> videoManagerProvider = owner.getCallVideoManagerProvider();
                        Provider<CircuitCallConversationManager> conversationManagerProvider = owner.getCallConversationManagerProvider();
                        Provider eventBusProvider = owner.getEventBusProvider();
                        Provider dispatcherProvider = owner.getDispatcherHolderProvider();
                        result = new CallVideoCoordinator(avatarProvider, callControlProvider, videoManagerProvider, conversationManagerProvider, eventBusProvider, dispatcherProvider);
                        break;
                    }
                case 70:
                    {
                        AppComponent owner = component;
                        ExoPlayerWrapper exoPlayerWrapper = owner.provideExoPlayerWrapper();
                        AndroidAppFileSystem appFileSystem = owner.provideAppFileSystem();
                        FileSystemAdapter fileSystemAdapter = new FileSystemAdapter(appFileSystem);
                        VoicemailService voicemailService = owner.heliumVoicemailService();
                        SessionStore serverSession = owner.sessionStore();
                        // The attachment downloader is shared with id 99 through the
                        // attachmentDownloader field. Whichever binding runs first builds it with
                        // the context and server session of that moment, and the other reuses it.
                        AttachmentDownloader downloader = owner.attachmentDownloader;
                        if (downloader == null) {
                            Context context = owner.getContext();
                            SessionStore downloaderSession = owner.sessionStore();
                            downloader = new AttachmentDownloader(context, downloaderSession);
                            owner.attachmentDownloader = downloader;
                        }
                        FileDownloadManagerImpl fileDownloadManager = owner.provideFileDownloadManager();
                        FeatureChecker featureChecker = owner.provideFeatureChecker();
                        AppResourcesImpl appResources = owner.provideAppResources();
                        EventBusWrapper eventBus = owner.provideEventBus();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        // Both id 70 and id 71 ask for the greetings location on every build, so
                        // each view model gets the value current at its creation.
                        String greetingsLocation = owner.provideGreetingsLocation();
                        result = new GreetingsRecorderVM(exoPlayerWrapper, fileSystemAdapter, voicemailService, serverSession, downloader, fileDownloadManager, featureChecker, appResources, eventBus, dispatcherHolder, greetingsLocation);
                        break;
                    }
                case 71:
                    {
                        AppComponent owner = component;
                        VoicemailService voicemailService = owner.heliumVoicemailService();
                        EventBusWrapper eventBus = owner.provideEventBus();
                        String greetingsLocation = owner.provideGreetingsLocation();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        result = new VoicemailGreetingsListVM(voicemailService, eventBus, greetingsLocation, dispatcherHolder);
                        break;
                    }
                case 72:
                    {
                        AppComponent owner = component;
                        CallControlSvc callControlSvc = owner.provideCallControlSvc();
                        GuestRegistrationService heartBeat = owner.getGuestRegistrationSvc();
                        RegistrationManager callManager = owner.getCallManager();
                        GuestDataStore guestSessionStore = owner.getGuestDataStore();
                        NetworkManagerImpl networkManager = owner.provideNetworkManager();
                        ServerUrlHandler serverUrlHandler = new ServerUrlHandler();
                        EventBusWrapper eventBus = owner.provideEventBus();
                        BlRestartHelperImpl restartHelper = owner.provideBlRestartHelper();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        result = new GuestCallSummaryVM(callControlSvc, heartBeat, callManager, guestSessionStore, networkManager, serverUrlHandler, eventBus, restartHelper, dispatcherHolder);
                        break;
                    }
                case 73:
                    {
                        AppComponent owner = component;
                        // The provider for id 74 is kept in callParticipantsHolderProvider. Id 74
                        // itself builds a new CallParticipantsHolder, with a new request, on each
                        // get().
                        Provider<CallParticipantsHolder> participantsHolderProvider = owner.callParticipantsHolderProvider;
                        if (participantsHolderProvider == null) {
                            AppComponent self = owner.self;
                            participantsHolderProvider = new ProviderSwitch<>(self, 74);
                            owner.callParticipantsHolderProvider = participantsHolderProvider;
                        }
                        Provider eventBusProvider = owner.getEventBusProvider();
                        Provider<MobileConversationService> conversationProvider = owner.getConversationServiceProvider();
                        Provider<RegularRegistrationSvc> registrationProvider = owner.getRegularRegistrationSvcProvider();
                        Provider dispatcherProvider = owner.getDispatcherHolderProvider();
                        result = new CallParticipantsCoordinator(participantsHolderProvider, eventBusProvider, conversationProvider, registrationProvider, dispatcherProvider);
                        break;
                    }
                case 74:
                    {
                        AppComponent owner = component;
                        CallControlSvc callControlSvc = owner.provideCallControlSvc();
                        MobileConversationService conversationService = owner.provideConversationService();
                        UserProfileService userAccountService = owner.getUserProfileSvc();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        CallParticipantsRequest request = new CallParticipantsRequest(callControlSvc, conversationService, userAccountService, dispatcherHolder);
                        // Each holder wraps its own CallParticipantsRequest and its own
                        // DispatcherHolder.
                        result = new CallParticipantsHolder(request);
                        break;
                    }
                case 75:
                    {
                        AppComponent owner = component;
                        EventBusWrapper eventBus = owner.provideEventBus();
                        CallControlSvc callControlSvc = owner.provideCallControlSvc();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        result = new CallNetworkQualityVM(eventBus, callControlSvc, dispatcherHolder);
                        break;
                    }
                case 76:
                    {
                        AppComponent owner = component;
                        Objects.requireNonNull(owner);
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        CallControlSvc callControlSvc = owner.provideCallControlSvc();
                        NetworkQualityInfoMapper metricsFormatter = new NetworkQualityInfoMapper();
                        CallQualityMetricsRepository repository = new CallQualityMetricsRepository(callControlSvc, metricsFormatter);
                        result = new CallQualityMetricsPopupVM(dispatcherHolder, repository);
                        break;
                    }
                case 77:
                    {
                        AppComponent owner = component;
                        TelephonyCallManager telephonyCallManager = owner.provideTelephonyCallManager();
                        RegularRegistrationSvc regularRegistrationSvc = owner.provideRegularRegistrationSvc();
                        MobilePhoneCallService phoneCallService = owner.provideMobilePhoneCallService();
                        CallControlSvc callControlSvc = owner.provideCallControlSvc();
                        UserProfileRepositoryImpl userProfileRepository = owner.logUploadService();
                        EventBusWrapper eventBus = owner.provideEventBus();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        CallStateTracker callStateTracker = owner.provideCallStateTracker();
                        result = new TelephonyVM(telephonyCallManager, regularRegistrationSvc, phoneCallService, callControlSvc, userProfileRepository, eventBus, dispatcherHolder, callStateTracker);
                        break;
                    }
                case 78:
                    {
                        AppComponent owner = component;
                        EventBusWrapper eventBus = owner.provideEventBus();
                        CircuitCallConversationManager conversationManager = owner.provideCallConversationManager();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        result = new CallChronometerVM(eventBus, conversationManager, dispatcherHolder);
                        break;
                    }
                case 79:
                    {
                        AppComponent owner = component;
                        // Ids 80 and 81 are reached through memoized providers. The provider for
                        // id 20 is shared with id 15 through userSearchServiceProvider.
                        Provider<MeetingRoomUsersStore> usersStoreProvider = owner.meetingRoomUsersStoreProvider;
                        if (usersStoreProvider == null) {
                            AppComponent self = owner.self;
                            usersStoreProvider = new ProviderSwitch<>(self, 80);
                            owner.meetingRoomUsersStoreProvider = usersStoreProvider;
                        }
                        Provider<MeetingRoomUsersStore> roomUsersStoreProvider = usersStoreProvider;
                        Provider<UserSearchService> searchServiceProvider = owner.userSearchServiceProvider;
                        if (searchServiceProvider == null) {
                            AppComponent self = owner.self;
                            searchServiceProvider = new ProviderSwitch<>(self, 20);
                            owner.userSearchServiceProvider = searchServiceProvider;
                        }
                        Provider<UserSearchService> userSearchProvider = searchServiceProvider;
                        Provider<ConversationService> conversationProvider = owner::getConversationService;
                        Provider eventBusProvider = owner.getEventBusProvider();
                        Provider<MeetingRoomUsersProvider> usersProviderProvider = owner.meetingRoomUsersProviderProvider;
                        if (usersProviderProvider == null) {
                            AppComponent self = owner.self;
                            usersProviderProvider = new ProviderSwitch<>(self, 81);
                            owner.meetingRoomUsersProviderProvider = usersProviderProvider;
                        }
                        Provider dispatcherProvider = owner.getDispatcherHolderProvider();
                        result = new MeetingRoomUsersLoader(roomUsersStoreProvider, userSearchProvider, conversationProvider, eventBusProvider, usersProviderProvider, dispatcherProvider);
                        break;
                    }
                case 80:
                    {
                        AppComponent owner = component;
                        PreferenceStoreFactory keyValueStorage = owner.getLinkPreviewLoader();
                        // A new MeetingRoomUsersStore is made on every call. It pairs the
                        // key-value storage with a Gson from the application module.
                        Gson gson = DiExtensions.provideGson(owner.module);
                        result = new MeetingRoomUsersStore(keyValueStorage, gson);
                        break;
                    }
                case 81:
                    {
                        AppComponent owner = component;
                        UserSearchService userSearchService = owner.provideUserSearchService();
                        EventBusWrapper eventBus = owner.provideEventBus();
                        MobileConversationService conversationService = owner.provideConversationService();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        // Each MeetingRoomUsersProvider gets its own live-data factory with its
                        // own dispatcher.
                        MeetingRoomUsersLiveData.Factory liveDataFactory = new MeetingRoomUsersLiveData.Factory(userSearchService, eventBus, conversationService, dispatcherHolder);
                        result = new MeetingRoomUsersProvider(liveDataFactory);
                        break;
                    }
                case 82:
                    result = AppComponent.createRingtoneSettingsVM(component);
                    break;
                case 83:
                    {
                        AppComponent owner = component;
                        UploadFileService imageCaptureHelper = owner.getAttachmentUploadManager();
                        MobileConversationService conversationService = owner.provideConversationService();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        result = new TakePictureVM(imageCaptureHelper, conversationService, dispatcherHolder);
                        break;
                    }
                case 84:
                    {
                        AppComponent owner = component;
                        Provider<ConvParticipantsRepositoryWrapper> wrapperProvider = owner.convParticipantsRepositoryWrapperProvider;
                        if (wrapperProvider == null) {
                            AppComponent self = owner.self;
                            // Id 85 builds a new ConvParticipantsRepositoryWrapper on each get(),
                            // so ParticipantsLoader gets a fresh wrapper whenever it calls this
                            // provider.
                            wrapperProvider = new ProviderSwitch<>(self, 85);
                            owner.convParticipantsRepositoryWrapperProvider = wrapperProvider;
                        }
                        Provider<MobileConversationService> conversationProvider = owner::participantsConversationService;
                        Provider<UserSession> resourcesProvider = owner::getUserSession;
                        // the view model takes the wrapper's greenrobot bus (as at id 16's feed bus)
                        Provider<org.greenrobot.eventbus.EventBus> eventBusProvider = () -> owner.getEventBusProvider().get().getEventBus();
                        Provider dispatcherProvider = owner.getDispatcherHolderProvider();
                        result = new ParticipantsLoader(wrapperProvider, conversationProvider, resourcesProvider, eventBusProvider, dispatcherProvider);
                        break;
                    }
                case 85:
                    {
                        AppComponent owner = component;
                        MobileConversationService conversationService = owner.participantsConversationService();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        RegularParticipantRepository repository = new RegularParticipantRepository(conversationService, dispatcherHolder);
                        UserProfileRepositoryImpl userProfileRepository = owner.logUploadService();
                        MobileConversationService factoryConversationService = owner.participantsConversationService();
                        // The wrapper receives a ready RegularParticipantRepository and a factory
                        // for ConvParticipantsRepository. Each of them comes with its own
                        // conversation service request.
                        ConvParticipantsRepository.ConversationSvcHolder repositoryFactory = new ConvParticipantsRepository.ConversationSvcHolder(factoryConversationService);
                        result = new ConvParticipantsRepositoryWrapper(repository, userProfileRepository, repositoryFactory);
                        break;
                    }
                case 86:
                    {
                        AppComponent owner = component;
                        Objects.requireNonNull(owner);
                        Context context = owner.getContext();
                        // The context is requested twice: once for the permission helper and once
                        // for the calendar repository.
                        CalendarProviderObserver permissionHelper = new CalendarProviderObserver(context);
                        Context repositoryContext = owner.getContext();
                        SessionStore serverSession = owner.sessionStore();
                        MobileConversationService conversationService = owner.provideConversationService();
                        MsalSessionProviderImpl msalSessionProvider = owner.provideMsalSessionProvider();
                        UserProfileRepositoryImpl userProfileRepository = owner.logUploadService();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        CalendarRepository repository = new CalendarRepository(repositoryContext, serverSession, conversationService, msalSessionProvider, userProfileRepository, dispatcherHolder);
                        EventBusWrapper eventBus = owner.provideEventBus();
                        LocalStoreManager localStoreManager = owner.provideLocalStoreManager();
                        // The view model makes its own MSAL session provider request, separate
                        // from the repository's.
                        MsalSessionProviderImpl viewModelSessionProvider = owner.provideMsalSessionProvider();
                        DispatcherHolder viewModelDispatcher = new DispatcherHolder();
                        result = new CalendarEventVM(permissionHelper, repository, eventBus, localStoreManager, viewModelSessionProvider, viewModelDispatcher);
                        break;
                    }
                case 87:
                    {
                        AppComponent owner = component;
                        MobilePhoneCallLogService callLogService = owner.provideMobilePhoneCallLogService();
                        RegularRegistrationSvc regularRegistrationSvc = owner.provideRegularRegistrationSvc();
                        AudioPlayerPresenter authTokenStore = owner.provideAuthTokenStore();
                        TelephonyService telephonyService = owner.provideTelephonyService();
                        LocalStoreManager localStoreManager = owner.provideLocalStoreManager();
                        EventBusWrapper eventBus = owner.provideEventBus();
                        AppResourcesImpl appResources = owner.provideAppResources();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        // The call log repository requests its own call log service and app
                        // resources. AppResourcesHolder wraps that second resources result, not
                        // the one passed straight to the view model.
                        MobilePhoneCallLogService repositoryCallLogService = owner.provideMobilePhoneCallLogService();
                        AppResourcesImpl repositoryResources = owner.provideAppResources();
                        AppResourcesHolder appResourcesHolder = new AppResourcesHolder(repositoryResources);
                        VisibilityStateData visibilityStateData = owner.provideVisibilityStateData();
                        DispatcherHolder repositoryDispatcher = new DispatcherHolder();
                        CallLogRepository repository = new CallLogRepository(repositoryCallLogService, appResourcesHolder, visibilityStateData, repositoryDispatcher);
                        result = new CallLogVM(callLogService, regularRegistrationSvc, authTokenStore, telephonyService, localStoreManager, eventBus, appResources, dispatcherHolder, repository);
                        break;
                    }
                case 88:
                    {
                        AppComponent owner = component;
                        UserSettingsBundle repository = new UserSettingsBundle(owner.getUserProfileSvc(), owner.getMobileTelephonySettingsService());
                        AppResourcesImpl appResources = owner.provideAppResources();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        result = new PhoneNumberViewModel(repository, appResources, dispatcherHolder);
                        break;
                    }
                case 89:
                    {
                        AppComponent owner = component;
                        Provider logManagerProvider = owner.logFileManagerProvider;
                        if (logManagerProvider == null) {
                            AppComponent self = owner.self;
                            // Reuses the provider for id 3 if one is already stored, so every
                            // DumpLogsViewModel wraps the same switch.
                            logManagerProvider = new ProviderSwitch<>(self, 3);
                            owner.logFileManagerProvider = logManagerProvider;
                        }
                        // The log file manager is wrapped in a Lazy, so it is only built when the
                        // view model first uses it.
                        Lazy logFileManagerLazy = DoubleCheck.lazy(logManagerProvider);
                        AppResourcesImpl appResources = owner.provideAppResources();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        result = new DumpLogsViewModel(logFileManagerLazy, appResources, dispatcherHolder);
                        break;
                    }
                case 90:
                    {
                        AppComponent owner = component;
                        TelephonyService telephonyService = owner.provideTelephonyService();
                        EventBusWrapper eventBus = owner.provideEventBus();
                        MobileCstaService userStatusService = owner.getMobileCstaService();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        result = new DrawerMenuViewModel(telephonyService, eventBus, userStatusService, dispatcherHolder);
                        break;
                    }
                case 91:
                    {
                        AppComponent owner = component;
                        Provider<SwipeBarRepository> repositoryProvider = owner.swipeBarRepositoryProvider;
                        if (repositoryProvider == null) {
                            AppComponent self = owner.self;
                            // Id 92 builds a new SwipeBarRepository on every get(), each with the
                            // swipe bar settings current at that time.
                            repositoryProvider = new ProviderSwitch<>(self, 92);
                            owner.swipeBarRepositoryProvider = repositoryProvider;
                        }
                        Provider<UserSession> resourcesProvider = owner::getUserSession;
                        Provider<CircuitCallConversationManager> conversationManagerProvider = owner.getCallConversationManagerProvider();
                        Provider eventBusProvider = owner.getEventBusProvider();
                        Provider dispatcherProvider = owner.getDispatcherHolderProvider();
                        result = new SwipeBarInteractor(repositoryProvider, resourcesProvider, conversationManagerProvider, eventBusProvider, dispatcherProvider);
                        break;
                    }
                case 92:
                    {
                        AppComponent owner = component;
                        CallControlSvc callControlSvc = owner.provideCallControlSvc();
                        MobileConversationService conversationService = owner.provideConversationService();
                        RegistrationStateSource swipeBarSettings = owner.getRegistrationSvc();
                        result = new SwipeBarRepository(callControlSvc, conversationService, swipeBarSettings);
                        break;
                    }
                // Resources, profile repository and conversation service are passed as built
                // objects. Only the DispatcherHolder is new to this view model.
                case 93:
                    {
                        AppComponent owner = component;
                        AppResourcesImpl appResources = owner.provideAppResources();
                        UserProfileRepositoryImpl userProfileRepository = owner.logUploadService();
                        MobileConversationService conversationService = owner.provideConversationService();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        result = new ContentListViewModel(appResources, userProfileRepository, conversationService, dispatcherHolder);
                        break;
                    }
                case 94:
                    {
                        AppComponent owner = component;
                        MobileConversationService conversationService = owner.provideConversationService();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        // The filter repository and the view model each request a Filter.Provider.
                        // Whether both get the same object depends on provideFilterProvider.
                        Filter.Provider filterProvider = owner.provideFilterProvider();
                        FilterSelectorInteractor filterRepository = new FilterSelectorInteractor(conversationService, filterProvider);
                        SelectedFilterHolder filterSettingsStore = owner.getSelectedFilterHolder();
                        EventBusWrapper eventBus = owner.provideEventBus();
                        Filter.Provider viewModelFilterProvider = owner.provideFilterProvider();
                        DispatcherHolder viewModelDispatcher = new DispatcherHolder();
                        IcUserInfoHolder icUserInfoHolder = owner.getIcUserInfoHolder();
                        result = new FilterSelectorVM(filterRepository, filterSettingsStore, eventBus, viewModelFilterProvider, viewModelDispatcher, icUserInfoHolder);
                        break;
                    }
                case 95:
                    result = AppComponent.createLinkPreviewManagerFactory(component);
                    break;
                case 98:
                    result = component.provideAuthTokenStore();
                    break;
                case 99:
                    {
                        AppComponent owner = component;
                        // Uses the same attachmentDownloader field as id 70. If that binding
                        // already ran, its downloader is returned here unchanged.
                        result = owner.attachmentDownloader;
                        if (result == null) {
                            Context context = owner.getContext();
                            SessionStore serverSession = owner.sessionStore();
                            AttachmentDownloader downloader = new AttachmentDownloader(context, serverSession);
                            result = downloader;
                            // Stored so that later requests for id 99 and for id 70 return this
                            // same downloader.
                            owner.attachmentDownloader = downloader;
                        }
                        break;
                    }
                default:
                    {
                        // Lower-group ids with no case land here. That includes negative ids from
                        // -1 to -99, which integer division places in group 0.
                        int failedId = index;
                        throw new AssertionError(failedId);
                    }
            }
            // Same unchecked cast as in the upper group. The id given when the switch was created
            // must match the declared T, or the caller fails with ClassCastException at its use
            // site.
            return (T) result;
        }
    }
    public volatile Provider<AvatarUrlProvider> inboxSourceProvider;
    /**
     * These fields are filled on first request without a lock. Volatile makes a written reference
     * visible to other threads, but two racing first calls may each build one, and the last write
     * is the one kept.
     */
    public volatile FileTransferService fileTransferService;
    public volatile Provider<com.torrovo.circuit.addparticipant.AddParticipantViewModel.ViewModelFactory> filterProviderProvider;
    public volatile Provider<com.torrovo.circuit.ncm.conversation.meetingsummary.viewmodel.CallParticipantsViewModel.Factory> callParticipantsDependencyProvider;
    public volatile Provider<com.torrovo.circuit.ncm.details.participants.viewmodel.ConvParticipantsViewModel.Factory> convParticipantsDependencyProvider;
    public volatile Provider<UserProfileViewModel> contactSyncProvider;
    public volatile Provider<MyProfileVM> myProfileViewModelProvider;
    public volatile WebViewCookieHandler callQueueHolder;
    public volatile Provider<CircuitCallConversationManager> circuitCallConversationManagerProvider;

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
    public volatile Object logFileManagerCache = new MemoizedSentinel();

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

        /** The topic listing's view model provider, made on first use. */
        public Provider<TopicListingViewModel> topicListingViewModelProvider() {
            if (conversationProvider == null) {
                conversationProvider = new LookupContextProvider<>(component, this, 0);
            }
            return conversationProvider;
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
                return (T) (new TopicListingViewModel(holder.lookupId, holder.component.getConversationSvc(), holder.component.getEventBusWrapper(), holder.component.getInboxSource(), holder.lookupLimit));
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
                        new GuestSignInViewModel(holder.component.getEventBusWrapper(), holder.component.getCallManager()));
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
                        component.getConversationSvc(),
                        component.getUserSession(),
                        provideDefaultSelectorRepository(component),
                        createDefaultSelectorItemFactory(component),
                        (cachedSelectorFactory == null)
                                ?
                                cachedSelectorFactory = new AvatarResolver(
                                        getConversationAvatarCache(component),
                                        component.getConversationSvc(),
                                        component.sessionStore()
                                )
                                :
                                cachedSelectorFactory,
                        component.getDraftService(),
                        component.getEventBusWrapper(),
                        new DefaultSchedulerProvider(),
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

        /** The sharing screen's presenter, bound to the screen and the router of this holder. */
        public final SharingSpacesPresenter sharingSpacesPresenter() {
            return new com.torrovo.circuit.sharingdata.presentations.SharingPresenter(
                    uriHelperWrapper.getView(), uriHelperWrapper.getRouter(), getSelectorController(),
                    component.appFiles(), component.getUriHelper(), component.getSchedulerProvider(), getUriHelper(),
                    component.eventBus(), component.getTenantSettingsTracker(), component.sessionStore());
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
            return (InputViewModel) ConversationUtils.viewModelProviderOf(factoryOwner.getFragment(), viewModelFactory)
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

        public final CredentialsParser getLookupCache() {
            Object instance = this.lookupCacheSlot;
            if (instance instanceof MemoizedSentinel) {
                synchronized (instance) {
                    instance = this.lookupCacheSlot;
                    if (instance instanceof MemoizedSentinel) {
                        // No dependencies, so creation cannot re-enter another getter while this
                        // lock is held.
                        instance = new CredentialsParser();
                        DoubleCheck.reentrantCheck(this.lookupCacheSlot, instance);
                        this.lookupCacheSlot = instance;
                    }
                }
            }
            return (CredentialsParser) instance;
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
                        instance = new ServerSource(getLookupFinder(), this.component.sessionStore());
                        DoubleCheck.reentrantCheck(this.authLookupFinderSlot, instance);
                        this.authLookupFinderSlot = instance;
                    }
                }
            }
            return (ServerSource) instance;
        }

        public final SessionLoginHandler getSessionLookup() {
            Object instance = this.sessionLookupSlot;
            if (instance instanceof MemoizedSentinel) {
                synchronized (instance) {
                    instance = this.sessionLookupSlot;
                    if (instance instanceof MemoizedSentinel) {
                        // Takes the view and callback straight from the lookup module. The
                        // instance cached here keeps those references for the holder's lifetime.
                        instance = new SessionLoginHandler(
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
            return (SessionLoginHandler) instance;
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
        public volatile Provider<BusySettingsViewModel> voicemailSettingsProvider;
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
        public final IRoutingSettingsPresenter getVoicemailPresenter() {
            TelephonyCallRepository interactor = new TelephonyCallRepository(
                    component.getUserProfileSvc(),
                    component.getCallControlSvc(),
                    component.getMobileCstaService(),
                    component.getMobileTelephonySettingsService(),
                    component.heliumVoicemailService()
            );
            return new com.torrovo.circuit.ncm.settings.routing.presentation.RoutingSettingsPresenter(
                    interactor,
                    component.getUserSession(),
                    new DefaultSchedulerProvider(),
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
                // BusySettingsViewModel. Any other value throws AssertionError on the first get, not
                // when the provider is constructed.
                switch (this.providerIndex) {
                    case 0 : { return (T) (
                            new CtiSettingsViewModel(
                                    new TelephonySettingsDeps(this.holder.component.getMobileTelephonySettingsService(), this.holder.component.getUserSession()),
                                    new DispatcherHolder()
                            )
                    ); }
                    case 1 : { return (T) (
                            new BusySettingsViewModel(
                                    new TelephonySettingsDeps(this.holder.component.getMobileTelephonySettingsService(), this.holder.component.getUserSession()),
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
                            this.holder.component.heliumVoicemailService(),
                            this.holder.component.getEventBusWrapper(),
                            new DispatcherHolder()
                    )
                );
            }
        }
    }
    public volatile StringTransformer stringTransformer;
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
    public volatile Provider<CallLogVM> callLogViewModel;

    public volatile RegistrationController stateMachine;
    public volatile Object scopedInstance24 = new MemoizedSentinel();

    public volatile Provider<EditProfileViewModel> editProfileViewModelProvider;
    public volatile Provider<MsExchangeContactsManager> msExchangeContactsManagerProvider;
    public volatile Provider<MsExchangeContactProfileVM.ContactProfileFactory> contactViewModelFactoryProvider;
    public volatile Provider<CallVideoManager> callVideoManagerProvider;
    public volatile Provider<MeetingStatusManager> meetingStatusManagerProvider;

    public volatile Object scopedInstance25 = new MemoizedSentinel();
    public volatile Object scopedInstance26 = new MemoizedSentinel();
    public volatile Object scopedInstance27 = new MemoizedSentinel();
    public volatile Object scopedInstance28 = new MemoizedSentinel();
    public volatile Object scopedInstance29 = new MemoizedSentinel();
    public volatile Object scopedInstance30 = new MemoizedSentinel();
    public volatile Object scopedInstance31 = new MemoizedSentinel();
    public volatile Object scopedInstance32 = new MemoizedSentinel();

    public volatile Provider<Object> registrationStateMachineProvider;

    public volatile Object scopedInstance33 = new MemoizedSentinel();
    public volatile Object scopedInstance34 = new MemoizedSentinel();

    public volatile Object scopedInstance35 = new MemoizedSentinel();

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

        public final BaseViewHolderFactory.Dependencies getItemHolderFactory() {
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
                        obj = new BaseViewHolderFactory.Dependencies(
                                this.appComponent.getInboxSource(),
                                this.appComponent.apiClientImpl(),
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
            return (BaseViewHolderFactory.Dependencies) obj;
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
                        MobileConversationService conversationSvc = this.appComponent.getConversationSvc();
                        AppComponent appComponent = this.appComponent;
                        obj = new InMemoryFeedRepository(
                                conversationSvc,
                                new FeedServiceApiImpl(appComponent.getConversationSvc(),
                                        new DefaultSchedulerProvider(), appComponent.getResourceWrapper()),
                                this.appComponent.logUploadService());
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
              return (T) new LocalUserLeftSubscriber(feedSubcomponent.getFeedRepository(), feedSubcomponent.appComponent.getEventBusWrapper());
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
            public final FeedEditThreadViewModel getFeedEditViewModelProvider() {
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
                return (FeedEditThreadViewModel) obj;
            }

            public final FeedEditThreadViewModel.Factory getFeedEditThreadViewModelFactory() {
                Object obj = this.feedEditThreadViewModelFactoryCache;
                if (obj instanceof MemoizedSentinel) {
                    synchronized (obj) {
                        obj = this.feedEditThreadViewModelFactoryCache;
                        if (obj instanceof MemoizedSentinel) {
                            FeedEditThreadArgs feedEditThreadArgs = this.feedEditThreadArgs;
                            FeedRepository feedRepository = this.feedSubcomponent.getFeedRepository();
                            DefaultSchedulerProvider schedulerProvider2 = new DefaultSchedulerProvider();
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
                            MobileConversationService conversationService2 = this.appComponent.getConversationSvc();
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
                            MobileConversationService conversationService2 = this.appComponent.getConversationSvc();
                            obj = new ConversationRepository(conversationService2);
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
                            UserProfileRepositoryImpl userProfileRepositoryImpl = this.appComponent.logUploadService();
                            MobileConversationService conversationService2 = this.appComponent.getConversationSvc();
                            obj = new LikeMessagePresenter(viewTarget.view, viewTarget.primaryText, userProfileRepositoryImpl, conversationService2);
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
            public final FeedInteractor getFeedSearchViewModel() {
                Object obj = this.feedSearchViewModelCache;
                if (obj instanceof MemoizedSentinel) {
                    synchronized (obj) {
                        obj = this.feedSearchViewModelCache;
                        if (obj instanceof MemoizedSentinel) {

                            MobileSearchService mobileSearchService = AppComponent.getSearchService(this.appComponent);
                            UserProfileRepositoryImpl userProfileRepositoryImpl = this.appComponent.logUploadService();
                            MobileConversationService conversationService2 = this.appComponent.getConversationSvc();
                            FeedRepository feedRepository = this.feedSubcomponent.getFeedRepository();
                            FeedBuilderFactory feedBuilderFactory = FeedSubcomponent.getFeedBuilderFactory(this.feedSubcomponent);
                            obj = new FeedInteractor(mobileSearchService, userProfileRepositoryImpl, conversationService2, feedRepository, feedBuilderFactory);
                            DoubleCheck.reentrantCheck(this.feedSearchViewModelCache, obj);
                            this.feedSearchViewModelCache = obj;
                        }
                    }
                }
                return (FeedInteractor) obj;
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
             * DefaultSchedulerProvider and DispatcherHolder are made for it alone.
             */
            public final FeedViewModel.ViewModelFactory getFeedListFactory() {
                Object obj = this.feedListFactoryCache;
                if (obj instanceof MemoizedSentinel) {
                    synchronized (obj) {
                        obj = this.feedListFactoryCache;
                        if (obj instanceof MemoizedSentinel) {
                            FeedRepository feedRepository = this.feedSubcomponent.getFeedRepository();
                            EventBusWrapper eventBus = this.appComponent.getEventBusWrapper();
                            DefaultSchedulerProvider schedulerProvider2 = new DefaultSchedulerProvider();
                            DispatcherHolder contextProvider = new DispatcherHolder();
                            obj = new FeedViewModel.ViewModelFactory(this.viewTarget.primaryText, feedRepository, eventBus, schedulerProvider2, contextProvider);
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
                            UserProfileRepositoryImpl userProfileRepositoryImpl = this.appComponent.logUploadService();
                            CallResourcesManager imageResolverManager = this.appComponent.getCallResourcesManager();
                            DefaultSchedulerProvider circuitSchedulers = new DefaultSchedulerProvider();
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
                            MobileConversationService conversationService2 = this.appComponent.getConversationSvc();
                            DefaultSchedulerProvider schedulerProvider2 = new DefaultSchedulerProvider();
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
    public volatile FileUploader avatarUploadManager;
    public volatile SessionProvider sessionProvider;
    public volatile Provider<UserSearchService> userSearchServiceProvider;
    public volatile Provider<CallNetworkQualityVM> callNetworkQualityVMProvider;
    public volatile WebViewCookieHandler webViewCookieHandler;
    public volatile Provider<TakePictureVM> takePictureVMProvider;
    public volatile AttachmentDownloader attachmentDownloader;
    public volatile Provider<Object> contactsServiceProvider;
    public volatile Provider<CalendarEventVM> calendarEventVMProvider;
    public volatile Object mediaUploader;
    public volatile UploadFileStreamer uploadFileContentResolver;
    // Lazily created singletons; each slot holds the MemoizedSentinel sentinel until its instance is built.
    public volatile Object credentialStoreInstance = new MemoizedSentinel();
    public volatile Object deviceInfoInstance = new MemoizedSentinel();
    public volatile Object sessionInstance = new MemoizedSentinel();
    public volatile Object mediaSessionInstance = new MemoizedSentinel();
    public volatile Object userSearchCache = new MemoizedSentinel();
    public volatile Object keyboardStateInstance = new MemoizedSentinel();
    public volatile Object messagingInstance = new MemoizedSentinel();
    public volatile Object bookmarkCache = new MemoizedSentinel();
    public volatile Object featureFlagsInstance = new MemoizedSentinel();
    public volatile Object contactsCache = new MemoizedSentinel();
    public volatile Object encryptorLock = new MemoizedSentinel();
    public volatile Object imageStoreLock = new MemoizedSentinel();
    public volatile Object accountLock = new MemoizedSentinel();
    public volatile Object itemStoreCache = new MemoizedSentinel();
    public volatile Object themeInstance = new MemoizedSentinel();
    public volatile Object emojiCache = new MemoizedSentinel();
    public volatile Object voiceMailInstance = new MemoizedSentinel();
    public volatile Object audioRouteLock = new MemoizedSentinel();
    public volatile Object conferenceLock = new MemoizedSentinel();
    public volatile Object analyticsLock = new MemoizedSentinel();
    public volatile Object icUserInfoCache = new MemoizedSentinel();
    public volatile Object deviceStateInstance = new MemoizedSentinel();
    public volatile Object httpClientLock = new MemoizedSentinel();
    public volatile Object quotaInstance = new MemoizedSentinel();
    public volatile Object recordingLock = new MemoizedSentinel();
    public volatile Object deviceServiceLock = new MemoizedSentinel();
    public volatile Object avatarLock = new MemoizedSentinel();
    public volatile Object badgeInstance = new MemoizedSentinel();
    public volatile Object cameraLock = new MemoizedSentinel();
    public volatile Object downloadInstance = new MemoizedSentinel();
    public volatile Object emailLock = new MemoizedSentinel();
    public volatile Object eventHolderCache = new MemoizedSentinel();
    public volatile Object groupCache = new MemoizedSentinel();
    public volatile Object historyLock = new MemoizedSentinel();
    public volatile Object inviteInstance = new MemoizedSentinel();
    public volatile Object keepAliveInstance = new MemoizedSentinel();
    public volatile Object linkCache = new MemoizedSentinel();
    public volatile Object presenceLock = new MemoizedSentinel();
    public volatile Object addressBookCache = new MemoizedSentinel();
    public volatile Object lazyConfig = new MemoizedSentinel();
    public volatile Object whiteboardPainter = new MemoizedSentinel();

    /**
     * Call-screen scope. Its nullable fields are built on first use and kept for the life of this
     * component. Objects it reads from AppComponent are shared with every other scope.
     */
    public static final class CallComponent {
        public volatile ScreenSharePointerManager screenSharePointerManager;
        public volatile WhiteboardUploadRequestFactory uploadUrlProvider;
        public volatile WhiteboardUploadImageManager uploadManager;
        public volatile Provider<ModeratorCurtainViewModel> moderatorCurtainVmClassHolder;
        public volatile Provider<CallParticipantsVM> callParticipantsVmClassHolder;
        public volatile Provider<GuestCallViewModel> guestCallVmClassHolder;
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
            Provider<CallParticipantsVM> provider = callParticipantsVmClassHolder;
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
            return new CurtainStateWatcher(component.getEventBusWrapper(), component.getCallControlSvc(), component.getLinkPreviewLoader(), DiExtensions.provideGson(component.module));
        }

        /** The call's whiteboard view models, on the graph's call video manager. */
        public final CallWhiteboardVM.Factory whiteboardVmFactory() {
            AppComponent appComponent = component;
            return new CallWhiteboardVM.Factory(appComponent::getCallVideoManager);
        }

        public final DialInPresenter dialInPresenter() {
            ActivityHolder holder = activityHolder;
            return DiExtensions.provideDialInPresenter(holder, DiExtensions.provideDialInInteractor(holder, component.getUserSession(), component.getConversationSvc(), component.getUserSearchService()), new DefaultSchedulerProvider(), component.getRegularRegistrationSvc(), component.getUserSession(), component.getCellularCallStatus());
        }

        public final GuestCallViewModel.GuestCallViewModelFactory guestCallViewModelFactory() {
            Provider<GuestCallViewModel> provider = guestCallVmClassHolder;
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
            Provider<ModeratorCurtainViewModel> provider = moderatorCurtainVmClassHolder;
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
            UserSession repository = component.getUserSession();
            UserSearchService userService = component.getUserSearchService();
            Objects.requireNonNull(delegateModule);
            Intrinsics.checkNotNullParameter(repository, "myUserProfileRepository");
            Intrinsics.checkNotNullParameter(userService, "userSvc");
            CallDelegateInteractor interactor = new CallDelegateInteractor(repository, userService);
            Objects.requireNonNull(delegateModule);
            Intrinsics.checkNotNullParameter(interactor, "interactor");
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
            EventBusWrapper eventBus = component.getEventBusWrapper();
            MeetingPointService meetingPointService = component.getMeetingPointSvc();
            UserSession repository = component.getUserSession();
            WhiteboardViewsHolder loaderViews = viewsHolder;
            Context context = component.getContext();
            DispatcherHolder loaderDispatchers = new DispatcherHolder();
            Objects.requireNonNull(loaderViews);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(loaderDispatchers, "dispatchers");
            WhiteboardImageLoader loader = new WhiteboardImageLoader(context, loaderDispatchers);
            DispatcherHolder dispatcher = new DispatcherHolder();
            AppComponent appComponent = component;
            // Read the volatile slot once. If it no longer holds the MemoizedSentinel sentinel, the painter is
            // already built and no lock is needed.
            Object painter = appComponent.whiteboardPainter;
            // Double-checked creation of the shared whiteboard painter.
            if (painter instanceof MemoizedSentinel) {
                // Locks on the sentinel object itself, so every thread that saw the sentinel waits
                // on the same monitor. Threads that read a finished painter never take the lock.
                synchronized (painter) {
                    // Re-read under the lock, because another thread may have installed the
                    // painter while this one waited. Re-checking keeps the slot to a single
                    // instance.
                    Object current = appComponent.whiteboardPainter;
                    if (current instanceof MemoizedSentinel) {
                        current = new WhiteboardPainter();
                        DoubleCheck.reentrantCheck(appComponent.whiteboardPainter, current);
                        // Publish only after construction. The volatile write makes the fully
                        // built painter visible to threads that read the slot without locking.
                        appComponent.whiteboardPainter = current;
                    }
                    painter = current;
                }
            }
            // At this point the slot never holds the sentinel, so the cast holds.
            WhiteboardPainter whiteboardPainter = (WhiteboardPainter) painter;
            DrawingsSvgConverter svgElementBuilder = new DrawingsSvgConverter();
            WhiteboardUploadImageManager cachedManager = uploadManager;
            WhiteboardUploadImageManager imageManager;
            // The upload manager and its URL provider are cached on this CallComponent, so each
            // call scope uploads through its own manager.
            if (cachedManager == null) {
                OkHttpExecutor executor = component.getOkHttpExecutor();
                WhiteboardUploadRequestFactory urlProvider = uploadUrlProvider;
                // Built from the session store on first use and reused afterwards. This uses the
                // same unsynchronized caching as the other nullable fields.
                if (urlProvider == null) {
                    SessionStore session = component.sessionStore();
                    urlProvider = new WhiteboardUploadRequestFactory(session);
                    uploadUrlProvider = urlProvider;
                }
                WhiteboardUploadRequestFactory resolvedUrlProvider = urlProvider;
                AppComponent resolverComponent = component;
                // The content resolver is cached on AppComponent rather than on this scope, so
                // every CallComponent shares it.
                UploadFileStreamer resolver = resolverComponent.uploadFileContentResolver;
                if (resolver == null) {
                    ImageCache imageCache = resolverComponent.getImageCache();
                    RegularRegistrationSvc svc = resolverComponent.getRegularRegistrationSvc();
                    resolver = new UploadFileContentResolverImpl(imageCache, svc);
                    resolverComponent.uploadFileContentResolver = resolver;
                }
                UploadFileStreamer contentResolver = resolver;
                FileUploader5 uploadQueue = component.getFileUploader();
                DispatcherHolder uploadDispatchers = new DispatcherHolder();
                AppComponent transformerComponent = component;
                // The string transformer is also cached on AppComponent and shared across call
                // scopes.
                StringTransformer transformer = transformerComponent.stringTransformer;
                if (transformer == null) {
                    SessionStore session = transformerComponent.sessionStore();
                    transformer = new ServerFileUrlProvider(session);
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
            Intrinsics.checkNotNullParameter(whiteboardService, "whiteboardSvc");
            Intrinsics.checkNotNullParameter(eventBus, "eventBus");
            Intrinsics.checkNotNullParameter(meetingPointService, "meetingPointSvc");
            Intrinsics.checkNotNullParameter(repository, "myUserProfileRepository");
            Intrinsics.checkNotNullParameter(loader, "whiteboardImageLoader");
            Intrinsics.checkNotNullParameter(dispatcher, "coroutineDispatcher");
            Intrinsics.checkNotNullParameter(whiteboardPainter, "whiteboardPainter");
            Intrinsics.checkNotNullParameter(svgElementBuilder, "svgElementBuilder");
            Intrinsics.checkNotNullParameter(imageManager, "imageManager");
            Intrinsics.checkNotNullParameter(presenterContext, "context");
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
                manager = new ScreenSharePointerManager(component.getEventBusWrapper(), component.getCallControlSvc());
                screenSharePointerManager = manager;
            }
            return manager;
        }

        /** Provider implementation for targeted resolution. */
        public static final class CallComponentProvider<T> implements Provider<T> {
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
                        return (T) new ModeratorCurtainViewModel(holder.component.getEventBusWrapper(), new DispatcherHolder());
                    case 1:
                        return (T) new CallParticipantsVM(holder.component.getEventBusWrapper());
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
        public volatile Provider<ScopedViewModel> scopedVmHolder;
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
            UploadFileStore stateMapper = new UploadFileStore();
            AndroidAppFileSystem fileSystem = component.getAppFileSystem();
            UploadFileService uploadFileService = component.getAttachmentUploadManager();
            LogFileManager manager = component.logFileManager();
            UriMetadataResolver metadataResolver = component.getUriMetadataResolver();
            AppResourcesImpl resources = component.getResourceWrapper();
            DispatcherHolder dispatchers = new DispatcherHolder();
            InputViewModel.Factory factory = new InputViewModel.Factory(stateMapper, fileSystem, uploadFileService, manager, metadataResolver, resources, dispatchers);
            Objects.requireNonNull(owner);
            Intrinsics.checkNotNullParameter(factory, "factory");
            ViewModel viewModel = new ViewModelProvider(owner.activity, factory).get(InputViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(activi\u2026putViewModel::class.java)");
            return (InputViewModel) viewModel;
        }

        /** Provider implementation for targeted resolution. */
        public static final class InputComponentProvider<T> implements Provider<T> {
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
        public volatile Provider<AppStartVM> safetyNoticeVmClassProvider;
        public volatile Provider<NotificationsPanelViewModel> conversationVmProvider;
        public volatile Provider<SelectorVM> selectorVmProvider;
        public volatile Provider<SpacesSharedViewModel> spacesSharedVmProvider;
        public volatile Provider<SpacesContentUpdatesViewModel> spacesContentUpdatesVmProvider;
        public volatile Provider<SelectorContentUpdatesViewModel> contentUpdatesVmClassProvider;
        public volatile Provider<ConversationRouteVM> conversationRouteVmProvider;
        public final ViewModelComponent self = this;
        public final AppComponent component;
        public final SelectorModule module;

        public ViewModelComponent(AppComponent component, SelectorModule module) {
            this.component = component;
            this.module = module;
        }

        /**
         * Fills the main screen's injected fields: the application's services and the factories of
         * its view models, which build them through this component's providers.
         */
        public void inject(MainActivity activity) {
            activity.appInitializer = new AppInitializer();
            // Index 0 builds the start view model from the services AppStartVM takes.
            activity.appStartVMFactory = new AppStartVM.Factory(new ViewModelComponentProvider<>(component, self, 0));
            activity.mainSharedVMFactory = new SelectorViewModel.ViewModelFactory(new ProviderSwitch<>(component, 42));
            activity.appStartVMFactory = new AppStartVM.Factory(new ViewModelComponentProvider<>(component, self, 0));
            activity.notificationsPanelVMFactory = new NotificationsPanelViewModel.ViewModelFactory(new ViewModelComponentProvider<>(component, self, 1));
            activity.selectorVMFactory = new SelectorVM.ViewModelFactory(new ViewModelComponentProvider<>(component, self, 2));
            activity.icUserInfoHolder = component.getIcUserInfoHolder();
            activity.spacesSharedVMFactory = new SpacesSharedViewModel.SpacesSharedViewModelFactory(new ViewModelComponentProvider<>(component, self, 3));
            activity.spacesUpdatesVMFactory = new SpacesContentUpdatesViewModel.ViewModelFactory(new ViewModelComponentProvider<>(component, self, 4));
            activity.selectorUpdatesVMFactory = new SelectorContentUpdatesViewModel.Factory(new ViewModelComponentProvider<>(component, self, 5));
            activity.callLogVMFactory = new CallLogVM.Factory(new AppComponent.ProviderSwitch<>(component.self, 87));
            activity.conversationRouteVMFactory = new ConversationRouteVM.ConversationRouteVMFactory(new ViewModelComponentProvider<>(component, self, 6));
            activity.connectivityVMFactory = new ConnectivityViewModelFactory(component.getEventBusWrapper(), component.getCallManager(), component.networkManager());
            activity.calendarEventVMFactory = new CalendarEventVM.ViewModelFactory(new AppComponent.ProviderSwitch<>(component.self, 86));
            activity.registrationManager = component.getCallManager();
            activity.tenantSettingsTracker = component.getTenantSettingsTracker();
            activity.sessionStore = component.sessionStore();
            activity.blRestartHelper = component.getRestartHelper();
            activity.versionManger = component.getVersionManager();
            activity.defaultDialerHelper = component.getDefaultDialerHelper();
        }

        /** Provider implementation for targeted resolution. */
        public static final class ViewModelComponentProvider<T> implements Provider<T> {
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
                            SessionStore session = viewModelComponent.component.sessionStore();
                            PowerStateProvider powerManager = viewModelComponent.component.getPowerManagerService();
                            DefaultVersionManager versionManager = viewModelComponent.component.getVersionManager();
                            UserProfileService userProfileSvc = viewModelComponent.component.getUserProfileSvc();
                            UserSession repository = viewModelComponent.component.getUserSession();
                            LocalStoreManager manager = viewModelComponent.component.getLocalStoreManager();
                            CrashReportingHelper crashlyticsConfig = viewModelComponent.component.getCrashlyticsConfig();
                            StringStore icSettingStore = viewModelComponent.component.getIcSettingStore();
                            IcUserInfoHolder icUserInfoHolder = viewModelComponent.component.getIcUserInfoHolder();
                            DispatcherHolder dispatchers = new DispatcherHolder();
                            // The module is only null-checked; none of its members reach the view
                            // model.
                            Objects.requireNonNull(selectorModule);
                            Intrinsics.checkNotNullParameter(session, "sessionStore");
                            Intrinsics.checkNotNullParameter(powerManager, "powerManagerService");
                            Intrinsics.checkNotNullParameter(versionManager, "versionManager");
                            Intrinsics.checkNotNullParameter(userProfileSvc, "userProfileSvc");
                            Intrinsics.checkNotNullParameter(repository, "myUserProfileRepository");
                            Intrinsics.checkNotNullParameter(manager, "localStoreManager");
                            Intrinsics.checkNotNullParameter(crashlyticsConfig, "crashlyticsConfig");
                            Intrinsics.checkNotNullParameter(icSettingStore, "icSettingStore");
                            Intrinsics.checkNotNullParameter(icUserInfoHolder, "icUserInfoHolder");
                            Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
                            return (T) new AppStartVM(session, powerManager, versionManager, userProfileSvc, repository, manager, crashlyticsConfig, icSettingStore, icUserInfoHolder, dispatchers);
                        }
                    case 1:
                        {
                            ViewModelComponent viewModelComponent = holder;
                            EventBusWrapper eventBus = viewModelComponent.component.getEventBusWrapper();
                            MobileConversationService conversationService = viewModelComponent.component.getConversationSvc();
                            UserSession repository = viewModelComponent.component.getUserSession();
                            AppResourcesImpl resources = viewModelComponent.component.getResourceWrapper();
                            DispatcherHolder dispatchers = new DispatcherHolder();
                            return (T) new NotificationsPanelViewModel(eventBus, conversationService, repository, resources, dispatchers);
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
                                MobileConversationService conversationService = viewModelComponent.component.getConversationSvc();
                                UserSession repository = viewModelComponent.component.getUserSession();
                                DefaultSelectorRepository selectorRepository = AppComponent.createDefaultSelectorRepository(viewModelComponent.component);
                                DefaultSelectorItemFactory factory = AppComponent.createDefaultSelectorItemFactory(viewModelComponent.component);
                                AvatarProvider avatars = viewModelComponent.avatarProvider;
                                if (avatars == null) {
                                    ConversationAvatarCache avatarCache = AppComponent.getConversationAvatarCache(viewModelComponent.component);
                                    MobileConversationService avatarConversationService = viewModelComponent.component.getConversationSvc();
                                    SessionStore session = viewModelComponent.component.sessionStore();
                                    avatars = new AvatarResolver(avatarCache, avatarConversationService, session);
                                    viewModelComponent.avatarProvider = avatars;
                                }
                                DraftService profileCache = viewModelComponent.component.getDraftService();
                                EventBusWrapper eventBus = viewModelComponent.component.getEventBusWrapper();
                                SchedulerProvider scheduler = new DefaultSchedulerProvider();
                                SelectedFilterHolder filterHolder = viewModelComponent.component.getSelectedFilterHolder();
                                VisibilityStateData data = viewModelComponent.component.getVisibilityStateData();
                                ForegroundPostpone postpone = new ForegroundPostpone(data);
                                DispatcherHolder dispatchers = new DispatcherHolder();
                                manager = new SelectorManager(conversationService, repository, selectorRepository, factory, avatars, profileCache, eventBus, scheduler, filterHolder, postpone, dispatchers);
                                viewModelComponent.selectorManager = manager;
                            }
                            EventBusWrapper eventBus = viewModelComponent.component.getEventBusWrapper();
                            SchedulerProvider scheduler = new DefaultSchedulerProvider();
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
                            EventBusWrapper eventBus = viewModelComponent.component.getEventBusWrapper();
                            UserSession repository = viewModelComponent.component.getUserSession();
                            ExoPlayerWrapper wrapper = viewModelComponent.component.getExoPlayerWrapper();
                            DualStateHolder stateHolder = new DualStateHolder();
                            return (T) new SpacesSharedViewModel(eventBus, repository, wrapper, stateHolder);
                        }
                    case 4:
                        {
                            ViewModelComponent viewModelComponent = holder;
                            EventBusWrapper eventBus = viewModelComponent.component.getEventBusWrapper();
                            SessionStore session = viewModelComponent.component.sessionStore();
                            return (T) new SpacesContentUpdatesViewModel(eventBus, session);
                        }
                    case 5:
                        {
                            EventBusWrapper eventBus = holder.component.getEventBusWrapper();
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
                                UserSession repository = viewModelComponent.component.getUserSession();
                                String serverUrl = viewModelComponent.component.serverUrl();
                                MobileConversationService conversationService = viewModelComponent.component.getConversationSvc();
                                UserSearchService userService = viewModelComponent.component.getUserSearchService();
                                LocaleHelper itemMapper = new LocaleHelper();
                                ConversationContext interactor = new ConversationContext(conversationService, userService, itemMapper);
                                SpaceService spaceService = viewModelComponent.component.getSpaceService();
                                RegistrationStateSource registrationState = viewModelComponent.component.getRegistrationSvc();
                                EventBusWrapper eventBus = viewModelComponent.component.getEventBusWrapper();
                                DispatcherHolder dispatchers = new DispatcherHolder();
                                UrlParser routeParser = new UrlParser();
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
        public volatile Provider<SelectorVM> selectorVmProvider;
        public volatile Provider<SelectorContentUpdatesViewModel> contentUpdatesVmClassProvider;
        public final SelectorComponent selfVM = this;
        public final AppComponent component;
        public final ActivityHolder activityHolder;

        public SelectorComponent(AppComponent component, ActivityHolder activityHolder) {
            this.component = component;
            this.activityHolder = activityHolder;
        }

        /** Provider implementation for targeted resolution. */
        public static final class SelectorComponentProvider<T> implements Provider<T> {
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
                                MobileConversationService conversationService = selectorComponent.component.getConversationSvc();
                                UserSession repository = selectorComponent.component.getUserSession();
                                DefaultSelectorRepository selectorRepository = AppComponent.createDefaultSelectorRepository(selectorComponent.component);
                                DefaultSelectorItemFactory factory = AppComponent.createDefaultSelectorItemFactory(selectorComponent.component);
                                AvatarProvider avatars = selectorComponent.avatarProvider;
                                if (avatars == null) {
                                    ConversationAvatarCache avatarCache = AppComponent.getConversationAvatarCache(selectorComponent.component);
                                    MobileConversationService avatarConversationService = selectorComponent.component.getConversationSvc();
                                    SessionStore session = selectorComponent.component.sessionStore();
                                    avatars = new AvatarResolver(avatarCache, avatarConversationService, session);
                                    selectorComponent.avatarProvider = avatars;
                                }
                                DraftService profileCache = selectorComponent.component.getDraftService();
                                EventBusWrapper eventBus = selectorComponent.component.getEventBusWrapper();
                                SchedulerProvider scheduler = new DefaultSchedulerProvider();
                                SelectedFilterHolder filterHolder = selectorComponent.component.getSelectedFilterHolder();
                                VisibilityStateData data = selectorComponent.component.getVisibilityStateData();
                                ForegroundPostpone postpone = new ForegroundPostpone(data);
                                DispatcherHolder dispatchers = new DispatcherHolder();
                                manager = new SelectorManager(conversationService, repository, selectorRepository, factory, avatars, profileCache, eventBus, scheduler, filterHolder, postpone, dispatchers);
                                selectorComponent.selectorManager = manager;
                            }
                            EventBusWrapper eventBus = selectorComponent.component.getEventBusWrapper();
                            SchedulerProvider scheduler = new DefaultSchedulerProvider();
                            VisibilityStateData data = selectorComponent.component.getVisibilityStateData();
                            ForegroundPostpone postpone = new ForegroundPostpone(data);
                            RegistrationManager callManager = selectorComponent.component.getCallManager();
                            return (T) new SelectorVM(icUserInfoHolder, manager, eventBus, scheduler, postpone, callManager);
                        }
                    case 1:
                        {
                            EventBusWrapper eventBus = holder.component.getEventBusWrapper();
                            return (T) new SelectorContentUpdatesViewModel(eventBus);
                        }
                }
                int index = providerIndex;
                throw new AssertionError(index);
            }
        }
    }
    public volatile Provider<GuestRegistrationService> guestRegistrationSvcProvider;
    public volatile Provider<ServerUrlHandler> serverUrlHandlerProvider;
    public volatile Provider<UserProfileService> userProfileSvcProvider;
    public volatile Provider<Object> filterSourceProvider;
    public volatile Provider<RegistrationController> stateMachineProvider;
    public volatile Provider<MsalSessionProviderImpl> msalSessionProviderProvider;
    public volatile Provider<Object> soundManagerHolderProvider;
    public volatile Provider<Object> speakerTrackerHolderProvider;
    // Scoped instances, each holding a MemoizedSentinel until first created.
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

    public static final class RegistrationStateComponent {
        public volatile Provider<Object> registrationStateModelProvider;
        public final RegistrationStateComponent self = this;
        public final AppComponent component;
        public final RegistrationStateModule module;

        public RegistrationStateComponent(AppComponent component, RegistrationStateModule module) {
            this.component = component;
            this.module = module;
        }

        public static final class RegistrationStateModelProvider<T> implements Provider<T> {
            public final RegistrationStateComponent holder;

            public RegistrationStateModelProvider(AppComponent appComponent, RegistrationStateComponent holder, int id) {
                this.holder = holder;
            }

            @Override
            public T get() {
                RegistrationStateComponent holder = this.holder;
                return (T) new GuestSignInViewModel(holder.component.getEventBusWrapper(), holder.component.getCallManager());
            }
        }
    }

    @Override
    public MobileLinkPreviewService getMobileLinkPreviewService() {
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
                    instance = (MobileLinkPreviewService) ConversationUtils.createProxy(heliumClient,
                            Reflection.getOrCreateKotlinClass(MobileLinkPreviewService.class));
                    // Dagger's reentrantCheck throws if building this instance recursively called
                    // the same getter and stored a different result first. Java monitors are
                    // reentrant, so the lock alone would not catch that on one thread.
                    DoubleCheck.reentrantCheck(lookupServiceInstance, instance);
                    lookupServiceInstance = instance;
                }
            }
        }
        return (MobileLinkPreviewService) instance;
    }

    public final BlRestartHelperImpl getRestartHelper() {
        BlRestartHelperImpl helper = restartHelper;
        // This is a plain null check with no lock. Two threads arriving together may each build a
        // helper; the field keeps the last one written, and each caller gets the one it built.
        if (helper == null) {
            helper = new BlRestartHelperImpl(getContext(), sessionStore(), new ServerUrlHandler(),
                    getRegularRegistrationSvc(), getCallManager(), getSetupConnectionProgressHandler(), getClock(),
                    getFirebaseTokenHelper(), getPreferenceHolder(), appPreferences(), new DispatcherHolder());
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
                    FeatureService circuitLabSvc = getFeatureService();
                    VersionManager versionManager = getVersionManager();
                    EventBusWrapper eventBus = getEventBusWrapper();
                    Objects.requireNonNull(module);
                    Intrinsics.checkNotNullParameter(circuitLabSvc, "circuitLabSvc");
                    Intrinsics.checkNotNullParameter(versionManager, "versionManager");
                    Intrinsics.checkNotNullParameter(eventBus, "eventBus");
                    instance = new FeatureManager(false, circuitLabSvc, versionManager, eventBus, FeatureDefaults.featureVersions);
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
        return new RegistrationFlow(getRegularRegistrationSvc(), getEventBusWrapper(), sessionStore(), new ServerUrlHandler(),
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
                    instance = new PreferenceHolder(getLinkPreviewLoader().create("cns_device_id_data"));
                    DoubleCheck.reentrantCheck(preferenceHolderInstance, instance);
                    preferenceHolderInstance = instance;
                }
            }
        }
        return (PreferenceHolder) instance;
    }

    public final RegularRegistrationStateMachine createRegularRegistrationStateMachine() {
        EventBusWrapper eventBus = getEventBusWrapper();
        CallControlSvc callControlSvc = getCallControlSvc();
        RegularRegistrationSvc registrationSvc = getRegularRegistrationSvc();
        SessionStore sessionStore = sessionStore();
        NetworkManagerImpl networkManager = networkManager();
        // The Lazy wrappers delay creating the application manager and the ServerUrlHandler until
        // the state machine first asks for them. Each Lazy then reuses the object it got.
        Lazy<ApplicationManager> applicationManager = DoubleCheck.lazy(getApplicationManagerProvider());
        Provider<ServerUrlHandler> urlHandlerProvider = serverUrlHandlerProvider;
        if (urlHandlerProvider == null) {
            urlHandlerProvider = new ProviderSwitch<>(self, 9);
            serverUrlHandlerProvider = urlHandlerProvider;
        }
        Lazy<ValueStore> serverUrlHandler = (Lazy) DoubleCheck.lazy(urlHandlerProvider);
        SessionStore requestSessionStore = sessionStore();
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
                    instance = new FcmJobSchedulerImpl(getContext(), getPreferenceHolder(), sessionStore(), provideNotificationHelper());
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

    /** The voice message and voicemail player, shared by every screen that plays audio items. */
    public final AudioPlayerPresenter getAuthTokenStore() {
        return getAudioPlayerPresenter();
    }

    public AudioPlayerPresenter provideAuthTokenStore() {
        return getAuthTokenStore();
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
                            getFirebaseTokenHelper(), sessionStore());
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
            provider = new HttpClientProvider(networkInterceptors());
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
                    instance = new CallStateTracker(getEventBusWrapper(), getClock(), getCallResourcesManager());
                    DoubleCheck.reentrantCheck(callStateTrackerInstance, instance);
                    callStateTrackerInstance = instance;
                }
            }
        }
        return (CallStateTracker) instance;
    }

    public ActivityComponentBuilder getSubcomponentFactory() {
        // Each call returns a new builder, and all of them share this component.
        return new ActivityComponentBuilder(self);
    }

    public final SignInService createSignInService() {
        ComponentDependencies module = this.module;
        SessionStore sessionStore = sessionStore();
        MobileLocalizeService localizeSvc = getLocalizeSvc();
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

    public final SnoozeChecker getSnoozeManager() {
        Object instance = snoozeManagerInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = snoozeManagerInstance;
                if (instance instanceof MemoizedSentinel) {
                    instance = new SnoozeChecker(getUserSession());
                    DoubleCheck.reentrantCheck(snoozeManagerInstance, instance);
                    snoozeManagerInstance = instance;
                }
            }
        }
        return (SnoozeChecker) instance;
    }

    @Override
    public org.greenrobot.eventbus.EventBus getEventBus() {
        // The bus inside the EventBusWrapper that getEventBusWrapper() passes elsewhere, so
        // subscribers on either side see the same events.
        return getEventBusWrapper().getEventBus();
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
                    EventBusWrapper eventBus = getEventBusWrapper();
                    BluetoothHeadsetManager soundSettings = getBluetoothHeadsetManager();
                    VisibilityStateData data = getVisibilityStateData();
                    ComponentDependencies module = this.module;
                    Context moduleContext = getContext();
                    Objects.requireNonNull(module);
                    Intrinsics.checkNotNullParameter(moduleContext, "context");
                    Intrinsics.checkNotNullParameter(moduleContext, "context");
                    // The DND checker is built with the application context and belongs only to
                    // this sound manager.
                    DndStatusChecker dndStatusChecker = new DndStatusChecker(moduleContext);
                    CellularCallListener imageProcessingFactory = getTelephonyEventSource();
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
    public MediaPlayer getMediaPlayer() {
        // The player is the same exo player wrapper that getMediaControls passes to
        // MediaButtonsManager.
        return getExoPlayerWrapper();
    }

    public final ConversationDataStore getLoadingIndicator() {
        // Unlocked lazy creation: concurrent first calls may each build an indicator, and only the
        // last one written stays in the field.
        ConversationDataStore indicator = loadingIndicator;
        if (indicator == null) {
            indicator = new ConversationDataStore(getLinkPreviewLoader());
            loadingIndicator = indicator;
        }
        return indicator;
    }

    /**
     * The reader of the file server's answers to uploads and deletes (UploadFileResponseHandler),
     * kept in imageProcessor with the same unlocked lazy creation as the indicator above.
     */
    public final FileUploader5 provideImageProcessor() {
        FileUploader5 handler = imageProcessor;
        if (handler == null) {
            handler = new UploadFileResponseHandler();
            imageProcessor = handler;
        }
        return handler;
    }

    /** The whiteboard image upload's reader of the server's answers: the same handler. */
    public final FileUploader5 getUploadQueue() {
        return provideImageProcessor();
    }

    /** The conversation list's filter screen: its view models and the adapter of its filters. */
    public final void inject(FilterSelectorFragment fragment) {
        fragment.filterSelectorVMFactory = new FilterSelectorVM.ViewModelFactory(new ProviderSwitch<>(self, 94));
        fragment.mainSharedVMFactory = new SelectorViewModel.ViewModelFactory(new ProviderSwitch<>(self, 42));
        fragment.filterItemAdapter = new FilterAdapter(getSelectedFilterHolder(), getResourceWrapper(), getIcUserInfoHolder());
    }

    public final IcUserInfoHolder getIcUserInfoHolder() {
        return new IcUserInfoHolder(getUserSession());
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
        return new SpanFactory(getResourceWrapper(), new UserMentionSpan.EventBusHolder(getEventBusWrapper()),
                new RoundedBackgroundSpan.AppResourcesHolder(getResourceWrapper()));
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
                    instance = new CallResourcesManager(getEventBusWrapper(), getPeerConnectionManager(), getSoundManager(),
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

    public final VisibilityToggle createSpeakerTracker() {
        ComponentDependencies module = this.module;
        Context context = getContext();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(context, "context");
        // Products that use the raw speakerphone controller.
        boolean useRawSpeakerController = SetsKt.setOf(new String[]{"bullhead", "blueline", "crosshatch", "ELE-L29", "M1806E7TG"})
                .contains(Build.PRODUCT);
        VisibilityToggle tracker;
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
    public UserProfileService getUserProfileService() {
        return getUserProfileSvc();
    }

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
    public volatile Provider<JabraServiceConnectionHandler> jabraServiceConnectionHandlerProvider;
    public volatile Provider<PhoneAccountManager> deviceLinkServiceProvider;
    public volatile Provider<EventBusWrapper> eventBusWrapperProvider;
    public volatile Provider<Object> tonePlayerProvider;
    public volatile Provider<Object> reminderSchedulerProvider;
    public volatile Provider<ContactPreviewViewModel> conversationCreationViewModel2Provider;
    public volatile Provider<ConversationCreationVM> conversationCreationViewModelProvider;
    public volatile Provider<SelectorViewModel> selectorViewModelProvider;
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
    public volatile Object routerHolderCache = new MemoizedSentinel();
    public volatile Object voicemailCache = new MemoizedSentinel();
    public volatile Object deviceStatisticsCache = new MemoizedSentinel();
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
    public volatile Object telephonyServiceCache = new MemoizedSentinel();
    public volatile Object intentFactoryCache = new MemoizedSentinel();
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
    public volatile Object jabraClientManagerCache = new MemoizedSentinel();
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
    public volatile Object loggerCache = new MemoizedSentinel();
    public volatile Object notificationCache = new MemoizedSentinel();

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
                    created = new CallVideoManager(getEventBusWrapper(), getCircuitCallConversationManager(), getUserSession(), networkManager(), getPeerConnectionManager(), getToastDisplayer(), new CallVideoInteractor(getCallControlSvc()), getLocalStoreManager(), getClock());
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
                    created = ConversationUtils.createHttpSession(module, sessionStore(), getWebViewCookieHandler(), getEventBusWrapper(), getPreferenceHolder(), DoubleCheck.lazy(getFeatureCheckerProvider()), getPasswordManagement(), new ProxyResolver(), networkInterceptors());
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

    private final ApplicationCoroutineScope applicationCoroutineScope = new ApplicationCoroutineScope();

    @Override
    public ApplicationCoroutineScope getApplicationCoroutineScope() {
        return applicationCoroutineScope;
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
                    // This manager gets its own new DefaultSchedulerProvider and DispatcherHolder.
                    // CallControlSvc and ExoPlayerWrapper come from their getters.
                    created = new TelephonyCallManager(new DefaultSchedulerProvider(), getCallControlSvc(), getExoPlayerWrapper(), getEventBusWrapper(), new DispatcherHolder());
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
        return new DefaultSchedulerProvider();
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
                    EventBusWrapper eventBus = getEventBusWrapper();
                    // Throws NullPointerException before anything is built if module is null. The
                    // exception leaves the synchronized block with the slot still at its sentinel,
                    // so a later call tries again.
                    Objects.requireNonNull(module1);
                    Intrinsics.checkNotNullParameter(callStatus, "androidTelephonyWrapper");
                    Intrinsics.checkNotNullParameter(eventBus, "eventBus");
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

    /** The cellular call state manager that the phone state receiver reports to. */
    public final CellularCallListener cellularCallManager() {
        return getTelephonyEventSource();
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
                    Intrinsics.checkNotNullParameter(holder, "helium");
                    created = (SpaceService) ConversationUtils.createProxy(holder, Reflection.getOrCreateKotlinClass(SpaceService.class));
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
        return logUploadService();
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
                    created = new CircuitCallConversationManager(getEventBusWrapper(), getConversationSvc(), getMobilePhoneCallService(), getTelephonyCallManager(), getClock(), getContext(), new DispatcherHolder(), appPreferences());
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

    public AppResources appResources() {
        return provideAppResources();
    }

    /** The dispatchers the settings screen's opt-out presenters run on. */
    public Provider<DispatcherProvider> settingsServiceProvider() {
        return DispatcherHolder::new;
    }

    public volatile Object mobileCstaServiceCache = new MemoizedSentinel();
    public volatile Object voicemailServiceCache = new MemoizedSentinel();

    /** Scoped: the proxy of the JS service mobileCstaSvc (forwarding, agent state). */
    public final MobileCstaService getMobileCstaService() {
        Object cached = this.mobileCstaServiceCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = this.mobileCstaServiceCache;
                if (created instanceof MemoizedSentinel) {
                    created = ConversationUtils.createProxy(getHelium(), Reflection.getOrCreateKotlinClass(MobileCstaService.class));
                    DoubleCheck.reentrantCheck(this.mobileCstaServiceCache, created);
                    this.mobileCstaServiceCache = created;
                }
                cached = created;
            }
        }
        return (MobileCstaService) cached;
    }

    public final MobileCstaService getCstaSvc() {
        return getMobileCstaService();
    }

    /** Scoped: the proxy of the JS service mobileVoicemailSvc (voicemail settings and greetings). */
    public final VoicemailService getVoicemailSvc() {
        Object cached = this.voicemailServiceCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = this.voicemailServiceCache;
                if (created instanceof MemoizedSentinel) {
                    created = ConversationUtils.createProxy(getHelium(), Reflection.getOrCreateKotlinClass(VoicemailService.class));
                    DoubleCheck.reentrantCheck(this.voicemailServiceCache, created);
                    this.voicemailServiceCache = created;
                }
                cached = created;
            }
        }
        return (VoicemailService) cached;
    }

    public final MobileTelephonySettingsService getTelephonySettingsSvc() {
        return getMobileTelephonySettingsService();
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
                    Intrinsics.checkNotNullParameter(holder, "helium");
                    created = (MobileTelephonySettingsService) ConversationUtils.createProxy(holder, Reflection.getOrCreateKotlinClass(MobileTelephonySettingsService.class));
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
    public final IncomingCallsPresenter getIncomingCallPresenter() {
        Object cached = this.incomingCallPresenterCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = this.incomingCallPresenterCache;
                if (created instanceof MemoizedSentinel) {
                    Context context = getContext();
                    CallConversationServices services = getCallConversationServices();
                    CircuitCallConversationManager manager = getCircuitCallConversationManager();
                    DefaultSchedulerProvider scheduler = new DefaultSchedulerProvider();
                    CellularCallListener listener = getTelephonyEventSource();
                    EventBusWrapper eventBus = getEventBusWrapper();
                    AppResourcesImpl resources = getResourceWrapper();
                    AvatarUrlProvider avatar = getInboxSource();
                    VisibilityStateData data = getVisibilityStateData();
                    TelephonyCallManager manager1 = getTelephonyCallManager();
                    ExoPlayerWrapper wrapper = getExoPlayerWrapper();
                    // PhoneAccountManager itself is not requested here. Its ProviderSwitch is
                    // created if missing and wrapped in DoubleCheck.lazy, so the service is
                    // resolved when the presenter first asks for it.
                    Provider provider = deviceLinkServiceProvider;
                    ExoPlayerWrapper wrapper1;
                    if (provider == null) {
                        AppComponent self1 = this.self;
                        wrapper1 = wrapper;
                        provider = new ProviderSwitch<>(self1, 59);
                        deviceLinkServiceProvider = provider;
                    } else {
                        wrapper1 = wrapper;
                    }
                    Lazy lazy = DoubleCheck.lazy(provider);
                    DispatcherHolder dispatchers = new DispatcherHolder();
                    WakeLockManager wakeLock = getWakeLockManager();
                    created = new IncomingCallsPresenter(context, services, manager, scheduler, listener, eventBus, resources, avatar, data, manager1, wrapper1, lazy, dispatchers, wakeLock);
                    DoubleCheck.reentrantCheck(this.incomingCallPresenterCache, created);
                    this.incomingCallPresenterCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (IncomingCallsPresenter) cached;
    }

    public final TenantSettingsTracker getTenantSettingsTracker() {
        Object cached = this.tenantSettingsTrackerCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = this.tenantSettingsTrackerCache;
                if (created instanceof MemoizedSentinel) {
                    created = new TenantSettingsTracker(getEventBusWrapper());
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
                    Intrinsics.checkNotNullParameter(holder, "helium");
                    created = (UserSearchService) ConversationUtils.createProxy(holder, Reflection.getOrCreateKotlinClass(UserSearchService.class));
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
                    EventBusWrapper eventBus = getEventBusWrapper();
                    DeviceStatistics stats = getDeviceStatistics();
                    AndroidGeolocationManager geo = getGeolocationManager();
                    JsonManager json = getJsonManager();
                    NetworkManagerImpl impl = networkManager();
                    PeerConnectionManager peers = getPeerConnectionManager();
                    SoundManager sound = getSoundManager();
                    InteractorProvider interactors = getInteractorProvider();
                    LocalStoreManager manager = getLocalStoreManager();
                    SessionStore session = sessionStore();
                    PeerConnectionManager peers1 = getPeerConnectionManager();
                    SoundManager sound1 = getSoundManager();
                    BluetoothHeadsetManager bluetooth = getBluetoothHeadsetManager();
                    VisibilityToggle visibility = createSpeakerTracker();
                    // The AudioRouteSettings and ProxyResolver created inline belong to this
                    // handler alone.
                    created = JsEngineModule.createCircuitHandler(networkClient, context, data, eventBus, stats, geo, json, impl, peers, sound, interactors, manager, session,
                            new AudioRouteSettings(peers1, sound1, bluetooth, visibility), getPasswordManagement(), new ProxyResolver(), productEnvironment());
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
    public MobileConversationService getConversationSvc() {
        Object cached = conversationServiceCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = conversationServiceCache;
                if (created instanceof MemoizedSentinel) {
                    NetworkClient networkClient = helium;
                    FeedLoaderHolder holder = getHelium();
                    Objects.requireNonNull(networkClient);
                    Intrinsics.checkNotNullParameter(holder, "helium");
                    created = (MobileConversationService) ConversationUtils.createProxy(holder, Reflection.getOrCreateKotlinClass(MobileConversationService.class));
                    DoubleCheck.reentrantCheck(conversationServiceCache, created);
                    conversationServiceCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (MobileConversationService) cached;
    }

    public final KeyValueStore getConnectivityHelper() {
        Object cached = connectivityHelperCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = connectivityHelperCache;
                if (created instanceof MemoizedSentinel) {
                    // getWebViewCookieHandler reaches this getter, and getInteractorProvider calls
                    // that handler getter, so the first InteractorProvider build also fills this
                    // slot.
                    created = new SharedPreferencesStore(new EncryptedPreferences(getEncryptor(), getContext().getSharedPreferences("COOKIES_STORAGE", Context.MODE_PRIVATE)));
                    DoubleCheck.reentrantCheck(connectivityHelperCache, created);
                    connectivityHelperCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (KeyValueStore) cached;
    }

    public final JabraClientManager getJabraClientManager() {
        Object cached = jabraClientManagerCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = jabraClientManagerCache;
                if (created instanceof MemoizedSentinel) {
                    Context context = getContext();
                    CallControlSvc svc = getCallControlSvc();
                    MobileConversationService conversations = getConversationSvc();
                    EventBusWrapper eventBus = getEventBusWrapper();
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
                    Intrinsics.checkNotNullParameter(holder, "helium");
                    created = (FeatureService) ConversationUtils.createProxy(holder, Reflection.getOrCreateKotlinClass(FeatureService.class));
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

    public final UserAgentInfoImpl getPasswordManagement() {
        Object cached = passwordManagementCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = passwordManagementCache;
                if (created instanceof MemoizedSentinel) {
                    // Cached, so getInteractorProvider and getJsEngineManager receive the same
                    // UserAgentInfoImpl. A new DeviceInfo is made only at this first build.
                    created = new UserAgentInfoImpl(getVersionManager(), getCellularCallStatus(), new DeviceInfo());
                    DoubleCheck.reentrantCheck(passwordManagementCache, created);
                    passwordManagementCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (UserAgentInfoImpl) cached;
    }

    @Override
    public AvatarFactory getAvatarFactory() {
        // The inbox source serves as the AvatarFactory. getIncomingCallPresenter takes the same
        // getter typed as AvatarUrlProvider.
        return getInboxSource();
    }

    public NotificationFactory notificationFactory() {
        return getIntentFactory();
    }

    public final NotificationFactory getIntentFactory() {
        Object cached = intentFactoryCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object created = intentFactoryCache;
                if (created instanceof MemoizedSentinel) {
                    // Building the IntentFactory also builds the telephony event source if that
                    // slot is still empty.
                    created = new NotificationFactory(getContext(), getNotificationChannelHelper(), getCallResourcesManager(), getTelephonyEventSource(), getResourceWrapper());
                    DoubleCheck.reentrantCheck(intentFactoryCache, created);
                    intentFactoryCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (NotificationFactory) cached;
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
                    Intrinsics.checkNotNullParameter(holder, "helium");
                    created = (SpaceSearchService) ConversationUtils.createProxy(holder, Reflection.getOrCreateKotlinClass(SpaceSearchService.class));
                    DoubleCheck.reentrantCheck(spaceSearchServiceCache, created);
                    spaceSearchServiceCache = created;
                }
                Object previous = cached;
                cached = created;
            }
        }
        return (SpaceSearchService) cached;
    }
    /**
     * These provider fields and single-instance fields start as null. Each is filled the first
     * time a binding needs it, by a null check followed by a volatile write, and later requests
     * read the stored value.
     */
    public volatile Provider<AvatarUrlProvider> avatarUrlProviderProvider;
    public volatile Provider<TranscriptionStateStore> transcriptionStateStoreProvider;
    public volatile Provider<TenantSettingsTracker> tenantSettingsTrackerProvider;
    public volatile FileUploader5 imageProcessor;
    public volatile Provider<UserProfileRepositoryImpl> userProfileRepositoryImplProvider;
    public volatile Provider<CallParticipantsHolder> callParticipantsHolderProvider;
    public volatile Provider<Object> filterProviderImplProvider;
    public volatile WebViewCookieHandler loginCredentialsStore;
    public volatile Provider<MeetingRoomUsersStore> meetingRoomUsersStoreProvider;
    public volatile Provider<MeetingRoomUsersProvider> meetingRoomUsersProviderProvider;
    public volatile Provider<ConvParticipantsRepositoryWrapper> convParticipantsRepositoryWrapperProvider;
    public volatile Provider<Object> callMeetingProviderProvider;
    public volatile Provider<ContactsLookupVM> contactsLookupVMProvider;
    /**
     * Each scoped binding starts out holding its own new sentinel object. A field that still holds
     * a sentinel means the binding has not been built yet. That same sentinel is the lock taken
     * while the binding is built once. Because each field has a distinct sentinel, building one
     * scoped binding never waits on the lock of another.
     */
    public volatile Object scopedBinding1 = new MemoizedSentinel();
    public volatile Object scopedBinding2 = new MemoizedSentinel();
    public volatile Object scopedBinding3 = new MemoizedSentinel();
    public volatile Object scopedBinding4 = new MemoizedSentinel();
    /**
     * Has no id of its own. It is built under its sentinel lock the first time id 54 assembles a
     * SettingsViewModel, and every later SettingsViewModel receives that same object.
     */
    public volatile Object heliumClientApi = new MemoizedSentinel();
    public volatile Object scopedBinding5 = new MemoizedSentinel();
    public volatile Object scopedBinding6 = new MemoizedSentinel();
    public volatile Object scopedBinding7 = new MemoizedSentinel();
    public volatile Object scopedBinding8 = new MemoizedSentinel();
    public volatile Object scopedBinding9 = new MemoizedSentinel();
    public volatile Object scopedBinding10 = new MemoizedSentinel();
    public volatile Object scopedBinding11 = new MemoizedSentinel();
    public volatile Object scopedBinding12 = new MemoizedSentinel();
    public volatile Object scopedBinding13 = new MemoizedSentinel();
    public volatile Object scopedBinding14 = new MemoizedSentinel();
    public volatile Object scopedBinding15 = new MemoizedSentinel();
    public volatile Object scopedBinding16 = new MemoizedSentinel();
    public volatile Object scopedBinding17 = new MemoizedSentinel();
    public volatile Object scopedBinding18 = new MemoizedSentinel();
    public volatile Object scopedBinding19 = new MemoizedSentinel();
    public volatile Object scopedBinding20 = new MemoizedSentinel();
    public volatile Object scopedBinding21 = new MemoizedSentinel();
    public volatile Object scopedBinding22 = new MemoizedSentinel();
    public volatile Object scopedBinding23 = new MemoizedSentinel();
    public volatile Object scopedBinding24 = new MemoizedSentinel();
    public volatile Object scopedBinding25 = new MemoizedSentinel();
    public volatile Object scopedBinding26 = new MemoizedSentinel();
    public volatile Object scopedBinding27 = new MemoizedSentinel();
    public volatile Object scopedBinding28 = new MemoizedSentinel();
    public volatile Object scopedBinding29 = new MemoizedSentinel();
    public volatile Object scopedBinding30 = new MemoizedSentinel();
    public volatile Object scopedBinding31 = new MemoizedSentinel();
    public volatile Object scopedBinding32 = new MemoizedSentinel();
    public volatile Object scopedBinding33 = new MemoizedSentinel();
    public volatile Object scopedBinding34 = new MemoizedSentinel();
    public volatile Object scopedBinding35 = new MemoizedSentinel();
    public volatile Object scopedBinding36 = new MemoizedSentinel();
    public volatile Object scopedBinding37 = new MemoizedSentinel();
    public volatile Object scopedBinding38 = new MemoizedSentinel();
    public volatile Object scopedBinding39 = new MemoizedSentinel();
    public volatile Object scopedBinding40 = new MemoizedSentinel();
    /**
     * Filled once by id 45; every get() for id 45 after that returns this mapper.
     */
    public volatile Object notificationItemMapper = new MemoizedSentinel();
    public volatile Object scopedBinding41 = new MemoizedSentinel();
    /**
     * Filled once by id 50. Lazy wrappers made in id 49 also end up here, so all of them share one
     * ServiceConnector.
     */
    public volatile Object serviceConnector = new MemoizedSentinel();
    /**
     * Filled once by id 57 and returned unchanged on every later request for that id.
     */
    public volatile Object heliumServiceApi = new MemoizedSentinel();
    public volatile Object scopedBinding42 = new MemoizedSentinel();
    public volatile Object scopedBinding43 = new MemoizedSentinel();
    public volatile Object scopedBinding44 = new MemoizedSentinel();
    public volatile Object scopedBinding45 = new MemoizedSentinel();
    public volatile Object scopedBinding46 = new MemoizedSentinel();
    public volatile Object scopedBinding47 = new MemoizedSentinel();
    public volatile Object scopedBinding48 = new MemoizedSentinel();
    public volatile Object scopedBinding49 = new MemoizedSentinel();
    public volatile Object scopedBinding50 = new MemoizedSentinel();
    public volatile Object scopedBinding51 = new MemoizedSentinel();
    public volatile Object scopedBinding52 = new MemoizedSentinel();
    public volatile Object scopedBinding53 = new MemoizedSentinel();
    public volatile Object scopedBinding54 = new MemoizedSentinel();
    public volatile Object scopedBinding55 = new MemoizedSentinel();

    // --- The graph's pieces call these members under these names: each stands for the member
    // it returns, and the slots below hold the scoped instances their getters create.

    public MobileConversationService provideConversationService() {
        return getConversationSvc();
    }

    private volatile MobileConversationService participantsConversationService;

    /**
     * The conversation service of the participants screen (ids 84, 85), whose results are handed on
     * on the thread that ran the call: its view model waits for them on the main thread (runBlocking
     * in its init), to which the graph's service posts them.
     */
    MobileConversationService participantsConversationService() {
        if (participantsConversationService == null) {
            participantsConversationService = (MobileConversationService) ConversationUtils.createProxy(
                    JsServices.createJsCallFactory(getJsEngineManager(), new com.torrovo.circuit.GsonSerializer(), java.util.concurrent.Executors.newCachedThreadPool(),
                            Runnable::run, java.util.Collections.singletonList(new HeliumCallLogger()), 0L),
                    Reflection.getOrCreateKotlinClass(MobileConversationService.class));
        }
        return participantsConversationService;
    }

    public VisibilityStateData getVisibilityStateData() {
        return visibilityStateData();
    }

    public VisibilityStateData provideVisibilityStateData() {
        return visibilityStateData();
    }

    public AppResourcesImpl provideAppResources() {
        return getResourceWrapper();
    }

    public CallControlSvc provideCallControlSvc() {
        return getCallControlSvc();
    }

    public UserSearchService provideUserSearchService() {
        return getUserSearchService();
    }

    public LocalStoreManager provideLocalStoreManager() {
        return getLocalStoreManager();
    }

    public TelephonyService provideTelephonyService() {
        return getTelephonyService();
    }

    public NetworkManagerImpl provideNetworkManager() {
        return networkManager();
    }

    public CircuitCallConversationManager provideCallConversationManager() {
        return getCircuitCallConversationManager();
    }

    public CallVideoManager provideCallVideoManager() {
        return getCallVideoManager();
    }

    public CoreSettingsManager provideCoreSettingsManager() {
        return coreSettingsManager();
    }

    public FeatureChecker provideFeatureChecker() {
        return getFeatureChecker();
    }

    public RegularRegistrationSvc provideRegularRegistrationSvc() {
        return getRegularRegistrationSvc();
    }

    public Provider<CircuitCallConversationManager> getCallConversationManagerProvider() {
        return getCircuitCallConversationManagerProvider();
    }

    public RegularRegistrationStateMachine provideRegularRegistrationStateMachine() {
        return createRegularRegistrationStateMachine();
    }

    public MobilePhoneCallService provideMobilePhoneCallService() {
        return getMobilePhoneCallService();
    }

    public TelephonyCallManager provideTelephonyCallManager() {
        return getTelephonyCallManager();
    }

    public Filter.Provider provideFilterProvider() {
        return getFilterProvider();
    }

    public Provider<DispatcherHolder> dispatcherHolderProvider() {
        return getDispatcherHolderProvider();
    }

    public FileDownloadManagerImpl provideFileDownloadManager() {
        return getFileDownloadManager();
    }

    public ApplicationManager provideApplicationManager() {
        return getApplicationManager();
    }

    public CallResourcesManager provideCallResourcesManager() {
        return getCallResourcesManager();
    }

    public CallStateTracker provideCallStateTracker() {
        return getCallStateTracker();
    }

    public MobilePhoneCallLogService provideMobilePhoneCallLogService() {
        return getMobilePhoneCallLogService();
    }

    public Encryptor encryptor() {
        return getEncryptor();
    }

    public SessionProvider sessionProvider() {
        return getSessionProvider();
    }

    public ExoPlayerWrapper provideExoPlayerWrapper() {
        return getExoPlayerWrapper();
    }

    public BlRestartHelperImpl provideBlRestartHelper() {
        return getRestartHelper();
    }

    public StringStore getIcSettingStore() {
        return getStringStore();
    }

    public WebViewCookieHandler getCookieHandler() {
        return getWebViewCookieHandler();
    }

    public ApplicationManager applicationManager() {
        return getApplicationManager();
    }

    public CallVideoManager callVideoManager() {
        return getCallVideoManager();
    }

    public CircuitCallConversationManager callConversationManager() {
        return getCircuitCallConversationManager();
    }

    public TelephonyCallManager telephonyCallManager() {
        return getTelephonyCallManager();
    }

    public CallStateTracker callStateTracker() {
        return getCallStateTracker();
    }

    public RegularRegistrationSvc regularRegistrationSvc() {
        return getRegularRegistrationSvc();
    }

    public FeatureChecker featureChecker() {
        return getFeatureChecker();
    }

    public EventBusWrapper provideEventBus() {
        return getEventBusWrapper();
    }

    public EventBusWrapper eventBus() {
        return getEventBusWrapper();
    }

    public volatile Object eventSubscriptionsInstance = new MemoizedSentinel();
    public volatile Object valueHolderInstance = new MemoizedSentinel();
    public volatile Object contextHolderInstance = new MemoizedSentinel();
    public volatile Object registrationManagerHolder = new MemoizedSentinel();
    public volatile Object firebaseTokenHelperInstance = new MemoizedSentinel();
    public volatile Object setupConnectionProgressHandlerInstance = new MemoizedSentinel();
    public volatile Object encryptorInstance = new MemoizedSentinel();
    public volatile Object snoozeManagerInstance = new MemoizedSentinel();
    public volatile Object guestDataStoreInstance = new MemoizedSentinel();
    public volatile Object userProfileSvcInstance = new MemoizedSentinel();
    public volatile Provider activeSpaceProvider;

    public JsEngineManager jsEngineManager() {
        return getJsEngineManager();
    }

    public RegistrationManager registrationManager() {
        return getCallManager();
    }

    public GuestRegistrationService guestRegistrationService() {
        return getGuestRegistrationSvc();
    }

    public AppModeTracker appModeTracker() {
        return getClock();
    }

    public FirebaseTokenHelper firebaseTokenHelper() {
        return getFirebaseTokenHelper();
    }

    /**
     * The app-wide event bus: appEnvironment()'s, since a second EventBusWrapper would install a
     * second default bus, which EventBus refuses.
     */
    public EventBusWrapper getEventBusWrapper() {
        return appEnvironment();
    }

    /** The app's key-value store: the "circuit" preferences, created once. */
    public SharedPreferencesStore getSharedPreferencesStore() {
        Object instance = sharedPreferencesStoreInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = sharedPreferencesStoreInstance;
                if (instance instanceof MemoizedSentinel) {
                    instance = new SharedPreferencesStore(application.getSharedPreferences("circuit", Context.MODE_PRIVATE));
                    DoubleCheck.reentrantCheck(sharedPreferencesStoreInstance, instance);
                    sharedPreferencesStoreInstance = instance;
                }
            }
        }
        return (SharedPreferencesStore) instance;
    }

    public ServerConfigStore serverConfigStore() {
        return new ServerConfigStore(keyValueStore());
    }

    public IdentityStore identityStore() {
        return new IdentityStore(keyValueStore());
    }

    /** The app's and the server's versions, created once. */
    public DefaultVersionManager versionManager() {
        Object instance = versionManagerInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = versionManagerInstance;
                if (instance instanceof MemoizedSentinel) {
                    instance = new DefaultVersionManager(application,
                            new PreferenceStore(application.getSharedPreferences("version", Context.MODE_PRIVATE)));
                    DoubleCheck.reentrantCheck(versionManagerInstance, instance);
                    versionManagerInstance = instance;
                }
            }
        }
        return (DefaultVersionManager) instance;
    }

    public DefaultVersionManager getVersionManager() {
        return versionManager();
    }

    public volatile Object sharedPreferencesStoreInstance = new MemoizedSentinel();

    public FeedLoaderHolder getHeliumClient() {
        return getHelium();
    }

    public FeedLoaderHolder provideHelium() {
        return getHelium();
    }

    public FeedLoaderHolder helium() {
        return getHelium();
    }

    public volatile Object heliumInstance = new MemoizedSentinel();

    /** Reads the metadata of local files and content (the app's UriHelper), created once. */
    public UriMetadataResolver getUriMetadataResolver() {
        Object instance = uriMetadataResolverInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = uriMetadataResolverInstance;
                if (instance instanceof MemoizedSentinel) {
                    instance = new UriMetadataResolver(application);
                    DoubleCheck.reentrantCheck(uriMetadataResolverInstance, instance);
                    uriMetadataResolverInstance = instance;
                }
            }
        }
        return (UriMetadataResolver) instance;
    }

    public UriMetadataResolver uriMetadataResolver() {
        return getUriMetadataResolver();
    }

    public UriHelper uriHelper() {
        return getUriMetadataResolver();
    }

    /** The app's files (AppFiles), created once. */
    public AndroidAppFileSystem getAppFileSystem() {
        Object instance = appFileSystemInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = appFileSystemInstance;
                if (instance instanceof MemoizedSentinel) {
                    instance = new AndroidAppFileSystem(application, application.getContentResolver(), application.getAssets(),
                            this::uriHelper);
                    DoubleCheck.reentrantCheck(appFileSystemInstance, instance);
                    appFileSystemInstance = instance;
                }
            }
        }
        return (AndroidAppFileSystem) instance;
    }

    public AndroidAppFileSystem androidAppFileSystem() {
        return getAppFileSystem();
    }

    public VoicemailService provideVoicemailService() {
        return getVoicemailSvc();
    }

    /** The server's host, which greeting download addresses name. */
    public String provideGreetingsLocation() {
        return sessionStore().getServerAddress();
    }

    public AndroidAppFileSystem provideAppFileSystem() {
        return getAppFileSystem();
    }

    public Provider<EventBusWrapper> eventBusWrapperProvider() {
        return this::getEventBusWrapper;
    }

    public Provider<EventBusWrapper> getEventBusProvider() {
        return this::getEventBusWrapper;
    }

    public volatile Object uriMetadataResolverInstance = new MemoizedSentinel();
    public volatile Object appFileSystemInstance = new MemoizedSentinel();

    // --- Members the graph's pieces call that build what they return (start area): scoped ones
    // keep their instance in the slot beside them, like the generated getters above.

    public volatile Object activityLifecycleListenerInstance = new MemoizedSentinel();

    /** The activity tracker the application registers for its activities' lifecycle. */
    public ActivityLifecycleHandlerImpl activityLifecycleListener() {
        Object instance = activityLifecycleListenerInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = activityLifecycleListenerInstance;
                if (instance instanceof MemoizedSentinel) {
                    instance = new ActivityLifecycleHandlerImpl();
                    DoubleCheck.reentrantCheck(activityLifecycleListenerInstance, instance);
                    activityLifecycleListenerInstance = instance;
                }
            }
        }
        return (ActivityLifecycleHandlerImpl) instance;
    }

    public ActivityLifecycleListener getActivityMonitor() {
        return activityLifecycleListener();
    }

    public static DefaultSelectorRepository createDefaultSelectorRepository(AppComponent component) {
        return provideDefaultSelectorRepository(component);
    }

    public static LinkPreviewManager.Factory createLinkPreviewManagerFactory(AppComponent component) {
        return createLinkPreviewFactory(component);
    }

    /** Not scoped: the heights live in their preference file, so every instance reads the same values. */
    public static KeyboardHeightStore keyboardHeightStore(AppComponent component) {
        return new KeyboardHeightStore(component.getContext(), component.getLinkPreviewLoader());
    }

    /** Not scoped: the edited items live in their preference file. */
    public static UpdateItemStore updatedItemStorage(AppComponent component) {
        return new UpdateItemStore(component.getLinkPreviewLoader(), DiExtensions.provideGson(component.module));
    }

    public volatile Object conversationAvatarCacheInstance = new MemoizedSentinel();

    public static ConversationAvatarCache getConversationAvatarCache(AppComponent component) {
        Object instance = component.conversationAvatarCacheInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = component.conversationAvatarCacheInstance;
                if (instance instanceof MemoizedSentinel) {
                    instance = new ConversationAvatarCache();
                    DoubleCheck.reentrantCheck(component.conversationAvatarCacheInstance, instance);
                    component.conversationAvatarCacheInstance = instance;
                }
            }
        }
        return (ConversationAvatarCache) instance;
    }

    public static MobileSearchService getSearchService(AppComponent component) {
        return (MobileSearchService) ConversationUtils.createProxy(component.getHeliumClient(), Reflection.getOrCreateKotlinClass(MobileSearchService.class));
    }

    public static UtilsService getCvHeliumService(AppComponent component) {
        return (UtilsService) ConversationUtils.createProxy(component.getHeliumClient(), Reflection.getOrCreateKotlinClass(UtilsService.class));
    }

    public static WhiteboardService getWhiteboardService(AppComponent component) {
        return (WhiteboardService) ConversationUtils.createProxy(component.getHeliumClient(), Reflection.getOrCreateKotlinClass(WhiteboardService.class));
    }

    /** The conversation call screen's transcription view-model factory (provider id 101), made on first use. */
    public volatile Provider<CallTranscriptionVM.Factory> transcriptionVmFactoryProvider;

    /** The conversations, read from the conversation service's cache (the call screens). */
    public final ConversationRepository conversationRepository() {
        return new ConversationRepository(getConversationSvc());
    }

    /** The call screens' switches that depend on the device. */
    public final CallFeatureFlags callFeatureFlags() {
        return CallFeatureFlags.forDevice();
    }

    /** Whether this device can dial in to a conference by phone. */
    public final DialInAvailability dialInAvailability() {
        return new DialInAvailability(getContext());
    }

    /**
     * The graph's parts of a call screen's full-screen animator: the app mode, the call permissions
     * (provider id 105), the call's video state and new dispatchers.
     */
    public static FullScreenAnimatorFactoryImpl fullScreenAnimatorFactory(AppComponent component) {
        return new FullScreenAnimatorFactoryImpl(component::appModeTracker, new ProviderSwitch<>(component.self, 105),
                component::getCallVideoManager, CoroutineDispatchers::new);
    }

    public MobileLocalizeService getLocalizeSvc() {
        return (MobileLocalizeService) ConversationUtils.createProxy(getHeliumClient(), Reflection.getOrCreateKotlinClass(MobileLocalizeService.class));
    }

    public MeetingPointService getMeetingPointSvc() {
        return (MeetingPointService) ConversationUtils.createProxy(getHeliumClient(), Reflection.getOrCreateKotlinClass(MeetingPointService.class));
    }

    /**
     * ConversationService carries no JS annotations, so no JS proxy can serve it: its one
     * implementation is the favorites interactor over the conversation and space services.
     */
    public ConversationService getConversationService() {
        return new com.torrovo.circuit.ncm.favorites.conversations.domain.FavoritesInteractorImpl(getConversationSvc(), getSpaceSvc());
    }

    public volatile Object callRecordingStoreInstance = new MemoizedSentinel();

    public CallRecordingStore getCallRecordingStore() {
        Object instance = callRecordingStoreInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = callRecordingStoreInstance;
                if (instance instanceof MemoizedSentinel) {
                    instance = new CallRecordingStore(getLinkPreviewLoader());
                    DoubleCheck.reentrantCheck(callRecordingStoreInstance, instance);
                    callRecordingStoreInstance = instance;
                }
            }
        }
        return (CallRecordingStore) instance;
    }

    public volatile Object defaultDialerHelperInstance = new MemoizedSentinel();

    public DefaultDialerHelper getDefaultDialerHelper() {
        Object instance = defaultDialerHelperInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = defaultDialerHelperInstance;
                if (instance instanceof MemoizedSentinel) {
                    instance = new DefaultDialerHelper(getContext(), getLinkPreviewLoader());
                    DoubleCheck.reentrantCheck(defaultDialerHelperInstance, instance);
                    defaultDialerHelperInstance = instance;
                }
            }
        }
        return (DefaultDialerHelper) instance;
    }

    public volatile Object deviceStatisticsInstance = new MemoizedSentinel();

    public DeviceStatistics getDeviceStatistics() {
        Object instance = deviceStatisticsInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = deviceStatisticsInstance;
                if (instance instanceof MemoizedSentinel) {
                    instance = new DeviceStatistics(getContext());
                    DoubleCheck.reentrantCheck(deviceStatisticsInstance, instance);
                    deviceStatisticsInstance = instance;
                }
            }
        }
        return (DeviceStatistics) instance;
    }

    public volatile Object geolocationManagerInstance = new MemoizedSentinel();

    public AndroidGeolocationManager getGeolocationManager() {
        Object instance = geolocationManagerInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = geolocationManagerInstance;
                if (instance instanceof MemoizedSentinel) {
                    instance = new AndroidGeolocationManager(getContext());
                    DoubleCheck.reentrantCheck(geolocationManagerInstance, instance);
                    geolocationManagerInstance = instance;
                }
            }
        }
        return (AndroidGeolocationManager) instance;
    }

    public volatile Object draftServiceInstance = new MemoizedSentinel();

    /** The drafts of unsent messages, kept in the key-value store. */
    public DraftService getDraftService() {
        Object instance = draftServiceInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = draftServiceInstance;
                if (instance instanceof MemoizedSentinel) {
                    instance = new DraftServiceImpl(keyValueStore());
                    DoubleCheck.reentrantCheck(draftServiceInstance, instance);
                    draftServiceInstance = instance;
                }
            }
        }
        return (DraftService) instance;
    }

    public volatile Object meetingStatusManagerInstance = new MemoizedSentinel();

    public MeetingStatusManager provideMeetingStatusManager() {
        Object instance = meetingStatusManagerInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = meetingStatusManagerInstance;
                if (instance instanceof MemoizedSentinel) {
                    instance = new MeetingStatusManager(provideAppResources(), provideMsalSessionProvider());
                    DoubleCheck.reentrantCheck(meetingStatusManagerInstance, instance);
                    meetingStatusManagerInstance = instance;
                }
            }
        }
        return (MeetingStatusManager) instance;
    }

    public volatile Object curtainCallManagerInstance = new MemoizedSentinel();

    public CurtainCallManager provideToastJabraHandler() {
        Object instance = curtainCallManagerInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = curtainCallManagerInstance;
                if (instance instanceof MemoizedSentinel) {
                    instance = new CurtainCallManager(getEventBusWrapper(), getClock());
                    DoubleCheck.reentrantCheck(curtainCallManagerInstance, instance);
                    curtainCallManagerInstance = instance;
                }
            }
        }
        return (CurtainCallManager) instance;
    }

    public volatile Object maintenancePreferencesInstance = new MemoizedSentinel();

    public MaintenancePreferences getMaintenancePreferences() {
        Object instance = maintenancePreferencesInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = maintenancePreferencesInstance;
                if (instance instanceof MemoizedSentinel) {
                    instance = new MaintenancePreferences(getLinkPreviewLoader());
                    DoubleCheck.reentrantCheck(maintenancePreferencesInstance, instance);
                    maintenancePreferencesInstance = instance;
                }
            }
        }
        return (MaintenancePreferences) instance;
    }

    /** The stored maintenance window, as the maintenance screen and the drawer read it. */
    public MaintenancePreferences maintenanceTimeStore() {
        return getMaintenancePreferences();
    }

    public volatile Object crashReportingHelperInstance = new MemoizedSentinel();

    public CrashReportingHelper getCrashlyticsConfig() {
        Object instance = crashReportingHelperInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = crashReportingHelperInstance;
                if (instance instanceof MemoizedSentinel) {
                    instance = new CrashReportingHelper();
                    DoubleCheck.reentrantCheck(crashReportingHelperInstance, instance);
                    crashReportingHelperInstance = instance;
                }
            }
        }
        return (CrashReportingHelper) instance;
    }

    public volatile Object msalSessionProviderInstance = new MemoizedSentinel();

    /** The Microsoft sign-in session that the calendar and Exchange contacts read through. */
    public MsalSessionProviderImpl provideMsalSessionProvider() {
        Object instance = msalSessionProviderInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = msalSessionProviderInstance;
                if (instance instanceof MemoizedSentinel) {
                    instance = new MsalSessionProviderImpl(getContext(), new OutlookDataClient(), new MsGraphResponseMapper(), getFeatureChecker());
                    DoubleCheck.reentrantCheck(msalSessionProviderInstance, instance);
                    msalSessionProviderInstance = instance;
                }
            }
        }
        return (MsalSessionProviderImpl) instance;
    }

    /** The launcher's members: its view model factory, whose view models come from provider id 49. */
    public void inject(SplashActivity activity) {
        activity.splashViewModelFactory = new SplashViewModel.ViewModelFactory(new ProviderSwitch<>(self, 49));
    }

    /** The change password screen's members: its view model factory, whose view models come from provider id 43. */
    public void inject(ChangePasswordFragment fragment) {
        Provider<ChangePasswordViewModel> provider = changePasswordViewModelProvider;
        if (provider == null) {
            provider = new ProviderSwitch<>(self, 43);
            changePasswordViewModelProvider = provider;
        }
        fragment.changePasswordViewModelFactory = new ChangePasswordViewModel.Factory(provider);
    }

    /** The client factory the reset password screen sends its requests through. */
    public InteractorProvider getResetService() {
        return getInteractorProvider();
    }

    /**
     * Builds what the reset password screen's view model reads besides its constructor's values:
     * the network manager, whose state tells whether a request can go out.
     */
    public void initDependencies() {
        provideNetworkManager();
    }

    /** The power save receiver's members: the app's event bus and power state. */
    public void inject(PowerSaveModeReceiver receiver) {
        receiver.eventBus = this::getEventBusWrapper;
        receiver.powerManagerService = this::getPowerManagerService;
    }
    // --- conversations: the conversation screens read these members under these names.

    /** The sharing screen's graph, for its screen and router. */
    public SelectorHolder plus(ViewRouterHolder viewRouter) {
        return new SelectorHolder(self, viewRouter);
    }

    public AvatarLoader avatarLoader() {
        return apiClientImpl();
    }

    public AvatarLoader provideAvatarLoader() {
        return apiClientImpl();
    }

    public SpanFactory spanFactory() {
        return createSpanFactory();
    }

    public SpanFactory provideSpanFactory() {
        return createSpanFactory();
    }

    public SpanFactory getSpanFactory() {
        return createSpanFactory();
    }

    // --- people: the profile screens read these members under these names.

    public ProfileBaseInfoManager syncHelper() {
        return getSyncHelper();
    }

    public Provider<AppResourcesImpl> getResourceWrapperProvider() {
        return this::getResourceWrapper;
    }

    public Provider<AppResourcesImpl> clientProvider() {
        return getResourceWrapperProvider();
    }

    /** The factory of the profile view models of other users (ProviderSwitch id 25). */
    public volatile Provider<UserProfileVM.Factory> userProfileProvider;

    // The conversation details screens read these.

    public MobileConversationService conversationService() {
        return getConversationSvc();
    }

    public AppResourcesImpl resources() {
        return getResourceWrapper();
    }

    public UserSession myUserProfileRepository() {
        return getUserSession();
    }

    public SessionStore circuitSessionStore() {
        return sessionStore();
    }

    public Provider<TelephonyService> telephonyServiceProvider() {
        return getTelephonyServiceProvider();
    }

    /** The contact preview screens get their resources, avatar factories and view model factory (id 40). */
    public void inject(ContactPreviewActivity activity) {
        activity.appResources = getAppResources();
        activity.viewModelFactory = contactPreviewViewModelFactory();
    }

    public void inject(ContactPreviewFragment fragment) {
        fragment.appResources = getAppResources();
        fragment.defaultDirectAvatarFactory = new UserAvatarDrawableFactory();
        fragment.avatarFactory = getAvatarFactory();
        fragment.contactPreviewVMFactory = contactPreviewViewModelFactory();
    }

    /** The favorites tab's services and avatar loader, under the names it reads them by. */
    public SpaceService getSpaceSvc() {
        return getSpaceService();
    }

    public AvatarLoader defaultAvatarLoader() {
        return new GlideAvatarLoader(serverUrl(), new UserAvatarDrawableFactory(), provideAppResources());
    }

    /** The conversation details screen reads these (avatarLoader() is the conversations' one above). */
    public IcUserInfoHolder icUserInfoHolder() {
        return getIcUserInfoHolder();
    }

    /** The status screen's view model factory: its dispatchers and the profile service (id 13). */
    public Provider<DispatcherProvider> statusServiceProvider() {
        return DispatcherHolder::new;
    }

    public volatile Provider<UserProfileService> statusRepositoryProvider;

    /** The rename screen's view model, a new one over the conversation service each time. */
    public Provider<com.torrovo.circuit.ncm.details.RenameConversationVM> renameConversationVMProvider() {
        return () -> new com.torrovo.circuit.ncm.details.RenameConversationVM(getConversationSvc());
    }

    private ContactPreviewViewModel.ViewModelFactory contactPreviewViewModelFactory() {
        Provider<ContactPreviewViewModel> provider = conversationCreationViewModel2Provider;
        if (provider == null) {
            provider = new ProviderSwitch<>(self, 40);
            conversationCreationViewModel2Provider = provider;
        }
        return new ContactPreviewViewModel.ViewModelFactory(provider);
    }

    // --- area: rest
    /** Built once by CircuitGlideModule through ProviderSwitch id 66, then kept here. */
    public volatile Provider<UserAgentInterceptor> userAgentInterceptorProvider;

    public WebViewCookieHandler cookieHandler() {
        return getCookieHandler();
    }

    /** The network interceptors added to every OkHttp client; this build adds none. */
    public java.util.List<okhttp3.Interceptor> networkInterceptors() {
        return java.util.Collections.emptyList();
    }

    // --- area: telephony
    /** The main screen's shared view model factory, as the call log asks for it (provider id 42). */
    public SelectorViewModel.ViewModelFactory selectorViewModelFactory() {
        return new SelectorViewModel.ViewModelFactory(new ProviderSwitch<>(self, 42));
    }

    // --- area: settings
    public volatile Object conversationCacheInstance = new MemoizedSentinel();

    /** Scoped: the JSON of the users and conversations that push notifications name. */
    public ConversationCache getConversationCache() {
        Object instance = conversationCacheInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = conversationCacheInstance;
                if (instance instanceof MemoizedSentinel) {
                    // Conversations in the first store, users in the second.
                    instance = new SharedPrefsJsonStore(new JsonCacheStores(
                            new PreferenceStore(getContext().getSharedPreferences("push_conversations", Context.MODE_PRIVATE)),
                            new PreferenceStore(getContext().getSharedPreferences("push_users", Context.MODE_PRIVATE))));
                    DoubleCheck.reentrantCheck(conversationCacheInstance, instance);
                    conversationCacheInstance = instance;
                }
            }
        }
        return (ConversationCache) instance;
    }

    /** The device store of the forwarding number search (the number last chosen). */
    public PreferenceStore preferences() {
        return getLinkPreviewLoader().create("forwarding_number");
    }

    /** The push handlers that CircuitMessageService picks from; each is made when a message arrives. */
    public FirebaseMessagingHandlerProvider getMessagingHandlerProvider() {
        return new FirebaseMessagingHandlerProvider(getFeatureChecker(),
                () -> new TeaserNotificationHandler(getConversationCache(), getEventBusWrapper(), getJsonManager(),
                        new NotificationPresenter(notificationFactory(), new NotificationManagerImpl(getContext())),
                        notificationInteractor(), getContext(), new SnoozeChecker(getUserSession()), notificationFactory(),
                        getAppResources(), createSpanFactory()),
                () -> new PendingNotificationHandler(getEventBusWrapper(), getJsonManager(), getSnoozeManager(),
                        new NotificationPresenter(notificationFactory(), new NotificationManagerImpl(getContext())),
                        getContext(), notificationFactory(), notificationInteractor(), getConversationCache(),
                        getAppResources(), createSpanFactory()));
    }

    // --- area: calls
    /** The call quality rating manager, under the name the rating screen uses. */
    public static CallQualityRatingManager callQualityRatingManager(AppComponent component) {
        return provideCallVisibilityHandler(component);
    }

    /** The call service's proximity sensor manager, made once (see ActiveCallService.onCreate). */
    public volatile Object proximitySensorManagerHolder = new MemoizedSentinel();

    /** The guest sign-in screen's registration state (ProviderSwitch id 108), made once. */
    public volatile Provider<RegistrationStateSource> registrationStateSourceProvider;

    /** The participant sheet's maker of view models (ProviderSwitch id 69), made on the sheet's first attach. */
    public volatile Provider<CallVideoCoordinator> rtcParticipantBottomSheetVmProvider;

    /** The call bubble's services and the maker of its menu. */
    public void inject(CallBubbleController controller) {
        controller.appVisibilityStateData = getVisibilityStateData();
        controller.eventBus = getEventBusWrapper().getEventBus();
        controller.menuViewFactory = new CallBubbleMenuView.Factory(getCallControlSvc(), getMobilePhoneCallService(),
                getCircuitCallConversationManager(), getCallStateTracker(), getCallResourcesManager(), new DispatcherHolder());
    }

    /** The add-meeting-room screen's maker of view models (ProviderSwitch id 79), made on the screen's first attach. */
    public volatile Provider<MeetingRoomUsersLoader> meetingRoomVMFactoryProvider;

    /** The PIN screen's view models (ProviderSwitch id 58). */
    public Provider<EnterPinViewModel> enterPinViewModelProvider() {
        return new ProviderSwitch<>(self, 58);
    }

    /** The curtain screen's view model factory (ProviderSwitch id 11). */
    public CurtainVM.ViewModelFactory curtainVmBuilder() {
        return new CurtainVM.ViewModelFactory(new ProviderSwitch<>(self, 11));
    }

    /** The guest screens share one route view model factory: ShareContactViewModel's. */
    public ShareContactViewModel.ViewModelFactory getGuestRouteVMFactory() {
        return createShareContactViewModelFactory();
    }

    // --- area: graph
    /** The conversation service proxy as a provider (ProviderSwitch id 21), made once. */
    public final Provider<MobileConversationService> getConversationServiceProvider() {
        Provider<MobileConversationService> provider = conversationServiceProvider;
        if (provider == null) {
            provider = new ProviderSwitch<>(self, 21);
            conversationServiceProvider = provider;
        }
        return provider;
    }

    /** The attachment downloader as a provider (ProviderSwitch id 99, which keeps one downloader). */
    public final Provider<AttachmentDownloader> getAttachmentDownloaderProvider() {
        return new ProviderSwitch<>(self, 99);
    }

    /** Each get() gives a new holder, as getCoroutineDispatchers() does. */
    public final Provider<CoroutineDispatchers> getCoroutineDispatchersProvider() {
        Provider<CoroutineDispatchers> provider = coroutineDispatchersProvider;
        if (provider == null) {
            provider = this::getCoroutineDispatchers;
            coroutineDispatchersProvider = provider;
        }
        return provider;
    }

    /** What shows the push notifications (ProviderSwitch id 44); a new presenter on each call. */
    public NotificationHelperBase provideNotificationHelper() {
        return new NotificationPresenter(notificationFactory(), new NotificationManagerImpl(getContext()));
    }

    public volatile Object notificationChannelHelperInstance = new MemoizedSentinel();

    /** Scoped: creates the app's notification channels. */
    public final NotificationChannelHelper getNotificationChannelHelper() {
        Object instance = notificationChannelHelperInstance;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = notificationChannelHelperInstance;
                if (instance instanceof MemoizedSentinel) {
                    instance = new NotificationChannelHelper(getContext());
                    DoubleCheck.reentrantCheck(notificationChannelHelperInstance, instance);
                    notificationChannelHelperInstance = instance;
                }
            }
        }
        return (NotificationChannelHelper) instance;
    }

    /** Cancels the scheduled job of a notification that is gone; NotificationService holds it. */
    public final NotificationDismisser getCallAlertManager() {
        return new NotificationDismisser(getContext());
    }

    /** The app's resources as a provider (ProviderSwitch id 4), for the contact profile factory. */
    public final Provider<AppResources> getMeetingSettingsProvider() {
        return new ProviderSwitch<>(self, 4);
    }

    /** Scoped: runs the upload requests on the OkHttp client that valueSupplier() gives. */
    public final OkHttpExecutor getOkHttpExecutor() {
        Object instance = okHttpExecutorHolder;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = okHttpExecutorHolder;
                if (instance instanceof MemoizedSentinel) {
                    instance = new OkHttpExecutor(valueSupplier());
                    DoubleCheck.reentrantCheck(okHttpExecutorHolder, instance);
                    okHttpExecutorHolder = instance;
                }
            }
        }
        return (OkHttpExecutor) instance;
    }
}
