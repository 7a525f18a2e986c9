package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.torrovo.circuit.feed.viewmodel.SpacesFeedVM;
import java.util.HashMap;
import javax.inject.Provider;

/**
 * What the spaces component injects into SpacesFeedFragment: the provider of the feed's view-model
 * factory, which the fragment binds to the shown space, its search matches and read timestamps.
 */
public final class SpacesFeedVmFactory {
    public final Provider<SpacesFeedVM.ViewModelFactory> provider;

    public SpacesFeedVmFactory(Provider<SpacesFeedVM.ViewModelFactory> provider) {
        this.provider = provider;
    }

    /** A ViewModelProvider factory that builds the feed's SpacesFeedVM for this space. */
    public ViewModelProvider.Factory forSpace(String spaceId, MatchedTopicsHolder matchedTopics,
            HashMap<String, Long> topicLastReadTimestamps) {
        return new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) provider.get().create(spaceId, matchedTopics, topicLastReadTimestamps);
            }
        };
    }
}
