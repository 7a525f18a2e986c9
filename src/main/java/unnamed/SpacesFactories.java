/*
 * Wires the spaces feature's objects together. Each class stores the providers given to its
 * constructor and reads them only inside get(), and Java evaluates those reads left to right in
 * argument order. The factories that return a lambda push the reads later still, to each create
 * call, so values are fixed when a view model is built rather than when its factory is handed out.
 * Several factories feed each other by type. For example, the draft chain runs from
 * CryptoProvider_Factory through DraftStoreImpl_Factory to SpaceDraftCache2Provider_Factory, whose
 * SpaceDraftManager the selector, create-topic, attachments, draft-scope and focused-mode
 * factories take.
 */
package unnamed;

import android.content.Context;
import com.torrovo.circuit.addparticipants.domain.AddParticipantsSearchRepository;
import com.torrovo.circuit.addparticipants.viewmodel.AddSpaceParticipantsVM;
import com.torrovo.circuit.attachments.fileuploading.viewmodel.SpaceAttachmentsVM;
import com.torrovo.circuit.createtopic.domain.CreateTopicRepository;
import com.torrovo.circuit.createtopic.viewmodel.SpaceCreateTopicVM;
import com.torrovo.circuit.details.domain.LabelRepository;
import com.torrovo.circuit.details.domain.SpaceDetailsRepository;
import com.torrovo.circuit.details.labels.viewmodel.LabelsViewModel;
import com.torrovo.circuit.details.participants.model.ParticipantItemMapper;
import com.torrovo.circuit.details.participantsrequests.domain.GetDialogDataRequest;
import com.torrovo.circuit.details.participantsrequests.domain.ParticipantsRequestsRepository;
import com.torrovo.circuit.details.participantsrequests.viewmodel.ParticipantsRequestsViewModel;
import com.torrovo.circuit.details.pinnedtopics.model.PinnedTopicsRepo;
import com.torrovo.circuit.details.tags.viewmodel.TagsInDetailsVM;
import com.torrovo.circuit.details.tags.viewmodel.TagsInTopicsVM;
import com.torrovo.circuit.details.viewmodel.SpaceDetailsVM;
import com.torrovo.circuit.directory.joinclosedspace.JoinClosedSpaceVM;
import com.torrovo.circuit.download.FileDownloadManagerImpl;
import com.torrovo.circuit.feed.model.SpaceTopicItemMapper;
import com.torrovo.circuit.feed.viewmodel.PinnedTopicVM;
import com.torrovo.circuit.filecontent.UploadFileContentResolverImpl;
import com.torrovo.circuit.flagged.FlaggedMessagesVM;
import com.torrovo.circuit.flagged.paging.FlaggedMessagesRepository;
import com.torrovo.circuit.focusedmode.FocusedModeVM;
import com.torrovo.circuit.focusedmode.data.FocusedModeRepo;
import com.torrovo.circuit.focusedmode.data.FocusedModeStorage;
import com.torrovo.circuit.focusedmode.editmessage.EditMessageVM;
import com.torrovo.circuit.focusedmode.editmessage.UpdateTopicRepo;
import com.torrovo.circuit.links.LinksVM;
import com.torrovo.circuit.mention.viewmodel.SpacesMentionVM;
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc;
import com.torrovo.circuit.selector.SpacesSelectorVM;
import com.torrovo.circuit.uploadmanagers.AttachmentUploadManagerImpl;
import dagger.internal.Factory;
import java.util.List;
import javax.inject.Provider;

/*
 * The spaces graph's factories (what Dagger generates for each @Inject constructor that
 * SpacesComponentImpl binds): each get() builds a new instance from its providers' current values;
 * the no-argument ones are shared through InstanceHolder.INSTANCE. The graph's TenantSettings is the
 * SessionStore, which the upload and download classes take. The factories of the assisted view
 * models give the factory interface that the screens call with the space (and topic) they show;
 * some view models take the graph's dispatchers as the app's CoroutineDispatchers.
 */

final class SpacesSharedViewModelImpl_Factory implements Factory<SpacesSharedViewModel> {
  /**
   * p3 has the DualStateHolder type, which SpacesSharedHelper_Factory returns. Each get() makes a
   * new view model holding whatever the four providers return at that call.
   */
  private final Provider<? extends EventBus> p0;
  private final Provider<? extends UserSession> p1;
  private final Provider<? extends MediaPlayer> p2;
  private final Provider<? extends DualStateHolder> p3;

  SpacesSharedViewModelImpl_Factory(Provider<? extends EventBus> p0, Provider<? extends UserSession> p1, Provider<? extends MediaPlayer> p2, Provider<? extends DualStateHolder> p3) {
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
    this.p3 = p3;
  }

  @Override
  public SpacesSharedViewModel get() {
    return new SpacesSharedViewModel(p0.get(), p1.get(), p2.get(), p3.get());
  }
}

final class SpacesSharedHelper_Factory implements Factory<DualStateHolder> {
  /**
   * Holder idiom: Java initializes InstanceHolder, and so creates INSTANCE, only when the field is
   * first read. Class initialization runs once even with concurrent callers.
   */
  static final class InstanceHolder {
    static final SpacesSharedHelper_Factory INSTANCE = new SpacesSharedHelper_Factory();
  }

  @Override
  public DualStateHolder get() {
    // Takes no inputs, so each call returns a fresh, independent DualStateHolder.
    return new DualStateHolder();
  }
}

/**
 * p1 is typed TenantSettings and passed through without a cast, unlike
 * FileApiRequestFactoryImpl_Factory and TextFormatterImpl_Factory, which narrow it to
 * SessionStore.
 */
final class SpacesContentUpdatesVmFactory_Factory implements Factory<SpacesContentUpdatesViewModel> {
  private final Provider<? extends EventBus> p0;
  private final Provider<? extends TenantSettings> p1;

  SpacesContentUpdatesVmFactory_Factory(Provider<? extends EventBus> p0, Provider<? extends TenantSettings> p1) {
    this.p0 = p0;
    this.p1 = p1;
  }

  @Override
  public SpacesContentUpdatesViewModel get() {
    return new SpacesContentUpdatesViewModel(p0.get(), p1.get());
  }
}

/**
 * Takes a SpaceSearchService, not SpaceService. The dispatchers go in as DispatcherProvider,
 * uncast.
 */
