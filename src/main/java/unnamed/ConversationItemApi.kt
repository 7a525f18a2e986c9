/*
 * Declares the Rx calls for conversation items: fetching an item's title, sending a feed item as a
 * reply or not, fetching one item by item and thread id, and loading thread entries toward a
 * navigation target.
 */
package unnamed

import com.torrovo.circuit.ncm.feed.search.json.ItemData
import net.mirivio.protobuf.conversation.ConversationItem
import rx.Observable

interface ConversationItemApi {

    fun fetchItemTitle(conversationId: String): Observable<String>

    fun sendFeedItem(
        targetItemId: String,
        itemData: ItemData,
        reply: Boolean
    ): Observable<ConversationItem>

    fun fetchConversationItem(itemId: String, threadId: String): Observable<ConversationItem?>

    fun fetchItemEntries(
        origin: String,
        threadId: String,
        target: SelectedConversationItemPresenter.ItemNavigationTarget.ThreadLoadTarget
    ): Observable<SelectedConversationItemPresenter.ItemNavigationTarget>
}
