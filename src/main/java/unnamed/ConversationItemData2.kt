package unnamed

import net.mirivio.protobuf.conversation.ConversationItem

/**
 * Event wrapper carrying a ConversationItem as its data.
 */
class ConversationItemData2(item : ConversationItem) : UiResult.Data<ConversationItem>(item) {

    init {
        data
    }

}
