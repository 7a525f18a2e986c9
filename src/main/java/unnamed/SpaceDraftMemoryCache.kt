package unnamed

import androidx.collection.LruCache
import com.torrovo.circuit.draft.SpaceDraftItem

/**
 * LRU cache of draft lists keyed by space id; cacheSize counts entries because sizeOf is not
 * overridden.
 */
class SpaceDraftMemoryCache(cacheSize: Int) {

    private val cache = LruCache<String, List<SpaceDraftItem>>(cacheSize)

    /**
     * Merges one draft into its space's list, or starts a new list when none is cached.
     */
    fun addDraft(spaceDraftItem: SpaceDraftItem) {
        // add new SpaceDraftItem to the cache
        val cachedItems = cache[spaceDraftItem.spaceId]

        // if the cached items are empty/null, just do a put
        if (cachedItems.isNullOrEmpty()) {
            cache.put(spaceDraftItem.spaceId, mutableListOf(spaceDraftItem))
        } else {
            // otherwise update the cached items
            val updatedItems = cachedItems.upsertDraftItem(spaceDraftItem)
            // and re-put the cached items from the updated list
            cache.put(spaceDraftItem.spaceId, updatedItems)
        }
    }

    /**
     * An empty list removes the space entry instead of caching an empty list.
     */
    /** A copy of the space's cached drafts, or null when none are cached. */
    fun get(spaceId: String): MutableList<SpaceDraftItem>? = cache.get(spaceId)?.toMutableList()

    /** Same as addDraft. */
    fun put(spaceDraftItem: SpaceDraftItem) = addDraft(spaceDraftItem)

    fun putOrRemove(drafts: List<SpaceDraftItem>, spaceId: String) {
        val draftItems = drafts
        // cache if there are draft messages; remove otherwise
        if (draftItems.isNotEmpty()) {
            cache.put(spaceId, draftItems)
        } else {
            cache.remove(spaceId)
        }
    }

    /** The list with the draft of the same topic (or the new-topic draft) replaced, else added. */
    private fun List<SpaceDraftItem>.upsertDraftItem(item: SpaceDraftItem): List<SpaceDraftItem> =
        filterNot { it.topicId == item.topicId && it.isTopic == item.isTopic } + item

    interface SpaceDraftCacheFactory {
        fun create(cacheSize: Int): SpaceDraftMemoryCache
    }
}
