package unnamed;
import android.content.Context;

import com.google.gson.Gson;
import com.torrovo.circuit.ExoPlayerWrapper;
import com.torrovo.circuit.callquality.indicator.viewmodels.CallNetworkQualityVM;
import com.torrovo.circuit.callquality.metricspopup.data.CallQualityMetricsRepository;
import com.torrovo.circuit.callquality.metricspopup.view.CallQualityMetricsPopupVM;
import com.torrovo.circuit.common.registration.GuestRegistrationStateMachine;
import com.torrovo.circuit.common.util.call.TelephonyCallManager;
import com.torrovo.circuit.common.util.log.DumpLogsViewModel;
import com.torrovo.circuit.common.util.log.LogFileManager;
import com.torrovo.circuit.common.util.restarthelper.BlRestartHelperImpl;
import com.torrovo.circuit.device.network.NetworkManagerImpl;
import com.torrovo.circuit.download.FileDownloadManagerImpl;
import com.torrovo.circuit.fragments.ChangePasswordViewModel;
import com.torrovo.circuit.fragments.DrawerMenuViewModel;
import com.torrovo.circuit.fragments.PasswordValidator;
import com.torrovo.circuit.lookupcontacts.ContactsLookupVM;
import com.torrovo.circuit.main.CallLogVM;
import com.torrovo.circuit.meetingrooms.domain.MeetingRoomUsersLiveData;
import com.torrovo.circuit.ncm.calendar.domain.CalendarRepository;
import com.torrovo.circuit.ncm.calendar.viewmodel.CalendarEventVM;
import com.torrovo.circuit.ncm.call.CircuitCallConversationManager;
import com.torrovo.circuit.ncm.call.presentation.telephony.v2.TelephonyThreeDotMenuVM;
import com.torrovo.circuit.ncm.call.presentation.telephony.v2.TelephonyVM;
import com.torrovo.circuit.ncm.call.viewmodels.CallVideoStateVM;
import com.torrovo.circuit.ncm.conversation.meetingsummary.domain.CallParticipantsRequest;
import com.torrovo.circuit.ncm.details.participants.paging.ConvParticipantsRepository;
import com.torrovo.circuit.ncm.details.participants.paging.ConvParticipantsRepositoryWrapper;
import com.torrovo.circuit.ncm.details.participants.paging.RegularParticipantRepository;
import com.torrovo.circuit.ncm.enterpin.EnterPinRepository;
import com.torrovo.circuit.ncm.guest.callsummary.GuestCallSummaryVM;
import com.torrovo.circuit.ncm.largeconference.curtain.CurtainVM;
import com.torrovo.circuit.ncm.mentioning.NotificationCounterInteractor;
import com.torrovo.circuit.ncm.referencing.model.NotificationItemMapper;
import com.torrovo.circuit.ncm.selector.conversationcreation.ConversationCreationRepositoryImpl;
import com.torrovo.circuit.ncm.selector.filter.FilterSelectorVM;
import com.torrovo.circuit.ncm.selector.filter.data.Filter;
import com.torrovo.circuit.ncm.settings.voicemail.recording.viewmodel.GreetingsRecorderVM;
import com.torrovo.circuit.ncm.settings.voicemail.recording.viewmodel.VoicemailGreetingsListVM;
import com.torrovo.circuit.ncm.signin.login.LoginObservable;
import com.torrovo.circuit.ncm.signin.startup.ServiceConnector;
import com.torrovo.circuit.ncm.swipebar.domain.SwipeBarRepository;
import com.torrovo.circuit.ncm.telephony.TelephonyService;
import com.torrovo.circuit.ncm.telephony.calllog.presentation.paging.CallLogRepository;
import com.torrovo.circuit.ncm.userprofile.domain.UserProfileRepository;
import com.torrovo.circuit.sdk.services.v2.CallControlSvc;
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc;
import com.torrovo.circuit.service.ApplicationManager;
import com.torrovo.circuit.service.CoreSettingsManager;
import com.torrovo.circuit.service.LocalStoreManager;
import com.torrovo.circuit.streamcapture.TakePictureVM;
import com.torrovo.circuit.uploadmanagers.AvatarUploadManagerImpl;
import com.torrovo.circuit.util.VisibilityStateData;
import java.util.Objects;

/**
 * Holds the app's object graph. Scoped bindings live in the sentinel fields below. Every other
 * binding is built on request by a ProviderSwitch with an id from 0 to 108.
 */
public final class AppComponent2 implements AppComponent {
    /**
     * These provider fields and single-instance fields start as null. Each is filled the first
     * time a binding needs it, by a null check followed by a volatile write, and later requests
     * read the stored value.
     */
    public volatile Provider<AvatarUrlProvider> avatarUrlProviderProvider;
    public volatile BlRestartHelperImpl blRestartHelper;
    public volatile Provider<TranscriptionStateStore> transcriptionStateStoreProvider;
    public volatile Provider<ServiceConnector> serviceConnectorProvider;
    public volatile Provider<TenantSettingsTracker> tenantSettingsTrackerProvider;
    public volatile FileTransferService fileTransferService;
    public volatile Provider<Encryptor> encryptorProvider;
    public volatile ImageProcessor imageProcessor;
    public volatile Provider<FeatureChecker> featureCheckerProvider;
    public volatile StringTransformer stringTransformer;
    public volatile Provider<LogFileManager> logFileManagerProvider;
    public volatile AvatarUploadManager avatarUploadManager;
    public volatile Provider<AppResourcesImpl> appResourcesProvider;
    public volatile Filter.Provider filterProvider;
    public volatile Provider<TelephonyService> telephonyServiceProvider;
    public volatile Provider<RegularRegistrationSvc> regularRegistrationSvcProvider;
    public volatile Provider<SchedulerProvider2> schedulerProviderProvider;
    public volatile Provider<CoreSettingsManager> coreSettingsManagerProvider;
    public volatile Provider<UserProfileRepositoryImpl> userProfileRepositoryImplProvider;
    public volatile Provider<EventBusWrapper> eventBusProvider;
    public volatile Provider<UserSearchService> userSearchServiceProvider;
    public volatile Provider<ConversationService2> conversationServiceProvider;
    public volatile Provider<CallControlSvc> callControlSvcProvider;
    public volatile Provider<CallParticipantsHolder> callParticipantsHolderProvider;
    public volatile Provider<FilterProviderImpl> filterProviderImplProvider;
    public volatile Provider<ContactSync> contactSyncProvider;
    public volatile Provider<MyProfileViewModel> myProfileViewModelProvider;
    public volatile Provider<UserProfileRepository> userProfileRepositoryProvider;
    public volatile LoginCredentialsStore loginCredentialsStore;
    public volatile Provider<RegularRegistrationStateMachine> regularRegistrationStateMachineProvider;
    public volatile Provider<MeetingRoomUsersStore> meetingRoomUsersStoreProvider;
    public volatile Provider<CallVideoManager> callVideoManagerProvider;
    public volatile Provider<MeetingRoomUsersProvider> meetingRoomUsersProviderProvider;
    public volatile Provider<MsalSessionProvider2> msalSessionProviderProvider;
    public volatile Provider<MeetingStatusManager> meetingStatusManagerProvider;
    public volatile AttachmentDownloader attachmentDownloader;
    public volatile Provider<ConvParticipantsRepositoryWrapper> convParticipantsRepositoryWrapperProvider;
    public volatile FileDownloadManagerImpl fileDownloadManager;
    public volatile Provider<MsExchangeContactsManager> msExchangeContactsManagerProvider;
    public volatile Provider<CallMeetingProvider> callMeetingProviderProvider;
    public volatile Provider<CalendarEventVM> calendarEventVMProvider;
    public volatile FileUploader3 fileUploader;
    public volatile Provider<ServerSession> serverSessionProvider;
    public volatile UploadFileStreamer uploadFileStreamer;
    public volatile Provider<MobilePhoneCallService> mobilePhoneCallServiceProvider;
    public volatile Provider<TelephonyCallManager> telephonyCallManagerProvider;
    public volatile Provider<DrawerMenuViewModel> drawerMenuViewModelProvider;
    public volatile Provider<ContactsLookupVM> contactsLookupVMProvider;
    public volatile Provider<SwipeBarRepository> swipeBarRepositoryProvider;
    public volatile Provider<ConversationCreationViewModel2> conversationCreationViewModel2Provider;
    public volatile DownloadedFilesCache downloadedFilesCache;
    public volatile Provider<ConversationCreationViewModel> conversationCreationViewModelProvider;
    public volatile Provider<SelectorViewModel> selectorViewModelProvider;
    public volatile Provider<ChangePasswordViewModel> changePasswordViewModelProvider;
    public volatile Provider<NotificationCounterInteractor> notificationCounterInteractorProvider;
    public volatile Provider<NotificationItemMapper> notificationItemMapperProvider;
    /**
     * Passed to every ProviderSwitch created below, so each switch calls back into this component
     * when its get() runs.
     */
    public final AppComponent2 self = this;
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
     * MainViewModel, and every later MainViewModel receives that same object.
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

