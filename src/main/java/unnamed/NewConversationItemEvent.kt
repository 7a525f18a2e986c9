/*
 * Carries one possibly null ConversationItem as UiResult data, readable again as item.
 */
package unnamed

import net.mirivio.protobuf.conversation.ConversationItem

class NewConversationItemEvent(data: ConversationItem?) : UiResult.Data<ConversationItem?>(data) {
    val item = this.data
}
