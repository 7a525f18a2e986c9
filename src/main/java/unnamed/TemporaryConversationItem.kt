/*
 * Selector item for a temporary conversation. It passes id, title, sort time, selection, avatar
 * and enabled state to SelectorItem with a fixed false, and keeps only conversationType as its own
 * property.
 */
package unnamed

import com.torrovo.circuit.Avatar
import com.torrovo.circuit.ncm.selector.presentation.SelectorItemType
import net.mirivio.protobuf.conversation.Conversation

/**
 * A selector item for a temporary conversation.
 */
open class TemporaryConversationItem constructor(
    convId: String,
    title: String,
    avatar: Avatar,
    sortTime: Long,
    selected: Boolean,
    enabled: Boolean,
    shortDescription: CharSequence,
    lastUpdated: Long,
    unreadCount: Int,
    memberCount: Int,
    muted: Boolean,
    val conversationType: Conversation.ConversationType,
) : SelectorItem(convId, title, sortTime, selected, false, avatar, enabled) {

    /**
     * Always reports TEMPORARY, whatever the conversationType.
     */
    override val type: SelectorItemType
        get() = SelectorItemType.TEMPORARY
}
