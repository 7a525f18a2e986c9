package unnamed;

import android.content.Context;

import com.torrovo.circuit.addparticipants.domain.AddParticipantsSearchRepository;
import com.torrovo.circuit.addparticipants.view.AddSpaceParticipantsFragment;
import com.torrovo.circuit.attachments.container.view.AttachmentContainerView;
import com.torrovo.circuit.attachments.fileuploading.view.SpaceAttachmentsFragment;
import com.torrovo.circuit.createtopic.domain.CreateTopicRepository;
import com.torrovo.circuit.createtopic.view.SpaceCreateTopicFragment;
import com.torrovo.circuit.details.domain.LabelRepository;
import com.torrovo.circuit.details.domain.SpaceDetailsRepository;
import com.torrovo.circuit.details.labels.view.LabelsFragment;
import com.torrovo.circuit.details.participants.SpacesParticipantsFragment;
import com.torrovo.circuit.details.participants.filter.ParticipantsFilterFragment;
import com.torrovo.circuit.details.participantsrequests.domain.GetDialogDataRequest;
import com.torrovo.circuit.details.participantsrequests.domain.ParticipantsRequestsRepository;
import com.torrovo.circuit.details.participantsrequests.view.ParticipantsRequestsFragment;
import com.torrovo.circuit.details.pinnedtopics.PinnedTopicsFragment;
import com.torrovo.circuit.details.pinnedtopics.model.PinnedTopicsRepo;
import com.torrovo.circuit.details.tags.view.TagsInDetailsFragment;
import com.torrovo.circuit.details.tags.view.TagsInTopicsFragment;
import com.torrovo.circuit.details.tags.viewmodel.TagsInTopicsVM;
import com.torrovo.circuit.details.view.SpaceDetailsFragment;
import com.torrovo.circuit.directory.SpacesDirectoryFragment;
import com.torrovo.circuit.directory.filter.FilterDirectoryFragment;
import com.torrovo.circuit.directory.joinclosedspace.JoinClosedSpaceFragment;
import com.torrovo.circuit.download.FileDownloadManagerImpl;
import com.torrovo.circuit.features.UsersPopupImpl;
import com.torrovo.circuit.features.repo.GetSpaceVotersRepository;
import com.torrovo.circuit.features.repo.GetSpaceWhoLikedRepository;
import com.torrovo.circuit.feed.SpacesFeedFragment;
import com.torrovo.circuit.feed.model.SpaceTopicItemMapper;
import com.torrovo.circuit.feed.viewmodel.PinnedTopicVM;
import com.torrovo.circuit.filecontent.UploadFileContentResolverImpl;
import com.torrovo.circuit.flagged.FlaggedMessagesFragment;
import com.torrovo.circuit.flagged.FlaggedMessagesVM;
import com.torrovo.circuit.flagged.paging.FlaggedMessagesRepository;
import com.torrovo.circuit.focusedmode.data.FocusedModeRepo;
import com.torrovo.circuit.focusedmode.data.FocusedModeStorage;
import com.torrovo.circuit.focusedmode.editmessage.EditMessageVM;
import com.torrovo.circuit.focusedmode.editmessage.UpdateTopicRepo;
import com.torrovo.circuit.linkpreview.LinkPreviewManager;
import com.torrovo.circuit.links.LinksVM;
import com.torrovo.circuit.mention.view.SpaceMentionSelectorFragment;
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc;
import com.torrovo.circuit.search.view.BasicSpacesSearchFragment;
import com.torrovo.circuit.search.viewmodel.BasicSpacesSearchVM;
import com.torrovo.circuit.selector.SpacesSelectorFragment;
import com.torrovo.circuit.selector.filter.SpacesSelectorFilterFragment;
import com.torrovo.circuit.uploadmanagers.AttachmentUploadManagerImpl;

import java.util.Objects;

public final class SpacesComponentImpl implements SpaceFragmentInjector {
  /**
   * Holds the same reference as this and is what getSpaceComponent hands to each new
   * SubcomponentImpl.
   */
  public final SpacesComponentImpl self = this;

  /**
   * The one locator behind every provider class below and every direct lookup in the inject
   * methods. It is final, so all providers built in the constructor read from the same locator.
   */
  public final AppServiceLocator dependencies;

  public ia5<SpaceService> clientConfigProvider;

  public ia5<EventBus> authTokenProvider;

  public ia5<DispatcherProvider> currentUserProvider;

  public ia5<UserSearchService> networkStateProvider;

  public ia5<UserSession> settingsProvider;

  public ia5<AvatarFactory> avatarFactoryProvider;

  public ia5<SpaceItemMapper> sessionRepoProvider;

  public ia5<Context> contextProvider;

  public ia5<Encryptor> schedulerProvider;

  public ia5<SpaceDraftDiskCache> lookupProvider;

  public ia5<DraftStore> cacheProvider;

  public ia5<SpaceDraftCache2> cacheWrapperProvider;

  public ia5<MediaPlayer> featureFlagProvider;

  public ia5<SpacesSharedViewModel> repositoryFactoryProvider;

  public ia5<TenantSettings> userProfileProvider;

  public ia5<SpacesContentUpdatesViewModel> selectorRepoProvider;

  public ia5<SpacesRepository> spacesRepoProvider;

  public ia5<SpaceSearchService> topicProvider;

  public ia5<SearchViewModel> spaceSearchProvider;

  public ia5<UserProfileService> presenceProvider;

  public ia5<SpaceTopicItemMapper> attachmentProvider;

  public ia5<RegularRegistrationSvc> registrationProvider;

  public ia5<SpaceFeed> spaceFeedProvider;

  public ia5<PinnedTopicsRepo> pinnedTopicsRepoProvider;

  public ia5<PinnedTopicVM> pinnedTopicVmProvider;

  public ia5<DraftCoroutineScope> tagsVmProvider;

  public ia5<SpaceUserDependencies> topicItemsProvider;

  public ia5<ParticipantsCache> participantsProvider;

  public ia5<SpaceDetailsRepository> spaceDetailsRepoProvider;

  public ia5<MobileLabelsService> spaceRepoProvider;

  public ia5<LabelRepository> labelRepoProvider;

  public ia5<CoroutineScopeImpl> labelsVmProvider;

  public ia5<SpaceDetailsVm> spaceDetailsVmProvider;

  public ia5<DirectoryItemMapper> directoryRepoProvider;

  public ia5<SpaceSearchViewModel> directoryVmProvider;

  public ia5<JoinClosedSpaceVm> joinSpaceVmProvider;

  public ia5<AddParticipantsSearchRepository> addParticipantsRepoProvider;

  public ia5<AddParticipantsVm> addParticipantsVmProvider;

  public ia5<CreateTopicRepository> createTopicRepoProvider;

  public ia5<AttachmentMapper> attachmentPresenterProvider;

  public ia5<CreateTopicVm> createTopicVmProvider;

  public ia5<BasicSpacesSearchVM> basicSpacesSearchVmProvider;

  public ia5<ParticipantsRequestsRepository> participantsRequestsRepoProvider;

  public ia5<DialogRepository> participantsRequestsDataProvider;

  public ia5<SpaceState> spaceStateProvider;

  public ia5<GetDialogDataRequest> getDialogDataProvider;

  public ia5<ParticipantsRequestsViewModelFactory2> participantsRequestsVmProvider;

  public ia5<AppFiles> spaceServiceProvider;

  public ia5<ValueSupplier> userAccountProvider;

  public ia5<OkHttpExecutor> fileUploadProvider;

  public ia5<FileApiRequestFactory> fileUploadRepoProvider;

  public ia5<FileUploader3> uploadStateProvider;

  public ia5<ResizedImageCache> attachmentVmProvider;

  public ia5<PreUploadImageStore> attachmentsRepoProvider;

