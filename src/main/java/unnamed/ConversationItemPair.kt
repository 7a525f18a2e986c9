/*
 * Pairs a conversation with a conversation item and names the generic pair's data1 and data2 as
 * conversation and item.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationItem

class ConversationItemPair(conv: Conversation, convItem: ConversationItem) : UiResult.Pair2<Conversation, ConversationItem>(conv, convItem) {

    val conversation: Conversation = data1

    val item: ConversationItem = data2
}
