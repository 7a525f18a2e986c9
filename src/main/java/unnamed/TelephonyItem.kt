/*
 * Conversation selector entry for telephony: it passes the fixed telephony avatar and fixed values
 * to MessageSelectorItem, and always reports the TELEPHONY item type, whatever conversation type
 * it is given.
 */
package unnamed

import com.torrovo.circuit.Avatar
import com.torrovo.circuit.ncm.selector.presentation.SelectorItemType
import net.mirivio.protobuf.conversation.Conversation

class TelephonyItem(
    id: String,
    title: String,
    shortDescription: CharSequence,
    lastMessageDateTime: Long,
    numUnreadMessages: Int,
    type: Conversation.ConversationType,
    sortDateTime: Long,
    isSelected: Boolean
) : MessageSelectorItem(
    id, title, Avatar.Telephony, sortDateTime, false, isSelected, false,
    shortDescription, lastMessageDateTime,
    numUnreadMessages, 0, 0, false, type, true
) {
    override val type: SelectorItemType get() = SelectorItemType.TELEPHONY
}