    // Builds the binding selected by the id this provider was created with.
    public static final class ProviderSwitch<T> implements Provider<T> {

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
                            AppComponent2 owner = component;
                            Provider<CallControlSvc> callControlProvider = owner.getCallControlSvcProvider();
                            Provider<TranscriptionStateStore> stateStoreProvider = owner.transcriptionStateStoreProvider;
                            // The provider for id 102 is created once and kept in
                            // transcriptionStateStoreProvider, so every CallTranscriptionManager
                            // shares one ProviderSwitch. Whether that switch returns one store or
                            // many depends on provideTranscriptionStateStore.
                            if (stateStoreProvider == null) {
                                AppComponent2 self = owner.self;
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
                                AppComponent2 self = owner.self;
                                settingsTrackerProvider = new ProviderSwitch<>(self, 103);
                                owner.tenantSettingsTrackerProvider = settingsTrackerProvider;
                            }
                            result = new CallTranscriptionManager(callControlProvider, stateStoreProvider, dispatcherProvider, settingsTrackerProvider);
                            break;
                        }
                    case 102:
                        result = component.provideTranscriptionStateStore();
                        break;
                    case 103:
                        result = component.provideTenantSettingsTracker();
                        break;
                    case 104:
                        result = component.provideSessionMonitor();
                        break;
                    case 105:
                        {
                            AppComponent2 owner = component;
                            PermissionChecker permissionChecker = owner.providePermissionChecker();
                            UserProfileRepositoryImpl userProfileRepository = owner.provideUserProfileRepositoryImpl();
                            result = new CallPermissions(permissionChecker, userProfileRepository);
                            break;
                        }
                    case 106:
                        {
                            AppComponent2 owner = component;
                            ConversationService2 conversationService = owner.provideConversationService();
                            // A new SchedulerProvider2 is made here rather than taken from id 16.
                            // Each FeedServiceApiImpl therefore gets its own scheduler provider.
                            SchedulerProvider2 schedulerProvider = new SchedulerProvider2();
                            AppResourcesImpl appResources = owner.provideAppResources();
                            result = new FeedServiceApiImpl(conversationService, schedulerProvider, appResources);
                            break;
                        }
                    case 107:
                        result = AppComponent2.createUserServiceApi(component);
                        break;
                    case 108:
                        result = component.provideSwipeBarSettings();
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
                    result = component.provideAppInitializer();
                    break;
                case 1:
                    result = component.provideMediaFileHelper();
                    break;
                case 2:
                    result = component.provideFeatureChecker();
                    break;
                case 3:
                    result = component.provideLogFileManager();
                    break;
                case 4:
                    result = component.provideAppResources();
                    break;
                case 5:
                    result = component.provideTelephonyService();
                    break;
                case 6:
                    result = component.provideHeartBeat();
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
                        AppComponent2 owner = component;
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
                        AppComponent2 owner = component;
                        CallControlSvc callControlSvc = owner.provideCallControlSvc();
                        CircuitCallConversationManager conversationManager = owner.provideCallConversationManager();
                        CallVideoManager callVideoManager = owner.provideCallVideoManager();
                        ToastJabraHandler toastJabraHandler = owner.provideToastJabraHandler();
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
                    result = component.provideUserAccountService();
                    break;
                case 14:
                    {
                        AppComponent2 owner = component;
                        ConnectionStateRepository connectionStateRepository = owner.provideConnectionStateRepository();
                        NetworkManagerImpl networkManager = owner.provideNetworkManager();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        result = new ErrorStateViewModel(connectionStateRepository, networkManager, dispatcherHolder);
                        break;
                    }
                case 15:
                    {
                        AppComponent2 owner = component;
                        // FilterProviderImpl is given providers only. None of its eight
                        // dependencies is built while the filter provider itself is being
                        // constructed.
                        Provider dispatcherProvider = owner.getDispatcherHolderProvider();
                        Provider<SchedulerProvider2> schedulerProvider = owner.schedulerProviderProvider;
                        // Ids 16, 17 and 20 are given memoized providers. After the first
                        // FilterProviderImpl, these null checks find the fields already set.
                        if (schedulerProvider == null) {
                            AppComponent2 self = owner.self;
                            schedulerProvider = new ProviderSwitch<>(self, 16);
                            owner.schedulerProviderProvider = schedulerProvider;
                        }
                        Provider schedulerProviderRaw = schedulerProvider;
                        Provider<CoreSettingsManager> settingsProvider = owner.coreSettingsManagerProvider;
                        if (settingsProvider == null) {
                            AppComponent2 self = owner.self;
                            settingsProvider = new ProviderSwitch<>(self, 17);
                            owner.coreSettingsManagerProvider = settingsProvider;
                        }
                        Provider<CoreSettingsManager> coreSettingsProvider = settingsProvider;
                        Provider resourcesProvider = owner.getAppResourcesProvider();
                        Provider eventBusProvider = owner.getEventBusProvider();
                        Provider<UserSearchService> searchServiceProvider = owner.userSearchServiceProvider;
                        if (searchServiceProvider == null) {
                            AppComponent2 self = owner.self;
                            searchServiceProvider = new ProviderSwitch<>(self, 20);
                            owner.userSearchServiceProvider = searchServiceProvider;
                        }
                        Provider<ConversationService2> conversationProvider = owner.getConversationServiceProvider();
                        Provider<CallControlSvc> callControlProvider = owner.getCallControlSvcProvider();
                        result = new FilterProviderImpl(dispatcherProvider, schedulerProviderRaw, coreSettingsProvider, resourcesProvider, eventBusProvider, searchServiceProvider, conversationProvider, callControlProvider);
                        break;
                    }
                case 16:
                    // A new SchedulerProvider2 on each call. Ids 50 and 106 also construct their
                    // own rather than going through this id.
                    result = new SchedulerProvider2();
                    break;
                case 17:
                    result = component.provideCoreSettingsManager();
                    break;
                case 18:
                    result = component.provideUserProfileRepositoryImpl();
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
                        AppComponent2 owner = component;
                        UserSearchService userSearchService = owner.provideUserSearchService();
                        ConversationService2 conversationService = owner.provideConversationService();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        // ContactSync gets a UserProfileRepository built right here. It is a
                        // separate instance from anything id 26 returns, with its own
                        // DispatcherHolder that is also separate from the one ContactSync
                        // receives.
                        UserProfileRepository repository = new UserProfileRepository(userSearchService, conversationService, dispatcherHolder);
                        MsalSessionProvider2 msalSessionProvider = owner.provideMsalSessionProvider();
                        MeetingStatusManager meetingStatusManager = owner.provideMeetingStatusManager();
                        LocalStoreManager localStoreManager = owner.provideLocalStoreManager();
                        DispatcherHolder contactSyncDispatcher = new DispatcherHolder();
                        result = new ContactSync(repository, msalSessionProvider, meetingStatusManager, localStoreManager, contactSyncDispatcher);
                        break;
                    }
                case 24:
                    {
                        AppComponent2 owner = component;
                        UserProfileRepositoryImpl userProfileRepository = owner.provideUserProfileRepositoryImpl();
                        MsalSessionProvider2 msalSessionProvider = owner.provideMsalSessionProvider();
                        MeetingStatusManager meetingStatusManager = owner.provideMeetingStatusManager();
                        LocalStoreManager localStoreManager = owner.provideLocalStoreManager();
                        EventBusWrapper eventBus = owner.provideEventBus();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        result = new MyProfileViewModel(userProfileRepository, msalSessionProvider, meetingStatusManager, localStoreManager, eventBus, dispatcherHolder);
                        break;
                    }
                case 25:
                    {
                        AppComponent2 owner = component;
                        // The coordinator takes providers for ids 26, 28, 30 and 31. Each is
                        // created on first need and kept in its component field, and the same
                        // fields are shared with ids 33 and 79. Whichever binding runs first
                        // creates the switch.
                        Provider<UserProfileRepository> repositoryProvider = owner.userProfileRepositoryProvider;
                        if (repositoryProvider == null) {
                            AppComponent2 self = owner.self;
                            // Id 26 builds a new UserProfileRepository on every get(), so each
                            // call the coordinator makes on this provider gets a fresh repository.
                            repositoryProvider = new ProviderSwitch<>(self, 26);
                            owner.userProfileRepositoryProvider = repositoryProvider;
                        }
                        Provider<UserProfileRepository> profileRepositoryProvider = repositoryProvider;
                        Provider resourcesProvider = owner.getAppResourcesProvider();
                        Provider<CircuitCallConversationManager> conversationManagerProvider = owner.getCallConversationManagerProvider();
                        Provider<RegularRegistrationStateMachine> stateMachineProvider = owner.regularRegistrationStateMachineProvider;
                        if (stateMachineProvider == null) {
                            AppComponent2 self = owner.self;
                            stateMachineProvider = new ProviderSwitch<>(self, 28);
                            owner.regularRegistrationStateMachineProvider = stateMachineProvider;
                        }
                        Provider<RegularRegistrationStateMachine> registrationProvider = stateMachineProvider;
                        Provider<CallVideoManager> videoManagerProvider = owner.getCallVideoManagerProvider();
                        Provider<MsalSessionProvider2> sessionProvider = owner.msalSessionProviderProvider;
                        if (sessionProvider == null) {
                            AppComponent2 self = owner.self;
                            sessionProvider = new ProviderSwitch<>(self, 30);
                            owner.msalSessionProviderProvider = sessionProvider;
                        }
                        Provider msalProvider = sessionProvider;
                        Provider<MeetingStatusManager> statusManagerProvider = owner.meetingStatusManagerProvider;
                        if (statusManagerProvider == null) {
                            AppComponent2 self = owner.self;
                            statusManagerProvider = new ProviderSwitch<>(self, 31);
                            owner.meetingStatusManagerProvider = statusManagerProvider;
                        }
                        Provider<LocalStoreManager> localStoreProvider = owner.getLocalStoreManagerProvider();
                        Provider eventBusProvider = owner.getEventBusProvider();
                        Provider dispatcherProvider = owner.getDispatcherHolderProvider();
                        // Ten providers are passed and nothing is resolved yet. Building the
                        // coordinator does not build the profile repository, registration state
                        // machine or session objects.
                        result = new MyProfileCoordinator(profileRepositoryProvider, resourcesProvider, conversationManagerProvider, registrationProvider, videoManagerProvider, msalProvider, statusManagerProvider, localStoreProvider, eventBusProvider, dispatcherProvider);
                        break;
                    }
                case 26:
                    {
                        AppComponent2 owner = component;
                        UserSearchService userSearchService = owner.provideUserSearchService();
                        ConversationService2 conversationService = owner.provideConversationService();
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
                        AppComponent2 owner = component;
                        Provider<LocalStoreManager> localStoreProvider = owner.getLocalStoreManagerProvider();
                        // Shares msalSessionProviderProvider with id 25, so both bindings hold the
                        // same provider for id 30.
                        Provider<MsalSessionProvider2> sessionProvider = owner.msalSessionProviderProvider;
                        if (sessionProvider == null) {
                            AppComponent2 self = owner.self;
                            sessionProvider = new ProviderSwitch<>(self, 30);
                            owner.msalSessionProviderProvider = sessionProvider;
                        }
                        Provider msalProvider = sessionProvider;
                        Provider<MsExchangeContactsManager> contactsManagerProvider = owner.msExchangeContactsManagerProvider;
                        if (contactsManagerProvider == null) {
                            AppComponent2 self = owner.self;
                            // Id 34 builds a new MsExchangeContactsManager on each get(). The
                            // provider held here does not return one shared manager.
                            contactsManagerProvider = new ProviderSwitch<>(self, 34);
                            owner.msExchangeContactsManagerProvider = contactsManagerProvider;
                        }
                        Provider<MsExchangeContactsManager> exchangeContactsProvider = contactsManagerProvider;
                        Provider<MeetingStatusManager> statusManagerProvider = owner.meetingStatusManagerProvider;
                        if (statusManagerProvider == null) {
                            AppComponent2 self = owner.self;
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
                        MsalSessionProvider2 msalSessionProvider = component.provideMsalSessionProvider();
                        // The manager keeps the MSAL session provider returned at the moment it is
                        // built.
                        result = new MsExchangeContactsManager(msalSessionProvider);
                        break;
                    }
                case 35:
                    {
                        AppComponent2 owner = component;
                        UserAccountService userAccountService = owner.provideUserAccountService();
                        UserProfileRepositoryImpl userProfileRepository = owner.provideUserProfileRepositoryImpl();
                        AppResourcesImpl appResources = owner.provideAppResources();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        // The avatar upload manager is built on the first EditProfileViewModel and
                        // kept in avatarUploadManager. Later view models reuse it, together with
                        // the file transfer service and string transformer created alongside it.
                        AvatarUploadManager uploadManager = owner.avatarUploadManager;
                        if (uploadManager == null) {
                            AvatarFileStore avatarFileStore = owner.provideAvatarFileStore();
                            FileTransferService transferService = owner.fileTransferService;
                            // The file transfer service is cached on first creation and takes the
                            // ServerSession returned at that moment. Later edits reuse that
                            // instance.
                            if (transferService == null) {
                                ServerSession serverSession = owner.provideServerSession();
                                transferService = new FileTransferServiceImpl(serverSession);
                                owner.fileTransferService = transferService;
                            }
                            FileTransferService fileTransferService = transferService;
                            ImageProcessor imageProcessor = owner.provideImageProcessor();
                            // The upload manager gets its own DispatcherHolder, separate from the
                            // view model's. Because the manager is cached, this holder is only
                            // created on the first build.
                            DispatcherHolder uploadDispatcher = new DispatcherHolder();
                            UserAccountService uploadAccountService = owner.provideUserAccountService();
                            MediaFileHelper mediaFileHelper = owner.provideMediaFileHelper();
                            UploadSettings uploadSettings = owner.provideUploadSettings();
                            StringTransformer transformer = owner.stringTransformer;
                            // Cached the same way as the file transfer service. It is also bound
                            // to the ServerSession returned when it was first built.
                            if (transformer == null) {
                                ServerSession serverSession = owner.provideServerSession();
                                transformer = new StringTransformerImpl(serverSession);
                                owner.stringTransformer = transformer;
                            }
                            uploadManager = new AvatarUploadManagerImpl(avatarFileStore, fileTransferService, imageProcessor, uploadDispatcher, uploadAccountService, mediaFileHelper, uploadSettings, transformer);
                            owner.avatarUploadManager = uploadManager;
                        }
                        result = new EditProfileViewModel(userAccountService, userProfileRepository, appResources, dispatcherHolder, uploadManager);
                        break;
                    }
                case 36:
                    result = component.provideServerSession();
                    break;
                case 37:
                    result = component.provideMobilePhoneCallService();
                    break;
                case 38:
                    result = component.provideTelephonyCallManager();
                    break;
                case 39:
                    {
                        AppComponent2 owner = component;
                        EventBusWrapper eventBus = owner.provideEventBus();
                        UserSearchService userSearchService = owner.provideUserSearchService();
                        AppResourcesImpl appResources = owner.provideAppResources();
                        // A new ContactsFormatter is built per view model around the app
                        // resources.
                        ContactsFormatter contactsFormatter = new ContactsFormatter(appResources);
                        MsalSessionProvider2 msalSessionProvider = owner.provideMsalSessionProvider();
                        // A second MSAL session provider request feeds a MsExchangeContactsManager
                        // built here. This manager is separate from any that id 34 produces.
                        MsalSessionProvider2 exchangeSessionProvider = owner.provideMsalSessionProvider();
                        MsExchangeContactsManager exchangeContactsManager = new MsExchangeContactsManager(exchangeSessionProvider);
                        LocalStoreManager localStoreManager = owner.provideLocalStoreManager();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        CoreSettingsManager coreSettingsManager = owner.provideCoreSettingsManager();
                        result = new ContactsLookupVM(eventBus, userSearchService, contactsFormatter, msalSessionProvider, exchangeContactsManager, localStoreManager, dispatcherHolder, coreSettingsManager);
                        break;
                    }
                case 40:
                    {
                        AppComponent2 owner = component;
                        UserSearchService userSearchService = owner.provideUserSearchService();
                        ConversationService2 conversationService = owner.provideConversationService();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        // The repository and the view model each request their own user search
                        // service and dispatcher. Whether the two search services are one object
                        // depends on provideUserSearchService.
                        ConversationCreationRepositoryImpl repositoryImpl = new ConversationCreationRepositoryImpl(userSearchService, conversationService, dispatcherHolder);
                        UserSearchService viewModelSearchService = owner.provideUserSearchService();
                        DispatcherHolder viewModelDispatcher = new DispatcherHolder();
                        result = new ConversationCreationViewModel2(repositoryImpl, viewModelSearchService, viewModelDispatcher);
                        break;
                    }
                case 41:
                    {
                        AppComponent2 owner = component;
                        UserSearchService userSearchService = owner.provideUserSearchService();
                        ConversationService2 conversationService = owner.provideConversationService();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        // Id 41 builds its own ConversationCreationRepositoryImpl and does not
                        // share the one id 40 builds.
                        ConversationCreationRepositoryImpl repositoryImpl = new ConversationCreationRepositoryImpl(userSearchService, conversationService, dispatcherHolder);
                        EventBusWrapper eventBus = owner.provideEventBus();
                        AppResourcesImpl appResources = owner.provideAppResources();
                        CoreSettingsManager coreSettings = owner.provideCoreSettingsManager();
                        RegularRegistrationStateMachine regStateMachine = owner.provideRegularRegistrationStateMachine();
                        DispatcherHolder viewModelDispatcher = new DispatcherHolder();
                        result = new ConversationCreationViewModel(repositoryImpl, eventBus, appResources, coreSettings, regStateMachine, viewModelDispatcher);
                        break;
                    }
                case 42:
                    {
                        AppComponent2 owner = component;
                        AppResourcesImpl appResources = owner.provideAppResources();
                        TelephonyService telephonyService = owner.provideTelephonyService();
                        LocalStoreManager localStoreManager = owner.provideLocalStoreManager();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        Filter.Provider filterProvider = owner.provideFilterProvider();
                        result = new SelectorViewModel(appResources, telephonyService, localStoreManager, dispatcherHolder, filterProvider);
                        break;
                    }
                case 43:
                    {
                        AppComponent2 owner = component;
                        UserAccountService userAccountService = owner.provideUserAccountService();
                        PasswordPolicyProvider passwordPolicy = owner.providePasswordPolicyProvider();
                        UserAccountService validatorAccountService = owner.provideUserAccountService();
                        PasswordPolicyProvider validatorPolicy = owner.providePasswordPolicyProvider();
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
                        AppComponent2 owner = component;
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
                                    UserProfileRepositoryImpl userProfileRepository = owner.provideUserProfileRepositoryImpl();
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
                    result = component.provideAvatarUrlProvider();
                    break;
                case 47:
                    result = new UserAvatarDrawableFactory();
                    break;
                case 48:
                    {
                        ConversationService2 conversationService = component.provideConversationService();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        result = new ConversationViewModel2(conversationService, dispatcherHolder);
                        break;
                    }
                case 49:
                    {
                        AppComponent2 owner = component;
                        ServerSession serverSession = owner.provideServerSession();
                        EventBusWrapper eventBus = owner.provideEventBus();
                        CallManager callManager = owner.provideCallManager();
                        StartupConfig startupConfig = owner.provideStartupConfig();
                        Provider connectorProvider = owner.serviceConnectorProvider;
                        // The provider for id 50 is kept in the component, so repeated
                        // SplashViewModel builds reuse one ProviderSwitch.
                        if (connectorProvider == null) {
                            AppComponent2 self = owner.self;
                            connectorProvider = new ProviderSwitch<>(self, 50);
                            owner.serviceConnectorProvider = connectorProvider;
                        }
                        // Wrapping id 50 in DoubleCheck.lazy defers building the ServiceConnector
                        // until SplashViewModel first calls get(), and that Lazy returns one
                        // object from then on. Id 50 also stores its result in serviceConnector,
                        // so every Lazy made here resolves to the same connector.
                        Lazy serviceConnectorLazy = DoubleCheck.lazy(connectorProvider);
                        ApplicationManager applicationManager = owner.provideApplicationManager();
                        RegionListRepository regionListRepository = owner.provideRegionListRepository();
                        UrlParser urlParser = new UrlParser();
                        CallResourcesManager callResourcesManager = owner.provideCallResourcesManager();
                        ToastJabraHandler toastJabraHandler = owner.provideToastJabraHandler();
                        HeartBeat heartBeat = owner.provideHeartBeat();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        // Every other argument here is resolved now. Only the service connector
                        // waits until the view model first asks for it.
                        result = new SplashViewModel(serverSession, eventBus, callManager, startupConfig, serviceConnectorLazy, applicationManager, regionListRepository, urlParser, callResourcesManager, toastJabraHandler, heartBeat, dispatcherHolder);
                        break;
                    }
                case 50:
                    {
                        AppComponent2 owner = component;
                        Object connector = owner.serviceConnector;
                        // Same once-only pattern as id 45. The lock is the sentinel held in
                        // serviceConnector, and the re-read inside the lock keeps a waiting thread
                        // from building a second connector.
                        if (connector instanceof MemoizedSentinel) {
                            synchronized (connector) {
                                Object created = owner.serviceConnector;
                                if (created instanceof MemoizedSentinel) {
                                    ServiceBinder serviceBinder = owner.provideServiceBinder();
                                    ServerSession serverSession = owner.provideServerSession();
                                    EventBusWrapper eventBus = owner.provideEventBus();
                                    SchedulerProvider2 schedulerProvider = new SchedulerProvider2();
                                    ConnectionListener connectionListener = owner.provideConnectionListener();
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
                        AppComponent2 owner = component;
                        ServerSession serverSession = owner.provideServerSession();
                        ConnectionStateRepository connectionStateRepository = owner.provideConnectionStateRepository();
                        LoginCredentialsStore credentialsStore = owner.provideLoginCredentialsStore();
                        NetworkManagerImpl networkManager = owner.provideNetworkManager();
                        FeatureChecker featureChecker = owner.provideFeatureChecker();
                        result = new LoginObservable(serverSession, connectionStateRepository, credentialsStore, networkManager, featureChecker);
                        break;
                    }
                case 52:
                    {
                        VisibilityStateData visibilityStateData = component.provideVisibilityStateData();
                        result = new AppVisibilityViewModel(visibilityStateData);
                        break;
                    }
                case 53:
                    {
                        AppComponent2 owner = component;
                        TelephonyCallManager telephonyCallManager = owner.provideTelephonyCallManager();
                        MobilePhoneCallService phoneCallService = owner.provideMobilePhoneCallService();
                        EventBusWrapper eventBus = owner.provideEventBus();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        result = new TelephonyThreeDotMenuVM(telephonyCallManager, phoneCallService, eventBus, dispatcherHolder);
                        break;
                    }
                case 54:
                    {
                        AppComponent2 owner = component;
                        AppStateManager appStateManager = owner.provideAppStateManager();
                        LocalStoreManager localStoreManager = owner.provideLocalStoreManager();
                        CallManager callManager = owner.provideCallManager();
                        UserAccountService userAccountService = owner.provideUserAccountService();
                        UserProfileRepositoryImpl userProfileRepository = owner.provideUserProfileRepositoryImpl();
                        ServerSession serverSession = owner.provideServerSession();
                        CallVideoManager callVideoManager = owner.provideCallVideoManager();
                        NetworkManagerImpl networkManager = owner.provideNetworkManager();
                        ServerConfig serverConfig = owner.provideServerConfig();
                        CallStateNotifier callStateNotifier = owner.provideCallStateNotifier();
                        PushRegistrationManager pushRegistrationManager = owner.providePushRegistrationManager();
                        ConversationListManager conversationListManager = owner.provideConversationListManager();
                        TelephonyService telephonyService = owner.provideTelephonyService();
                        CoreSettingsManager coreSettingsManager = owner.provideCoreSettingsManager();
                        Object clientApi = owner.heliumClientApi;
                        TelephonyService telephonyServiceForViewModel;
                        // The Helium client API is built at most once, under the lock of the
                        // sentinel in heliumClientApi. Later MainViewModel builds skip straight to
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
                                    HeliumModule heliumModule = owner.heliumModule;
                                    Helium helium = owner.provideHelium();
                                    // requireNonNull throws NullPointerException when heliumModule
                                    // is null. checkParameterNotNull rejects a null Helium and
                                    // reports it under the name "helium". Either failure happens
                                    // before the field is written, so the sentinel stays in place
                                    // and a later call retries.
                                    Objects.requireNonNull(heliumModule);
                                    NullChecks.checkParameterNotNull(helium, "helium");
                                    // The API object is created from the Kotlin class of
                                    // HeliumClientApi and cast before it is stored. A result of
                                    // the wrong type fails here and never reaches the field.
                                    created = (HeliumClientApi) ModuleHelpers.createHeliumApi(helium, ClassReflection.getKotlinClass(HeliumClientApi.class));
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
                        HeliumClientApi heliumClientApi = (HeliumClientApi) clientApi;
                        MsalSessionProvider2 msalSessionProvider = owner.provideMsalSessionProvider();
                        EventBusWrapper eventBus = owner.provideEventBus();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        // The connection manager is wrapped in a Lazy, so MainViewModel builds it
                        // only when it first uses it, and then gets the same object on each use.
                        Lazy connectionManagerLazy = DoubleCheck.lazy(owner.getConnectionManagerProvider());
                        result = new MainViewModel(appStateManager, localStoreManager, callManager, userAccountService, userProfileRepository, serverSession, callVideoManager, networkManager, serverConfig, callStateNotifier, pushRegistrationManager, conversationListManager, telephonyServiceForViewModel, coreSettingsManager, heliumClientApi, msalSessionProvider,
                                eventBus, dispatcherHolder, connectionManagerLazy);
                        break;
                    }
                case 55:
                    {
                        AppComponent2 owner = component;
                        Context context = owner.getContext();
                        EventBusWrapper eventBus = owner.provideEventBus();
                        Provider<LocalStoreManager> localStoreProvider = owner.getLocalStoreManagerProvider();
                        result = new LocalSettingsObserver(context, eventBus, localStoreProvider);
                        break;
                    }
                case 56:
                    {
                        KeyValueStorage keyValueStorage = component.provideKeyValueStorage();
                        result = new ConversationPositions(keyValueStorage);
                        break;
                    }
                case 57:
                    {
                        AppComponent2 owner = component;
                        Object serviceApi = owner.heliumServiceApi;
                        // Same once-only pattern as the client API in id 54, with its own sentinel
                        // in heliumServiceApi. Building one of the two Helium APIs does not wait
                        // on the other's lock.
                        if (serviceApi instanceof MemoizedSentinel) {
                            synchronized (serviceApi) {
                                Object created = owner.heliumServiceApi;
                                if (created instanceof MemoizedSentinel) {
                                    HeliumModule heliumModule = owner.heliumModule;
                                    Helium helium = owner.provideHelium();
                                    // A null module or a null Helium throws before the field is
                                    // written, leaving the sentinel for a later retry.
                                    Objects.requireNonNull(heliumModule);
                                    NullChecks.checkParameterNotNull(helium, "helium");
                                    // The cast comes before the store, so the field only ever
                                    // holds a HeliumServiceApi or the sentinel.
                                    created = (HeliumServiceApi) ModuleHelpers.createHeliumApi(helium, ClassReflection.getKotlinClass(HeliumServiceApi.class));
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
                        result = (HeliumServiceApi) serviceApi;
                        break;
                    }
                case 58:
                    {
                        AppComponent2 owner = component;
                        CallControlSvc callControlSvc = owner.provideCallControlSvc();
                        GuestPinService guestPinService = owner.provideGuestPinService();
                        AvatarUrlProvider avatarUrlProvider = owner.provideAvatarUrlProvider();
                        EnterPinRepository repository = new EnterPinRepository(callControlSvc, guestPinService, avatarUrlProvider);
                        EventBusWrapper eventBus = owner.provideEventBus();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        result = new EnterPinViewModel(repository, eventBus, dispatcherHolder);
                        break;
                    }
                case 59:
                    {
                        Context context = component.getContext();
                        result = new DeviceInfoProvider(context);
                        break;
                    }
                case 60:
                    result = component.provideMeetingJoinHelper();
                    break;
                case 61:
                    {
                        AppComponent2 owner = component;
                        // Fails fast with NullPointerException if this switch was created without
                        // a component.
                        Objects.requireNonNull(owner);
                        EventBusWrapper eventBus = owner.provideEventBus();
                        HeartBeat heartBeat = owner.provideHeartBeat();
                        GuestSessionStore guestSessionStore = owner.provideGuestSessionStore();
                        NetworkManagerImpl networkManager = owner.provideNetworkManager();
                        ServerSession serverSession = owner.provideServerSession();
                        result = new GuestRegistrationStateMachine(eventBus, heartBeat, guestSessionStore, networkManager, serverSession);
                        break;
                    }
                case 62:
                    {
                        Context context = component.getContext();
                        result = new ContextHolder(context);
                        break;
                    }
                case 63:
                    result = component.provideAudioDeviceManager();
                    break;
                case 64:
                    result = component.provideCallStateTracker();
                    break;
                case 65:
                    result = component.provideCallResourcesManager();
                    break;
                case 66:
                    {
                        UserAgentProvider userAgentProvider = component.provideUserAgentProvider();
                        result = new UserAgentInterceptor(userAgentProvider);
                        break;
                    }
                case 67:
                    result = component.provideVideoRendererFactory();
                    break;
                case 68:
                    {
                        AppComponent2 owner = component;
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
                        AppComponent2 owner = component;
                        Provider avatarProvider = owner.avatarUrlProviderProvider;
                        if (avatarProvider == null) {
                            AppComponent2 self = owner.self;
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
                        AppComponent2 owner = component;
                        ExoPlayerWrapper exoPlayerWrapper = owner.provideExoPlayerWrapper();
                        AndroidAppFileSystem appFileSystem = owner.provideAppFileSystem();
                        FileSystemAdapter fileSystemAdapter = new FileSystemAdapter(appFileSystem);
                        VoicemailService voicemailService = owner.provideVoicemailService();
                        ServerSession serverSession = owner.provideServerSession();
                        // The attachment downloader is shared with id 99 through the
                        // attachmentDownloader field. Whichever binding runs first builds it with
                        // the context and server session of that moment, and the other reuses it.
                        AttachmentDownloader downloader = owner.attachmentDownloader;
                        if (downloader == null) {
                            Context context = owner.getContext();
                            ServerSession downloaderSession = owner.provideServerSession();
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
                        AppComponent2 owner = component;
                        VoicemailService voicemailService = owner.provideVoicemailService();
                        EventBusWrapper eventBus = owner.provideEventBus();
                        String greetingsLocation = owner.provideGreetingsLocation();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        result = new VoicemailGreetingsListVM(voicemailService, eventBus, greetingsLocation, dispatcherHolder);
                        break;
                    }
                case 72:
                    {
                        AppComponent2 owner = component;
                        CallControlSvc callControlSvc = owner.provideCallControlSvc();
                        HeartBeat heartBeat = owner.provideHeartBeat();
                        CallManager callManager = owner.provideCallManager();
                        GuestSessionStore guestSessionStore = owner.provideGuestSessionStore();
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
                        AppComponent2 owner = component;
                        // The provider for id 74 is kept in callParticipantsHolderProvider. Id 74
                        // itself builds a new CallParticipantsHolder, with a new request, on each
                        // get().
                        Provider<CallParticipantsHolder> participantsHolderProvider = owner.callParticipantsHolderProvider;
                        if (participantsHolderProvider == null) {
                            AppComponent2 self = owner.self;
                            participantsHolderProvider = new ProviderSwitch<>(self, 74);
                            owner.callParticipantsHolderProvider = participantsHolderProvider;
                        }
                        Provider eventBusProvider = owner.getEventBusProvider();
                        Provider<ConversationService2> conversationProvider = owner.getConversationServiceProvider();
                        Provider<RegularRegistrationSvc> registrationProvider = owner.getRegularRegistrationSvcProvider();
                        Provider dispatcherProvider = owner.getDispatcherHolderProvider();
                        result = new CallParticipantsCoordinator(participantsHolderProvider, eventBusProvider, conversationProvider, registrationProvider, dispatcherProvider);
                        break;
                    }
                case 74:
                    {
                        AppComponent2 owner = component;
                        CallControlSvc callControlSvc = owner.provideCallControlSvc();
                        ConversationService2 conversationService = owner.provideConversationService();
                        UserAccountService userAccountService = owner.provideUserAccountService();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        CallParticipantsRequest request = new CallParticipantsRequest(callControlSvc, conversationService, userAccountService, dispatcherHolder);
                        // Each holder wraps its own CallParticipantsRequest and its own
                        // DispatcherHolder.
                        result = new CallParticipantsHolder(request);
                        break;
                    }
                case 75:
                    {
                        AppComponent2 owner = component;
                        EventBusWrapper eventBus = owner.provideEventBus();
                        CallControlSvc callControlSvc = owner.provideCallControlSvc();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        result = new CallNetworkQualityVM(eventBus, callControlSvc, dispatcherHolder);
                        break;
                    }
                case 76:
                    {
                        AppComponent2 owner = component;
                        Objects.requireNonNull(owner);
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        CallControlSvc callControlSvc = owner.provideCallControlSvc();
                        CallQualityMetricsFormatter metricsFormatter = new CallQualityMetricsFormatter();
                        CallQualityMetricsRepository repository = new CallQualityMetricsRepository(callControlSvc, metricsFormatter);
                        result = new CallQualityMetricsPopupVM(dispatcherHolder, repository);
                        break;
                    }
                case 77:
                    {
                        AppComponent2 owner = component;
                        TelephonyCallManager telephonyCallManager = owner.provideTelephonyCallManager();
                        RegularRegistrationSvc regularRegistrationSvc = owner.provideRegularRegistrationSvc();
                        MobilePhoneCallService phoneCallService = owner.provideMobilePhoneCallService();
                        CallControlSvc callControlSvc = owner.provideCallControlSvc();
                        UserProfileRepositoryImpl userProfileRepository = owner.provideUserProfileRepositoryImpl();
                        EventBusWrapper eventBus = owner.provideEventBus();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        CallStateTracker callStateTracker = owner.provideCallStateTracker();
                        result = new TelephonyVM(telephonyCallManager, regularRegistrationSvc, phoneCallService, callControlSvc, userProfileRepository, eventBus, dispatcherHolder, callStateTracker);
                        break;
                    }
                case 78:
                    {
                        AppComponent2 owner = component;
                        EventBusWrapper eventBus = owner.provideEventBus();
                        CircuitCallConversationManager conversationManager = owner.provideCallConversationManager();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        result = new CallStateUpdatedSubscriber(eventBus, conversationManager, dispatcherHolder);
                        break;
                    }
                case 79:
                    {
                        AppComponent2 owner = component;
                        // Ids 80 and 81 are reached through memoized providers. The provider for
                        // id 20 is shared with id 15 through userSearchServiceProvider.
                        Provider<MeetingRoomUsersStore> usersStoreProvider = owner.meetingRoomUsersStoreProvider;
                        if (usersStoreProvider == null) {
                            AppComponent2 self = owner.self;
                            usersStoreProvider = new ProviderSwitch<>(self, 80);
                            owner.meetingRoomUsersStoreProvider = usersStoreProvider;
                        }
                        Provider<MeetingRoomUsersStore> roomUsersStoreProvider = usersStoreProvider;
                        Provider<UserSearchService> searchServiceProvider = owner.userSearchServiceProvider;
                        if (searchServiceProvider == null) {
                            AppComponent2 self = owner.self;
                            searchServiceProvider = new ProviderSwitch<>(self, 20);
                            owner.userSearchServiceProvider = searchServiceProvider;
                        }
                        Provider<UserSearchService> userSearchProvider = searchServiceProvider;
                        Provider<ConversationService2> conversationProvider = owner.getConversationServiceProvider();
                        Provider eventBusProvider = owner.getEventBusProvider();
                        Provider<MeetingRoomUsersProvider> usersProviderProvider = owner.meetingRoomUsersProviderProvider;
                        if (usersProviderProvider == null) {
                            AppComponent2 self = owner.self;
                            usersProviderProvider = new ProviderSwitch<>(self, 81);
                            owner.meetingRoomUsersProviderProvider = usersProviderProvider;
                        }
                        Provider dispatcherProvider = owner.getDispatcherHolderProvider();
                        result = new MeetingRoomUsersLoader(roomUsersStoreProvider, userSearchProvider, conversationProvider, eventBusProvider, usersProviderProvider, dispatcherProvider);
                        break;
                    }
                case 80:
                    {
                        AppComponent2 owner = component;
                        KeyValueStorage keyValueStorage = owner.provideKeyValueStorage();
                        // A new MeetingRoomUsersStore is made on every call. It pairs the
                        // key-value storage with a Gson obtained from gsonModule.
                        Gson gson = ModuleHelpers.provideGson(owner.gsonModule);
                        result = new MeetingRoomUsersStore(keyValueStorage, gson);
                        break;
                    }
                case 81:
                    {
                        AppComponent2 owner = component;
                        UserSearchService userSearchService = owner.provideUserSearchService();
                        EventBusWrapper eventBus = owner.provideEventBus();
                        ConversationService2 conversationService = owner.provideConversationService();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        // Each MeetingRoomUsersProvider gets its own live-data factory with its
                        // own dispatcher.
                        MeetingRoomUsersLiveData.Factory liveDataFactory = new MeetingRoomUsersLiveData.Factory(userSearchService, eventBus, conversationService, dispatcherHolder);
                        result = new MeetingRoomUsersProvider(liveDataFactory);
                        break;
                    }
                case 82:
                    result = AppComponent2.createRingtoneSettingsVM(component);
                    break;
                case 83:
                    {
                        AppComponent2 owner = component;
                        ImageCaptureHelper imageCaptureHelper = owner.provideImageCaptureHelper();
                        ConversationService2 conversationService = owner.provideConversationService();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        result = new TakePictureVM(imageCaptureHelper, conversationService, dispatcherHolder);
                        break;
                    }
                case 84:
                    {
                        AppComponent2 owner = component;
                        Provider<ConvParticipantsRepositoryWrapper> wrapperProvider = owner.convParticipantsRepositoryWrapperProvider;
                        if (wrapperProvider == null) {
                            AppComponent2 self = owner.self;
                            // Id 85 builds a new ConvParticipantsRepositoryWrapper on each get(),
                            // so ParticipantsLoader gets a fresh wrapper whenever it calls this
                            // provider.
                            wrapperProvider = new ProviderSwitch<>(self, 85);
                            owner.convParticipantsRepositoryWrapperProvider = wrapperProvider;
                        }
                        Provider<ConversationService2> conversationProvider = owner.getConversationServiceProvider();
                        Provider resourcesProvider = owner.getAppResourcesProvider();
                        Provider eventBusProvider = owner.getEventBusProvider();
                        Provider dispatcherProvider = owner.getDispatcherHolderProvider();
                        result = new ParticipantsLoader(wrapperProvider, conversationProvider, resourcesProvider, eventBusProvider, dispatcherProvider);
                        break;
                    }
                case 85:
                    {
                        AppComponent2 owner = component;
                        ConversationService2 conversationService = owner.provideConversationService();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        RegularParticipantRepository repository = new RegularParticipantRepository(conversationService, dispatcherHolder);
                        UserProfileRepositoryImpl userProfileRepository = owner.provideUserProfileRepositoryImpl();
                        ConversationService2 factoryConversationService = owner.provideConversationService();
                        // The wrapper receives a ready RegularParticipantRepository and a factory
                        // for ConvParticipantsRepository. Each of them comes with its own
                        // conversation service request.
                        ConvParticipantsRepository.Factory repositoryFactory = new ConvParticipantsRepository.Factory(factoryConversationService);
                        result = new ConvParticipantsRepositoryWrapper(repository, userProfileRepository, repositoryFactory);
                        break;
                    }
                case 86:
                    {
                        AppComponent2 owner = component;
                        Objects.requireNonNull(owner);
                        Context context = owner.getContext();
                        // The context is requested twice: once for the permission helper and once
                        // for the calendar repository.
                        CalendarPermissionHelper permissionHelper = new CalendarPermissionHelper(context);
                        Context repositoryContext = owner.getContext();
                        ServerSession serverSession = owner.provideServerSession();
                        ConversationService2 conversationService = owner.provideConversationService();
                        MsalSessionProvider2 msalSessionProvider = owner.provideMsalSessionProvider();
                        UserProfileRepositoryImpl userProfileRepository = owner.provideUserProfileRepositoryImpl();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        CalendarRepository repository = new CalendarRepository(repositoryContext, serverSession, conversationService, msalSessionProvider, userProfileRepository, dispatcherHolder);
                        EventBusWrapper eventBus = owner.provideEventBus();
                        LocalStoreManager localStoreManager = owner.provideLocalStoreManager();
                        // The view model makes its own MSAL session provider request, separate
                        // from the repository's.
                        MsalSessionProvider2 viewModelSessionProvider = owner.provideMsalSessionProvider();
                        DispatcherHolder viewModelDispatcher = new DispatcherHolder();
                        result = new CalendarEventVM(permissionHelper, repository, eventBus, localStoreManager, viewModelSessionProvider, viewModelDispatcher);
                        break;
                    }
                case 87:
                    {
                        AppComponent2 owner = component;
                        MobilePhoneCallLogService callLogService = owner.provideMobilePhoneCallLogService();
                        RegularRegistrationSvc regularRegistrationSvc = owner.provideRegularRegistrationSvc();
                        AuthTokenStore authTokenStore = owner.provideAuthTokenStore();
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
                        AppComponent2 owner = component;
                        UserAccountService userAccountService = owner.provideUserAccountService();
                        PhoneNumberService phoneNumberService = owner.providePhoneNumberService();
                        PhoneNumberRepository repository = new PhoneNumberRepository(userAccountService, phoneNumberService);
                        AppResourcesImpl appResources = owner.provideAppResources();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        result = new PhoneNumberViewModel(repository, appResources, dispatcherHolder);
                        break;
                    }
                case 89:
                    {
                        AppComponent2 owner = component;
                        Provider logManagerProvider = owner.logFileManagerProvider;
                        if (logManagerProvider == null) {
                            AppComponent2 self = owner.self;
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
                        AppComponent2 owner = component;
                        TelephonyService telephonyService = owner.provideTelephonyService();
                        EventBusWrapper eventBus = owner.provideEventBus();
                        UserStatusService userStatusService = owner.provideUserStatusService();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        result = new DrawerMenuViewModel(telephonyService, eventBus, userStatusService, dispatcherHolder);
                        break;
                    }
                case 91:
                    {
                        AppComponent2 owner = component;
                        Provider<SwipeBarRepository> repositoryProvider = owner.swipeBarRepositoryProvider;
                        if (repositoryProvider == null) {
                            AppComponent2 self = owner.self;
                            // Id 92 builds a new SwipeBarRepository on every get(), each with the
                            // swipe bar settings current at that time.
                            repositoryProvider = new ProviderSwitch<>(self, 92);
                            owner.swipeBarRepositoryProvider = repositoryProvider;
                        }
                        Provider resourcesProvider = owner.getAppResourcesProvider();
                        Provider<CircuitCallConversationManager> conversationManagerProvider = owner.getCallConversationManagerProvider();
                        Provider eventBusProvider = owner.getEventBusProvider();
                        Provider dispatcherProvider = owner.getDispatcherHolderProvider();
                        result = new SwipeBarInteractor(repositoryProvider, resourcesProvider, conversationManagerProvider, eventBusProvider, dispatcherProvider);
                        break;
                    }
                case 92:
                    {
                        AppComponent2 owner = component;
                        CallControlSvc callControlSvc = owner.provideCallControlSvc();
                        ConversationService2 conversationService = owner.provideConversationService();
                        SwipeBarSettings swipeBarSettings = owner.provideSwipeBarSettings();
                        result = new SwipeBarRepository(callControlSvc, conversationService, swipeBarSettings);
                        break;
                    }
                // Resources, profile repository and conversation service are passed as built
                // objects. Only the DispatcherHolder is new to this view model.
                case 93:
                    {
                        AppComponent2 owner = component;
                        AppResourcesImpl appResources = owner.provideAppResources();
                        UserProfileRepositoryImpl userProfileRepository = owner.provideUserProfileRepositoryImpl();
                        ConversationService2 conversationService = owner.provideConversationService();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        result = new ContentListViewModel(appResources, userProfileRepository, conversationService, dispatcherHolder);
                        break;
                    }
                case 94:
                    {
                        AppComponent2 owner = component;
                        ConversationService2 conversationService = owner.provideConversationService();
                        DispatcherHolder dispatcherHolder = new DispatcherHolder();
                        // The filter repository and the view model each request a Filter.Provider.
                        // Whether both get the same object depends on provideFilterProvider.
                        Filter.Provider filterProvider = owner.provideFilterProvider();
                        FilterRepository filterRepository = new FilterRepository(conversationService, dispatcherHolder, filterProvider);
                        FilterSettingsStore filterSettingsStore = owner.provideFilterSettingsStore();
                        EventBusWrapper eventBus = owner.provideEventBus();
                        Filter.Provider viewModelFilterProvider = owner.provideFilterProvider();
                        DispatcherHolder viewModelDispatcher = new DispatcherHolder();
                        RegularRegistrationStateMachine regStateMachine = owner.provideRegularRegistrationStateMachine();
                        result = new FilterSelectorVM(filterRepository, filterSettingsStore, eventBus, viewModelFilterProvider, viewModelDispatcher, regStateMachine);
                        break;
                    }
                case 95:
                    result = AppComponent2.createLinkPreviewManagerFactory(component);
                    break;
                case 96:
                    {
                        AppComponent2 owner = component;
                        Provider interactorProvider = owner.notificationCounterInteractorProvider;
                        if (interactorProvider == null) {
                            AppComponent2 self = owner.self;
                            // NotificationCounterProvider holds a provider for id 97, so the
                            // interactor and its mentions service are only built when the counter
                            // asks. Each such get() makes a new interactor.
                            interactorProvider = new ProviderSwitch<>(self, 97);
                            owner.notificationCounterInteractorProvider = interactorProvider;
                        }
                        result = new NotificationCounterProvider(interactorProvider);
                        break;
                    }
                case 97:
                    {
                        MentionsService mentionsService = component.provideMentionsService();
                        result = new NotificationCounterInteractor(mentionsService);
                        break;
                    }
                case 98:
                    result = component.provideAuthTokenStore();
                    break;
                case 99:
                    {
                        AppComponent2 owner = component;
                        // Uses the same attachmentDownloader field as id 70. If that binding
                        // already ran, its downloader is returned here unchanged.
                        result = owner.attachmentDownloader;
                        if (result == null) {
                            Context context = owner.getContext();
                            ServerSession serverSession = owner.provideServerSession();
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
}
