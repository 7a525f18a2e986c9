/*
 * Runs once a tenant id arrives. It builds feed items for a thread and its comments, stores them
 * in the presenter's repository and inserts them at the top of the view. A show-more entry for the
 * thread follows them.
 */
package unnamed

import net.mirivio.protobuf.conversation.ConversationItem
import rx.functions.Action1

class FeedThreadCallback(
    private val owner: SelectedConversationItemPresenter,
    private val thread: ConversationItem,
    private val items: MutableList<FeedItem>,
    private val commentItem: ConversationItem
) : Action1<Any?> {

    override fun call(result: Any?) {
        // The result must be a String, and any other type throws ClassCastException.
        val tenantId = result as String
        val threadItem =
            ConversationUtils.createFeedListItem(thread, tenantId, false, SelectedConversationItemPresenter.isParentItem, owner.tag)
        items.add(threadItem)
        for (comment in thread.comments) {
            val feedListItem = ConversationUtils.createFeedListItem(comment, tenantId, false, SelectedConversationItemPresenter.isParentItem, owner.tag)
            items.add(feedListItem)
        }
        // If the selected item is one of the thread's comments, also show it right after the thread item
        if (thread.comments.any { it.itemId.equals( commentItem.itemId , true) }) {
            val feedListItem = ConversationUtils.createFeedListItem(commentItem, tenantId, false, SelectedConversationItemPresenter.isParentItem, owner.tag)
            // Index 1 places it right after the thread item at index 0. Because it matched a
            // comment, it also sits at its own place among the comments.
            items.add(1, feedListItem)
        }
        owner.repository.appendItems(items, 0)
        val listener = owner.view
        listener.insertItemsAtTop(items, 0, commentItem.itemId)
        // The show-more item goes at the index of the last built item. For example, a thread with
        // 3 comments and a match gives 5 items and index 4.
        val index = items.size - 1
        listener.insertBeforeNextThread(ShowMoreItem(thread), index)
    }
}
