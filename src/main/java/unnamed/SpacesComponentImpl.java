/*
 * Assembles the object graph for the spaces screens from one AppServiceLocator and injects it into
 * fragments and views. The constructor creates the providers in dependency order. Nested classes
 * such as ClientConfigProvider read one service from the locator on each get() and reject null.
 * Factory objects combine those providers, and Dagger's DoubleCheck or SingleCheck keeps a single
 * instance per component where a binding is wrapped. The inject methods then fill each screen's
 * fields with view model factories built over these shared providers, plus helpers such as the
 * span factory, avatar helper and users popup, which are assembled from the locator on every call.
 * LinkPreviewSubcomponent adds edit-message bindings over a PresenterBase while reusing the
 * parent's providers.
 */
package unnamed;

import android.content.Context;

import com.torrovo.circuit.addparticipants.domain.AddParticipantsSearchRepository;
import com.torrovo.circuit.addparticipants.view.AddSpaceParticipantsFragment;
import com.torrovo.circuit.addparticipants.viewmodel.AddSpaceParticipantsVM;
import com.torrovo.circuit.attachments.fileuploading.viewmodel.SpaceAttachmentsVM;
import com.torrovo.circuit.createtopic.viewmodel.SpaceCreateTopicVM;
import com.torrovo.circuit.details.labels.viewmodel.LabelsViewModel;
import com.torrovo.circuit.details.participantsrequests.viewmodel.ParticipantsRequestsViewModel;
import com.torrovo.circuit.details.tags.viewmodel.TagsInDetailsVM;
import com.torrovo.circuit.details.viewmodel.SpaceDetailsVM;
import com.torrovo.circuit.directory.joinclosedspace.JoinClosedSpaceVM;
import com.torrovo.circuit.mention.viewmodel.SpacesMentionVM;
import com.torrovo.circuit.selector.SpacesSelectorVM;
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
import com.torrovo.circuit.focusedmode.FocusedModeVM;
import com.torrovo.circuit.focusedmode.data.FocusedModeRepo;
import com.torrovo.circuit.focusedmode.data.FocusedModeStorage;
import com.torrovo.circuit.focusedmode.editmessage.EditMessageFragment;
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
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.SingleCheck;
import javax.inject.Provider;

public final class SpacesComponentImpl implements SpaceFragmentInjector {
  /**
   * Points at this component. getSpaceComponent hands it to each SubcomponentImpl it creates.
   */
  public final SpacesComponentImpl self = this;

  /**
   * The locator every wrapper provider reads from. The inject methods read it directly, and
   * LinkPreviewSubcomponent reads it through spacesComponentImpl.dependencies.
   */
  public final AppServiceLocator dependencies;

  /**
   * Yields the locator's SpaceService, read again on each get(). Most repository and view model
   * factories take it, and LinkPreviewSubcomponent uses it as its SpaceService source.
   */
  public Provider<SpaceService> clientConfigProvider;

  /**
   * Yields the locator's getEventBusWrapper() result, typed as this package's EventBus. It is a
   * different getter from the one behind eventBusProvider.
   */
  public Provider<EventBus> eventBusWrapperProvider;

  /** The bus itself (the wrapper's), for the view models that register on it. */
  public Provider<org.greenrobot.eventbus.EventBus> eventBusProvider;

  /**
   * Yields the DispatcherProvider from getCoroutineDispatchers(). It is passed to many of the view
   * model and repository factories below.
   */
  public Provider<DispatcherProvider> currentUserProvider;

  /**
   * Yields the locator's UserSearchService. The item mappers, details repository and flagged
   * repository take it.
   */
  public Provider<UserSearchService> networkStateProvider;

  /**
   * Yields the locator's UserSession.
   */
  public Provider<UserSession> settingsProvider;

  /**
   * Yields the locator's AvatarFactory.
   */
  public Provider<AvatarFactory> avatarFactoryProvider;

  /**
   * A SpaceItemMapper built from the user search service, user session and avatar factory. It is
   * not wrapped in DoubleCheck or SingleCheck, so this component keeps no instance of it.
   */
  public Provider<SpaceItemMapper> sessionRepoProvider;

  public Provider<Context> contextProvider;

  /**
   * Yields the locator's Encryptor. Within this class its only consumer is the StoreFactory behind
   * lookupProvider.
   */
  public Provider<Encryptor> schedulerProvider;

  /**
   * The draft disk cache, built by StoreFactory from the context and encryptor. It is held through
   * DoubleCheck, so the first get() creates it and later calls return that same object.
   */
  public Provider<SpaceDraftDiskCache> lookupProvider;

  /**
   * Builds the draft cache factory from the shared CryptoProvider instance and the wrapped disk
   * cache.
   */
  public Provider<SpaceDraftCache.CacheFactory> cacheProvider;

  /**
   * The SpaceDraftManager held through DoubleCheck. The spaces repository, feed, draft scope,
   * create topic, attachments and edit message factories all receive this one provider, so they
   * share the instance it caches.
   */
  public Provider<SpaceDraftManager> cacheWrapperProvider;

  /**
   * Yields the locator's MediaPlayer. The shared view model and both links and edit message
   * factories take it.
   */
  public Provider<MediaPlayer> featureFlagProvider;

  /**
   * Builds the SpacesSharedViewModel. provideRequestBuilder wraps it in a new
   * SpacesSharedViewModelFactory on every call.
   */
  public Provider<SpacesSharedViewModel> repositoryFactoryProvider;

  /**
   * Yields the locator's TenantSettings. Upload, text formatting, download and edit message
   * bindings take it, as does viewModelFactory3.
   */
  public Provider<TenantSettings> userProfileProvider;

  public Provider<SpacesContentUpdatesViewModel> selectorRepoProvider;

  /**
   * Built over the SpaceService, both buses' wrapper, dispatchers, item mapper and the shared
   * draft manager. injectSpacesSelector wraps it for the selector fragment.
   */
  public Provider<SpacesSelectorVM.SpacesSelectorVMFactory> spacesRepoProvider;

  /**
   * Yields the locator's SpaceSearchService. Both search view model factories and the basic search
   * factory take it.
   */
  public Provider<SpaceSearchService> topicProvider;

  public Provider<SearchViewModel> spaceSearchProvider;

  /**
   * Yields the locator's UserProfileService.
   */
  public Provider<UserProfileService> presenceProvider;

  /**
   * Built by RegistrationSupport_Factory and held through DoubleCheck, so the feed factory always
   * receives one instance per component.
   */
  public Provider<SpaceTopicItemMapper> attachmentProvider;

  public Provider<RegularRegistrationSvc> registrationProvider;

  public Provider<com.torrovo.circuit.feed.viewmodel.SpacesFeedVM.ViewModelFactory> spaceFeedProvider;

  public Provider<PinnedTopicsRepo> pinnedTopicsRepoProvider;

  public Provider<PinnedTopicVM> pinnedTopicVmProvider;

  /**
   * The draft coroutine scope, held through DoubleCheck. injectCreateTopic and injectSpacesFeed
   * both call get(), so both fragments receive the same scope from one component.
   */
  public Provider<DraftCoroutineScope> tagsVmProvider;

  public Provider<SpaceUserDependencies> topicItemsProvider;

  public Provider<SpaceParticipantsViewModel.SpaceParticipantsViewModelFactory> participantsProvider;

  /**
   * Held through DoubleCheck. The label repository, the details view model factory and the
   * tags-in-details factory therefore share one SpaceDetailsRepository.
   */
  public Provider<SpaceDetailsRepository> spaceDetailsRepoProvider;

  /**
   * Yields the locator's MobileLabelsService. Besides the label repository, it is passed to the
   * basic search and selector filter factories.
   */
  public Provider<MobileLabelsService> spaceRepoProvider;

  /**
   * Held through DoubleCheck and built over the wrapped details repository. The details and labels
   * view models share one LabelRepository.
   */
  public Provider<LabelRepository> labelRepoProvider;

  /**
   * A coroutine scope held through SingleCheck and shared by the details and labels view model
   * factories.
   */
  public Provider<CoroutineScopeImpl> labelsVmProvider;