  public ia5<ImageCache> attachmentsManagerProvider;

  public ia5<UploadFileContentResolverImpl> fileContentResolverProvider;

  public ia5<UploadFileStreamer> attachmentsSvcProvider;

  public ia5<FileUploader5> uploadRepoProvider;

  public ia5<FileUrlBuilder> messageParserProvider;

  public ia5<TextFormatter> messageFormatProvider;

  public ia5<UriHelper> tagsRepoProvider;

  public ia5<AppResources> appResourcesProvider;

  public ia5<AttachmentUploadManagerImpl> attachmentUploadProvider;

  public ia5<UploadFileService> messageSenderProvider;

  public ia5<SpaceAttachmentsVm> spaceAttachmentsVmProvider;

  public ia5<TagsInDetailsVm> tagsInDetailsVmProvider;

  public ProviderHolder tagsRepoImplProvider;

  public ia5<TagsInTopicsVM.Factory> tagsInTopicsVmFactory;

  public TagsInTopicsProvider tagsInTopicsProvider;

  public ia5<TagsInTopicsVMProvider.TagsInTopicsVMFactory> tagsInTopicsFactory;

  public ia5<LabelsVm> labelsFragmentVmProvider;

  public ia5<SpacesSelectorFilterVM> spacesSelectorFilterProvider;

  public ia5<SpacesMentionVM> mentionVmProvider;

  public ia5<UserMentionSpan.EventBusHolder> mentionsRepoFactory;

  public ia5<RoundedBackgroundSpan.AppResourcesHolder> mentionsFactory;

  public ia5<SpanFactory> linkPreviewProvider;

  public ia5<SpaceItemFormatter> spaceItemFormatterProvider;

  public ia5<FlaggedMessagesRepository> flaggedRepoProvider;

  public ia5<FlaggedMessagesVM> flaggedVmProvider;

  public ia5<SessionProvider> focusedRepoProvider;

  public ia5<OkHttpCallTracker> updateTopicProvider;

  public ia5<FeatureChecker> dialogProvider;

  public ia5<KeyValueStore> spaceDetailsStateProvider;

  public ia5<WebViewCookieHandler> messagesProvider;

  public ia5<SpaceItemMapper2> editMessageStateProvider;

  public ia5<FocusedModeRepo> focusedModeRepoProvider;

  public ia5<FocusedModeStorage> focusedModeStorageProvider;

  public ia5<AttachmentDownloader> downloadPathProvider;

  public ia5<DownloadedFilesCache> downloadDirProvider;

  public ia5<SessionCookieHolder> downloadRepoProvider;

  public ia5<FileDownloadManagerImpl> FileDownloadManagerImplProvider;

  public ia5<ComposerActions> linkPreviewConfigProvider;

  public ia5<EditMessageVmFactory> editMessageVmProvider;

