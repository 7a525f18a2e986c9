/*
 * Receives a pair of a list and a feed item, refreshes the feed view with the list, then focuses
 * that item.
 */
package unnamed

import net.mirivio.protobuf.conversation.ConversationItem

class ConversationItemsCallback<T>(
    private val host: FeedPresenter3,
    private val items: List<T>,
    private val item: ConversationItem
) : Callback<Any?> {

    override fun call(t: Any?) {
        // Anything but a Pair throws ClassCastException, and the element types go unchecked; an
        // empty list passes -1 as the focus index.
        val pair = t as Pair<List<T>, FeedItem>
        val list = pair.first
        val feedItem = pair.second
        host.feedView.updateFeedItems(list, items, 0, item.itemId)
        host.feedView.focusFeedItem(feedItem, list.size - 1)
    }
}
