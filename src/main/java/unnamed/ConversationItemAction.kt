/*
 * Builds a feed item from one emitted conversation item for the owner's user and this
 * conversation, then appends it to the end of the flagged-messages adapter list.
 */
package unnamed

import net.mirivio.protobuf.conversation.ConversationItem
import rx.functions.Action1

class ConversationItemAction<T>(private val owner: ConversationTitleCallback, private val conversationId: String) : Action1<T> {
    override fun call(item: T) {
        // These casts throw ClassCastException unless the item is a ConversationItem and the
        // owner's view is a FlaggedMessagesFragment.
        val conversationItem = item as ConversationItem

        val owner = this.owner
        val view = owner.owner.view
        val newItem: FeedItem = ConversationUtils.createFeedItemForUser(owner.context, owner.userId, conversationId, conversationItem)

        val flaggedMessagesAdapter: FlaggedMessagesAdapter = (view as FlaggedMessagesFragment).adapter
        // The size taken before add is the new item's index, which is passed to notifyItemInserted.
        val position = flaggedMessagesAdapter.items.size
        flaggedMessagesAdapter.items.add(newItem)
        flaggedMessagesAdapter.notifyItemInserted(position)
    }
}
