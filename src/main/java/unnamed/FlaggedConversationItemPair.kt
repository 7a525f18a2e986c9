/*
 * Pairs a flagged item with a conversation item and names the generic pair's data1 and data2 after
 * them.
 */
package unnamed

import com.torrovo.circuit.common.data.FlaggedItem
import net.mirivio.protobuf.conversation.ConversationItem

class FlaggedConversationItemPair(flaggedItem: FlaggedItem, convoItem: ConversationItem) : UiResult.Pair2<FlaggedItem, ConversationItem>(flaggedItem, convoItem) {

    val flaggedItem: FlaggedItem = data1

    val conversationItem: ConversationItem = data2
}
