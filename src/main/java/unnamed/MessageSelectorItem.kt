package unnamed

import com.torrovo.circuit.Avatar
import com.torrovo.circuit.ncm.selector.presentation.SelectorItemType
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationItem

/**
 * Only unreadCount, hidden and conversationType are kept from the extra arguments.
 */
open class MessageSelectorItem(
        convId: String, title: String, avatar: Avatar, sortTime: Long, selected: Boolean,
        expanded: Boolean, enabled: Boolean, shortDescription: CharSequence, ignoredTime: Long, val unreadCount: Int, ignoredIndex: Int, ignoredCount: Int, val hidden: Boolean, val conversationType: Conversation.ConversationType, ignoredFlag: Boolean
) :
    SelectorItem(convId, title, sortTime, selected, expanded, avatar, enabled) {
    /**
     * Fixes this item's kind as a message entry in the selector.
     */
    override val type: SelectorItemType get() {
        return SelectorItemType.MESSAGE
    }

    /**
     * Null until a conversation item is assigned.
     */
    var item: ConversationItem? = null
    /**
     * Mutable so the description can be replaced after construction.
     */
    var shortDescription: CharSequence = shortDescription

}
