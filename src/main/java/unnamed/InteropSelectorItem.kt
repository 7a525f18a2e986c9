/*
 * Selector item for an interop conversation. It forwards its arguments to MessageSelectorItem in a
 * different order, with fixed false and true values for two of that class's parameters.
 */
package unnamed

import com.torrovo.circuit.Avatar
import com.torrovo.circuit.ncm.selector.presentation.SelectorItemType
import net.mirivio.protobuf.conversation.Conversation

class InteropSelectorItem(
    convId: String,
    title: String,
    shortDescription: CharSequence,
    avatar: Avatar,
    sortTime: Long,
    selected: Boolean,
    timestamp: Long,
    count: Int,
    replyCount: Int,
    threadCount: Int,
    hasMentionedUser: Boolean,
    hasMentionedEveryoneGroup: Boolean,
    type: Conversation.ConversationType
) : MessageSelectorItem(
    convId,
    title,
    avatar,
    sortTime,
    selected,
    hasMentionedEveryoneGroup,
    false,
    shortDescription,
    timestamp,
    count,
    replyCount,
    threadCount,
    hasMentionedUser,
    type,
    true
) {
    /**
     * Always MESSAGE, whatever conversation type was passed to the constructor.
     */
    override val type: SelectorItemType
        get() = SelectorItemType.MESSAGE
}
