/*
 * Wraps a ConversationItem as a UiResult data row and keeps it in item.
 */
package unnamed

import net.mirivio.protobuf.conversation.ConversationItem

class ConversationItemRow(val item: ConversationItem) : UiResult.Data<ConversationItem>(item)
