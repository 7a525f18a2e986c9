/*
 * Pages the topic feed of one space. loadInitial selects the space, keeps fetching older topics
 * until the requested size is reached or the server has no more, adds matched topics missing from
 * that set by id, and maps everything together with the space drafts. loadAfter continues from
 * lastCreationTime in pages of 25. space, drafts, hasMore and lastCreationTime are set by
 * loadInitial and read by loadAfter.
 */
package unnamed

import com.torrovo.circuit.draft.SpaceDraftItem
import com.torrovo.circuit.feed.model.SpaceTopicItemMapper
import com.torrovo.circuit.sdk.model.GetTopicsResult
import com.torrovo.circuit.sdk.model.SelectSpaceResult
import net.mirivio.protobuf.space.Spaces

class SpacesFeedDataSource(
    private val draftManager: SpaceDraftManager,
    private val spaceSvc: SpaceService,
    private val spaceId: String,
    private val topicLastReadTimestamps: HashMap<String, Long>,
    private val topicsMapper: SpaceTopicItemMapper,
    private val matchedTopicsProvider: MatchedTopicsHolder
) : PagingDataSource<SpaceTopicListItem>() {

    /**
     * Set by loadInitial; while null, both loads deliver empty lists.
     */
    private var space: Spaces.Space? = null

    private var draftCount = 0
    private var hasMore = true
    /**
     * Cursor for the next topics request: creation time of the last item received, starting at the
     * current time.
     */
    private var lastCreationTime: Long = System.currentTimeMillis()

    private var drafts: List<SpaceDraftItem> = ArrayList()

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<SpaceTopicListItem>) {
        try {
            val loadSize = params.requestedLoadSize
            // Example: a requested load size of 10 asks for 50, while 40 asks for 65.
            val requestedPageSize = if (loadSize < 25) 50 else 25 + loadSize

            val spaceResult = spaceSvc.selectSpace(spaceId, requestedPageSize).result() as SelectSpaceResult

            space = spaceResult.space
            val spaceItems = spaceResult.items.toMutableList()

            hasMore = spaceResult.hasMore

            if (spaceItems.isNotEmpty()) {
                lastCreationTime = spaceResult.items[spaceItems.lastIndex].creationTime
            }

            // Tops up a short first page with more topics; an empty first page skips this and
            // keeps the starting cursor.
            while (spaceItems.isNotEmpty() && spaceItems.size < requestedPageSize && hasMore) {
                // Asks only for the shortfall, so 65 wanted and 40 held requests 25.
                val topicResult = spaceSvc.getTopics(spaceId, requestedPageSize - spaceItems.size, lastCreationTime).result()
                                  as GetTopicsResult

                hasMore = topicResult.hasMore

                if (topicResult.items.isNotEmpty()) {
                    lastCreationTime = topicResult.items[topicResult.items.lastIndex].creationTime
                }
                spaceItems.addAll(topicResult.items)
            }

            var topics = emptyList<SpaceTopicListItem?>()

            // Matched topics that are missing from the loaded items are fetched by their IDs.
            val itemsToFetch = findUnmatchedTopicIds(spaceItems)

            // Fetching matched topics by id sets hasMore to false, so loadAfter returns without
            // loading further pages.
            @Suppress("UNCHECKED_CAST")
            val fillerData: List<Spaces.SpaceItem> = if (itemsToFetch.isNotEmpty()) {
                val fetched = spaceSvc.getItemsByIds(itemsToFetch).result() as List<Spaces.SpaceItem>
                hasMore = false
                fetched
            } else {
                emptyList()
            }

            val spaceValue = space

            if (spaceValue != null) {
                val allData = spaceItems + fillerData
                // Drafts are read here and reused by every later loadAfter.
                drafts = draftManager.getDrafts(spaceId)
                draftCount = drafts.size

                topics = topicsMapper.mapTopics(spaceValue, allData, drafts, topicLastReadTimestamps, true, matchedTopicsProvider)
            }

            callback.onResult(topics, 0)

        } catch (ex: Exception) {
            // Any failure is logged and yields an empty first page instead of an error.
            AppLogger.errorWithThrowable("SpacesFeedDataSource", ex)
            callback.onResult(emptyList(), 0)
        }

    }

    override fun loadAfter(p: PagingDataSource.LoadParams, callback: PagingDataSource.LoadCallback<SpaceTopicListItem>) {
        // Once the server reports no more topics, or matched topics were fetched by id, later
        // calls return without calling back.
        if (!hasMore) {
            return
        }

        try {
            val topicResult = spaceSvc.getTopics(spaceId, 25, lastCreationTime).result() as GetTopicsResult

            hasMore = topicResult.hasMore
            lastCreationTime = topicResult.items[topicResult.items.lastIndex].creationTime

            val spaceValue = space
            val topicItems = if (spaceValue != null)
                topicsMapper.mapTopics(spaceValue, topicResult.items, drafts, topicLastReadTimestamps, false, matchedTopicsProvider)
            else
                emptyList()

            callback.onResult(topicItems)

        } catch (ex: Exception) {
            // Failures are only logged; the callback is not invoked for this page.
            AppLogger.errorWithThrowable("SpacesFeedDataSource", ex)
        }

    }

    /**
     * Returns the IDs of the matched topics that have no item in [spaceItems].
     */
    private fun findUnmatchedTopicIds(spaceItems: List<Spaces.SpaceItem>): List<String> {
        val unmatchedTopics = ArrayList<String>()

        val topicMatches = matchedTopicsProvider.matchedTopics
        if (topicMatches.isNotEmpty()) {
            for (c in topicMatches.indices) {
                var found = false
                // Scans spaceItems backwards from its end for each matched topic; a topic id
                // listed twice and missing is added twice.
                val items = spaceItems.listIterator(spaceItems.size)
                loop@ while (items.hasPrevious()) {
                    val item = items.previous()
                    if (item.itemId == topicMatches[c].topicId) {
                        found = true
                        break@loop
                    }
                }
                if (!found) {
                    unmatchedTopics.add(topicMatches[c].topicId)
                }
            }
        }

        return unmatchedTopics
    }
}
