/*
 * Wraps a ConversationItem as a UiResult.Data payload and adds no public members.
 */
package unnamed

import net.mirivio.protobuf.conversation.ConversationItem

class ConversationItemDeletedEvent(item: ConversationItem) : UiResult.Data<ConversationItem>(item) {
  init {
    val conversationItem = data
  }
}
