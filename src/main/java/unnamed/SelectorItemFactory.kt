package unnamed

import com.torrovo.circuit.Avatar
import net.mirivio.protobuf.conversation.Conversation

/**
 * Builds the conversation list's item for a conversation and its avatar (DefaultSelectorItemFactory
 * picks among the call, message, telephony and temporary item factories).
 */
interface SelectorItemFactory {
    fun createItem(conversation: Conversation, avatar: Avatar): SelectorItem
}