  public Provider<SpaceDetailsVM.ViewModelFactory> spaceDetailsVmProvider;

  public Provider<DirectoryItemMapper> directoryRepoProvider;

  public Provider<SpaceSearchViewModel> directoryVmProvider;

  public Provider<JoinClosedSpaceVM.ViewModelFactory> joinSpaceVmProvider;

  public Provider<AddParticipantsSearchRepository> addParticipantsRepoProvider;

  public Provider<AddSpaceParticipantsVM.AddSpaceParticipantsVMFactory> addParticipantsVmProvider;

  public Provider<CreateTopicRepository> createTopicRepoProvider;

  /**
   * A SingleCheck around a static helper factory. The create topic, attachments and both edit
   * message factories share the mapper it caches.
   */
  public Provider<AttachmentMapper> attachmentPresenterProvider;

  public Provider<SpaceCreateTopicVM.SpaceCreateTopicVMFactory> createTopicVmProvider;

  public Provider<BasicSpacesSearchVM> basicSpacesSearchVmProvider;

  public Provider<ParticipantsRequestsRepository> participantsRequestsRepoProvider;

  public Provider<SpaceStateHolder> participantsRequestsDataProvider;

  public Provider<SpaceState> spaceStateProvider;

  public Provider<GetDialogDataRequest> getDialogDataProvider;

  /**
   * Holds one ParticipantsRequestsViewModelFactoryImpl built in the constructor. Every get()
   * returns that same object.
   */
  public Provider<ParticipantsRequestsViewModel.Factory> participantsRequestsVmProvider;

  /**
   * Yields the locator's AppFiles, not a SpaceService. Image caching, the downloaded files cache,
   * the attachments view model and viewModelFactory3 take it.
   */
  public Provider<AppFiles> spaceServiceProvider;

  public Provider<ValueSupplier> userAccountProvider;

  /**
   * Built over the locator's ValueSupplier and handed to the attachment upload manager.
   */
  public Provider<OkHttpExecutor> fileUploadProvider;

  public Provider<FileApiRequestFactory> fileUploadRepoProvider;

  /**
   * A SingleCheck view of fileUploadRepoProvider. The raw cast lets a FileApiRequestFactory
   * provider serve as Provider<UploadRequestFactory>. This holds only if the object it builds is
   * also an UploadRequestFactory; otherwise a ClassCastException appears where the value is used.
   */
  public Provider<UploadRequestFactory> uploadStateProvider;

  public Provider<ResizedImageCache> attachmentVmProvider;

  public Provider<PreUploadImageStore> attachmentsRepoProvider;

  /**
   * A SingleCheck view of attachmentsRepoProvider, exposing the pre-upload image store as an
   * ImageCache. The same raw-cast rule applies.
   */
  public Provider<ImageCache> attachmentsManagerProvider;

  public Provider<UploadFileContentResolverImpl> fileContentResolverProvider;

  /**
   * A SingleCheck view of the content resolver, exposed as an UploadFileStreamer to the upload
   * manager.
   */
  public Provider<UploadFileStreamer> attachmentsSvcProvider;

  public Provider<FileUploader5> uploadRepoProvider;

  public Provider<FileUrlBuilder> messageParserProvider;

  /**
   * A SingleCheck view of messageParserProvider, exposed as a TextFormatter.
   */
  public Provider<TextFormatter> messageFormatProvider;

  /**
   * Yields the locator's UriHelper. In this class only the attachment upload manager takes it.
   */
  public Provider<UriHelper> tagsRepoProvider;

  public Provider<AppResources> appResourcesProvider;

  public Provider<AttachmentUploadManagerImpl> attachmentUploadProvider;

  /**
   * A SingleCheck view of the attachment upload manager, exposed as an UploadFileService to the
   * space attachments view model.
   */
  public Provider<UploadFileService> messageSenderProvider;

  public Provider<SpaceAttachmentsVM.Factory> spaceAttachmentsVmProvider;

  public Provider<TagsInDetailsVM.Factory> tagsInDetailsVmProvider;

  /**
   * Not a Provider field. The constructor passes it into the TagsViewModelFactory that backs
   * tagsInTopicsVmFactory.
   */
  public ProviderHolder tagsRepoImplProvider;

  public Provider<TagsInTopicsVM.Factory> tagsInTopicsVmFactory;

  public TagsInTopicsProvider tagsInTopicsProvider;

  /**
   * Holds one TagsInTopicsFactoryImpl_Factory object. injectTagsInTopics gets that same object on
   * every injection.
   */
  public Provider<TagsInTopicsVMProvider.TagsInTopicsVMFactory> tagsInTopicsFactory;

  public Provider<LabelsViewModel.LabelsViewModelFactory> labelsFragmentVmProvider;

  public Provider<SpacesSelectorFilterVM> spacesSelectorFilterProvider;

  public Provider<SpacesMentionVM.SpacesMentionVMFactory> mentionVmProvider;

  public Provider<UserMentionSpan.EventBusHolder> mentionsRepoFactory;

  public Provider<RoundedBackgroundSpan.AppResourcesHolder> mentionsFactory;

  /**
   * Combines app resources with the two span holders. Within this class it only feeds
   * spaceItemFormatterProvider; spanFactory() builds its own SpanFactory from the locator instead.
   */
  public Provider<SpanFactory> linkPreviewProvider;

  public Provider<SpaceItemFormatter> spaceItemFormatterProvider;

  public Provider<FlaggedMessagesRepository> flaggedRepoProvider;

  public Provider<FlaggedMessagesVM> flaggedVmProvider;

  public Provider<SessionProvider> focusedRepoProvider;

  /**
   * An OkHttpCallTracker over the locator's SessionProvider. Both the component's and the
   * subcomponent's download managers take it.
   */
  public Provider<OkHttpCallTracker> updateTopicProvider;

  public Provider<FeatureChecker> dialogProvider;

  public Provider<KeyValueStore> spaceDetailsStateProvider;

  /**
   * A SingleCheck around a WebViewCookieHandler built over the locator's KeyValueStore.
   */
  public Provider<WebViewCookieHandler> messagesProvider;

  public Provider<ThreadListItemMapper> editMessageStateProvider;

  public Provider<FocusedModeRepo> focusedModeRepoProvider;

  public Provider<FocusedModeStorage> focusedModeStorageProvider;

  /**
   * A SingleCheck around the attachment downloader built from context and tenant settings.
   * LinkPreviewSubcomponent wraps a separate FileDownloaderFactory of its own, so it does not
   * reuse the instance cached here.
   */
  public Provider<AttachmentDownloader> downloadPathProvider;

  public Provider<DownloadedFilesCache> downloadDirProvider;

  public Provider<SessionCookieHolder> downloadRepoProvider;

  /**
   * A SingleCheck around the download manager. editMessageVmProvider receives it through a raw
   * cast.
   */
  public Provider<FileDownloadManagerImpl> FileDownloadManagerImplProvider;

  public Provider<ComposerActions> linkPreviewConfigProvider;

  /**
   * The edit message view model factory built from twelve providers. focusedModeVmFactory returns
   * its get() result.
   */
  public Provider<FocusedModeVM.Factory> editMessageVmProvider;