  /**
   * Builds the whole provider graph once, up front. Order matters: each factory gets the field
   * values current at its line, so a provider has to be assigned above every line that passes it
   * on. Moving an assignment lower would hand null to the factories that read it earlier. The
   * locator-backed provider classes only store the locator here and query it inside get().
   */
  public SpacesComponentImpl(AppServiceLocator appServiceLocatorParam) {
    this.dependencies = appServiceLocatorParam;
    this.clientConfigProvider = new ClientConfigProvider(appServiceLocatorParam);
    this.authTokenProvider = new AuthTokenProvider(appServiceLocatorParam);
    this.currentUserProvider = new CurrentUserProvider(appServiceLocatorParam);
    this.networkStateProvider = new NetworkStateProvider(appServiceLocatorParam);
    this.settingsProvider = new SettingsProvider(appServiceLocatorParam);
    this.avatarFactoryProvider = new AvatarFactoryProvider(appServiceLocatorParam);
    // Depends on the three locator providers assigned just above it.
    this.sessionRepoProvider = new SpaceItemMapperFactory_Factory(networkStateProvider, settingsProvider, avatarFactoryProvider);
    this.contextProvider = new ContextProvider(appServiceLocatorParam);
    this.schedulerProvider = new SchedulerProvider(appServiceLocatorParam);
    // Scoped bindings are wrapped so that a single instance is created and reused.
    ia5 lookup = new StoreFactory_Factory(contextProvider, schedulerProvider);
    Object uninitialized = y95.a;
    if (!(lookup instanceof y95)) {
      lookup = new y95<>(lookup);
    }
    this.lookupProvider = lookup;
    // Receives the wrapped local, not a bare StoreFactory_Factory, so the DraftStore factory goes
    // through the same object that lookupProvider holds.
    this.cacheProvider = new DraftStoreImpl_Factory(CryptoProvider_Factory.InstanceHolder.INSTANCE, lookup);
    // cacheProvider must already be set. The wrapped result feeds spacesRepoProvider,
    // spaceFeedProvider, tagsVmProvider, createTopicVmProvider, spaceAttachmentsVmProvider and
    // editMessageVmProvider, so it has to stay above all of them.
    ia5 cacheWrapper = new SpaceDraftCache2Provider_Factory(cacheProvider);
    if (!(cacheWrapper instanceof y95)) {
      cacheWrapper = new y95<>(cacheWrapper);
    }
    this.cacheWrapperProvider = cacheWrapper;
    this.featureFlagProvider = new FeatureFlagProvider(appServiceLocatorParam);
    this.repositoryFactoryProvider = new SpacesSharedViewModelImpl_Factory(authTokenProvider, settingsProvider, featureFlagProvider, SpacesSharedHelper_Factory.InstanceHolder.INSTANCE);
    this.userProfileProvider = new UserProfileProvider(appServiceLocatorParam);
    this.selectorRepoProvider = new SpacesContentUpdatesVmFactory_Factory(authTokenProvider, userProfileProvider);
    this.spacesRepoProvider = new SpacesRepositoryImpl_Factory(clientConfigProvider, authTokenProvider, currentUserProvider, sessionRepoProvider, cacheWrapperProvider);
    this.topicProvider = new TopicRepoProvider(appServiceLocatorParam);
    this.spaceSearchProvider = new SearchViewModelImpl_Factory(topicProvider, currentUserProvider);
    this.presenceProvider = new PresenceProvider(appServiceLocatorParam);
    // attachmentProvider keeps the wrapped value, and spaceFeedProvider receives that field rather
    // than the bare factory.
    ia5 attachment = new RegistrationSupport_Factory(networkStateProvider, presenceProvider);
    if (!(attachment instanceof y95)) {
      attachment = new y95<>(attachment);
    }
    this.attachmentProvider = attachment;
    this.registrationProvider = new RegistrationProvider(appServiceLocatorParam);
    this.spaceFeedProvider = new SpaceFeedImpl_Factory(clientConfigProvider, attachmentProvider, cacheWrapperProvider, currentUserProvider, authTokenProvider, registrationProvider);
    this.pinnedTopicsRepoProvider = new PinnedTopicsRepoImpl_Factory(clientConfigProvider, PinnedTopicsHelper_Factory.InstanceHolder.INSTANCE);
    this.pinnedTopicVmProvider = new PinnedTopicVmImpl_Factory(currentUserProvider, clientConfigProvider, pinnedTopicsRepoProvider);
    ia5 draftScope = new DraftCoroutineScopeImpl_Factory(cacheWrapperProvider, currentUserProvider);
    // The same wrap-unless-already-y95 rule, written as a ternary.
    this.tagsVmProvider = !(draftScope instanceof y95) ? new y95<>(draftScope) : draftScope;
    this.topicItemsProvider = new SpaceUserDependenciesImpl_Factory(clientConfigProvider, settingsProvider);
    this.participantsProvider = new ParticipantsCacheImpl_Factory(authTokenProvider, topicItemsProvider, ParticipantsCacheHelper_Factory.InstanceHolder.INSTANCE, currentUserProvider);
    ia5 spaceDetailsRepo = new SpaceDetailsRepositoryImpl_Factory(clientConfigProvider, networkStateProvider, settingsProvider, avatarFactoryProvider);
    // This one wrapped provider object is shared by the label repository, the space details VM and
    // the tags-in-details VM factories below.
    this.spaceDetailsRepoProvider = !(spaceDetailsRepo instanceof y95) ? new y95<>(spaceDetailsRepo) : spaceDetailsRepo;
    this.spaceRepoProvider = new MobileLabelsProvider(appServiceLocatorParam);
    ia5 labelRepo = new LabelRepositoryImpl_Factory(clientConfigProvider, spaceRepoProvider, spaceDetailsRepoProvider);
    this.labelRepoProvider = !(labelRepo instanceof y95) ? new y95<>(labelRepo) : labelRepo;
    // Passed to both spaceDetailsVmProvider and labelsFragmentVmProvider, so it must be set before
    // either of them.
    this.labelsVmProvider = da5.a(new CoroutineScopeFactory_Factory(currentUserProvider));
    this.spaceDetailsVmProvider = new SpaceDetailsVmImpl_Factory(spaceDetailsRepoProvider, labelRepoProvider, authTokenProvider, currentUserProvider, labelsVmProvider);
    this.directoryRepoProvider = new DirectoryItemMapperImpl_Factory(networkStateProvider, avatarFactoryProvider, presenceProvider);
    this.directoryVmProvider = new SpaceSearchVmImpl_Factory(clientConfigProvider, directoryRepoProvider, authTokenProvider);
    this.joinSpaceVmProvider = new JoinClosedSpaceVmImpl_Factory(currentUserProvider, clientConfigProvider);
    this.addParticipantsRepoProvider = new AddParticipantsSearchRepositoryImpl_Factory(clientConfigProvider, currentUserProvider);
    this.addParticipantsVmProvider = new AddParticipantsVmImpl_Factory(addParticipantsRepoProvider, authTokenProvider, currentUserProvider);
    this.createTopicRepoProvider = new CreateTopicRepositoryFactory_Factory(clientConfigProvider, currentUserProvider);
    // Used by createTopicVmProvider, spaceAttachmentsVmProvider and editMessageVmProvider.
    // LinkPreviewSubcomponent also reads this field directly.
    this.attachmentPresenterProvider = da5.a(AttachmentMapperHelper_Factory.InstanceHolder.INSTANCE);
    this.createTopicVmProvider = new CreateTopicVmImpl_Factory(cacheWrapperProvider, createTopicRepoProvider, attachmentPresenterProvider, currentUserProvider);
    this.basicSpacesSearchVmProvider = new BasicSpacesSearchVMImpl_Factory(spaceRepoProvider, topicProvider, sessionRepoProvider, currentUserProvider);
    this.participantsRequestsRepoProvider = new ParticipantsRequestsRepositoryFactory_Factory(clientConfigProvider, currentUserProvider);
    this.participantsRequestsDataProvider = new DialogRepositoryImpl_Factory(clientConfigProvider);
    this.spaceStateProvider = new SpaceStateImpl_Factory(clientConfigProvider);
    this.getDialogDataProvider = new GetDialogDataRequestImpl_Factory(networkStateProvider, clientConfigProvider, avatarFactoryProvider);
    this.participantsRequestsVmProvider = new ParticipantsRequestsVmFactoryImpl_Factory(participantsRequestsRepoProvider, participantsRequestsDataProvider, spaceStateProvider, getDialogDataProvider, currentUserProvider);
    this.spaceServiceProvider = new SpaceServiceProvider(appServiceLocatorParam);
    this.userAccountProvider = new UserAccountProvider(appServiceLocatorParam);
    this.fileUploadProvider = new OkHttpExecutorFactory_Factory(userAccountProvider);
    this.fileUploadRepoProvider = new FileApiRequestFactoryImpl_Factory(userProfileProvider);
    this.uploadStateProvider = da5.a(fileUploadRepoProvider);
    this.attachmentVmProvider = new ResizedImageCacheImpl_Factory(spaceServiceProvider);
    this.attachmentsRepoProvider = new PreUploadImageStoreImpl_Factory(contextProvider, spaceServiceProvider, attachmentVmProvider);
    this.attachmentsManagerProvider = da5.a(attachmentsRepoProvider);
    this.fileContentResolverProvider = new UploadFileContentResolverFactory_Factory(attachmentsManagerProvider, registrationProvider);
    this.attachmentsSvcProvider = da5.a(fileContentResolverProvider);
    this.uploadRepoProvider = da5.a(FileUploaderHelper_Factory.InstanceHolder.INSTANCE);
    this.messageParserProvider = new TextFormatterImpl_Factory(userProfileProvider);
    this.messageFormatProvider = da5.a(messageParserProvider);
    this.tagsRepoProvider = new TagsRepoProvider(appServiceLocatorParam);
    this.appResourcesProvider = new AppResourcesProvider(appServiceLocatorParam);
    // Takes eight providers that must all be assigned above. The next line's messageSenderProvider
    // is built from this factory.
    this.attachmentUploadProvider = new AttachmentUploadManagerProvider_Factory((ia5) fileUploadProvider, uploadStateProvider, attachmentsSvcProvider, uploadRepoProvider, currentUserProvider, messageFormatProvider, tagsRepoProvider, appResourcesProvider);
    this.messageSenderProvider = da5.a(attachmentUploadProvider);
    this.spaceAttachmentsVmProvider = new SpaceAttachmentsVmImpl_Factory(spaceServiceProvider, messageSenderProvider, attachmentPresenterProvider, cacheWrapperProvider, currentUserProvider);
    this.tagsInDetailsVmProvider = new TagsInDetailsVmImpl_Factory(spaceDetailsRepoProvider, authTokenProvider, currentUserProvider);
    // Stored without an ia5 type; its only consumer is TagsViewModelFactory_Factory.
    this.tagsRepoImplProvider = new ProviderHolder(clientConfigProvider, currentUserProvider);
    // One z95 object goes into tagsInTopicsVmFactory and into TagsInTopicsProvider, so both fields
    // refer to the same instance.
    z95 tagsVmFactoryInstance = new z95<>(new TagsViewModelFactory_Factory(tagsRepoImplProvider));
    this.tagsInTopicsVmFactory = tagsVmFactoryInstance;
    this.tagsInTopicsProvider = new TagsInTopicsProvider(tagsVmFactoryInstance);
    this.tagsInTopicsFactory = new z95<>(new TagsInTopicsFactoryImpl_Factory(tagsInTopicsProvider));
    this.labelsFragmentVmProvider = new LabelsVmImpl_Factory(labelRepoProvider, authTokenProvider, labelsVmProvider, currentUserProvider);
    this.spacesSelectorFilterProvider = new SpacesSelectorFilterVMImpl_Factory(spaceRepoProvider, authTokenProvider, currentUserProvider);
    this.mentionVmProvider = new SpacesMentionVMImpl_Factory(appResourcesProvider, clientConfigProvider, currentUserProvider);
    this.mentionsRepoFactory = new UserMentionSpan_EventBusHolder_Factory(authTokenProvider);
    this.mentionsFactory = new RoundedBackgroundSpan_AppResourcesHolder_Factory(appResourcesProvider);
    this.linkPreviewProvider = new SpanFactoryImpl_Factory(appResourcesProvider, mentionsRepoFactory, mentionsFactory);
    this.spaceItemFormatterProvider = new ContextAndConfigFactory_Factory(contextProvider, linkPreviewProvider);
    this.flaggedRepoProvider = new FlaggedMessagesRepositoryImpl_Factory(clientConfigProvider, networkStateProvider, spaceItemFormatterProvider);
    this.flaggedVmProvider = new FlaggedMessagesVmProvider_Factory(flaggedRepoProvider, clientConfigProvider, registrationProvider, authTokenProvider, currentUserProvider);
    this.focusedRepoProvider = new SessionProviderWrapper(appServiceLocatorParam);
    // updateTopicProvider reaches both download managers: the one built here and the one in
    // LinkPreviewSubcomponent.
    this.updateTopicProvider = new OkHttpCallTrackerProvider_Factory(focusedRepoProvider);
    this.dialogProvider = new DialogProvider(appServiceLocatorParam);
    this.spaceDetailsStateProvider = new SpaceStateProvider(appServiceLocatorParam);
    // LinkPreviewSubcomponent.createPreviewGenerator reads this field directly to get its
    // WebViewCookieHandler.
    this.messagesProvider = da5.a(new WebViewCookieHandlerProvider(spaceDetailsStateProvider));
    this.editMessageStateProvider = new SpaceItemMapper2Factory_Factory(networkStateProvider, appResourcesProvider, presenceProvider);
    this.focusedModeRepoProvider = new FocusedModeRepoImpl_Factory(clientConfigProvider, editMessageStateProvider);
    this.focusedModeStorageProvider = new FocusedModeStorageImpl_Factory(focusedModeRepoProvider);
    this.downloadPathProvider = da5.a(new AttachmentDownloaderProvider_Factory(contextProvider, userProfileProvider));
    this.downloadDirProvider = da5.a(new DependencyProvider_Factory(contextProvider, spaceServiceProvider));
    this.downloadRepoProvider = new SessionCookieHolderProvider_Factory(userProfileProvider);
    // downloadDirProvider and downloadRepoProvider must be assigned above. The result feeds
    // editMessageVmProvider on the last line.
    this.FileDownloadManagerImplProvider = da5.a(FileDownloadManagerFactory_Factory.create(userProfileProvider, (ia5) updateTopicProvider, currentUserProvider, downloadDirProvider, downloadRepoProvider, authTokenProvider));
    this.linkPreviewConfigProvider = new PreviewConfigProvider(appServiceLocatorParam);
    // Kept last because it consumes twelve providers from above, including
    // focusedModeStorageProvider, downloadPathProvider and FileDownloadManagerImplProvider.
    this.editMessageVmProvider = new EditMessageVmImpl_Factory(currentUserProvider, clientConfigProvider, authTokenProvider, focusedModeStorageProvider, userProfileProvider, cacheWrapperProvider, attachmentPresenterProvider, downloadPathProvider, (ia5) FileDownloadManagerImplProvider, dialogProvider, featureFlagProvider, linkPreviewConfigProvider);
  }

