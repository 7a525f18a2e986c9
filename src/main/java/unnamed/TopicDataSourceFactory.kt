/*
 * Builds paged data sources for one space's topics. Each new source gets the same draft manager,
 * service, space id, timestamps map, mapper and matched-topics holder that were given to the
 * factory. The shared map is passed as is, not copied.
 */
package unnamed

import androidx.paging.DataSource

import com.torrovo.circuit.feed.model.SpaceTopicItemMapper

class TopicDataSourceFactory(
    private val draftManager: SpaceDraftManager,
    private val spaceService: SpaceService,
    private val spaceId: String,
    private val topicLastReadTimestamps: HashMap<String, Long>,
    private val topicsMapper: SpaceTopicItemMapper,
    private val matchedTopicsProvider: MatchedTopicsHolder
) : DataSource.Factory<Int, SpaceTopicListItem>() {

    /**
     * Holds the source from the latest create call, or null before the first one. When a source is
     * invalidated, the paging library calls create again, and this then points at the new source.
     */
    var currentDataSource: SpacesFeedDataSource? = null

    override fun create(): DataSource<Int, SpaceTopicListItem> {
        val dataSource = SpacesFeedDataSource(
            draftManager, spaceService, spaceId,
            topicLastReadTimestamps, topicsMapper, matchedTopicsProvider
        )
        currentDataSource = dataSource
        return dataSource
            ?: throw ClassCastException(
                "Expected value type " + SpacesFeedDataSource::class.java.canonicalName +
                    ". Actual is " + SpacesFeedDataSource::class.java.canonicalName
            )
    }

}