final class SearchViewModelImpl_Factory implements Factory<SearchViewModel> {
  private final Provider<? extends SpaceSearchService> p0;
  private final Provider<? extends DispatcherProvider> p1;

  SearchViewModelImpl_Factory(Provider<? extends SpaceSearchService> p0, Provider<? extends DispatcherProvider> p1) {
    this.p0 = p0;
    this.p1 = p1;
  }

  @Override
  public SearchViewModel get() {
    return new SearchViewModel(p0.get(), p1.get());
  }
}

/**
 * Returns a SpaceTopicItemMapper, the type that SpaceFeedImpl_Factory's topicsMapperProvider
 * expects. It is built from the user search and user profile services.
 */
final class RegistrationSupport_Factory implements Factory<SpaceTopicItemMapper> {
  private final Provider<? extends UserSearchService> p0;
  private final Provider<? extends UserProfileService> p1;

  RegistrationSupport_Factory(Provider<? extends UserSearchService> p0, Provider<? extends UserProfileService> p1) {
    this.p0 = p0;
    this.p1 = p1;
  }

  @Override
  public SpaceTopicItemMapper get() {
    return new SpaceTopicItemMapper(p0.get(), p1.get());
  }
}

final class PinnedTopicsHelper_Factory implements Factory<PinnedTopicsMapper> {
  static final class InstanceHolder {
    static final PinnedTopicsHelper_Factory INSTANCE = new PinnedTopicsHelper_Factory();
  }

  @Override
  public PinnedTopicsMapper get() {
    // A PinnedTopicsMapper needs no inputs. It is the type that PinnedTopicsRepoImpl_Factory takes
    // as p1.
    return new PinnedTopicsMapper();
  }
}

/**
 * Second step of the pinned-topic chain: the repo combines the space service with a
 * PinnedTopicsMapper. PinnedTopicVmImpl_Factory then takes a PinnedTopicsRepo as p2.
 */
final class PinnedTopicsRepoImpl_Factory implements Factory<PinnedTopicsRepo> {
  private final Provider<? extends SpaceService> p0;
  private final Provider<? extends PinnedTopicsMapper> p1;

  PinnedTopicsRepoImpl_Factory(Provider<? extends SpaceService> p0, Provider<? extends PinnedTopicsMapper> p1) {
    this.p0 = p0;
    this.p1 = p1;
  }

  @Override
  public PinnedTopicsRepo get() {
    return new PinnedTopicsRepo(p0.get(), p1.get());
  }
}

/**
 * The view model gets the space service directly as p1 and the repo as p2, and the repo's own
 * constructor also takes a SpaceService.
 */
final class PinnedTopicVmImpl_Factory implements Factory<PinnedTopicVM> {
  private final Provider<? extends DispatcherProvider> p0;
  private final Provider<? extends SpaceService> p1;
  private final Provider<? extends PinnedTopicsRepo> p2;

  PinnedTopicVmImpl_Factory(Provider<? extends DispatcherProvider> p0, Provider<? extends SpaceService> p1, Provider<? extends PinnedTopicsRepo> p2) {
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
  }

  @Override
  public PinnedTopicVM get() {
    return new PinnedTopicVM(p0.get(), p1.get(), p2.get());
  }
}

final class DraftCoroutineScopeImpl_Factory implements Factory<DraftCoroutineScope> {
  private final Provider<? extends SpaceDraftManager> p0;
  private final Provider<? extends DispatcherProvider> p1;

  DraftCoroutineScopeImpl_Factory(Provider<? extends SpaceDraftManager> p0, Provider<? extends DispatcherProvider> p1) {
    this.p0 = p0;
    this.p1 = p1;
  }

  @Override
  public DraftCoroutineScope get() {
    return new DraftCoroutineScope(p0.get(), p1.get());
  }
}

/**
 * Joins the space service with the user session. ParticipantsCacheImpl_Factory takes this type as
 * p1, and SpaceParticipantsDataSourceFactory takes it as repo.
 */
final class SpaceUserDependenciesImpl_Factory implements Factory<SpaceUserDependencies> {
  private final Provider<? extends SpaceService> p0;
  private final Provider<? extends UserSession> p1;

  SpaceUserDependenciesImpl_Factory(Provider<? extends SpaceService> p0, Provider<? extends UserSession> p1) {
    this.p0 = p0;
    this.p1 = p1;
  }

  @Override
  public SpaceUserDependencies get() {
    return new SpaceUserDependencies(p0.get(), p1.get());
  }
}

/**
 * Four inputs, including an AvatarFactory. LabelRepositoryImpl_Factory (p2),
 * SpaceDetailsVmImpl_Factory (p0) and TagsInDetailsVmImpl_Factory (p0) all take a
 * SpaceDetailsRepository.
 */
final class SpaceDetailsRepositoryImpl_Factory implements Factory<SpaceDetailsRepository> {
  private final Provider<? extends SpaceService> p0;
  private final Provider<? extends UserSearchService> p1;
  private final Provider<? extends UserSession> p2;
  private final Provider<? extends AvatarFactory> p3;

  SpaceDetailsRepositoryImpl_Factory(Provider<? extends SpaceService> p0, Provider<? extends UserSearchService> p1, Provider<? extends UserSession> p2, Provider<? extends AvatarFactory> p3) {
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
    this.p3 = p3;
  }

  @Override
  public SpaceDetailsRepository get() {
    return new SpaceDetailsRepository(p0.get(), p1.get(), p2.get(), p3.get());
  }
}

/**
 * Besides the space and labels services, a label repository needs a SpaceDetailsRepository, so
 * each get() here also calls p2.get().
 */
final class LabelRepositoryImpl_Factory implements Factory<LabelRepository> {
  private final Provider<? extends SpaceService> p0;
  private final Provider<? extends MobileLabelsService> p1;
  private final Provider<? extends SpaceDetailsRepository> p2;

  LabelRepositoryImpl_Factory(Provider<? extends SpaceService> p0, Provider<? extends MobileLabelsService> p1, Provider<? extends SpaceDetailsRepository> p2) {
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
  }

  @Override
  public LabelRepository get() {
    return new LabelRepository(p0.get(), p1.get(), p2.get());
  }
}

