/*
 * Feed item of the UNKNOWN list type whose populate reads nothing from the conversation item.
 */
package unnamed

import com.torrovo.circuit.adapters.FeedListItemType

import net.mirivio.protobuf.conversation.ConversationItem

class UnknownFeedItem(item: ConversationItem) : FeedItem(item) {

    override fun getItemType() = FeedListItemType.UNKNOWN

    override fun populate(item: ConversationItem) {}
}
