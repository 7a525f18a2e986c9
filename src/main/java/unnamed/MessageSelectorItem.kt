/*
 * Represents a conversation as a MESSAGE entry in the selector list. The id, title, creation time,
 * muted and favourite flags, avatar and expert flag are passed to SelectorItem, and the
 * description, modification time, missed calls, mentions and participant flag are not stored as
 * properties.
 */
package unnamed

import com.torrovo.circuit.Avatar
import com.torrovo.circuit.ncm.selector.presentation.SelectorItemType
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationItem

/**
 * Only the unread count, the failed state (isHidden) and conversationType are kept from the extra
 * arguments.
 */
open class MessageSelectorItem(
        conversationId: String, title: String, avatar: Avatar, creationTime: Long, muted: Boolean,
        favoritedContainer: Boolean, isExpertConversation: Boolean, shortDescription: CharSequence, modificationTime: Long, totalUnreadMessages: Int, totalMissedCalls: Int, totalMentions: Int, isSendingFailed: Boolean, val conversationType: Conversation.ConversationType, containsParticipant: Boolean
) :
    SelectorItem(conversationId, title, creationTime, muted, favoritedContainer, avatar, isExpertConversation) {
    val unreadCount: Int = totalUnreadMessages
    /**
     * Set straight from isSendingFailed, so a failed send marks the item hidden.
     */
    val isHidden: Boolean = isSendingFailed

    override val type: SelectorItemType get() {
        return SelectorItemType.MESSAGE
    }

    /**
     * item starts null and is assigned after construction, and shortDescription starts as the
     * constructor value but can be replaced.
     */
    var item: ConversationItem? = null
    var shortDescription: CharSequence = shortDescription

}
