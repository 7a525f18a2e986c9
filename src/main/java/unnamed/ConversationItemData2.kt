package unnamed

import net.mirivio.protobuf.conversation.ConversationItem

/**
 * Event wrapper carrying a ConversationItem as its data.
 */
class ConversationItemData2(item : ConversationItem) : Events.EventDataModel<ConversationItem>(item) {

    init {
        data
    }

}
