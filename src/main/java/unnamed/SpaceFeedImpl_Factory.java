/*
 * Builds the per-space feed view model on demand. get() returns a SpacesFeedVM.ViewModelFactory,
 * and each create call on that factory reads all six providers at that moment. It combines their
 * values with the caller's space id, matched-topics holder and last-read map. The providers are
 * only stored at construction and are not read before create, so nothing is resolved when this
 * factory, or the factory it returns, is made.
 */
package unnamed;

import com.torrovo.circuit.feed.model.SpaceTopicItemMapper;
import com.torrovo.circuit.feed.viewmodel.SpacesFeedVM;
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc;
import dagger.internal.Factory;
import java.util.HashMap;
import javax.inject.Provider;

/**
 * The spaces graph's factory of the feed's view-model factory: each factory it returns builds a
 * SpacesFeedVM for one space from the services its providers hand out at that moment.
 */
public final class SpaceFeedImpl_Factory implements Factory<SpacesFeedVM.ViewModelFactory> {
  private final Provider<SpaceService> spaceServiceProvider;
  private final Provider<SpaceTopicItemMapper> topicsMapperProvider;
  private final Provider<SpaceDraftManager> draftManagerProvider;
  private final Provider<DispatcherProvider> dispatchersProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<RegularRegistrationSvc> registrationSvcProvider;

  public SpaceFeedImpl_Factory(Provider<SpaceService> spaceServiceProvider,
      Provider<SpaceTopicItemMapper> topicsMapperProvider, Provider<SpaceDraftManager> draftManagerProvider,
      Provider<DispatcherProvider> dispatchersProvider, Provider<EventBus> eventBusProvider,
      Provider<RegularRegistrationSvc> registrationSvcProvider) {
    this.spaceServiceProvider = spaceServiceProvider;
    this.topicsMapperProvider = topicsMapperProvider;
    this.draftManagerProvider = draftManagerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.eventBusProvider = eventBusProvider;
    this.registrationSvcProvider = registrationSvcProvider;
  }

  @Override
  public SpacesFeedVM.ViewModelFactory get() {
    // An anonymous class rather than a lambda. Each get() returns a new one, which keeps no state
    // of its own beyond the enclosing factory's providers.
    return new SpacesFeedVM.ViewModelFactory() {
      @Override
      public SpacesFeedVM create(String spaceId, MatchedTopicsHolder provider,
          HashMap<String, Long> topicLastReadTimestamps) {
        // The caller's three arguments come first, then the six provider values in field order.
        // The HashMap goes in exactly as passed.
        return new SpacesFeedVM(spaceId, provider, topicLastReadTimestamps, spaceServiceProvider.get(),
            topicsMapperProvider.get(), draftManagerProvider.get(), dispatchersProvider.get(),
            eventBusProvider.get(), registrationSvcProvider.get());
      }
    };
  }
}
