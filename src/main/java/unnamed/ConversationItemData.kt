package unnamed

import net.mirivio.protobuf.conversation.ConversationItem

/** Posted on /conversation/item/clearFlaggedItem with the item whose flag was cleared. */
class ConversationItemData(item: ConversationItem) : UiResult.Data<ConversationItem>(item) {
    @JvmField val item: ConversationItem? = item
    @JvmField val conversationItem: ConversationItem? = item
}
