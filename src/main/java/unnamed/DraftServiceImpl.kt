package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.mirivio.protobuf.conversation.ConversationItem
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps each conversation's drafts in memory and, as JSON, in the key-value store under
 * "drafts_<convId>", so they outlive the process.
 */
class DraftServiceImpl(private val store: KeyValueStore) : DraftService {
    private val gson = Gson()
    private val listType = object : TypeToken<ArrayList<ConversationItem>>() {}.type

    /** The drafts read or written so far, by conversation id. */
    val draftsCache: MutableMap<String, MutableList<ConversationItem>> = ConcurrentHashMap()

    /** The conversation's drafts, from the cache or the store; null when it has none. */
    @Synchronized
    fun getItems(convId: String): MutableList<ConversationItem>? {
        draftsCache[convId]?.let { return it }
        val json = store[key(convId)] ?: return null
        val items: ArrayList<ConversationItem> = gson.fromJson(json, listType) ?: return null
        draftsCache[convId] = items
        return items
    }

    @Synchronized
    fun saveItems(convId: String, items: List<ConversationItem>) {
        store.put(key(convId), if (items.isEmpty()) null else gson.toJson(items, listType))
    }

    override fun hasDraft(convId: String): Boolean = !getItems(convId).isNullOrEmpty()

    override fun getItem(convId: String): ConversationItem? = getItems(convId)?.firstOrNull { it.parentItemId == null }

    override fun getItemForParent(convId: String, parentItemId: String): ConversationItem? =
        getItems(convId)?.firstOrNull { it.parentItemId == parentItemId }

    override fun getDraft(convId: String): ConversationItem? = getItem(convId)

    override fun getDraft(convId: String, parentItemId: String?): ConversationItem? =
        if (parentItemId == null) getItem(convId) else getItemForParent(convId, parentItemId)

    /** Removes the conversation's top-level draft; its reply drafts stay. */
    @Synchronized
    override fun getDrafts(convId: String): List<ConversationItem> = getItems(convId) ?: emptyList()

    override fun removeItems(convId: String) {
        removeWhere(convId) { it.parentItemId == null }
    }

    @Synchronized
    override fun removeItem(convId: String, parentItemId: String?) {
        removeWhere(convId) { it.parentItemId == parentItemId }
    }

    private fun removeWhere(convId: String, predicate: (ConversationItem) -> Boolean) {
        val items = getItems(convId) ?: return
        items.removeAll(predicate)
        saveItems(convId, items)
    }

    private fun key(convId: String) = "drafts_$convId"
}