  /**
   * Returns a new Factory on every call. All of them wrap the single repositoryFactoryProvider, so
   * each injected fragment gets its own factory object over the same provider.
   */
  public final SpacesSharedViewModel.Factory provideRequestBuilder() {
    return new SpacesSharedViewModel.Factory(repositoryFactoryProvider);
  }

  /**
   * Builds a new SpanFactory on each call. AppResources is fetched twice: once for the factory and
   * once for the rounded-background holder. A null from either fetch, or from getEventBus, throws
   * NullPointerException before anything is returned.
   */
  public final SpanFactory spanFactory() {
    AppResources appResources = dependencies.getAppResources();
    Objects.requireNonNull(appResources, "Cannot return null from a non-@Nullable component method");
    EventBus eventBus = dependencies.getEventBus();
    Objects.requireNonNull(eventBus, "Cannot return null from a non-@Nullable component method");
    UserMentionSpan.EventBusHolder eventBusHolder = new UserMentionSpan.EventBusHolder(eventBus);
    AppResources spanResources = dependencies.getAppResources();
    Objects.requireNonNull(spanResources, "Cannot return null from a non-@Nullable component method");
    RoundedBackgroundSpan.AppResourcesHolder resourcesHolder = new RoundedBackgroundSpan.AppResourcesHolder(spanResources);
    return new SpanFactory(appResources, eventBusHolder, resourcesHolder);
  }

  /**
   * Creates a fresh UsersPopupImpl per call. The who-liked and voters repositories each do their
   * own SpaceService and UserSearchService lookups. Any null from the locator throws
   * NullPointerException and no popup is built.
   */
  public final UsersPopupImpl usersPopupImpl() {
    Context context = dependencies.getContext();
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    AvatarFactory avatarFactory = dependencies.getAvatarFactory();
    Objects.requireNonNull(avatarFactory, "Cannot return null from a non-@Nullable component method");
    DirectAvatarFactory directAvatarFactory = dependencies.getDirectAvatarFactory();
    Objects.requireNonNull(directAvatarFactory, "Cannot return null from a non-@Nullable component method");
    DispatcherProvider dispatcherProvider = dependencies.getDispatcherProvider();
    Objects.requireNonNull(dispatcherProvider, "Cannot return null from a non-@Nullable component method");
    SpaceService spaceService = dependencies.getSpaceService();
    Objects.requireNonNull(spaceService, "Cannot return null from a non-@Nullable component method");
    UserSearchService userSearchService = dependencies.getUserSearchService();
    Objects.requireNonNull(userSearchService, "Cannot return null from a non-@Nullable component method");
    GetSpaceWhoLikedRepository whoLikedRepository = new GetSpaceWhoLikedRepository(spaceService, userSearchService);
    SpaceService votersSpaceService = dependencies.getSpaceService();
    Objects.requireNonNull(votersSpaceService, "Cannot return null from a non-@Nullable component method");
    UserSearchService votersSearchService = dependencies.getUserSearchService();
    Objects.requireNonNull(votersSearchService, "Cannot return null from a non-@Nullable component method");
    GetSpaceVotersRepository votersRepository = new GetSpaceVotersRepository(votersSpaceService, votersSearchService);
    return new UsersPopupImpl(context, avatarFactory, directAvatarFactory, dispatcherProvider, whoLikedRepository, votersRepository);
  }

  /**
   * Each inject method only assigns fields on the target it is given, and those fields stay unset
   * until it runs. Values come from this component's providers or from fresh locator lookups. If a
   * lookup throws partway, the fields assigned before it remain set.
   */
  @Override
  public void injectFlaggedMessages(FlaggedMessagesFragment fragment) {
    fragment.spacesSharedVMFactory = provideRequestBuilder();
    fragment.flaggedMessagesVMFactory = new FlaggedMessagesVM.Factory(flaggedVmProvider);
    fragment.avatarDelegate = avatarViewHelper();
  }

  @Override
  public void injectSpaceModule(FullScreenTopicFragment fullScreenTopicFragment) {
    // Fetched at injection time. A null TenantSettings throws NullPointerException, and
    // sessionStore is not assigned.
    TenantSettings tenantSettings = dependencies.getTenantSettings();
    Objects.requireNonNull(tenantSettings, "Cannot return null from a non-@Nullable component method");
    fullScreenTopicFragment.sessionStore = tenantSettings;
  }

  @Override
  public void injectSpacesSelector(SpacesSelectorFragment fragment) {
    fragment.spacesSharedVMFactory = provideRequestBuilder();
    fragment.contentUpdatesVMFactory = new SpacesContentUpdatesViewModel.ViewModelFactory(selectorRepoProvider);
    fragment.spacesSelectorVMFactory = new SpacesSelectorVmFactory((ia5) spacesRepoProvider);
    // If the locator returns null here, the three factories assigned above stay on the fragment
    // while avatarLoader is never set.
    AvatarLoader avatarLoader = dependencies.getAvatarLoader();
    Objects.requireNonNull(avatarLoader, "Cannot return null from a non-@Nullable component method");
    fragment.avatarLoader = avatarLoader;
  }