/**
 * Built from the dispatchers alone. SpaceDetailsVmImpl_Factory passes a CoroutineScopeImpl as its
 * last constructor argument, and LabelsVmImpl_Factory passes one before the dispatchers.
 */
final class CoroutineScopeFactory_Factory implements Factory<CoroutineScopeImpl> {
  private final Provider<? extends DispatcherProvider> p0;

  CoroutineScopeFactory_Factory(Provider<? extends DispatcherProvider> p0) {
    this.p0 = p0;
  }

  @Override
  public CoroutineScopeImpl get() {
    return new CoroutineScopeImpl(p0.get());
  }
}

/**
 * Maps directory entries using user search, avatars and user profiles. SpaceSearchVmImpl_Factory
 * takes a DirectoryItemMapper as p1.
 */
final class DirectoryItemMapperImpl_Factory implements Factory<DirectoryItemMapper> {
  private final Provider<? extends UserSearchService> p0;
  private final Provider<? extends AvatarFactory> p1;
  private final Provider<? extends UserProfileService> p2;

  DirectoryItemMapperImpl_Factory(Provider<? extends UserSearchService> p0, Provider<? extends AvatarFactory> p1, Provider<? extends UserProfileService> p2) {
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
  }

  @Override
  public DirectoryItemMapper get() {
    return new DirectoryItemMapper(p0.get(), p1.get(), p2.get());
  }
}

/**
 * Space directory search, built from the space service, a DirectoryItemMapper and this package's
 * EventBus type.
 */
final class SpaceSearchVmImpl_Factory implements Factory<SpaceSearchViewModel> {
  private final Provider<? extends SpaceService> p0;
  private final Provider<? extends DirectoryItemMapper> p1;
  private final Provider<? extends EventBus> p2;

  SpaceSearchVmImpl_Factory(Provider<? extends SpaceService> p0, Provider<? extends DirectoryItemMapper> p1, Provider<? extends EventBus> p2) {
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
  }

  @Override
  public SpaceSearchViewModel get() {
    return new SpaceSearchViewModel(p0.get(), p1.get(), p2.get());
  }
}

/**
 * AddParticipantsVmImpl_Factory receives this repository as p0. The repository gets its
 * dispatchers uncast, while that view model gets them cast.
 */
final class AddParticipantsSearchRepositoryImpl_Factory implements Factory<AddParticipantsSearchRepository> {
  private final Provider<? extends SpaceService> p0;
  private final Provider<? extends DispatcherProvider> p1;

  AddParticipantsSearchRepositoryImpl_Factory(Provider<? extends SpaceService> p0, Provider<? extends DispatcherProvider> p1) {
    this.p0 = p0;
    this.p1 = p1;
  }

  @Override
  public AddParticipantsSearchRepository get() {
    return new AddParticipantsSearchRepository(p0.get(), p1.get());
  }
}

final class AttachmentMapperHelper_Factory implements Factory<AttachmentMapper> {
  static final class InstanceHolder {
    static final AttachmentMapperHelper_Factory INSTANCE = new AttachmentMapperHelper_Factory();
  }

  @Override
  public AttachmentMapper get() {
    // A new AttachmentMapper on each call. The EditMessageVM, create-topic, attachments and
    // focused-mode factories take this type.
    return new AttachmentMapper();
  }
}

/**
 * A SpaceState needs only the space service.
 */
final class SpaceStateImpl_Factory implements Factory<SpaceState> {
  private final Provider<? extends SpaceService> p0;

  SpaceStateImpl_Factory(Provider<? extends SpaceService> p0) {
    this.p0 = p0;
  }

  @Override
  public SpaceState get() {
    return new SpaceState(p0.get());
  }
}

/**
 * Builds an OkHttpExecutor from a single ValueSupplier.
 */
final class OkHttpExecutorFactory_Factory implements Factory<OkHttpExecutor> {
  private final Provider<? extends ValueSupplier> p0;

  OkHttpExecutorFactory_Factory(Provider<? extends ValueSupplier> p0) {
    this.p0 = p0;
  }

  @Override
  public OkHttpExecutor get() {
    return new OkHttpExecutor(p0.get());
  }
}

final class FileApiRequestFactoryImpl_Factory implements Factory<FileApiRequestFactory> {
  private final Provider<? extends TenantSettings> p0;

  FileApiRequestFactoryImpl_Factory(Provider<? extends TenantSettings> p0) {
    this.p0 = p0;
  }

  @Override
  public FileApiRequestFactory get() {
    // The cast is checked when get() runs. A TenantSettings value that is not a SessionStore
    // throws ClassCastException here, not when the factory is constructed.
    return new FileApiRequestFactory((SessionStore) p0.get());
  }
}

/**
 * A ResizedImageCache over AppFiles. PreUploadImageStoreImpl_Factory takes one as p2, together
 * with the same AppFiles type as p1.
 */
final class ResizedImageCacheImpl_Factory implements Factory<ResizedImageCache> {
  private final Provider<? extends AppFiles> p0;

  ResizedImageCacheImpl_Factory(Provider<? extends AppFiles> p0) {
    this.p0 = p0;
  }

  @Override
  public ResizedImageCache get() {
    return new ResizedImageCache(p0.get());
  }
}

/**
 * Needs an Android Context in addition to AppFiles and the resized-image cache.
 */
final class PreUploadImageStoreImpl_Factory implements Factory<PreUploadImageStore> {
  private final Provider<? extends Context> p0;
  private final Provider<? extends AppFiles> p1;
  private final Provider<? extends ResizedImageCache> p2;

  PreUploadImageStoreImpl_Factory(Provider<? extends Context> p0, Provider<? extends AppFiles> p1, Provider<? extends ResizedImageCache> p2) {
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
  }

  @Override
  public PreUploadImageStore get() {
    return new PreUploadImageStore(p0.get(), p1.get(), p2.get());
  }
}

/**
 * Returns the concrete UploadFileContentResolverImpl type, built from an ImageCache and the
 * registration service.
 */
final class UploadFileContentResolverFactory_Factory implements Factory<UploadFileContentResolverImpl> {
  private final Provider<? extends ImageCache> p0;
  private final Provider<? extends RegularRegistrationSvc> p1;

  UploadFileContentResolverFactory_Factory(Provider<? extends ImageCache> p0, Provider<? extends RegularRegistrationSvc> p1) {
    this.p0 = p0;
    this.p1 = p1;
  }

