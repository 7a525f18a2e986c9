package unnamed

import com.torrovo.circuit.common.util.FeedListItemUtil.SendingState
import net.mirivio.protobuf.conversation.ConversationItem.Attachment
import net.mirivio.protobuf.conversation.ConversationItem.ExternalAttachment

/**
 * A feed row whose content the local user sends: its text parts, its attachments, how far sending
 * has come, and whether it can still be edited. The getters keep their Java names, which
 * CommentableFeedItem declares too.
 */
interface SendableItem {
    val media: List<MessageSpan>
    val isEditable: Boolean

    fun getAttachments(): List<Attachment>

    fun getExternalAttachments(): List<ExternalAttachment>

    fun getSendingState(): SendingState
}