  @Override
  public void injectDirectoryFilter(FilterDirectoryFragment fragment) {
    // FilterSpaceTypesVmFactory.InstanceHolder.INSTANCE is a static instance, so this fragment and
    // SpacesDirectoryFragment wrap the same object.
    fragment.filterDirectoryVMFactory = new SpaceFilterViewModel.ViewModelFactory(FilterSpaceTypesVmFactory.InstanceHolder.INSTANCE);
    fragment.spacesSharedVMFactory = provideRequestBuilder();
  }

  @Override
  public void injectAddParticipants(AddSpaceParticipantsFragment fragment) {
    fragment.spacesSharedVMFactory = provideRequestBuilder();
    fragment.addSpaceParticipantsVMFactory = new AddParticipantsVmFactory((ia5) addParticipantsVmProvider);
  }

  @Override
  public void injectTagsInDetails(TagsInDetailsFragment fragment) {
    fragment.tagsViewModelFactory = new TagsInDetailsVMFactory((ia5) tagsInDetailsVmProvider);
    fragment.spacesSharedVMFactory = provideRequestBuilder();
  }

  @Override
  public void injectBasicSearch(BasicSpacesSearchFragment fragment) {
    fragment.spacesSharedVMFactory = provideRequestBuilder();
    fragment.basicSpacesSearchViewModelFactory = new BasicSpacesSearchVM.ViewModelFactory(basicSpacesSearchVmProvider);
    AvatarLoader avatarLoader = dependencies.getAvatarLoader();
    Objects.requireNonNull(avatarLoader, "Cannot return null from a non-@Nullable component method");
    fragment.avatarLoader = avatarLoader;
  }

  @Override
  public void injectSpacesDirectory(SpacesDirectoryFragment fragment) {
    fragment.directoryViewModelFactory = new SpaceSearchViewModel.ViewModelFactory(directoryVmProvider);
    fragment.spacesSharedViewModelFactory = provideRequestBuilder();
    fragment.filterDirectoryViewModelFactory = new SpaceFilterViewModel.ViewModelFactory(FilterSpaceTypesVmFactory.InstanceHolder.INSTANCE);
    AvatarLoader avatarLoader = dependencies.getAvatarLoader();
    Objects.requireNonNull(avatarLoader, "Cannot return null from a non-@Nullable component method");
    fragment.avatarLoader = avatarLoader;
  }

  @Override
  public void injectAudioPlayerWidget(AudioPlayerWidget widget) {
    ComposerActions composerActions = dependencies.getComposerActions();
    Objects.requireNonNull(composerActions, "Cannot return null from a non-@Nullable component method");
    widget.presenter = composerActions;
  }

  @Override
  public void injectParticipantsFilter(ParticipantsFilterFragment fragment) {
    fragment.participantFilterVMFactory = new ParticipantsFilterViewModel.ViewModelFactory(ParticipantsFilterTypesVmFactory.InstanceHolder.INSTANCE);
    fragment.spacesSharedVMFactory = provideRequestBuilder();
  }

  @Override
  public void injectAttachmentContainer(AttachmentContainerView view) {
    // viewModelFactory3() builds a new factory for every view injected.
    view.attachmentThumbnailLoaderFactory = viewModelFactory3();
    ApplicationCoroutineScope applicationCoroutineScope = dependencies.getApplicationCoroutineScope();
    Objects.requireNonNull(applicationCoroutineScope, "Cannot return null from a non-@Nullable component method");
    view.applicationCoroutineScope = applicationCoroutineScope;
  }

  @Override
  public void injectSpaceAttachments(SpaceAttachmentsFragment fragment) {
    fragment.attachmentsViewModelFactory = new SpaceAttachmentsVmFactory((ia5) spaceAttachmentsVmProvider);
    fragment.spacesSharedVMFactory = provideRequestBuilder();
    fragment.attachmentThumbnailLoaderFactory = viewModelFactory3();
  }

  @Override
  public void injectLabels(LabelsFragment fragment) {
    fragment.labelsViewModelFactory = new LabelsVmFactory((ia5) labelsFragmentVmProvider);
    fragment.spacesSharedVMFactory = provideRequestBuilder();
  }

  @Override
  public void injectPinnedTopics(PinnedTopicsFragment fragment) {
    fragment.spacesSharedViewModel = provideRequestBuilder();
    fragment.pinnedTopicViewModelFactory = new PinnedTopicVM.Factory(pinnedTopicVmProvider);
  }

  @Override
  public void injectCreateTopic(SpaceCreateTopicFragment fragment) {
    fragment.createTopicVMFactory = new CreateTopicVmFactory((ia5) createTopicVmProvider);
    fragment.spacesSharedVMFactory = provideRequestBuilder();
    // Calls get() now, so draftPresenter holds the DraftCoroutineScope the provider yields at
    // injection time, not a provider.
    fragment.draftPresenter = tagsVmProvider.get();
    // A new SpanFactory is built for this fragment alone.
    fragment.navigationHelper = spanFactory();
  }

  @Override
  public void injectSpaceDetails(SpaceDetailsFragment fragment) {
    fragment.spaceDetailsVMFactory = new SpaceDetailsPresenterFactory((ia5) spaceDetailsVmProvider);
    fragment.spacesSharedVMFactory = provideRequestBuilder();
    AvatarLoader avatarLoader = dependencies.getAvatarLoader();
    Objects.requireNonNull(avatarLoader, "Cannot return null from a non-@Nullable component method");
    // contentNavigator receives the AvatarLoader from the locator.
    fragment.contentNavigator = avatarLoader;
  }

  @Override
  public void injectMentionSelector(SpaceMentionSelectorFragment fragment) {
    fragment.spacesSharedVMFactory = provideRequestBuilder();
    fragment.spacesMentionViewModelFactory = new SpacesMentionVmFactory((ia5) mentionVmProvider);
    AppResources appResources = dependencies.getAppResources();
    Objects.requireNonNull(appResources, "Cannot return null from a non-@Nullable component method");
    fragment.appResources = appResources;
    AvatarFactory avatarFactory = dependencies.getAvatarFactory();
    Objects.requireNonNull(avatarFactory, "Cannot return null from a non-@Nullable component method");
    fragment.avatarFactory = avatarFactory;
    DirectAvatarFactory directAvatarFactory = dependencies.getDirectAvatarFactory();
    Objects.requireNonNull(directAvatarFactory, "Cannot return null from a non-@Nullable component method");
    fragment.directAvatarFactory = directAvatarFactory;
  }

  @Override
  public void injectJoinClosedSpace(JoinClosedSpaceFragment fragment) {
    fragment.spacesSharedVMFactory = provideRequestBuilder();
    fragment.joinClosedSpaceVMFactory = new JoinClosedSpaceVmFactory((ia5) joinSpaceVmProvider);
  }

  @Override
  public void injectSelectorFilter(SpacesSelectorFilterFragment fragment) {
    fragment.filterVMFactory = new SpacesSelectorFilterVM.Factory(spacesSelectorFilterProvider);
    fragment.spacesSharedVMFactory = provideRequestBuilder();
  }

  @Override
  public void injectSpacesFeed(SpacesFeedFragment fragment) {
    fragment.searchViewModelFactory = new SearchViewModel.ViewModelFactory(spaceSearchProvider);
    fragment.spacesFeedVMFactory = new SpacesFeedVmFactory((ia5) spaceFeedProvider);
    fragment.pinnedTopicViewModelFactory = new PinnedTopicVM.Factory(pinnedTopicVmProvider);
    fragment.spacesSharedVMFactory = provideRequestBuilder();
    fragment.draftPresenter = tagsVmProvider.get();
    fragment.contentUpdatesVMFactory = new SpacesContentUpdatesViewModel.ViewModelFactory(selectorRepoProvider);
    // spanFactory(), avatarViewHelper() and usersPopupImpl() each build new objects for this
    // fragment. A null locator service in any of them throws with the earlier fields already
    // assigned.
    fragment.navigationHelper = spanFactory();
    fragment.avatarDelegate = avatarViewHelper();
    fragment.usersPopup = usersPopupImpl();
  }