  @Override
  public UploadFileContentResolverImpl get() {
    return new UploadFileContentResolverImpl(p0.get(), p1.get());
  }
}

final class FileUploaderHelper_Factory implements Factory<FileUploader5> {
  static final class InstanceHolder {
    static final FileUploaderHelper_Factory INSTANCE = new FileUploaderHelper_Factory();
  }

  @Override
  public FileUploader5 get() {
    // Returns an UploadFileResponseHandler under the FileUploader5 type, which
    // AttachmentUploadManagerProvider_Factory takes as p3.
    return new UploadFileResponseHandler();
  }
}

final class TextFormatterImpl_Factory implements Factory<FileUrlBuilder> {
  private final Provider<? extends TenantSettings> p0;

  TextFormatterImpl_Factory(Provider<? extends TenantSettings> p0) {
    this.p0 = p0;
  }

  @Override
  public FileUrlBuilder get() {
    // Builds the declared FileUrlBuilder from the session store. The same cast rule applies as in
    // FileApiRequestFactoryImpl_Factory: a non-SessionStore value fails here, at get() time.
    return new FileUrlBuilder((SessionStore) p0.get());
  }
}

/**
 * p3 has the FileUploader5 type that FileUploaderHelper_Factory returns, and p5 is a
 * TextFormatter. All eight providers are read on every get().
 */
final class AttachmentUploadManagerProvider_Factory implements Factory<AttachmentUploadManagerImpl> {
  private final Provider<? extends SuspendAction> p0;
  private final Provider<? extends UploadRequestFactory> p1;
  private final Provider<? extends UploadFileStreamer> p2;
  private final Provider<? extends FileUploader5> p3;
  private final Provider<? extends DispatcherProvider> p4;
  private final Provider<? extends TextFormatter> p5;
  private final Provider<? extends UriHelper> p6;
  private final Provider<? extends AppResources> p7;

  AttachmentUploadManagerProvider_Factory(Provider<? extends SuspendAction> p0, Provider<? extends UploadRequestFactory> p1, Provider<? extends UploadFileStreamer> p2, Provider<? extends FileUploader5> p3, Provider<? extends DispatcherProvider> p4, Provider<? extends TextFormatter> p5, Provider<? extends UriHelper> p6, Provider<? extends AppResources> p7) {
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
    this.p3 = p3;
    this.p4 = p4;
    this.p5 = p5;
    this.p6 = p6;
    this.p7 = p7;
  }

  @Override
  public AttachmentUploadManagerImpl get() {
    return new AttachmentUploadManagerImpl(p0.get(), p1.get(), p2.get(), p3.get(), p4.get(), p5.get(), p6.get(), p7.get());
  }
}

/**
 * Wraps the EventBus in UserMentionSpan.EventBusHolder, which SpanFactoryImpl_Factory takes as p1.
 */
final class UserMentionSpan_EventBusHolder_Factory implements Factory<UserMentionSpan.EventBusHolder> {
  private final Provider<? extends EventBus> p0;

  UserMentionSpan_EventBusHolder_Factory(Provider<? extends EventBus> p0) {
    this.p0 = p0;
  }

  @Override
  public UserMentionSpan.EventBusHolder get() {
    return new UserMentionSpan.EventBusHolder(p0.get());
  }
}

/**
 * Wraps AppResources in RoundedBackgroundSpan.AppResourcesHolder, which SpanFactoryImpl_Factory
 * takes as p2.
 */
final class RoundedBackgroundSpan_AppResourcesHolder_Factory implements Factory<RoundedBackgroundSpan.AppResourcesHolder> {
  private final Provider<? extends AppResources> p0;

  RoundedBackgroundSpan_AppResourcesHolder_Factory(Provider<? extends AppResources> p0) {
    this.p0 = p0;
  }

  @Override
  public RoundedBackgroundSpan.AppResourcesHolder get() {
    return new RoundedBackgroundSpan.AppResourcesHolder(p0.get());
  }
}

/**
 * SpanFactory receives AppResources directly as p0, while p2's holder is itself built from an
 * AppResources.
 */
final class SpanFactoryImpl_Factory implements Factory<SpanFactory> {
  private final Provider<? extends AppResources> p0;
  private final Provider<? extends UserMentionSpan.EventBusHolder> p1;
  private final Provider<? extends RoundedBackgroundSpan.AppResourcesHolder> p2;

  SpanFactoryImpl_Factory(Provider<? extends AppResources> p0, Provider<? extends UserMentionSpan.EventBusHolder> p1, Provider<? extends RoundedBackgroundSpan.AppResourcesHolder> p2) {
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
  }

  @Override
  public SpanFactory get() {
    return new SpanFactory(p0.get(), p1.get(), p2.get());
  }
}

/**
 * Built from the space service, user search and a SpaceItemFormatter.
 * FlaggedMessagesVmProvider_Factory takes a FlaggedMessagesRepository as p0.
 */
final class FlaggedMessagesRepositoryImpl_Factory implements Factory<FlaggedMessagesRepository> {
  private final Provider<? extends SpaceService> p0;
  private final Provider<? extends UserSearchService> p1;
  private final Provider<? extends SpaceItemFormatter> p2;

  FlaggedMessagesRepositoryImpl_Factory(Provider<? extends SpaceService> p0, Provider<? extends UserSearchService> p1, Provider<? extends SpaceItemFormatter> p2) {
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
  }

  @Override
  public FlaggedMessagesRepository get() {
    return new FlaggedMessagesRepository(p0.get(), p1.get(), p2.get());
  }
}

/**
 * The view model gets the repository plus the space service, a type that the repository's
 * constructor also takes.
 */
final class FlaggedMessagesVmProvider_Factory implements Factory<FlaggedMessagesVM> {
  private final Provider<? extends FlaggedMessagesRepository> p0;
  private final Provider<? extends SpaceService> p1;
  private final Provider<? extends RegularRegistrationSvc> p2;
  private final Provider<? extends EventBus> p3;
  private final Provider<? extends DispatcherProvider> p4;

  FlaggedMessagesVmProvider_Factory(Provider<? extends FlaggedMessagesRepository> p0, Provider<? extends SpaceService> p1, Provider<? extends RegularRegistrationSvc> p2, Provider<? extends EventBus> p3, Provider<? extends DispatcherProvider> p4) {
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
    this.p3 = p3;
    this.p4 = p4;
  }

