/*
 * When the string value arrives, builds a feed list item from the held conversation item and
 * writes it at the fixed index, first into the presenter's repository, then into its view.
 */
package unnamed

import net.mirivio.protobuf.conversation.ConversationItem

class ConversationItemSubscriber(private val owner: SelectedConversationItemPresenter, val conversationItem: ConversationItem, private val index: Int) : Callback<String?> {

    override fun call(value: String?) {
        val feedItem = createFeedListItem(conversationItem, value, false,
                    SelectedConversationItemPresenter.isParentItem, owner.tag)
        // If createFeedListItem returns a non-ListItem, a ClassCastException names both types; a
        // null result instead fails on !! with NullPointerException.
        if (feedItem is ListItem) {
            owner.repository.updateItem(feedItem, index)
            owner.view.insertItemAt(feedItem, index)
        } else {
            throw ClassCastException("Expected value type " + ListItem::class.java.canonicalName + ". Actual is " + feedItem!!.javaClass.canonicalName)
        }
    }
}