  /**
   * Wires the providers in dependency order. Each factory receives the field values as they stand
   * at that point, so a field read before its assignment would pass null into that factory. The
   * locator wrappers created here call the locator only from their get(), so a service the locator
   * lacks fails on first request rather than here.
   */
  public SpacesComponentImpl(AppServiceLocator appServiceLocatorParam) {
    this.dependencies = appServiceLocatorParam;
    // Locator-backed providers come first, because the composed factories below take them as
    // arguments.
    this.clientConfigProvider = new ClientConfigProvider(appServiceLocatorParam);
    this.eventBusWrapperProvider = new EventBusWrapperProvider(appServiceLocatorParam);
    this.eventBusProvider = new EventBusProvider(appServiceLocatorParam);
    this.currentUserProvider = new CurrentUserProvider(appServiceLocatorParam);
    this.networkStateProvider = new NetworkStateProvider(appServiceLocatorParam);
    this.settingsProvider = new SettingsProvider(appServiceLocatorParam);
    this.avatarFactoryProvider = new AvatarFactoryProvider(appServiceLocatorParam);
    // The first composed binding. It needs the three wrappers assigned just above.
    this.sessionRepoProvider = new SpaceItemMapperFactory_Factory(networkStateProvider, settingsProvider, avatarFactoryProvider);
    this.contextProvider = new ContextProvider(appServiceLocatorParam);
    this.schedulerProvider = new SchedulerProvider(appServiceLocatorParam);
    // Scoped bindings are wrapped so that a single instance is created and reused.
    Provider lookup = new StoreFactory(contextProvider, schedulerProvider);
    // DoubleCheck locks on the first get(), so concurrent first calls still build one disk cache.
    // After that it returns the cached value from a volatile read without locking.
    lookup = DoubleCheck.provider(lookup);
    this.lookupProvider = lookup;
    // Receives the wrapped local, not a bare StoreFactory, so the DraftStore factory goes
    // through the same object that lookupProvider holds.
    this.cacheProvider = new DraftStoreImpl_Factory(CryptoProvider_Factory.InstanceHolder.INSTANCE, lookup);
    // Built over the unwrapped cacheProvider, then wrapped. Only the outer DoubleCheck fixes a
    // single SpaceDraftManager.
    Provider cacheWrapper = new SpaceDraftCache2Provider_Factory(cacheProvider);
    cacheWrapper = DoubleCheck.provider(cacheWrapper);
    this.cacheWrapperProvider = cacheWrapper;
    this.featureFlagProvider = new FeatureFlagProvider(appServiceLocatorParam);
    // Besides three locator providers, it takes the static SpacesSharedHelper instance.
    this.repositoryFactoryProvider = new SpacesSharedViewModelImpl_Factory(eventBusWrapperProvider, settingsProvider, featureFlagProvider, SpacesSharedHelper_Factory.InstanceHolder.INSTANCE);
    this.userProfileProvider = new UserProfileProvider(appServiceLocatorParam);
    this.selectorRepoProvider = new SpacesContentUpdatesVmFactory_Factory(eventBusWrapperProvider, userProfileProvider);
    // Needs cacheWrapperProvider, so it must stay after the DoubleCheck wrapping above.
    this.spacesRepoProvider = new SpacesRepositoryImpl_Factory(clientConfigProvider, eventBusWrapperProvider, currentUserProvider, sessionRepoProvider, cacheWrapperProvider);
    this.topicProvider = new TopicRepoProvider(appServiceLocatorParam);
    this.spaceSearchProvider = new SearchViewModelImpl_Factory(topicProvider, currentUserProvider);
    this.presenceProvider = new PresenceProvider(appServiceLocatorParam);
    // The DoubleCheck wrapping is applied before storing, so every later reader of
    // attachmentProvider sees the cached binding.
    Provider attachment = new RegistrationSupport_Factory(networkStateProvider, presenceProvider);
    attachment = DoubleCheck.provider(attachment);
    this.attachmentProvider = attachment;
    this.registrationProvider = new RegistrationProvider(appServiceLocatorParam);
    // Takes six providers, including the wrapped attachmentProvider and draft manager, so it must
    // follow both.
    this.spaceFeedProvider = new SpaceFeedImpl_Factory(clientConfigProvider, attachmentProvider, cacheWrapperProvider, currentUserProvider, eventBusWrapperProvider, registrationProvider);
    this.pinnedTopicsRepoProvider = new PinnedTopicsRepoImpl_Factory(clientConfigProvider, PinnedTopicsHelper_Factory.InstanceHolder.INSTANCE);
    this.pinnedTopicVmProvider = new PinnedTopicVmImpl_Factory(currentUserProvider, clientConfigProvider, pinnedTopicsRepoProvider);
    Provider draftScope = new DraftCoroutineScopeImpl_Factory(cacheWrapperProvider, currentUserProvider);
    // The same wrapping through DoubleCheck.provider.
    this.tagsVmProvider = DoubleCheck.provider(draftScope);
    this.topicItemsProvider = new SpaceUserDependenciesImpl_Factory(clientConfigProvider, settingsProvider);
    this.participantsProvider = new ParticipantsCacheImpl_Factory(eventBusWrapperProvider, topicItemsProvider, ParticipantsCacheHelper_Factory.InstanceHolder.INSTANCE, currentUserProvider);
    // The DoubleCheck wrapping must happen before labelRepo is built on the next lines, so that
    // the label repository and the details view model share one details repository.
    Provider spaceDetailsRepo = new SpaceDetailsRepositoryImpl_Factory(clientConfigProvider, networkStateProvider, settingsProvider, avatarFactoryProvider);
    this.spaceDetailsRepoProvider = DoubleCheck.provider(spaceDetailsRepo);
    this.spaceRepoProvider = new MobileLabelsProvider(appServiceLocatorParam);
    Provider labelRepo = new LabelRepositoryImpl_Factory(clientConfigProvider, spaceRepoProvider, spaceDetailsRepoProvider);
    this.labelRepoProvider = DoubleCheck.provider(labelRepo);
    // SingleCheck caches without a lock. Two threads racing on the first get() may each build a
    // scope and receive different ones; after that, every call returns the stored value.
    this.labelsVmProvider = SingleCheck.provider(new CoroutineScopeFactory_Factory(currentUserProvider));
    // Combines the wrapped details and label repositories with the greenrobot bus, dispatchers and
    // the shared scope.
    this.spaceDetailsVmProvider = new SpaceDetailsVmImpl_Factory(spaceDetailsRepoProvider, labelRepoProvider, eventBusProvider, currentUserProvider, labelsVmProvider);
    this.directoryRepoProvider = new DirectoryItemMapperImpl_Factory(networkStateProvider, avatarFactoryProvider, presenceProvider);
    this.directoryVmProvider = new SpaceSearchVmImpl_Factory(clientConfigProvider, directoryRepoProvider, eventBusWrapperProvider);
    this.joinSpaceVmProvider = new JoinClosedSpaceVmImpl_Factory(currentUserProvider, clientConfigProvider);
    this.addParticipantsRepoProvider = new AddParticipantsSearchRepositoryImpl_Factory(clientConfigProvider, currentUserProvider);
    this.addParticipantsVmProvider = new AddParticipantsVmImpl_Factory(addParticipantsRepoProvider, eventBusProvider, currentUserProvider);
    this.createTopicRepoProvider = new CreateTopicRepositoryFactory(clientConfigProvider, currentUserProvider);
    // SingleCheck over a static instance factory caches the first mapper it returns for this
    // component.
    this.attachmentPresenterProvider = SingleCheck.provider(AttachmentMapperHelper_Factory.InstanceHolder.INSTANCE);
    this.createTopicVmProvider = new CreateTopicVmImpl_Factory(cacheWrapperProvider, createTopicRepoProvider, attachmentPresenterProvider, currentUserProvider);
    this.basicSpacesSearchVmProvider = new BasicSpacesSearchVMFactory(spaceRepoProvider, topicProvider, sessionRepoProvider, currentUserProvider);
    this.participantsRequestsRepoProvider = new ParticipantsRequestsRepositoryFactory(clientConfigProvider, currentUserProvider);
    this.participantsRequestsDataProvider = new DialogRepositoryImpl_Factory(clientConfigProvider);
    this.spaceStateProvider = new SpaceStateImpl_Factory(clientConfigProvider);
    this.getDialogDataProvider = new GetDialogDataRequestImpl_Factory(networkStateProvider, clientConfigProvider, avatarFactoryProvider);
    // The factory object is built once, here. InstanceFactory.create rejects a null instance, and
    // its get() always returns this object.
    this.participantsRequestsVmProvider = InstanceFactory.create(new ParticipantsRequestsViewModelFactoryImpl(participantsRequestsRepoProvider, participantsRequestsDataProvider, spaceStateProvider, getDialogDataProvider, currentUserProvider));
    this.spaceServiceProvider = new SpaceServiceProvider(appServiceLocatorParam);
    this.userAccountProvider = new UserAccountProvider(appServiceLocatorParam);
    this.fileUploadProvider = new OkHttpExecutorFactory_Factory(userAccountProvider);
    this.fileUploadRepoProvider = new FileApiRequestFactoryImpl_Factory(userProfileProvider);
    // SingleCheck memoises whatever fileUploadRepoProvider yields first. The raw cast drops the
    // generic type, so the compiler does not check this pairing.
    this.uploadStateProvider = SingleCheck.provider((Provider) fileUploadRepoProvider);
    this.attachmentVmProvider = new ResizedImageCacheImpl_Factory(spaceServiceProvider);
    this.attachmentsRepoProvider = new PreUploadImageStoreImpl_Factory(contextProvider, spaceServiceProvider, attachmentVmProvider);
    // Same pattern: the pre-upload image store is cached once and then read through the ImageCache
    // type.
    this.attachmentsManagerProvider = SingleCheck.provider((Provider) attachmentsRepoProvider);
    this.fileContentResolverProvider = new UploadFileContentResolverFactory_Factory(attachmentsManagerProvider, registrationProvider);
    // The content resolver is cached once. The upload manager receives it as an
    // UploadFileStreamer.
    this.attachmentsSvcProvider = SingleCheck.provider((Provider) fileContentResolverProvider);
    this.uploadRepoProvider = SingleCheck.provider(FileUploaderHelper_Factory.InstanceHolder.INSTANCE);
    this.messageParserProvider = new TextFormatterImpl_Factory(userProfileProvider);
    this.messageFormatProvider = SingleCheck.provider((Provider) messageParserProvider);
    this.tagsRepoProvider = new TagsRepoProvider(appServiceLocatorParam);
    this.appResourcesProvider = new AppResourcesProvider(appServiceLocatorParam);
    // The upload manager takes eight providers. Most are SingleCheck views built just above, so
    // they must come first; fileUploadProvider goes in through a raw cast.
    this.attachmentUploadProvider = new AttachmentUploadManagerProvider_Factory((Provider) fileUploadProvider, uploadStateProvider, attachmentsSvcProvider, uploadRepoProvider, currentUserProvider, messageFormatProvider, tagsRepoProvider, appResourcesProvider);
    this.messageSenderProvider = SingleCheck.provider((Provider) attachmentUploadProvider);
    // Needs messageSenderProvider, the upload manager's cached view, together with the shared
    // attachment mapper and draft manager.
    this.spaceAttachmentsVmProvider = new SpaceAttachmentsVmImpl_Factory(spaceServiceProvider, messageSenderProvider, attachmentPresenterProvider, cacheWrapperProvider, currentUserProvider);
    this.tagsInDetailsVmProvider = new TagsInDetailsVmImpl_Factory(spaceDetailsRepoProvider, eventBusProvider, currentUserProvider);
    // Stored without a Provider type; its only consumer is TagsViewModelFactory.
    this.tagsRepoImplProvider = new ProviderHolder(clientConfigProvider, currentUserProvider);
    // One InstanceFactory goes into tagsInTopicsVmFactory and into TagsInTopicsProvider, so both fields
    // refer to the same instance.
    Provider tagsVmFactoryInstance = InstanceFactory.create(new TagsViewModelFactory(tagsRepoImplProvider));
    // This field and tagsInTopicsProvider on the next line must receive the same local, so both
    // refer to one InstanceFactory.
    this.tagsInTopicsVmFactory = tagsVmFactoryInstance;
    this.tagsInTopicsProvider = new TagsInTopicsProvider(tagsVmFactoryInstance);
    // InstanceFactory returns the TagsInTopicsFactoryImpl_Factory object itself, not something
    // that object builds. injectTagsInTopics hands that object to the fragment.
    this.tagsInTopicsFactory = InstanceFactory.create(new TagsInTopicsFactoryImpl_Factory(tagsInTopicsProvider));
    // Shares the wrapped label repository and the SingleCheck scope with the details view model
    // factory.
    this.labelsFragmentVmProvider = new LabelsVmImpl_Factory(labelRepoProvider, eventBusProvider, labelsVmProvider, currentUserProvider);
    this.spacesSelectorFilterProvider = new SpacesSelectorFilterVMImpl_Factory(spaceRepoProvider, eventBusWrapperProvider, currentUserProvider);
    this.mentionVmProvider = new SpacesMentionVMImpl_Factory(appResourcesProvider, clientConfigProvider, currentUserProvider);
    this.mentionsRepoFactory = new UserMentionSpan_EventBusHolder_Factory(eventBusWrapperProvider);
    this.mentionsFactory = new RoundedBackgroundSpan_AppResourcesHolder_Factory(appResourcesProvider);
    // Both span holder factories must exist before this factory captures them.
    this.linkPreviewProvider = new SpanFactoryImpl_Factory(appResourcesProvider, mentionsRepoFactory, mentionsFactory);
    this.spaceItemFormatterProvider = new ContextAndConfigFactory(contextProvider, linkPreviewProvider);
    // The flagged repository formats items through spaceItemFormatterProvider, which rests on the
    // span factory binding.
    this.flaggedRepoProvider = new FlaggedMessagesRepositoryImpl_Factory(clientConfigProvider, networkStateProvider, spaceItemFormatterProvider);
    this.flaggedVmProvider = new FlaggedMessagesVmProvider_Factory(flaggedRepoProvider, clientConfigProvider, registrationProvider, eventBusWrapperProvider, currentUserProvider);
    this.focusedRepoProvider = new SessionProviderWrapper(appServiceLocatorParam);
    // Needs focusedRepoProvider, assigned on the line above.
    this.updateTopicProvider = new OkHttpCallTrackerFactory(focusedRepoProvider);
    this.dialogProvider = new DialogProvider(appServiceLocatorParam);
    this.spaceDetailsStateProvider = new SpaceStateProvider(appServiceLocatorParam);
    this.messagesProvider = SingleCheck.provider(new WebViewCookieHandlerProvider(spaceDetailsStateProvider));
    // The subcomponent builds a second ThreadListItemMapperFactory from the same three providers
    // instead of reading this field.
    this.editMessageStateProvider = new ThreadListItemMapperFactory(networkStateProvider, appResourcesProvider, presenceProvider);
    this.focusedModeRepoProvider = new FocusedModeRepoImpl_Factory(clientConfigProvider, editMessageStateProvider);
    this.focusedModeStorageProvider = new FocusedModeStorageImpl_Factory(focusedModeRepoProvider);
    this.downloadPathProvider = SingleCheck.provider(new FileDownloaderFactory(contextProvider, userProfileProvider));
    this.downloadDirProvider = SingleCheck.provider(new DependencyProvider(contextProvider, spaceServiceProvider));
    this.downloadRepoProvider = new SessionCookieHolderFactory(userProfileProvider);
    // Six providers go into the download manager. updateTopicProvider goes in through a raw cast,
    // and the result is wrapped in SingleCheck so this component holds one manager.
    this.FileDownloadManagerImplProvider = SingleCheck.provider(FileDownloadManagerProvider.create(userProfileProvider, (Provider) updateTopicProvider, currentUserProvider, downloadDirProvider, downloadRepoProvider, eventBusWrapperProvider));
    this.linkPreviewConfigProvider = new PreviewConfigProvider(appServiceLocatorParam);
    // The last assignment, because it reads twelve providers set above, among them the focused
    // mode storage, downloader and download manager.
    this.editMessageVmProvider = new EditMessageVmImpl_Factory(currentUserProvider, clientConfigProvider, eventBusWrapperProvider, focusedModeStorageProvider, userProfileProvider, cacheWrapperProvider, attachmentPresenterProvider, downloadPathProvider, (Provider) FileDownloadManagerImplProvider, dialogProvider, featureFlagProvider, linkPreviewConfigProvider);
  }