  @Override
  public FlaggedMessagesVM get() {
    return new FlaggedMessagesVM(p0.get(), p1.get(), p2.get(), p3.get(), p4.get());
  }
}

/**
 * FocusedModeStorageImpl_Factory takes a FocusedModeRepo as its only input.
 */
final class FocusedModeRepoImpl_Factory implements Factory<FocusedModeRepo> {
  private final Provider<? extends SpaceService> p0;
  private final Provider<? extends ThreadListItemMapper> p1;

  FocusedModeRepoImpl_Factory(Provider<? extends SpaceService> p0, Provider<? extends ThreadListItemMapper> p1) {
    this.p0 = p0;
    this.p1 = p1;
  }

  @Override
  public FocusedModeRepo get() {
    return new FocusedModeRepo(p0.get(), p1.get());
  }
}

/**
 * EditMessageVmImpl_Factory hands a FocusedModeStorage to FocusedModeVM as p3.
 */
final class FocusedModeStorageImpl_Factory implements Factory<FocusedModeStorage> {
  private final Provider<? extends FocusedModeRepo> p0;

  FocusedModeStorageImpl_Factory(Provider<? extends FocusedModeRepo> p0) {
    this.p0 = p0;
  }

  @Override
  public FocusedModeStorage get() {
    return new FocusedModeStorage(p0.get());
  }
}

final class LinkPreviewHelper_Factory implements Factory<UrlParser> {
  static final class InstanceHolder {
    static final LinkPreviewHelper_Factory INSTANCE = new LinkPreviewHelper_Factory();
  }

  @Override
  public UrlParser get() {
    // UrlParser takes no inputs. LinksVM_Factory takes one as p1.
    return new UrlParser();
  }
}

final class CryptoProvider_Factory implements Factory<SpaceDraftMemoryCache.SpaceDraftCacheFactory> {
  static final class InstanceHolder {
    static final CryptoProvider_Factory INSTANCE = new CryptoProvider_Factory();
  }

  @Override
  public SpaceDraftMemoryCache.SpaceDraftCacheFactory get() {
    // First link of the draft chain: a new PoolFactory on each call, typed as the interface whose
    // create(cacheSize) returns a SpaceDraftMemoryCache.
    return new PoolFactory();
  }
}

final class DraftStoreImpl_Factory implements Factory<SpaceDraftCache.CacheFactory> {
  private final Provider<? extends SpaceDraftMemoryCache.SpaceDraftCacheFactory> p0;
  private final Provider<? extends SpaceDraftDiskCache> p1;

  DraftStoreImpl_Factory(Provider<? extends SpaceDraftMemoryCache.SpaceDraftCacheFactory> p0, Provider<? extends SpaceDraftDiskCache> p1) {
    this.p0 = p0;
    this.p1 = p1;
  }

  @Override
  public SpaceDraftCache.CacheFactory get() {
    // The lambda is the CacheFactory, so p0 and p1 are not read until create runs.
    // SpaceDraftManager calls create(50), so the SpaceDraftCache it gets is built with cacheSize
    // 50 plus the memory-cache factory and disk cache the providers return at that moment.
    return cacheSize -> new SpaceDraftCache(cacheSize, p0.get(), p1.get());
  }
}

final class SpaceDraftCache2Provider_Factory implements Factory<SpaceDraftManager> {
  private final Provider<? extends SpaceDraftCache.CacheFactory> p0;

  SpaceDraftCache2Provider_Factory(Provider<? extends SpaceDraftCache.CacheFactory> p0) {
    this.p0 = p0;
  }

  @Override
  public SpaceDraftManager get() {
    // Each get() makes a new SpaceDraftManager. Its constructor calls create(50) on p0's
    // CacheFactory at once, so the cache is built when the manager is made, not on first use.
    return new SpaceDraftManager(p0.get());
  }
}

/**
 * SpacesRepositoryImpl_Factory takes a SpaceItemMapper as p3.
 */
final class SpaceItemMapperFactory_Factory implements Factory<SpaceItemMapper> {
  private final Provider<? extends UserSearchService> p0;
  private final Provider<? extends UserSession> p1;
  private final Provider<? extends AvatarFactory> p2;

  SpaceItemMapperFactory_Factory(Provider<? extends UserSearchService> p0, Provider<? extends UserSession> p1, Provider<? extends AvatarFactory> p2) {
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
  }

  @Override
  public SpaceItemMapper get() {
    return new SpaceItemMapper(p0.get(), p1.get(), p2.get());
  }
}

/**
 * Takes the DataStore type, which SpaceService extends, rather than SpaceService itself.
 */
final class UpdateTopicRepo_Factory implements Factory<UpdateTopicRepo> {
  private final Provider<? extends DataStore> p0;
  private final Provider<? extends DispatcherProvider> p1;

  UpdateTopicRepo_Factory(Provider<? extends DataStore> p0, Provider<? extends DispatcherProvider> p1) {
    this.p0 = p0;
    this.p1 = p1;
  }

  @Override
  public UpdateTopicRepo get() {
    return new UpdateTopicRepo(p0.get(), p1.get());
  }
}

/**
 * Also takes DataStore rather than SpaceService. p6 is the FileDownloadManager type, whereas
 * EditMessageVmImpl_Factory takes the concrete FileDownloadManagerImpl.
 */
final class EditMessageVM_Factory implements Factory<EditMessageVM> {
  private final Provider<? extends DataStore> p0;
  private final Provider<? extends EventBus> p1;
  private final Provider<? extends UpdateTopicRepo> p2;
  private final Provider<? extends ThreadListItemMapper> p3;
  private final Provider<? extends AttachmentMapper> p4;
  private final Provider<? extends AttachmentDownloader> p5;
  private final Provider<? extends FileDownloadManager> p6;
  private final Provider<? extends FeatureChecker> p7;
  private final Provider<? extends DispatcherProvider> p8;

  EditMessageVM_Factory(Provider<? extends DataStore> p0, Provider<? extends EventBus> p1, Provider<? extends UpdateTopicRepo> p2, Provider<? extends ThreadListItemMapper> p3, Provider<? extends AttachmentMapper> p4, Provider<? extends AttachmentDownloader> p5, Provider<? extends FileDownloadManager> p6, Provider<? extends FeatureChecker> p7, Provider<? extends DispatcherProvider> p8) {
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
    this.p3 = p3;
    this.p4 = p4;
    this.p5 = p5;
    this.p6 = p6;
    this.p7 = p7;
    this.p8 = p8;
  }