  @Override
  public void injectTagsInTopics(TagsInTopicsFragment fragment) {
    // Resolved through get() at injection time, like draftPresenter in the feed fragment.
    fragment.tagsInTopicsVMFactory = tagsInTopicsFactory.get();
    fragment.spacesSharedVMFactory = provideRequestBuilder();
  }

  @Override
  public SpaceComponent getSpaceComponent() {
    return new SubcomponentImpl(self);
  }

  @Override
  public void injectParticipantsRequests(ParticipantsRequestsFragment fragment) {
    fragment.spacesSharedVMFactory = provideRequestBuilder();
    fragment.participantsRequestsVMFactory = new ParticipantsRequestsVmFactory((ia5) participantsRequestsVmProvider);
    AvatarFactory avatarFactory = dependencies.getAvatarFactory();
    Objects.requireNonNull(avatarFactory, "Cannot return null from a non-@Nullable component method");
    fragment.avatarFactory = avatarFactory;
    DirectAvatarFactory directAvatarFactory = dependencies.getDirectAvatarFactory();
    Objects.requireNonNull(directAvatarFactory, "Cannot return null from a non-@Nullable component method");
    fragment.directAvatarFactory = directAvatarFactory;
  }

  @Override
  public void injectSpacesParticipants(SpacesParticipantsFragment fragment) {
    AppResources appResources = dependencies.getAppResources();
    Objects.requireNonNull(appResources, "Cannot return null from a non-@Nullable component method");
    fragment.appResources = appResources;
    fragment.participantFilterVMFactory = new ParticipantsFilterViewModel.ViewModelFactory(ParticipantsFilterTypesVmFactory.InstanceHolder.INSTANCE);
    fragment.spacesSharedVMFactory = provideRequestBuilder();
    fragment.spacesParticipantsVMFactory = new SpacesParticipantsVmFactory((ia5) participantsProvider);
  }

  /**
   * New factory per call over the DispatcherProvider, AppFiles and TenantSettings providers.
   */
  public final ViewModelFactory3 viewModelFactory3() {
    return new ViewModelFactory3(currentUserProvider, spaceServiceProvider, userProfileProvider);
  }

  /**
   * New helper per call. AppResources, AvatarFactory and AvatarLoader must all be non-null, or
   * NullPointerException is thrown.
   */
  public final AvatarViewHelper avatarViewHelper() {
    AppResources appResources = dependencies.getAppResources();
    Objects.requireNonNull(appResources, "Cannot return null from a non-@Nullable component method");
    AvatarFactory avatarFactory = dependencies.getAvatarFactory();
    Objects.requireNonNull(avatarFactory, "Cannot return null from a non-@Nullable component method");
    AvatarLoader avatarLoader = dependencies.getAvatarLoader();
    Objects.requireNonNull(avatarLoader, "Cannot return null from a non-@Nullable component method");
    return new AvatarViewHelper(appResources, avatarFactory, avatarLoader);
  }

  /**
   * Child graph tied to one PresenterBase. Its constructor copies many of the parent's public
   * provider fields once. Those parent fields are not final, so reassigning one later affects only
   * subcomponents constructed afterwards.
   */
  public static final class LinkPreviewSubcomponent {
    public final SpacesComponentImpl spacesComponentImpl;

    public final PresenterBase dependencies;

    public ia5<UpdateTopicRepo> updateTopicRepoProvider;

    public ia5<SpaceItemMapper2> editMessageStateProvider;

    public ia5<AttachmentDownloader> downloadPathProvider;

    public ia5<DownloadedFilesCache> downloadDirProvider;

    public ia5<SessionCookieHolder> downloadRepoProvider;

    public ia5<FileDownloadManagerImpl> downloadManagerProvider;

    public ia5<EditMessageVM> editMessageVmProvider;

    public ia5<LinksVM> linksVmProvider;

    public ia5<TopicState> topicStateProvider;

    /**
     * Builds its own download path, download directory, cookie holder and download manager
     * providers instead of reusing the parent's fields of the same names. EditMessageVM here
     * therefore uses a download chain separate from the parent's editMessageVmProvider.
     */
    public LinkPreviewSubcomponent(SpacesComponentImpl spacesComponentImplParam,
        PresenterBase presenterBaseParam) {
      this.spacesComponentImpl = spacesComponentImplParam;
      this.dependencies = presenterBaseParam;
      this.updateTopicRepoProvider = new UpdateTopicRepo_Factory(spacesComponentImplParam.clientConfigProvider, spacesComponentImplParam.currentUserProvider);
      this.editMessageStateProvider = new SpaceItemMapper2Factory_Factory(spacesComponentImplParam.networkStateProvider, spacesComponentImplParam.appResourcesProvider, spacesComponentImplParam.presenceProvider);
      this.downloadPathProvider = da5.a(new AttachmentDownloaderProvider_Factory(spacesComponentImplParam.contextProvider, spacesComponentImplParam.userProfileProvider));
      // The field and the local downloadDir refer to the same object, and the download manager
      // below receives it.
      ia5 downloadDir = this.downloadDirProvider = da5.a(new DependencyProvider_Factory(spacesComponentImplParam.contextProvider, spacesComponentImplParam.spaceServiceProvider));
      // One TenantSettings provider feeds both the cookie holder and the download manager.
      ia5<TenantSettings> tenantSettingsProvider = spacesComponentImplParam.userProfileProvider;
      this.downloadRepoProvider = new SessionCookieHolderProvider_Factory(tenantSettingsProvider);
      ia5 downloadManager = this.downloadManagerProvider = da5.a(FileDownloadManagerFactory_Factory.create(tenantSettingsProvider, (ia5) spacesComponentImplParam.updateTopicProvider, spacesComponentImplParam.currentUserProvider, downloadDir, downloadRepoProvider, spacesComponentImplParam.authTokenProvider));
      // Holds the parent's clientConfigProvider, which supplies SpaceService. It is not the
      // parent's spaceServiceProvider field, which supplies AppFiles.
      ia5<SpaceService> spaceServiceProvider = spacesComponentImplParam.clientConfigProvider;
      // The parent's currentUserProvider, which supplies DispatcherProvider. EditMessageVM,
      // LinksVM and TopicState all share it.
      ia5<DispatcherProvider> dispatcherProvider = spacesComponentImplParam.currentUserProvider;
      // Uses the local downloadManager, so this EditMessageVM goes through this subcomponent's
      // manager, not the parent's FileDownloadManagerImplProvider.
      this.editMessageVmProvider = new EditMessageVM_Factory(spaceServiceProvider, spacesComponentImplParam.authTokenProvider, updateTopicRepoProvider, editMessageStateProvider, spacesComponentImplParam.attachmentPresenterProvider, downloadPathProvider, downloadManager, spacesComponentImplParam.dialogProvider, dispatcherProvider);
      this.linksVmProvider = new LinksVM_Factory(spaceServiceProvider, LinkPreviewHelper_Factory.InstanceHolder.INSTANCE, spacesComponentImplParam.featureFlagProvider, dispatcherProvider);
      this.topicStateProvider = new TopicState_Factory(spacesComponentImplParam.topicProvider, spaceServiceProvider, dispatcherProvider);
    }