  /**
   * Each call returns a new SpacesSharedViewModelFactory. All of them draw from the one
   * repositoryFactoryProvider, and most inject methods call this first.
   */
  public final SpacesSharedViewModel.SpacesSharedViewModelFactory provideRequestBuilder() {
    return new SpacesSharedViewModel.SpacesSharedViewModelFactory(repositoryFactoryProvider);
  }

  /**
   * Builds a new SpanFactory from the locator on each call, not from linkPreviewProvider.
   * getAppResources() is read twice, once for the factory and once for the RoundedBackgroundSpan
   * holder. Each read is null-checked, so the first missing service throws NullPointerException.
   */
  public final SpanFactory spanFactory() {
    AppResources appResources = dependencies.getAppResources();
    Objects.requireNonNull(appResources, "Cannot return null from a non-@Nullable component method");
    EventBus eventBus = dependencies.getEventBusWrapper();
    Objects.requireNonNull(eventBus, "Cannot return null from a non-@Nullable component method");
    UserMentionSpan.EventBusHolder eventBusHolder = new UserMentionSpan.EventBusHolder(eventBus);
    AppResources spanResources = dependencies.getAppResources();
    Objects.requireNonNull(spanResources, "Cannot return null from a non-@Nullable component method");
    RoundedBackgroundSpan.AppResourcesHolder resourcesHolder = new RoundedBackgroundSpan.AppResourcesHolder(spanResources);
    return new SpanFactory(appResources, eventBusHolder, resourcesHolder);
  }

