/*
 * Contract for one feed entry: its id, the read, highlight and selection flags, attachments and
 * mentions, the edit, sending and deletion status, and text, sender, subject and HTML body.
 * Selection is the only state an implementer must accept writes to. Nullable getters let an entry
 * lack that data.
 */
package unnamed

import com.torrovo.circuit.common.util.FeedListItemUtil.SendingState
import net.mirivio.protobuf.conversation.ConversationItem
import net.mirivio.protobuf.user.User
import unnamed.MessageSpan

interface FeedItem3 {
    fun getItemId(): String?
    fun isRead(): Boolean
    fun isHighlighted(): Boolean
    fun isSelected(): Boolean
    fun setSelected(selected: Boolean)
    fun getExternalAttachments(): List<ConversationItem.ExternalAttachment>?

    fun getAttachments(): List<ConversationItem.Attachment>?
    fun getMentions(): List<MessageSpan>?
    fun isEdited(): Boolean
    fun isSending(): Boolean
    fun isPending(): Boolean
    fun isDeleted(): Boolean
    fun getSendingState(): SendingState?
    fun getMessageText(): String?
    fun getSender(): User?
    fun getSubject(): String?
    fun getHtmlBody(): String?
}
