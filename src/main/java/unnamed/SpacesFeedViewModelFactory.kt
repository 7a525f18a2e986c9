/*
 * Creates SpacesFeedVM through the injected factory, handing it the space id, matched topics
 * holder and last-read timestamps map; every other class goes to NewInstanceFactory's default
 * creation.
 */
package unnamed

import com.torrovo.circuit.feed.viewmodel.SpacesFeedVM
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class SpacesFeedViewModelFactory(
        private val spaceId: String,
        private val topicLastReadTimestamps: HashMap<String, Long>,
        private val matchedTopicsProvider: MatchedTopicsHolder,
        private val viewModelFactory: SpacesFeedVM.ViewModelFactory
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches the exact class only, so a subclass of SpacesFeedVM takes the fallback path.
        return if (modelClass == SpacesFeedVM::class.java) {
            viewModelFactory.create(
                    spaceId,
                    matchedTopicsProvider,
                    topicLastReadTimestamps) as T
        } else {
            super.create(modelClass)
        }
    }

    interface Factory
}
