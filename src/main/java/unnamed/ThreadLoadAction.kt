/*
 * When the thread owner's id arrives, builds feed entries for a conversation thread and pushes
 * them to the presenter's repository and view. The parent item comes first, followed by one entry
 * per comment, all added to the passed-in items list. That list is stored in the repository at
 * position 0 and inserted into the view under the parent. A show-more entry is then placed at the
 * last index.
 */
package unnamed

import java.util.ArrayList

import net.mirivio.protobuf.conversation.ConversationItem
import rx.functions.Action1

class ThreadLoadAction(
    val owner: SelectedConversationItemPresenter,
    val threadItem: ConversationItem,
    val items: ArrayList<FeedItem>
) : Action1<Any?> {

    override fun call(value: Any?) {
        // The emitted value must be a String or null, otherwise the cast throws.
        val ownerId: String? = value as String?
        val feedItem: FeedItem = createFeedListItem(
            threadItem,
            ownerId,
            false,
            SelectedConversationItemPresenter.isParentItem,
            owner.tag
        )
        items.add(feedItem)
        for (comment in threadItem.comments) {
            items.add(
                createFeedListItem(
                    comment,
                    ownerId,
                    false,
                    SelectedConversationItemPresenter.isParentItem,
                    owner.tag
                )
            )
        }
        owner.repository.appendItems(items, 0)
        // The parent entry must be a ToggleControl, or a ClassCastException is thrown after the
        // repository was already updated.
        val parentItem: ToggleControl = feedItem as? ToggleControl ?: throw ClassCastException(
            "Expected value type " + ToggleControl::class.java.canonicalName +
                ". Actual is " + feedItem.javaClass.canonicalName
        )
        owner.view.insertItemsAt(items, parentItem, 0)
        // Example: a parent with three comments gives four items, so the show-more entry goes at
        // index 3.
        val size: Int = items.size - 1
        val item: FeedItem = ShowMoreItem(threadItem)
        owner.view.insertBeforeNextThread(item, size)
    }
}
