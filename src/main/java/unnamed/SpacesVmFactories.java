package unnamed;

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
import com.torrovo.circuit.details.tags.viewmodel.TagsInDetailsVM;
import com.torrovo.circuit.details.tags.viewmodel.TagsInTopicsVM;
import com.torrovo.circuit.details.viewmodel.SpaceDetailsVM;
import com.torrovo.circuit.directory.joinclosedspace.JoinClosedSpaceVM;
import com.torrovo.circuit.download.FileDownloadManagerImpl;
import com.torrovo.circuit.focusedmode.FocusedModeVM;
import com.torrovo.circuit.focusedmode.data.FocusedModeStorage;
import com.torrovo.circuit.mention.viewmodel.SpacesMentionVM;
import com.torrovo.circuit.selector.SpacesSelectorVM;
import dagger.internal.Factory;
import java.util.List;
import javax.inject.Provider;

/*
 * The spaces graph's view-model factories (what Dagger generates for the assisted view models that
 * SpacesComponentImpl binds): each get() gives the factory interface that the screens call with
 * the space (and topic) they show; each create(...) builds the view model from the providers'
 * current values. The graph's dispatchers are the app's CoroutineDispatchers, which some view
 * models take by that type.
 */

final class SpacesRepositoryImpl_Factory implements Factory<SpacesSelectorVM.SpacesSelectorVMFactory> {
  private final Provider<? extends SpaceService> p0;
  private final Provider<? extends EventBus> p1;
  private final Provider<? extends DispatcherProvider> p2;
  private final Provider<? extends SpaceItemMapper> p3;
  private final Provider<? extends SpaceDraftCache2> p4;

  SpacesRepositoryImpl_Factory(Provider<? extends SpaceService> p0, Provider<? extends EventBus> p1, Provider<? extends DispatcherProvider> p2, Provider<? extends SpaceItemMapper> p3, Provider<? extends SpaceDraftCache2> p4) {
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
    this.p3 = p3;
    this.p4 = p4;
  }

  @Override
  public SpacesSelectorVM.SpacesSelectorVMFactory get() {
    return sortFilter -> new SpacesSelectorVM(p0.get(), p1.get(), (CoroutineDispatchers) p2.get(), p3.get(), p4.get(), sortFilter);
  }
}

final class ParticipantsCacheHelper_Factory implements Factory<ParticipantItemMapper> {
  static final class InstanceHolder {
    static final ParticipantsCacheHelper_Factory INSTANCE = new ParticipantsCacheHelper_Factory();
  }

  @Override
  public ParticipantItemMapper get() {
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
    return spaceId -> new SpaceParticipantsViewModel(spaceId, p0.get(), p1.get(), p2.get(), p3.get());
  }
}

final class SpaceDetailsVmImpl_Factory implements Factory<SpaceDetailsVM.ViewModelFactory> {
  private final Provider<? extends SpaceDetailsRepository> p0;
  private final Provider<? extends LabelRepository> p1;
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
    return spaceId -> new AddSpaceParticipantsVM(spaceId, p0.get(), p1.get(), (CoroutineDispatchers) p2.get());
  }
}

final class CreateTopicVmImpl_Factory implements Factory<SpaceCreateTopicVM.SpaceCreateTopicVMFactory> {
  private final Provider<? extends SpaceDraftCache2> p0;
  private final Provider<? extends CreateTopicRepository> p1;
  private final Provider<? extends AttachmentMapper> p2;
  private final Provider<? extends DispatcherProvider> p3;

  CreateTopicVmImpl_Factory(Provider<? extends SpaceDraftCache2> p0, Provider<? extends CreateTopicRepository> p1, Provider<? extends AttachmentMapper> p2, Provider<? extends DispatcherProvider> p3) {
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
    this.p3 = p3;
  }

  @Override
  public SpaceCreateTopicVM.SpaceCreateTopicVMFactory get() {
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
    return new GetDialogDataRequest(p0.get(), p1.get(), p2.get());
  }
}

final class ParticipantsRequestsVmFactoryImpl_Factory implements Factory<ParticipantsRequestsViewModel.Factory> {
  private final Provider<? extends ParticipantsRequestsRepository> p0;
  private final Provider<? extends SpaceStateHolder> p1;
  private final Provider<? extends SpaceState> p2;
  private final Provider<? extends GetDialogDataRequest> p3;
  private final Provider<? extends DispatcherProvider> p4;

  ParticipantsRequestsVmFactoryImpl_Factory(Provider<? extends ParticipantsRequestsRepository> p0, Provider<? extends SpaceStateHolder> p1, Provider<? extends SpaceState> p2, Provider<? extends GetDialogDataRequest> p3, Provider<? extends DispatcherProvider> p4) {
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
    this.p3 = p3;
    this.p4 = p4;
  }

