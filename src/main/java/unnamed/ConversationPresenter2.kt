/*
 * Abstract presenter over FeedItemListener and ConversationItemApi; subclasses refresh a
 * conversation's feed items, either for one ConversationItem or for a query.
 */
package unnamed

import net.mirivio.protobuf.conversation.ConversationItem

abstract class ConversationPresenter2(view: FeedItemListener, interactor: ConversationItemApi) : BaseComponent<FeedItemListener, Any, ConversationItemApi>(
  view, object {}, interactor
) {
  abstract fun updateConversationItem(convId: String, items: List<FeedItem>, convItem: ConversationItem, isSearchResult: Boolean)

  abstract fun updateItems(convId: String, query: String, items: List<FeedItem>, isSearchResult: Boolean)
}
