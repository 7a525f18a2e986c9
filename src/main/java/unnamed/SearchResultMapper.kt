/*
 * Rx Func1 turning ConversationSearchData into a Pair of an ItemData list and the matched file
 * ids. Input of any other type throws ClassCastException.
 */
package unnamed

import com.torrovo.circuit.ncm.feed.search.json.ItemData
import com.torrovo.circuit.sdk.model.ConversationSearchData
import com.torrovo.circuit.sdk.model.SearchMatchedItemData
import rx.functions.Func1

internal object SearchResultMapper : Func1<Any?, Any?> {
    override fun call(dataObj: Any?): Any {
        val data = dataObj as ConversationSearchData
        val matchedItemIDs = data.matchedItemIDs
        val feedItemData: MutableList<ItemData> = ArrayList()
        for (id in matchedItemIDs) {
            // Ids with no entry in matchedItemData are skipped. For example, ids [a, b] with data
            // only for a give a list holding ItemData for a alone, in the id order of
            // matchedItemIDs.
            val matchedData = data.matchedItemData[id]
            val itemData = matchedData?.let { ItemData(id, matchedData.creationTime, it.parentId) }
            itemData?.let { feedItemData.add(it) }
        }
        val fileData = data.matchedFileIDs
        return Pair(feedItemData, fileData)
    }
}
