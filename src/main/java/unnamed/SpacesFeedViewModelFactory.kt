package unnamed

import com.torrovo.circuit.feed.viewmodel.SpacesFeedVM

internal class SpacesFeedViewModelFactory(
        private val spaceId: String,
        private val topicLastReadTimestamps: HashMap<String, Long>,
        private val matchedTopicsProvider: MatchedTopicsHolder,
        private val viewModelFactory: SpacesFeedVM.ViewModelFactory
) : lk.d() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : jk> a(modelClass: Class<T>): T {
        // Only SpacesFeedVM gets the space id, matched topics and last-read timestamps; create
        // takes the provider before the map.
        return if (modelClass == SpacesFeedVM::class.java) {
            viewModelFactory.create(
                    spaceId,
                    matchedTopicsProvider,
                    topicLastReadTimestamps) as T
        } else {
            super.a(modelClass)
        }
    }

    interface Factory
}