  /**
   * Builds a new popup on each call. The who-liked and voters repositories each get their own
   * reads of getSpaceService() and getUserSearchService(). Checks run in call order, so with a
   * null context the exception names nothing beyond that first read.
   */
  public final UsersPopupImpl usersPopupImpl() {
    Context context = dependencies.getContext();
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    AvatarFactory avatarFactory = dependencies.getAvatarFactory();
    Objects.requireNonNull(avatarFactory, "Cannot return null from a non-@Nullable component method");
    AvatarDrawableFactory directAvatarFactory = dependencies.getAvatarDrawableFactory();
    Objects.requireNonNull(directAvatarFactory, "Cannot return null from a non-@Nullable component method");
    DispatcherProvider dispatcherProvider = dependencies.getCoroutineDispatchers();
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
   * Flagged messages get the shared factory, a factory over flaggedVmProvider and a new
   * AvatarViewHelper.
   */
  @Override
  public void injectFlaggedMessages(FlaggedMessagesFragment fragment) {
    fragment.spacesSharedVMFactory = provideRequestBuilder();
    fragment.flaggedMessagesVMFactory = new FlaggedMessagesVM.Factory(flaggedVmProvider);
    fragment.avatarDelegate = avatarViewHelper();
  }

  /**
   * Only one field is filled: sessionStore gets the locator's TenantSettings.
   */
  @Override
  public void injectSpaceModule(FullScreenTopicFragment fullScreenTopicFragment) {
    TenantSettings tenantSettings = dependencies.getTenantSettings();
    Objects.requireNonNull(tenantSettings, "Cannot return null from a non-@Nullable component method");
    fullScreenTopicFragment.sessionStore = tenantSettings;
  }

  /**
   * The selector gets three view model factories and the locator's AvatarLoader, read at injection
   * time.
   */
  @Override
  public void injectSpacesSelector(SpacesSelectorFragment fragment) {
    fragment.spacesSharedVMFactory = provideRequestBuilder();
    fragment.contentUpdatesVMFactory = new SpacesContentUpdatesViewModel.ViewModelFactory(selectorRepoProvider);
    fragment.spacesSelectorVMFactory = new SpacesSelectorVMFactoryProvider(spacesRepoProvider);
    AvatarLoader avatarLoader = dependencies.getAvatarLoader();
    Objects.requireNonNull(avatarLoader, "Cannot return null from a non-@Nullable component method");
    fragment.avatarLoader = avatarLoader;
  }

  /**
   * The filter fragment's factory wraps a static holder instance instead of a provider from this
   * component.
   */
  @Override
  public void injectDirectoryFilter(FilterDirectoryFragment fragment) {
    // SpaceFilterViewModelProvider.Holder.INSTANCE is a static instance, so this fragment and
    // SpacesDirectoryFragment wrap the same object.
    fragment.filterDirectoryVMFactory = new SpaceFilterViewModel.ViewModelFactory(SpaceFilterViewModelProvider.Holder.INSTANCE);
    fragment.spacesSharedVMFactory = provideRequestBuilder();
  }

  /**
   * The raw cast drops the generic type of addParticipantsVmProvider before it is wrapped.
   */
  @Override
  public void injectAddParticipants(AddSpaceParticipantsFragment fragment) {
    fragment.spacesSharedVMFactory = provideRequestBuilder();
    fragment.addSpaceParticipantsVMFactory = new AddParticipantsVmFactory((Provider) addParticipantsVmProvider);
  }

  @Override
  public void injectTagsInDetails(TagsInDetailsFragment fragment) {
    fragment.tagsViewModelFactory = new TagsInDetailsVMFactory((Provider) tagsInDetailsVmProvider);
    fragment.spacesSharedVMFactory = provideRequestBuilder();
  }

  /**
   * The avatar loader is read from the locator at each injection, so a null result throws here,
   * not at construction.
   */
  @Override
  public void injectBasicSearch(BasicSpacesSearchFragment fragment) {
    fragment.spacesSharedVMFactory = provideRequestBuilder();
    fragment.basicSpacesSearchViewModelFactory = new BasicSpacesSearchVM.Factory(basicSpacesSearchVmProvider);
    AvatarLoader avatarLoader = dependencies.getAvatarLoader();
    Objects.requireNonNull(avatarLoader, "Cannot return null from a non-@Nullable component method");
    fragment.avatarLoader = avatarLoader;
  }

  /**
   * The directory fragment gets the same static filter holder that injectDirectoryFilter uses,
   * next to its own search view model factory.
   */
  @Override
  public void injectSpacesDirectory(SpacesDirectoryFragment fragment) {
    fragment.directoryViewModelFactory = new SpaceSearchViewModel.ViewModelFactory(directoryVmProvider);
    fragment.spacesSharedVMFactory = provideRequestBuilder();
    fragment.filterDirectoryVMFactory = new SpaceFilterViewModel.ViewModelFactory(SpaceFilterViewModelProvider.Holder.INSTANCE);
    AvatarLoader avatarLoader = dependencies.getAvatarLoader();
    Objects.requireNonNull(avatarLoader, "Cannot return null from a non-@Nullable component method");
    fragment.avatarLoader = avatarLoader;
  }

  /**
   * The widget's presenter field receives the locator's ComposerActions.
   */
  @Override
  public void injectAudioPlayerWidget(AudioPlayerWidget widget) {
    ComposerActions composerActions = dependencies.getComposerActions();
    Objects.requireNonNull(composerActions, "Cannot return null from a non-@Nullable component method");
    widget.presenter = composerActions;
  }

  /**
   * The participants filter factory wraps ServiceProvider's static singleton.
   * injectSpacesParticipants wraps the same instance.
   */
  @Override
  public void injectParticipantsFilter(ParticipantsFilterFragment fragment) {
    fragment.participantFilterVMFactory = new ParticipantsFilterViewModel.ViewModelFactory(ServiceProvider.SingletonHolder.INSTANCE);
    fragment.spacesSharedVMFactory = provideRequestBuilder();
  }

  /**
   * The thumbnail loader factory is new per injection. The field named applicationCoroutineScope
   * receives the locator's AppPreferences.
   */
  @Override
  public void injectAttachmentContainer(AttachmentContainerView view) {
    view.attachmentThumbnailLoaderFactory = viewModelFactory3();
    AppPreferences applicationCoroutineScope = dependencies.getAppPreferences();
    Objects.requireNonNull(applicationCoroutineScope, "Cannot return null from a non-@Nullable component method");
    view.applicationCoroutineScope = applicationCoroutineScope;
  }

  /**
   * Attachments get the attachments factory, the shared factory and a new thumbnail loader
   * factory.
   */
  @Override
  public void injectSpaceAttachments(SpaceAttachmentsFragment fragment) {
    fragment.attachmentsViewModelFactory = new AttachmentsViewModelFactoryImpl(spaceAttachmentsVmProvider);
    fragment.spacesSharedVMFactory = provideRequestBuilder();
    fragment.attachmentThumbnailLoaderFactory = viewModelFactory3();
  }

  /**
   * The raw cast drops the generic type of labelsFragmentVmProvider before wrapping.
   */
  @Override
  public void injectLabels(LabelsFragment fragment) {
    fragment.labelsViewModelFactory = new LabelsVmFactory((Provider) labelsFragmentVmProvider);
    fragment.spacesSharedVMFactory = provideRequestBuilder();
  }

  /**
   * Pinned topics get the shared factory and a PinnedTopicVM factory over pinnedTopicVmProvider.
   */
  @Override
  public void injectPinnedTopics(PinnedTopicsFragment fragment) {
    fragment.spacesSharedVMFactory = provideRequestBuilder();
    fragment.pinnedTopicViewModelFactory = new PinnedTopicVM.Factory(pinnedTopicVmProvider);
  }

  /**
   * draftPresenter receives the DoubleCheck-held draft scope, the same object the feed fragment
   * gets. navigationHelper receives a fresh SpanFactory.
   */
  @Override
  public void injectCreateTopic(SpaceCreateTopicFragment fragment) {
    fragment.createTopicVMFactory = new SpaceCreateTopicFactoryMarkerImpl((Provider) createTopicVmProvider);
    fragment.spacesSharedVMFactory = provideRequestBuilder();
    fragment.draftPresenter = tagsVmProvider.get();
    fragment.navigationHelper = spanFactory();
  }

  /**
   * Details get a factory over spaceDetailsVmProvider, the shared factory and the locator's avatar
   * loader.
   */
  @Override
  public void injectSpaceDetails(SpaceDetailsFragment fragment) {
    fragment.spaceDetailsVMFactory = new SpaceDetailsPresenterFactory((Provider) spaceDetailsVmProvider);
    fragment.spacesSharedVMFactory = provideRequestBuilder();
    AvatarLoader avatarLoader = dependencies.getAvatarLoader();
    Objects.requireNonNull(avatarLoader, "Cannot return null from a non-@Nullable component method");
    // avatarLoader receives the AvatarLoader from the locator.
    fragment.avatarLoader = avatarLoader;
  }

  /**
   * The mention selector gets three locator services, each null-checked in turn before the next is
   * read.
   */
  @Override
  public void injectMentionSelector(SpaceMentionSelectorFragment fragment) {
    fragment.spacesSharedVMFactory = provideRequestBuilder();
    fragment.spacesMentionViewModelFactory = new SpacesMentionViewModelFactoryImpl(mentionVmProvider);
    AppResources appResources = dependencies.getAppResources();
    Objects.requireNonNull(appResources, "Cannot return null from a non-@Nullable component method");
    fragment.appResources = appResources;
    AvatarFactory avatarFactory = dependencies.getAvatarFactory();
    Objects.requireNonNull(avatarFactory, "Cannot return null from a non-@Nullable component method");
    fragment.avatarFactory = avatarFactory;
    AvatarDrawableFactory directAvatarFactory = dependencies.getAvatarDrawableFactory();
    Objects.requireNonNull(directAvatarFactory, "Cannot return null from a non-@Nullable component method");
    fragment.directAvatarFactory = directAvatarFactory;
  }

  /**
   * The raw cast drops the generic type of joinSpaceVmProvider before wrapping.
   */
  @Override
  public void injectJoinClosedSpace(JoinClosedSpaceFragment fragment) {
    fragment.spacesSharedVMFactory = provideRequestBuilder();
    fragment.joinClosedSpaceVMFactory = new JoinClosedSpaceVmFactory((Provider) joinSpaceVmProvider);
  }

  /**
   * The selector filter gets its filter factory and the shared factory.
   */
  @Override
  public void injectSelectorFilter(SpacesSelectorFilterFragment fragment) {
    fragment.filterVMFactory = new SpacesSelectorFilterVM.Factory(spacesSelectorFilterProvider);
    fragment.spacesSharedVMFactory = provideRequestBuilder();
  }

  /**
   * The feed gets nine fields. The draft scope is shared through DoubleCheck, while the span
   * factory, avatar helper and users popup are built new for this injection.
   */
  @Override
  public void injectSpacesFeed(SpacesFeedFragment fragment) {
    fragment.searchViewModelFactory = new SearchViewModel.ViewModelFactory(spaceSearchProvider);
    fragment.spacesFeedVMFactory = new SpacesFeedVmProvider((Provider) spaceFeedProvider);
    fragment.pinnedTopicViewModelFactory = new PinnedTopicVM.Factory(pinnedTopicVmProvider);
    fragment.spacesSharedVMFactory = provideRequestBuilder();
    fragment.draftPresenter = tagsVmProvider.get();
    fragment.contentUpdatesVMFactory = new SpacesContentUpdatesViewModel.ViewModelFactory(selectorRepoProvider);
    fragment.navigationHelper = spanFactory();
    fragment.avatarDelegate = avatarViewHelper();
    fragment.usersPopup = usersPopupImpl();
  }

  /**
   * tagsInTopicsFactory always returns its one instance, so every tags-in-topics fragment from
   * this component shares the same factory object.
   */
  @Override
  public void injectTagsInTopics(TagsInTopicsFragment fragment) {
    fragment.tagsVMFactory = tagsInTopicsFactory.get();
    fragment.spacesSharedVMFactory = provideRequestBuilder();
  }

  /**
   * Returns a new SubcomponentImpl on each call. Every one of them holds this same component.
   */
  @Override
  public SpaceComponent getSpaceComponent() {
    return new SubcomponentImpl(self);
  }

  /**
   * Participants requests get the shared factory, a factory over the InstanceFactory-held view
   * model factory, and two avatar services from the locator.
   */
  @Override
  public void injectParticipantsRequests(ParticipantsRequestsFragment fragment) {
    fragment.spacesSharedVMFactory = provideRequestBuilder();
    fragment.participantsRequestsVMFactory = new ParticipantsRequestsVmFactory((Provider) participantsRequestsVmProvider);
    AvatarFactory avatarFactory = dependencies.getAvatarFactory();
    Objects.requireNonNull(avatarFactory, "Cannot return null from a non-@Nullable component method");
    fragment.avatarFactory = avatarFactory;
    AvatarDrawableFactory directAvatarFactory = dependencies.getAvatarDrawableFactory();
    Objects.requireNonNull(directAvatarFactory, "Cannot return null from a non-@Nullable component method");
    fragment.directAvatarFactory = directAvatarFactory;
  }

  /**
   * Participants share ServiceProvider's static singleton with the participants filter fragment.
   */
  @Override
  public void injectSpacesParticipants(SpacesParticipantsFragment fragment) {
    AppResources appResources = dependencies.getAppResources();
    Objects.requireNonNull(appResources, "Cannot return null from a non-@Nullable component method");
    fragment.appResources = appResources;
    fragment.participantFilterVMFactory = new ParticipantsFilterViewModel.ViewModelFactory(ServiceProvider.SingletonHolder.INSTANCE);
    fragment.spacesSharedVMFactory = provideRequestBuilder();
    fragment.spacesParticipantsVMFactory = new SpacesParticipantsVmFactory((Provider) participantsProvider);
  }

  /**
   * Returns a new factory on each call, built over the dispatchers, AppFiles and TenantSettings
   * providers.
   */
  public final ViewModelFactory3 viewModelFactory3() {
    return new ViewModelFactory3(currentUserProvider, spaceServiceProvider, userProfileProvider);
  }

  /**
   * Returns a new helper on each call. Three locator services are read and null-checked in order.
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
   * The focused mode view model of a topic, built for each space and topic from the graph's
   * services (editMessageVmProvider). The session store and the audio player presenter are the
   * locator's TenantSettings and ComposerActions.
   */
  public final FocusedModeVM.Factory focusedModeVmFactory() {
    // editMessageVmProvider is not wrapped in DoubleCheck or SingleCheck, so nothing in this class
    // caches what it returns.
    return editMessageVmProvider.get();
  }

  /** A new view model of the search inside one topic (focused mode) on each call. */
  @SuppressWarnings("unchecked")
  public final Provider<FocusedModeSearchViewModel> detailedSearchVmProvider() {
    // Each call creates a new SearchViewModelFactory. The unchecked cast means its type is not
    // verified here; a mismatch would only appear where get() results are used.
    return (Provider<FocusedModeSearchViewModel>) new SearchViewModelFactory(topicProvider, clientConfigProvider, currentUserProvider);
  }

  /**
   * Edit-message bindings for one PresenterBase. They reuse the parent's locator providers but
   * keep their own SingleCheck wrappers, so values cached here are separate from the parent's.
   */
  public static final class LinkPreviewSubcomponent {
    public final SpacesComponentImpl spacesComponentImpl;

    /**
     * The module whose view createPreviewGenerator reads on each call.
     */
    public final PresenterBase dependencies;

    /**
     * Built over the parent's SpaceService and dispatcher providers. Only editMessageVmProvider
     * takes it.
     */
    public Provider<UpdateTopicRepo> updateTopicRepoProvider;

    public Provider<ThreadListItemMapper> editMessageStateProvider;

    public Provider<AttachmentDownloader> downloadPathProvider;

    public Provider<DownloadedFilesCache> downloadDirProvider;

    public Provider<SessionCookieHolder> downloadRepoProvider;

    /**
     * A download manager cached per subcomponent, separate from the parent's
     * FileDownloadManagerImplProvider.
     */
    public Provider<FileDownloadManagerImpl> downloadManagerProvider;

    public Provider<EditMessageVM> editMessageVmProvider;

    public Provider<LinksVM> linksVmProvider;

    /**
     * A search view model provider taken from the parent's detailedSearchVmProvider when the
     * subcomponent is built.
     */
    public Provider<FocusedModeSearchViewModel> topicStateProvider;

    /**
     * Assignment order matters here as in the parent: downloadDir and downloadManager must exist
     * before EditMessageVM_Factory captures them.
     */
    public LinkPreviewSubcomponent(SpacesComponentImpl spacesComponentImplParam,
        PresenterBase presenterBaseParam) {
      this.spacesComponentImpl = spacesComponentImplParam;
      this.dependencies = presenterBaseParam;
      this.updateTopicRepoProvider = new UpdateTopicRepo_Factory(spacesComponentImplParam.clientConfigProvider, spacesComponentImplParam.currentUserProvider);
      // A second mapper factory from the same three parent providers the parent used for its own
      // field.
      this.editMessageStateProvider = new ThreadListItemMapperFactory(spacesComponentImplParam.networkStateProvider, spacesComponentImplParam.appResourcesProvider, spacesComponentImplParam.presenceProvider);
      // A new SingleCheck, so the first downloader this subcomponent requests is cached here
      // rather than taken from the parent.
      this.downloadPathProvider = SingleCheck.provider(new FileDownloaderFactory(spacesComponentImplParam.contextProvider, spacesComponentImplParam.userProfileProvider));
      // The chained assignment stores the wrapper in the field and in a local. The download
      // manager below uses the local.
      Provider downloadDir = this.downloadDirProvider = SingleCheck.provider(new DependencyProvider(spacesComponentImplParam.contextProvider, spacesComponentImplParam.spaceServiceProvider));
      // A local alias of the parent's TenantSettings provider, used for both the cookie holder and
      // the download manager.
      Provider<TenantSettings> tenantSettingsProvider = spacesComponentImplParam.userProfileProvider;
      this.downloadRepoProvider = new SessionCookieHolderFactory(tenantSettingsProvider);
      // Uses the parent's updateTopicProvider through a raw cast, but this subcomponent's own
      // download dir and cookie holder, all wrapped in a new SingleCheck.
      Provider downloadManager = this.downloadManagerProvider = SingleCheck.provider(FileDownloadManagerProvider.create(tenantSettingsProvider, (Provider) spacesComponentImplParam.updateTopicProvider, spacesComponentImplParam.currentUserProvider, downloadDir, downloadRepoProvider, spacesComponentImplParam.eventBusWrapperProvider));
      // The local named spaceServiceProvider is the parent's clientConfigProvider, which yields
      // SpaceService. It is not the parent field spaceServiceProvider, which yields AppFiles.
      Provider<SpaceService> spaceServiceProvider = spacesComponentImplParam.clientConfigProvider;
      Provider<DispatcherProvider> dispatcherProvider = spacesComponentImplParam.currentUserProvider;
      // Nine providers feed the edit view model, mixing the parent's shared attachment mapper, bus
      // and feature checker with this subcomponent's downloader and manager.
      this.editMessageVmProvider = new EditMessageVM_Factory(spaceServiceProvider, spacesComponentImplParam.eventBusWrapperProvider, updateTopicRepoProvider, editMessageStateProvider, spacesComponentImplParam.attachmentPresenterProvider, downloadPathProvider, downloadManager, spacesComponentImplParam.dialogProvider, dispatcherProvider);
      // The links view model takes the static LinkPreviewHelper instance alongside the parent's
      // SpaceService, media player and dispatcher providers.
      this.linksVmProvider = new LinksVM_Factory(spaceServiceProvider, LinkPreviewHelper_Factory.InstanceHolder.INSTANCE, spacesComponentImplParam.featureFlagProvider, dispatcherProvider);
      // Called once per subcomponent, so each subcomponent holds its own SearchViewModelFactory.
      this.topicStateProvider = spacesComponentImplParam.detailedSearchVmProvider();
    }

    /**
     * Fills the edit screen's fields: the shared and its own view model factories (its
     * EditMessageVM and LinksVM come from this subcomponent), the span and avatar helpers, the
     * link preview factory and the preview controller of its input.
     */
    public final void inject(EditMessageFragment fragment) {
      fragment.spacesSharedVMFactory = spacesComponentImpl.provideRequestBuilder();
      fragment.viewModelFactory = new EditMessageVM.ViewModelFactory(editMessageVmProvider);
      fragment.linksViewModelFactory = new LinksVM.ViewModelFactory(linksVmProvider);
      // A fresh SpanFactory built from the parent's locator.
      fragment.spanFactory = spacesComponentImpl.spanFactory();
      AvatarFactory avatarFactory = spacesComponentImpl.dependencies.getAvatarFactory();
      Objects.requireNonNull(avatarFactory, "Cannot return null from a non-@Nullable component method");
      fragment.avatarFactory = avatarFactory;
      AvatarLoader avatarLoader = spacesComponentImpl.dependencies.getAvatarLoader();
      Objects.requireNonNull(avatarLoader, "Cannot return null from a non-@Nullable component method");
      fragment.avatarLoader = avatarLoader;
      // The link preview factory is new per injection.
      fragment.linkPreviewManagerFactory = createLinkPreviewOptions();
      // A new preview controller per injection, bound to whatever view the PresenterBase holds at
      // this moment.
      fragment.previewPresenter = createPreviewGenerator();
    }

    /**
     * Returns a new factory on each call. Five locator services are read and null-checked in
     * order, so the first missing one throws NullPointerException and stops the rest.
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
      DispatcherProvider dispatcherProvider = spacesComponentImpl.dependencies.getCoroutineDispatchers();
      Objects.requireNonNull(dispatcherProvider, "Cannot return null from a non-@Nullable component method");
      return new LinkPreviewManager.Factory(context, spaceService, avatarLoader, avatarFactory, dispatcherProvider);
    }

    /**
     * Builds a new preview controller on each call. The view is read from the PresenterBase when
     * this runs, not when the subcomponent was created; previews are fetched by a LinkPreviewLoader
     * over the SDK's link preview service.
     */
    public final LinkPreviewPresenter createPreviewGenerator() {
      PresenterBase module = this.dependencies;
      // A null link preview service throws here, before any parser or client is built.
      MobileLinkPreviewService linkPreviewService = spacesComponentImpl.dependencies.getMobileLinkPreviewService();
      Objects.requireNonNull(linkPreviewService, "Cannot return null from a non-@Nullable component method");
      // One UrlParser instance goes to both the loader and the presenter.
      UrlParser urlParser = new UrlParser();
      LinkPreviewHost view = module.view;
      // Each call constructs a new OkHttpClient, so presenters from separate calls do not share
      // its connection pool or dispatcher.
      return new LinkPreviewPresenter(view, new LinkPreviewLoader(linkPreviewService, urlParser, new okhttp3.OkHttpClient()), urlParser);
    }
  }

  /**
   * Holds the parent component and declares nothing else in this class.
   */
  public static final class SubcomponentImpl implements SpaceComponent {
    public final SpacesComponentImpl spacesComponentImpl;

    public SubcomponentImpl(SpacesComponentImpl spacesComponentImplParam) {
      spacesComponentImpl = spacesComponentImplParam;
    }
  }

  /**
   * Reads getComposerActions() on every get() and caches nothing. editMessageVmProvider takes it.
   */
  public static final class PreviewConfigProvider implements Provider<ComposerActions> {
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
   * Reads the locator's KeyValueStore on every get(). It feeds the WebViewCookieHandler binding.
   */
  public static final class SpaceStateProvider implements Provider<KeyValueStore> {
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
   * Reads the locator's FeatureChecker on every get(). Both edit message factories take it.
   */
  public static final class DialogProvider implements Provider<FeatureChecker> {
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
   * Reads the locator's SessionProvider on every get(). It feeds the OkHttpCallTracker factory.
   */
  public static final class SessionProviderWrapper implements Provider<SessionProvider> {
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
   * ThreadListItemMapper factories.
   */
  public static final class AppResourcesProvider implements Provider<AppResources> {
    public final AppServiceLocator dependencies;

    public AppResourcesProvider(AppServiceLocator appServiceLocatorParam) {
      dependencies = appServiceLocatorParam;
    }

    @Override
    public AppResources get() {
      // Like the other wrappers, each get() goes back to the locator, so a service replaced in the
      // locator is seen on the next call.
      AppResources appResources = dependencies.getAppResources();
      Objects.requireNonNull(appResources, "Cannot return null from a non-@Nullable component method");
      return appResources;
    }
  }

  /**
   * Reads the locator's UriHelper on every get() and caches nothing.
   */
  public static final class TagsRepoProvider implements Provider<UriHelper> {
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
   * Reads the locator's ValueSupplier on every get(). It feeds the OkHttpExecutor factory.
   */
  public static final class UserAccountProvider implements Provider<ValueSupplier> {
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
   * Reads the locator's AppFiles on every get(). Despite the name, it yields AppFiles, not a
   * SpaceService.
   */
  public static final class SpaceServiceProvider implements Provider<AppFiles> {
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
   * Reads the locator's MobileLabelsService on every get(). It feeds the label repository, basic
   * search and selector filter.
   */
  public static final class MobileLabelsProvider implements Provider<MobileLabelsService> {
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
   * Reads the locator's RegularRegistrationSvc on every get(). The feed, flagged messages and
   * content resolver factories take it.
   */
  public static final class RegistrationProvider implements Provider<RegularRegistrationSvc> {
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
   * Feeds RegistrationSupport, the directory item mapper and the ThreadListItemMapper factories.
   */
  public static final class PresenceProvider implements Provider<UserProfileService> {
    public final AppServiceLocator dependencies;

    public PresenceProvider(AppServiceLocator appServiceLocatorParam) {
      dependencies = appServiceLocatorParam;
    }

    @Override
    public UserProfileService get() {
      // A null UserProfileService throws here, at the first consumer's get().
      UserProfileService userProfileService = dependencies.getUserProfileService();
      Objects.requireNonNull(userProfileService, "Cannot return null from a non-@Nullable component method");
      return userProfileService;
    }
  }

  /**
   * Reads the locator's SpaceSearchService on every get().
   */
  public static final class TopicRepoProvider implements Provider<SpaceSearchService> {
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

  /**
   * Reads the locator's TenantSettings on every get(). Many bindings take it, among them upload,
   * formatting, download and edit message.
   */
  public static final class UserProfileProvider implements Provider<TenantSettings> {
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
   * Reads the locator's MediaPlayer on every get() and caches nothing.
   */
  public static final class FeatureFlagProvider implements Provider<MediaPlayer> {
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
   * Reads the locator's Encryptor on every get(). Its only consumer in this class is the draft
   * disk cache store.
   */
  public static final class SchedulerProvider implements Provider<Encryptor> {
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

  /**
   * Reads the locator's Context on every get(). Draft storage, image store, downloads and span
   * formatting take it.
   */
  public static final class ContextProvider implements Provider<Context> {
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

  /**
   * Reads the locator's AvatarFactory on every get().
   */
  public static final class AvatarFactoryProvider implements Provider<AvatarFactory> {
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

  /**
   * Reads the locator's UserSession on every get().
   */
  public static final class SettingsProvider implements Provider<UserSession> {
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

  /**
   * Reads the locator's UserSearchService on every get() and caches nothing.
   */
  public static final class NetworkStateProvider implements Provider<UserSearchService> {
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

  /**
   * Reads getCoroutineDispatchers() on every get(). Its value is a DispatcherProvider, whatever
   * the class name suggests.
   */
  public static final class CurrentUserProvider implements Provider<DispatcherProvider> {
    public final AppServiceLocator dependencies;

    public CurrentUserProvider(AppServiceLocator appServiceLocatorParam) {
      dependencies = appServiceLocatorParam;
    }

    @Override
    public DispatcherProvider get() {
      DispatcherProvider dispatcherProvider = dependencies.getCoroutineDispatchers();
      Objects.requireNonNull(dispatcherProvider, "Cannot return null from a non-@Nullable component method");
      return dispatcherProvider;
    }
  }

  /**
   * Reads getEventBus() on every get(), returning the greenrobot bus. The details, add
   * participants, tags-in-details and labels factories take it.
   */
  public static final class EventBusProvider implements Provider<org.greenrobot.eventbus.EventBus> {
    public final AppServiceLocator dependencies;

    public EventBusProvider(AppServiceLocator appServiceLocatorParam) {
      dependencies = appServiceLocatorParam;
    }

    @Override
    public org.greenrobot.eventbus.EventBus get() {
      org.greenrobot.eventbus.EventBus eventBus = dependencies.getEventBus();
      Objects.requireNonNull(eventBus, "Cannot return null from a non-@Nullable component method");
      return eventBus;
    }
  }

  /**
   * Reads getEventBusWrapper() on every get(), returning this package's EventBus type rather than
   * the greenrobot bus.
   */
  public static final class EventBusWrapperProvider implements Provider<EventBus> {
    public final AppServiceLocator dependencies;

    public EventBusWrapperProvider(AppServiceLocator appServiceLocatorParam) {
      dependencies = appServiceLocatorParam;
    }

    @Override
    public EventBus get() {
      EventBus eventBus = dependencies.getEventBusWrapper();
      Objects.requireNonNull(eventBus, "Cannot return null from a non-@Nullable component method");
      return eventBus;
    }
  }

  /**
   * Reads getSpaceService() on every get(). Most repositories in this class, and the
   * subcomponent's SpaceService local, take it.
   */
  public static final class ClientConfigProvider implements Provider<SpaceService> {
    public final AppServiceLocator dependencies;

    public ClientConfigProvider(AppServiceLocator appServiceLocatorParam) {
      dependencies = appServiceLocatorParam;
    }

    @Override
    public SpaceService get() {
      SpaceService spaceService = dependencies.getSpaceService();
      // requireNonNull throws NullPointerException with this message, so a locator without a
      // SpaceService fails at the consumer's get() instead of passing null into a factory.
      Objects.requireNonNull(spaceService, "Cannot return null from a non-@Nullable component method");
      return spaceService;
    }
  }
}