  @Override
  public ParticipantsRequestsViewModel.Factory get() {
    return spaceId -> new ParticipantsRequestsViewModel(spaceId, p0.get(), p1.get(), p2.get(), p3.get(), (CoroutineDispatchers) p4.get());
  }
}

final class SpaceAttachmentsVmImpl_Factory implements Factory<SpaceAttachmentsVM.Factory> {
  private final Provider<? extends AppFiles> p0;
  private final Provider<? extends UploadFileService> p1;
  private final Provider<? extends AttachmentMapper> p2;
  private final Provider<? extends SpaceDraftCache2> p3;
  private final Provider<? extends DispatcherProvider> p4;

  SpaceAttachmentsVmImpl_Factory(Provider<? extends AppFiles> p0, Provider<? extends UploadFileService> p1, Provider<? extends AttachmentMapper> p2, Provider<? extends SpaceDraftCache2> p3, Provider<? extends DispatcherProvider> p4) {
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
    this.p3 = p3;
    this.p4 = p4;
  }

  @Override
  public SpaceAttachmentsVM.Factory get() {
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
    return spaceId -> new TagsInDetailsVM(spaceId, p0.get(), p1.get(), (CoroutineDispatchers) p2.get());
  }
}

/** The space service and dispatchers that TagsViewModelFactory builds each TagsInTopicsVM from. */
final class ProviderHolder {
  final Provider<SpaceService> spaceServiceProvider;
  final Provider<CoroutineDispatchers> dispatcherProvider;

  ProviderHolder(Provider<SpaceService> spaceServiceProvider, Provider<? extends DispatcherProvider> dispatcherProvider) {
    this.spaceServiceProvider = spaceServiceProvider;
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
    return new TagsInTopicsVMProvider(topicId, tags, enabled, factoryProvider.get());
  }
}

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
    return spaceId -> new LabelsViewModel(spaceId, p0.get(), p1.get(), p2.get(), p3.get());
  }
}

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
    return new WebViewCookieHandler(p0.get());
  }
}

final class FilterSpaceTypesVmFactory implements Factory<SpaceFilterViewModel> {
  static final class InstanceHolder {
    static final FilterSpaceTypesVmFactory INSTANCE = new FilterSpaceTypesVmFactory();
  }

  @Override
  public SpaceFilterViewModel get() {
    return new SpaceFilterViewModel();
  }
}

final class ParticipantsFilterTypesVmFactory implements Factory<ParticipantsFilterViewModel> {
  static final class InstanceHolder {
    static final ParticipantsFilterTypesVmFactory INSTANCE = new ParticipantsFilterTypesVmFactory();
  }

  @Override
  public ParticipantsFilterViewModel get() {
    return new ParticipantsFilterViewModel();
  }
}

/** The focused mode view model of a topic (search query, space and topic), built from the graph's services. */
final class EditMessageVmImpl_Factory implements Factory<FocusedModeVM.Factory> {
  private final Provider<? extends DispatcherProvider> p0;
  private final Provider<? extends SpaceService> p1;
  private final Provider<? extends EventBus> p2;
  private final Provider<? extends FocusedModeStorage> p3;
  private final Provider<? extends TenantSettings> p4;
  private final Provider<? extends SpaceDraftCache2> p5;
  private final Provider<? extends AttachmentMapper> p6;
  private final Provider<? extends AttachmentDownloader> p7;
  private final Provider<? extends FileDownloadManagerImpl> p8;
  private final Provider<? extends FeatureChecker> p9;
  private final Provider<? extends MediaPlayer> p10;
  private final Provider<? extends ComposerActions> p11;

  EditMessageVmImpl_Factory(Provider<? extends DispatcherProvider> p0, Provider<? extends SpaceService> p1, Provider<? extends EventBus> p2, Provider<? extends FocusedModeStorage> p3, Provider<? extends TenantSettings> p4, Provider<? extends SpaceDraftCache2> p5, Provider<? extends AttachmentMapper> p6, Provider<? extends AttachmentDownloader> p7, Provider<? extends FileDownloadManagerImpl> p8, Provider<? extends FeatureChecker> p9, Provider<? extends MediaPlayer> p10, Provider<? extends ComposerActions> p11) {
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
    return (searchQuery, spaceId, topicId) -> new FocusedModeVM(searchQuery, spaceId, topicId, (CoroutineDispatchers) p0.get(),
        p1.get(), p2.get(), p3.get(), (SessionStore) p4.get(), p5.get(), p6.get(), p7.get(), p8.get(), p9.get(),
        p10.get(), (AudioPlayerPresenter) p11.get());
  }
}
