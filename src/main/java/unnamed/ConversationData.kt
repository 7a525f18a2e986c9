package unnamed

import net.mirivio.protobuf.conversation.ConversationItem

/** Posted on /conversation/item/sending with the item being sent. */
class ConversationData(item: ConversationItem) : UiResult.Data<ConversationItem>(item) {
    @JvmField val conversationItem: ConversationItem? = item
}