  @Override
  public EditMessageVM get() {
    return new EditMessageVM(p0.get(), p1.get(), p2.get(), p3.get(), p4.get(), p5.get(), p6.get(), p7.get(), p8.get());
  }
}

/**
 * Uses the UrlParser from LinkPreviewHelper_Factory's type, and the same MediaPlayer type that
 * SpacesSharedViewModelImpl_Factory takes.
 */
final class LinksVM_Factory implements Factory<LinksVM> {
  private final Provider<? extends SpaceService> p0;
  private final Provider<? extends UrlParser> p1;
  private final Provider<? extends MediaPlayer> p2;
  private final Provider<? extends DispatcherProvider> p3;

  LinksVM_Factory(Provider<? extends SpaceService> p0, Provider<? extends UrlParser> p1, Provider<? extends MediaPlayer> p2, Provider<? extends DispatcherProvider> p3) {
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
    this.p3 = p3;
  }

  @Override
  public LinksVM get() {
    return new LinksVM(p0.get(), p1.get(), p2.get(), p3.get());
  }
}

final class SpacesRepositoryImpl_Factory implements Factory<SpacesSelectorVM.SpacesSelectorVMFactory> {
  private final Provider<? extends SpaceService> p0;
  private final Provider<? extends EventBus> p1;
  private final Provider<? extends DispatcherProvider> p2;
  private final Provider<? extends SpaceItemMapper> p3;
  private final Provider<? extends SpaceDraftManager> p4;

  SpacesRepositoryImpl_Factory(Provider<? extends SpaceService> p0, Provider<? extends EventBus> p1, Provider<? extends DispatcherProvider> p2, Provider<? extends SpaceItemMapper> p3, Provider<? extends SpaceDraftManager> p4) {
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
    this.p3 = p3;
    this.p4 = p4;
  }

  @Override
  public SpacesSelectorVM.SpacesSelectorVMFactory get() {
    // sortFilter goes in last, after the five provider values. The dispatchers are cast to
    // CoroutineDispatchers on each create call, so a DispatcherProvider that is not one throws
    // ClassCastException there.
    return sortFilter -> new SpacesSelectorVM(p0.get(), p1.get(), (CoroutineDispatchers) p2.get(), p3.get(), p4.get(), sortFilter);
  }
}

final class ParticipantsCacheHelper_Factory implements Factory<ParticipantItemMapper> {
  static final class InstanceHolder {
    static final ParticipantsCacheHelper_Factory INSTANCE = new ParticipantsCacheHelper_Factory();
  }

  @Override
  public ParticipantItemMapper get() {
    // ParticipantsCacheImpl_Factory takes this type as p2, and SpaceParticipantsDataSourceFactory
    // takes it as participantsMapper.
    return new ParticipantItemMapper();
  }
}

final class ParticipantsCacheImpl_Factory implements Factory<SpaceParticipantsViewModel.SpaceParticipantsViewModelFactory> {
  private final Provider<? extends EventBus> p0;
  private final Provider<? extends SpaceUserDependencies> p1;
  private final Provider<? extends ParticipantItemMapper> p2;
  private final Provider<? extends DispatcherProvider> p3;

  ParticipantsCacheImpl_Factory(Provider<? extends EventBus> p0, Provider<? extends SpaceUserDependencies> p1, Provider<? extends ParticipantItemMapper> p2, Provider<? extends DispatcherProvider> p3) {
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
    this.p3 = p3;
  }

  @Override
  public SpaceParticipantsViewModel.SpaceParticipantsViewModelFactory get() {
    // spaceId leads the constructor, followed by p0 to p3, with the dispatchers uncast.
    return spaceId -> new SpaceParticipantsViewModel(spaceId, p0.get(), p1.get(), p2.get(), p3.get());
  }
}

final class SpaceDetailsVmImpl_Factory implements Factory<SpaceDetailsVM.ViewModelFactory> {
  private final Provider<? extends SpaceDetailsRepository> p0;
  private final Provider<? extends LabelRepository> p1;
  /**
   * This is the greenrobot EventBus type, a different type from the unqualified EventBus of this
   * package that most factories here take.
   */
  private final Provider<? extends org.greenrobot.eventbus.EventBus> p2;
  private final Provider<? extends DispatcherProvider> p3;
  private final Provider<? extends CoroutineScopeImpl> p4;

  SpaceDetailsVmImpl_Factory(Provider<? extends SpaceDetailsRepository> p0, Provider<? extends LabelRepository> p1, Provider<? extends org.greenrobot.eventbus.EventBus> p2, Provider<? extends DispatcherProvider> p3, Provider<? extends CoroutineScopeImpl> p4) {
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
    this.p3 = p3;
    this.p4 = p4;
  }

  @Override
  public SpaceDetailsVM.ViewModelFactory get() {
    // spaceId comes first and the CoroutineScopeImpl from p4 comes last.
    return spaceId -> new SpaceDetailsVM(spaceId, p0.get(), p1.get(), p2.get(), p3.get(), p4.get());
  }
}

final class JoinClosedSpaceVmImpl_Factory implements Factory<JoinClosedSpaceVM.ViewModelFactory> {
  private final Provider<? extends DispatcherProvider> p0;
  private final Provider<? extends SpaceService> p1;

  JoinClosedSpaceVmImpl_Factory(Provider<? extends DispatcherProvider> p0, Provider<? extends SpaceService> p1) {
    this.p0 = p0;
    this.p1 = p1;
  }

  @Override
  public JoinClosedSpaceVM.ViewModelFactory get() {
    // Unlike the other per-space factories, spaceId is the second constructor argument here,
    // between the dispatchers and the space service.
    return spaceId -> new JoinClosedSpaceVM(p0.get(), spaceId, p1.get());
  }
}

final class AddParticipantsVmImpl_Factory implements Factory<AddSpaceParticipantsVM.AddSpaceParticipantsVMFactory> {
  private final Provider<? extends AddParticipantsSearchRepository> p0;
  private final Provider<? extends org.greenrobot.eventbus.EventBus> p1;
  private final Provider<? extends DispatcherProvider> p2;