    /**
     * New factory on each call. Any of the five locator lookups returning null throws
     * NullPointerException before construction.
     */
    public final LinkPreviewManager.Factory createLinkPreviewOptions() {
      Context context = spacesComponentImpl.dependencies.getContext();
      Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
      SpaceService spaceService = spacesComponentImpl.dependencies.getSpaceService();
      Objects.requireNonNull(spaceService, "Cannot return null from a non-@Nullable component method");
      AvatarLoader avatarLoader = spacesComponentImpl.dependencies.getAvatarLoader();
      Objects.requireNonNull(avatarLoader, "Cannot return null from a non-@Nullable component method");
      AvatarFactory avatarFactory = spacesComponentImpl.dependencies.getAvatarFactory();
      Objects.requireNonNull(avatarFactory, "Cannot return null from a non-@Nullable component method");
      DispatcherProvider dispatcherProvider = spacesComponentImpl.dependencies.getDispatcherProvider();
      Objects.requireNonNull(dispatcherProvider, "Cannot return null from a non-@Nullable component method");
      return new LinkPreviewManager.Factory(context, spaceService, avatarLoader, avatarFactory, dispatcherProvider);
    }

    /**
     * Builds a new preview controller on each call. The view is read from the PresenterBase when
     * this runs, not when the subcomponent was created. ConversationSvc, AppSchedulers,
     * NetworkSettings and LinkPreviewSettings are null-checked in that order, so a missing service
     * stops the build before the later objects exist.
     */
    public final DialogController createPreviewGenerator() {
      PresenterBase module = this.dependencies;
      ConversationSvc conversationSvc = spacesComponentImpl.dependencies.getConversationSvc();
      Objects.requireNonNull(conversationSvc, "Cannot return null from a non-@Nullable component method");
      UrlParser urlParser = new UrlParser();
      AppSchedulers schedulers = spacesComponentImpl.dependencies.getSchedulers();
      Objects.requireNonNull(schedulers, "Cannot return null from a non-@Nullable component method");
      SpacesComponentImpl component = spacesComponentImpl;
      // Comes from the parent's messagesProvider and, unlike the locator lookups, is not
      // null-checked here.
      WebViewCookieHandler cookieHandler = component.messagesProvider.get();
      NetworkSettings networkSettings = component.dependencies.getNetworkSettings();
      Objects.requireNonNull(networkSettings, "Cannot return null from a non-@Nullable component method");
      // ProxyResolver, like UrlParser and JsonManager, is created fresh for every controller.
      ProxyResolver proxyResolver = new ProxyResolver();
      CircuitEmbedApi webApi = new CircuitEmbedApi(cookieHandler, networkSettings, proxyResolver);
      JsonManager jsonManager = new JsonManager();
      LinkPreviewSettings linkPreviewSettings = spacesComponentImpl.dependencies.getLinkPreviewSettings();
      Objects.requireNonNull(linkPreviewSettings, "Cannot return null from a non-@Nullable component method");
      SharedPreviewRepository previewGenerator = new SharedPreviewRepository(webApi, jsonManager, linkPreviewSettings);
      LinkPreviewView view = module.view;
      ConversationPreviewLoader conversationPreviewLoader = new ConversationPreviewLoader(conversationSvc);
      return new DialogController(view, previewGenerator, conversationPreviewLoader, urlParser, schedulers);
    }
  }

  /**
   * Holds only the parent component and keeps no providers of its own.
   */
  public static final class SubcomponentImpl implements SpaceComponent {
    public final SpacesComponentImpl spacesComponentImpl;

    public SubcomponentImpl(SpacesComponentImpl spacesComponentImplParam) {
      spacesComponentImpl = spacesComponentImplParam;
    }
  }

  /**
   * Each provider class below asks the locator again on every get() and keeps nothing, so the next
   * get() sees any change in the locator. A null result throws NullPointerException with the fixed
   * message. This one feeds only editMessageVmProvider.
   */
  public static final class PreviewConfigProvider implements ia5<ComposerActions> {
    public final AppServiceLocator dependencies;

    public PreviewConfigProvider(AppServiceLocator appServiceLocatorParam) {
      dependencies = appServiceLocatorParam;
    }

    @Override
    public ComposerActions get() {
      ComposerActions composerActions = dependencies.getComposerActions();
      Objects.requireNonNull(composerActions, "Cannot return null from a non-@Nullable component method");
      return composerActions;
    }
  }

  /**
   * Feeds only the WebViewCookieHandler provider.
   */
  public static final class SpaceStateProvider implements ia5<KeyValueStore> {
    public final AppServiceLocator dependencies;

    public SpaceStateProvider(AppServiceLocator appServiceLocatorParam) {
      dependencies = appServiceLocatorParam;
    }

    @Override
    public KeyValueStore get() {
      KeyValueStore keyValueStore = dependencies.getKeyValueStore();
      Objects.requireNonNull(keyValueStore, "Cannot return null from a non-@Nullable component method");
      return keyValueStore;
    }
  }

  /**
   * Feeds the parent's editMessageVmProvider and the subcomponent's EditMessageVM.
   */
  public static final class DialogProvider implements ia5<FeatureChecker> {
    public final AppServiceLocator dependencies;

    public DialogProvider(AppServiceLocator appServiceLocatorParam) {
      dependencies = appServiceLocatorParam;
    }

    @Override
    public FeatureChecker get() {
      FeatureChecker featureChecker = dependencies.getFeatureChecker();
      Objects.requireNonNull(featureChecker, "Cannot return null from a non-@Nullable component method");
      return featureChecker;
    }
  }

  /**
   * Feeds only updateTopicProvider.
   */
  public static final class SessionProviderWrapper implements ia5<SessionProvider> {
    public final AppServiceLocator dependencies;

    public SessionProviderWrapper(AppServiceLocator appServiceLocatorParam) {
      dependencies = appServiceLocatorParam;
    }

    @Override
    public SessionProvider get() {
      SessionProvider sessionProvider = dependencies.getSessionProvider();
      Objects.requireNonNull(sessionProvider, "Cannot return null from a non-@Nullable component method");
      return sessionProvider;
    }
  }

  /**
   * Feeds the upload manager, the mention VM, the span factory and its holder, and both
   * SpaceItemMapper2 factories.
   */
  public static final class AppResourcesProvider implements ia5<AppResources> {
    public final AppServiceLocator dependencies;

    public AppResourcesProvider(AppServiceLocator appServiceLocatorParam) {
      dependencies = appServiceLocatorParam;
    }

    @Override
    public AppResources get() {
      AppResources appResources = dependencies.getAppResources();
      Objects.requireNonNull(appResources, "Cannot return null from a non-@Nullable component method");
      return appResources;
    }
  }

  /**
   * Feeds only the attachment upload manager.
   */
  public static final class TagsRepoProvider implements ia5<UriHelper> {
    public final AppServiceLocator dependencies;

    public TagsRepoProvider(AppServiceLocator appServiceLocatorParam) {
      dependencies = appServiceLocatorParam;
    }

    @Override
    public UriHelper get() {
      UriHelper uriHelper = dependencies.getUriHelper();
      Objects.requireNonNull(uriHelper, "Cannot return null from a non-@Nullable component method");
      return uriHelper;
    }
  }

  /**
   * Feeds only the OkHttpExecutor factory.
   */
  public static final class UserAccountProvider implements ia5<ValueSupplier> {
    public final AppServiceLocator dependencies;

    public UserAccountProvider(AppServiceLocator appServiceLocatorParam) {
      dependencies = appServiceLocatorParam;
    }

    @Override
    public ValueSupplier get() {
      ValueSupplier valueSupplier = dependencies.getValueSupplier();
      Objects.requireNonNull(valueSupplier, "Cannot return null from a non-@Nullable component method");
      return valueSupplier;
    }
  }

  /**
   * Feeds the image caches, the space attachments VM, the download directory providers and
   * viewModelFactory3.
   */
  public static final class SpaceServiceProvider implements ia5<AppFiles> {
    public final AppServiceLocator dependencies;

