package unnamed

import com.torrovo.circuit.common.util.FeedListItemUtil.SendingState
import net.mirivio.protobuf.conversation.ConversationItem
import net.mirivio.protobuf.user.User as MessageSender
import unnamed.MessageSpan as ItemMention

interface FeedItem3 {
    fun getItemId(): String?
    fun isRead(): Boolean
    fun isHighlighted(): Boolean
    fun isSelected(): Boolean
    fun setSelected(selected: Boolean)
    fun getExternalAttachments(): List<ConversationItem.ExternalAttachment>?

    fun getAttachments(): List<ConversationItem.Attachment>?
    fun getMentions(): List<ItemMention>?
    fun isEdited(): Boolean
    fun isSending(): Boolean
    fun isPending(): Boolean
    fun isDeleted(): Boolean
    fun getSendingState(): SendingState?
    fun getMessageText(): String?
    fun getSender(): MessageSender?
    fun getSubject(): String?
    fun getHtmlBody(): String?
}