  AddParticipantsVmImpl_Factory(Provider<? extends AddParticipantsSearchRepository> p0, Provider<? extends org.greenrobot.eventbus.EventBus> p1, Provider<? extends DispatcherProvider> p2) {
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
  }

  @Override
  public AddSpaceParticipantsVM.AddSpaceParticipantsVMFactory get() {
    // spaceId comes first. The dispatchers are cast to CoroutineDispatchers on each create call.
    return spaceId -> new AddSpaceParticipantsVM(spaceId, p0.get(), p1.get(), (CoroutineDispatchers) p2.get());
  }
}

final class CreateTopicVmImpl_Factory implements Factory<SpaceCreateTopicVM.SpaceCreateTopicVMFactory> {
  private final Provider<? extends SpaceDraftManager> p0;
  private final Provider<? extends CreateTopicRepository> p1;
  private final Provider<? extends AttachmentMapper> p2;
  private final Provider<? extends DispatcherProvider> p3;

  CreateTopicVmImpl_Factory(Provider<? extends SpaceDraftManager> p0, Provider<? extends CreateTopicRepository> p1, Provider<? extends AttachmentMapper> p2, Provider<? extends DispatcherProvider> p3) {
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
    this.p3 = p3;
  }

  @Override
  public SpaceCreateTopicVM.SpaceCreateTopicVMFactory get() {
    // After spaceId comes the SpaceDraftManager, then the repository, an AttachmentMapper and the
    // dispatchers, uncast.
    return spaceId -> new SpaceCreateTopicVM(spaceId, p0.get(), p1.get(), p2.get(), p3.get());
  }
}

final class DialogRepositoryImpl_Factory implements Factory<SpaceStateHolder> {
  private final Provider<? extends SpaceService> p0;

  DialogRepositoryImpl_Factory(Provider<? extends SpaceService> p0) {
    this.p0 = p0;
  }

  @Override
  public SpaceStateHolder get() {
    // The same single input as SpaceStateImpl_Factory, but the result is the separate
    // SpaceStateHolder type.
    return new SpaceStateHolder(p0.get());
  }
}

final class GetDialogDataRequestImpl_Factory implements Factory<GetDialogDataRequest> {
  private final Provider<? extends UserSearchService> p0;
  private final Provider<? extends SpaceService> p1;
  private final Provider<? extends AvatarFactory> p2;

  GetDialogDataRequestImpl_Factory(Provider<? extends UserSearchService> p0, Provider<? extends SpaceService> p1, Provider<? extends AvatarFactory> p2) {
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
  }

  @Override
  public GetDialogDataRequest get() {
    // Shares the AvatarFactory type with SpaceDetailsRepositoryImpl_Factory and
    // DirectoryItemMapperImpl_Factory.
    return new GetDialogDataRequest(p0.get(), p1.get(), p2.get());
  }
}

final class SpaceAttachmentsVmImpl_Factory implements Factory<SpaceAttachmentsVM.Factory> {
  private final Provider<? extends AppFiles> p0;
  private final Provider<? extends UploadFileService> p1;
  private final Provider<? extends AttachmentMapper> p2;
  private final Provider<? extends SpaceDraftManager> p3;
  private final Provider<? extends DispatcherProvider> p4;

  SpaceAttachmentsVmImpl_Factory(Provider<? extends AppFiles> p0, Provider<? extends UploadFileService> p1, Provider<? extends AttachmentMapper> p2, Provider<? extends SpaceDraftManager> p3, Provider<? extends DispatcherProvider> p4) {
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
    this.p3 = p3;
    this.p4 = p4;
  }

  @Override
  public SpaceAttachmentsVM.Factory get() {
    // The three call-time arguments (spaceId, topicId, forEdit) come before the five provider
    // values, and the SpaceDraftManager is p3.
    return (spaceId, topicId, forEdit) -> new SpaceAttachmentsVM(spaceId, topicId, forEdit, p0.get(), p1.get(), p2.get(), p3.get(), p4.get());
  }
}

final class TagsInDetailsVmImpl_Factory implements Factory<TagsInDetailsVM.Factory> {
  private final Provider<? extends SpaceDetailsRepository> p0;
  private final Provider<? extends org.greenrobot.eventbus.EventBus> p1;
  private final Provider<? extends DispatcherProvider> p2;

  TagsInDetailsVmImpl_Factory(Provider<? extends SpaceDetailsRepository> p0, Provider<? extends org.greenrobot.eventbus.EventBus> p1, Provider<? extends DispatcherProvider> p2) {
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
  }

  @Override
  public TagsInDetailsVM.Factory get() {
    // spaceId comes first. The greenrobot EventBus is passed as is, and the dispatchers are cast
    // on each create call.
    return spaceId -> new TagsInDetailsVM(spaceId, p0.get(), p1.get(), (CoroutineDispatchers) p2.get());
  }
}

/** The space service and dispatchers that TagsViewModelFactory builds each TagsInTopicsVM from. */
final class ProviderHolder {
  final Provider<SpaceService> spaceServiceProvider;
  final Provider<CoroutineDispatchers> dispatcherProvider;

  ProviderHolder(Provider<SpaceService> spaceServiceProvider, Provider<? extends DispatcherProvider> dispatcherProvider) {
    this.spaceServiceProvider = spaceServiceProvider;
    // spaceServiceProvider is kept as given, but the dispatcher provider is wrapped. The
    // CoroutineDispatchers cast therefore runs on each get() of the wrapper, and a mismatched type
    // shows up then rather than in this constructor.
    this.dispatcherProvider = () -> (CoroutineDispatchers) dispatcherProvider.get();
  }
}

/** Builds the tags screen's ViewModelProvider factory for one topic from the tags view model factory. */
final class TagsInTopicsProvider {
  private final Provider<? extends TagsInTopicsVM.Factory> factoryProvider;

  TagsInTopicsProvider(Provider<? extends TagsInTopicsVM.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  TagsInTopicsVMProvider get(String topicId, List<String> tags, boolean enabled) {
    // Each call asks factoryProvider for a TagsInTopicsVM.Factory and passes it, with the topic,
    // tags and enabled flag, into a new TagsInTopicsVMProvider. The tags list is handed over as
    // given.
    return new TagsInTopicsVMProvider(topicId, tags, enabled, factoryProvider.get());
  }
}

/**
 * Does not implement Factory. createViewModel only forwards its three arguments to the
 * TagsInTopicsProvider passed to the constructor.
 */
final class TagsInTopicsFactoryImpl_Factory implements TagsInTopicsVMProvider.TagsInTopicsVMFactory {
  private final TagsInTopicsProvider delegate;