    public SpaceServiceProvider(AppServiceLocator appServiceLocatorParam) {
      dependencies = appServiceLocatorParam;
    }

    @Override
    public AppFiles get() {
      AppFiles appFiles = dependencies.getAppFiles();
      Objects.requireNonNull(appFiles, "Cannot return null from a non-@Nullable component method");
      return appFiles;
    }
  }

  /**
   * Feeds the label repository, the basic search VM and the selector filter VM.
   */
  public static final class MobileLabelsProvider implements ia5<MobileLabelsService> {
    public final AppServiceLocator dependencies;

    public MobileLabelsProvider(AppServiceLocator appServiceLocatorParam) {
      dependencies = appServiceLocatorParam;
    }

    @Override
    public MobileLabelsService get() {
      MobileLabelsService mobileLabelsService = dependencies.getMobileLabelsService();
      Objects.requireNonNull(mobileLabelsService, "Cannot return null from a non-@Nullable component method");
      return mobileLabelsService;
    }
  }

  /**
   * Feeds the space feed, the upload content resolver and the flagged messages VM.
   */
  public static final class RegistrationProvider implements ia5<RegularRegistrationSvc> {
    public final AppServiceLocator dependencies;

    public RegistrationProvider(AppServiceLocator appServiceLocatorParam) {
      dependencies = appServiceLocatorParam;
    }

    @Override
    public RegularRegistrationSvc get() {
      RegularRegistrationSvc svc = dependencies.getRegularRegistrationSvc();
      Objects.requireNonNull(svc, "Cannot return null from a non-@Nullable component method");
      return svc;
    }
  }

  /**
   * Feeds RegistrationSupport, the directory item mapper and the SpaceItemMapper2 factories.
   */
  public static final class PresenceProvider implements ia5<UserProfileService> {
    public final AppServiceLocator dependencies;

    public PresenceProvider(AppServiceLocator appServiceLocatorParam) {
      dependencies = appServiceLocatorParam;
    }

    @Override
    public UserProfileService get() {
      UserProfileService userProfileService = dependencies.getUserProfileService();
      Objects.requireNonNull(userProfileService, "Cannot return null from a non-@Nullable component method");
      return userProfileService;
    }
  }

  /**
   * Feeds the search VM, the basic search VM and the subcomponent's TopicState.
   */
  public static final class TopicRepoProvider implements ia5<SpaceSearchService> {
    public final AppServiceLocator dependencies;

    public TopicRepoProvider(AppServiceLocator appServiceLocatorParam) {
      dependencies = appServiceLocatorParam;
    }

    @Override
    public SpaceSearchService get() {
      SpaceSearchService spaceSearchService = dependencies.getSpaceSearchService();
      Objects.requireNonNull(spaceSearchService, "Cannot return null from a non-@Nullable component method");
      return spaceSearchService;
    }
  }

  public static final class UserProfileProvider implements ia5<TenantSettings> {
    public final AppServiceLocator dependencies;

    public UserProfileProvider(AppServiceLocator appServiceLocatorParam) {
      dependencies = appServiceLocatorParam;
    }

    @Override
    public TenantSettings get() {
      TenantSettings tenantSettings = dependencies.getTenantSettings();
      Objects.requireNonNull(tenantSettings, "Cannot return null from a non-@Nullable component method");
      return tenantSettings;
    }
  }

  /**
   * Feeds the shared VM, both edit-message VMs and LinksVM.
   */
  public static final class FeatureFlagProvider implements ia5<MediaPlayer> {
    public final AppServiceLocator dependencies;

    public FeatureFlagProvider(AppServiceLocator appServiceLocatorParam) {
      dependencies = appServiceLocatorParam;
    }

    @Override
    public MediaPlayer get() {
      MediaPlayer mediaPlayer = dependencies.getMediaPlayer();
      Objects.requireNonNull(mediaPlayer, "Cannot return null from a non-@Nullable component method");
      return mediaPlayer;
    }
  }

  /**
   * Feeds only the StoreFactory behind lookupProvider.
   */
  public static final class SchedulerProvider implements ia5<Encryptor> {
    public final AppServiceLocator dependencies;

    public SchedulerProvider(AppServiceLocator appServiceLocatorParam) {
      dependencies = appServiceLocatorParam;
    }

    @Override
    public Encryptor get() {
      Encryptor encryptor = dependencies.getEncryptor();
      Objects.requireNonNull(encryptor, "Cannot return null from a non-@Nullable component method");
      return encryptor;
    }
  }

  public static final class ContextProvider implements ia5<Context> {
    public final AppServiceLocator dependencies;

    public ContextProvider(AppServiceLocator appServiceLocatorParam) {
      dependencies = appServiceLocatorParam;
    }

    @Override
    public Context get() {
      Context context = dependencies.getContext();
      Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
      return context;
    }
  }

  public static final class AvatarFactoryProvider implements ia5<AvatarFactory> {
    public final AppServiceLocator dependencies;

    public AvatarFactoryProvider(AppServiceLocator appServiceLocatorParam) {
      dependencies = appServiceLocatorParam;
    }

    @Override
    public AvatarFactory get() {
      AvatarFactory avatarFactory = dependencies.getAvatarFactory();
      Objects.requireNonNull(avatarFactory, "Cannot return null from a non-@Nullable component method");
      return avatarFactory;
    }
  }

  public static final class SettingsProvider implements ia5<UserSession> {
    public final AppServiceLocator dependencies;

    public SettingsProvider(AppServiceLocator appServiceLocatorParam) {
      dependencies = appServiceLocatorParam;
    }

    @Override
    public UserSession get() {
      UserSession userSession = dependencies.getUserSession();
      Objects.requireNonNull(userSession, "Cannot return null from a non-@Nullable component method");
      return userSession;
    }
  }

  public static final class NetworkStateProvider implements ia5<UserSearchService> {
    public final AppServiceLocator dependencies;

    public NetworkStateProvider(AppServiceLocator appServiceLocatorParam) {
      dependencies = appServiceLocatorParam;
    }

    @Override
    public UserSearchService get() {
      UserSearchService userSearchService = dependencies.getUserSearchService();
      Objects.requireNonNull(userSearchService, "Cannot return null from a non-@Nullable component method");
      return userSearchService;
    }
  }

  public static final class CurrentUserProvider implements ia5<DispatcherProvider> {
    public final AppServiceLocator dependencies;

    public CurrentUserProvider(AppServiceLocator appServiceLocatorParam) {
      dependencies = appServiceLocatorParam;
    }

    @Override
    public DispatcherProvider get() {
      DispatcherProvider dispatcherProvider = dependencies.getDispatcherProvider();
      Objects.requireNonNull(dispatcherProvider, "Cannot return null from a non-@Nullable component method");
      return dispatcherProvider;
    }
  }

  public static final class AuthTokenProvider implements ia5<EventBus> {
    public final AppServiceLocator dependencies;

    public AuthTokenProvider(AppServiceLocator appServiceLocatorParam) {
      dependencies = appServiceLocatorParam;
    }

    @Override
    public EventBus get() {
      EventBus eventBus = dependencies.getEventBus();
      Objects.requireNonNull(eventBus, "Cannot return null from a non-@Nullable component method");
      return eventBus;
    }
  }

  public static final class ClientConfigProvider implements ia5<SpaceService> {
    public final AppServiceLocator dependencies;

    public ClientConfigProvider(AppServiceLocator appServiceLocatorParam) {
      dependencies = appServiceLocatorParam;
    }

    @Override
    public SpaceService get() {
      SpaceService spaceService = dependencies.getSpaceService();
      Objects.requireNonNull(spaceService, "Cannot return null from a non-@Nullable component method");
      return spaceService;
    }
  }
}
