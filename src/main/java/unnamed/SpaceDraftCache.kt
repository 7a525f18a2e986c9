package unnamed

import com.torrovo.circuit.draft.SpaceDraftItem

/**
 * Cache to store space drafts for a given space id
 *
 * There are two layers of caching
 *
 * 1. Fast Cache: a [SpaceDraftMemoryCache] created by its factory with the given cache size.
 *
 * 2. Second Cache: a [SpaceDraftDiskCache].
 *
 * The cache follows the rule to first check the Fast cache layer and then the second cache layer.
 */
class SpaceDraftCache constructor(
    cacheSize: Int, firstCacheFactory: SpaceDraftMemoryCache.SpaceDraftCacheFactory, private val secondCache: SpaceDraftDiskCache
) {

    private val lruCache: SpaceDraftMemoryCache

    /** The fast (memory) layer. */
    val memoryCache: SpaceDraftMemoryCache get() = lruCache

    /** The disk layer. */
    val preferencesCache: SpaceDraftDiskCache get() = secondCache

    init {
        this.lruCache = firstCacheFactory.create(cacheSize = cacheSize)
    }

    /**
     * Here, we first fetch the drafts from the fast cache
     *
     * If the first cache has no drafts for the given [spaceId], they are fetched from the second cache
     * and each of them is saved in the first cache
     */
    fun getDrafts(spaceId: String): List<SpaceDraftItem> {
        // A missing entry and an empty one are treated alike, so an empty fast-cache entry always
        // falls through to disk.
        var drafts = lruCache.get(spaceId) ?: emptyList()

        if (drafts.isEmpty()) {
            drafts = secondCache.getDrafts(spaceId)
            // Disk drafts are copied into the fast cache one by one, which warms it for the next
            // lookup.
            drafts.forEach { draftItem ->
                lruCache.addDraft(draftItem)
            }
        }

        return drafts
    }

    /**
     * Drops the topic's drafts from both layers. The disk copy is rewritten even when the fast
     * cache had no entry.
     */
    fun removeTopicDrafts(spaceId: String, topicId: String) {
        val firstListDrafts = lruCache.get(spaceId)

        if (firstListDrafts != null) {
            // we remove all drafts for the topic
            firstListDrafts.removeDraftsForTopic(spaceId = spaceId, topicId = topicId)
            lruCache.putOrRemove(drafts = firstListDrafts, spaceId = spaceId)
        }
        val secondListDrafts = secondCache.getDrafts(spaceId = spaceId).toMutableList()
        secondListDrafts.removeDraftsForTopic(spaceId = spaceId, topicId = topicId)
        secondCache.saveDrafts(drafts = secondListDrafts, spaceId = spaceId)
    }

    /**
     * Same two-layer removal as removeTopicDrafts, but it only removes the item matching spaceId, topicId
     * and flag.
     */
    fun removeMatchingDraft(spaceId: String, topicId: String, isTopic: Boolean) {
        val firstListDrafts = lruCache.get(spaceId)

        if (firstListDrafts != null) {
            firstListDrafts.removeMatchingItem(spaceId = spaceId, topicId = topicId, isTopic = isTopic)
            lruCache.putOrRemove(drafts = firstListDrafts, spaceId = spaceId)
        }
        val secondListDrafts = secondCache.getDrafts(spaceId = spaceId).toMutableList()
        secondListDrafts.removeMatchingItem(spaceId = spaceId, topicId = topicId, isTopic = isTopic)
        secondCache.saveDrafts(drafts = secondListDrafts, spaceId = spaceId)
    }

    /**
     * Factory creating a [SpaceDraftCache] with the given size of its first cache
     */
    /** Drops every draft of the topic in the space. */
    private fun MutableList<SpaceDraftItem>.removeDraftsForTopic(spaceId: String, topicId: String) {
        removeAll { it.spaceId == spaceId && it.topicId == topicId }
    }

    /** Drops the one draft of the topic whose isTopic equals the flag, if there is one. */
    private fun MutableList<SpaceDraftItem>.removeMatchingItem(spaceId: String, topicId: String, isTopic: Boolean) {
        indexOfFirst { it.spaceId == spaceId && it.topicId == topicId && it.isTopic == isTopic }
            .takeIf { it >= 0 }?.let { removeAt(it) }
    }

    interface CacheFactory {

        fun create(cacheSize: Int): SpaceDraftCache
    }
}
