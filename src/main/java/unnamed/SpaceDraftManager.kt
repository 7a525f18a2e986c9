package unnamed

import com.torrovo.circuit.draft.SpaceDraftItem

class SpaceDraftManager(composedCacheFactory: SpaceDraftCache.CacheFactory) {
    val composedCache: SpaceDraftCache = composedCacheFactory.create(50)

    fun persistDraft(isEmpty: Boolean, item: SpaceDraftItem) {
        // An empty draft removes the stored one of its topic and kind. It is neither put in the
        // memory cache nor written to preferences.
        if (isEmpty) composedCache.removeMatchingDraft(item.spaceId, item.topicId, item.isTopic)
        else {
            if (composedCache.memoryCache.get(item.spaceId) == null)
                composedCache.preferencesCache.loadDrafts(item.spaceId).forEach { composedCache.memoryCache.put(it) }
            composedCache.memoryCache.put(item)
            val storage = composedCache.preferencesCache
            val editor = storage.preferences.edit()
            // Existing drafts for the space are merged through putDraft, then the whole set is
            // rewritten under the space id key.
            val drafts = storage.loadDrafts(item.spaceId).toMutableList()
            if (drafts.isEmpty()) {
                editor.putStringSet(item.spaceId, mutableSetOf(storage.serialize(item)))
            } else {
                putDraft(drafts, item)
                editor.putStringSet(item.spaceId, drafts.mapNotNull { storage.serialize(it) }.toSet())
            }
            // apply() writes to disk in the background without blocking the caller.
            editor.apply()
        }
    }

    /** Puts the draft in place of the one for the same topic (and kind), or adds it. */
    private fun putDraft(drafts: MutableList<SpaceDraftItem>, item: SpaceDraftItem) {
        val index = drafts.indexOfFirst { it.topicId == item.topicId && it.isTopic == item.isTopic }
        if (index >= 0) drafts[index] = item else drafts.add(item)
    }

    @Synchronized
    fun getDrafts(spaceId: String): MutableList<SpaceDraftItem> {
        return composedCache.getDrafts(spaceId).toMutableList()
    }

    @Synchronized
    fun updateDraft(spaceDraftItem: SpaceDraftItem) {
        val isTopic: Boolean = spaceDraftItem.isTopic

        val hasContent = spaceDraftItem.newContent.isNotBlank()
        val hasAttachments = spaceDraftItem.attachments?.isNotEmpty() == true
        // A draft with no content, no attachments and, for topics, no subject is empty,
        // so the stored draft of its topic and kind is removed.
        persistDraft(if (isTopic) (!hasContent && !hasAttachments && spaceDraftItem.newSubject.isNullOrEmpty()) else (!hasContent && !hasAttachments), spaceDraftItem)
    }
}
