package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrovo.circuit.ncm.feed.search.json.ItemData
import net.mirivio.protobuf.conversation.Conversation
import rx.Single

/**
 * Turns the conversations of an in-conversation search (FeedInteractor) into the feed's search
 * result: the matched items, read from each conversation's matchedItemData (a JSON array of
 * [ItemData]), and the matched file ids, which the feed highlights.
 */
class FeedBuilderFactory {

    private val gson = Gson()
    private val itemListType = object : TypeToken<List<ItemData>>() {}.type

    fun buildSearchFeed(conversations: List<Conversation>): Single<Pair<List<ItemData>, List<String>>> =
        Single.fromCallable {
            val items = ArrayList<ItemData>()
            val fileIds = ArrayList<String>()
            for (conversation in conversations) {
                val data = conversation.matchedItemData
                if (data != null && data.isNotEmpty()) {
                    items.addAll(gson.fromJson<List<ItemData>>(String(data, Charsets.UTF_8), itemListType).orEmpty())
                }
                conversation.matchedFileIDs?.let { fileIds.addAll(it) }
            }
            Pair(items as List<ItemData>, fileIds as List<String>)
        }
}