  TagsInTopicsFactoryImpl_Factory(TagsInTopicsProvider delegate) {
    this.delegate = delegate;
  }

  @Override
  public TagsInTopicsVMProvider createViewModel(String topicId, List<String> tags, boolean enabled) {
    return delegate.get(topicId, tags, enabled);
  }
}

final class LabelsVmImpl_Factory implements Factory<LabelsViewModel.LabelsViewModelFactory> {
  private final Provider<? extends LabelRepository> p0;
  private final Provider<? extends org.greenrobot.eventbus.EventBus> p1;
  private final Provider<? extends CoroutineScopeImpl> p2;
  private final Provider<? extends DispatcherProvider> p3;

  LabelsVmImpl_Factory(Provider<? extends LabelRepository> p0, Provider<? extends org.greenrobot.eventbus.EventBus> p1, Provider<? extends CoroutineScopeImpl> p2, Provider<? extends DispatcherProvider> p3) {
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
    this.p3 = p3;
  }

  @Override
  public LabelsViewModel.LabelsViewModelFactory get() {
    // spaceId comes first, then the label repository, the greenrobot EventBus, the
    // CoroutineScopeImpl and the dispatchers, uncast.
    return spaceId -> new LabelsViewModel(spaceId, p0.get(), p1.get(), p2.get(), p3.get());
  }
}

/**
 * Uses the MobileLabelsService type that LabelRepositoryImpl_Factory also takes, together with
 * this package's EventBus.
 */
final class SpacesSelectorFilterVMImpl_Factory implements Factory<SpacesSelectorFilterVM> {
  private final Provider<? extends MobileLabelsService> p0;
  private final Provider<? extends EventBus> p1;
  private final Provider<? extends DispatcherProvider> p2;

  SpacesSelectorFilterVMImpl_Factory(Provider<? extends MobileLabelsService> p0, Provider<? extends EventBus> p1, Provider<? extends DispatcherProvider> p2) {
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
  }

  @Override
  public SpacesSelectorFilterVM get() {
    return new SpacesSelectorFilterVM(p0.get(), p1.get(), p2.get());
  }
}

final class SpacesMentionVMImpl_Factory implements Factory<SpacesMentionVM.SpacesMentionVMFactory> {
  private final Provider<? extends AppResources> p0;
  private final Provider<? extends SpaceService> p1;
  private final Provider<? extends DispatcherProvider> p2;

  SpacesMentionVMImpl_Factory(Provider<? extends AppResources> p0, Provider<? extends SpaceService> p1, Provider<? extends DispatcherProvider> p2) {
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
  }

  @Override
  public SpacesMentionVM.SpacesMentionVMFactory get() {
    // spaceId comes first, followed by AppResources, the space service and the uncast dispatchers.
    return spaceId -> new SpacesMentionVM(spaceId, p0.get(), p1.get(), p2.get());
  }
}

final class WebViewCookieHandlerProvider implements Factory<WebViewCookieHandler> {
  private final Provider<? extends KeyValueStore> p0;

  WebViewCookieHandlerProvider(Provider<? extends KeyValueStore> p0) {
    this.p0 = p0;
  }

  @Override
  public WebViewCookieHandler get() {
    // Builds a WebViewCookieHandler from a KeyValueStore on every get().
    return new WebViewCookieHandler(p0.get());
  }
}

/** The focused mode view model of a topic (search query, space and topic), built from the graph's services. */
final class EditMessageVmImpl_Factory implements Factory<FocusedModeVM.Factory> {
  /**
   * Twelve providers, read only when the returned lambda runs. p8 is the concrete
   * FileDownloadManagerImpl, and p11 holds the ComposerActions type.
   */
  private final Provider<? extends DispatcherProvider> p0;
  private final Provider<? extends SpaceService> p1;
  private final Provider<? extends EventBus> p2;
  private final Provider<? extends FocusedModeStorage> p3;
  private final Provider<? extends TenantSettings> p4;
  private final Provider<? extends SpaceDraftManager> p5;
  private final Provider<? extends AttachmentMapper> p6;
  private final Provider<? extends AttachmentDownloader> p7;
  private final Provider<? extends FileDownloadManagerImpl> p8;
  private final Provider<? extends FeatureChecker> p9;
  private final Provider<? extends MediaPlayer> p10;
  private final Provider<? extends ComposerActions> p11;

  EditMessageVmImpl_Factory(Provider<? extends DispatcherProvider> p0, Provider<? extends SpaceService> p1, Provider<? extends EventBus> p2, Provider<? extends FocusedModeStorage> p3, Provider<? extends TenantSettings> p4, Provider<? extends SpaceDraftManager> p5, Provider<? extends AttachmentMapper> p6, Provider<? extends AttachmentDownloader> p7, Provider<? extends FileDownloadManagerImpl> p8, Provider<? extends FeatureChecker> p9, Provider<? extends MediaPlayer> p10, Provider<? extends ComposerActions> p11) {
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
    this.p3 = p3;
    this.p4 = p4;
    this.p5 = p5;
    this.p6 = p6;
    this.p7 = p7;
    this.p8 = p8;
    this.p9 = p9;
    this.p10 = p10;
    this.p11 = p11;
  }

  @Override
  public FocusedModeVM.Factory get() {
    // Three values are cast inside the lambda on each create call: p0 to CoroutineDispatchers, p4
    // to SessionStore and p11 to AudioPlayerPresenter. A value of another type throws
    // ClassCastException there. The call-time arguments lead, in the order searchQuery, spaceId,
    // topicId.
    return (searchQuery, spaceId, topicId) -> new FocusedModeVM(searchQuery, spaceId, topicId, (CoroutineDispatchers) p0.get(),
        p1.get(), p2.get(), p3.get(), (SessionStore) p4.get(), p5.get(), p6.get(), p7.get(), p8.get(), p9.get(),
        p10.get(), (AudioPlayerPresenter) p11.get());
  }
}
