/*
 * UI result carrying one conversation item, readable both as data and as item.
 */
package unnamed

import net.mirivio.protobuf.conversation.ConversationItem

class ConversationItemEvent(item: ConversationItem) : UiResult.Data<ConversationItem>(item) {
    val item: ConversationItem

    init {
        this.item = data
    }
}
