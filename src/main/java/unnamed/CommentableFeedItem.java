package unnamed;

import com.torrovo.circuit.common.util.FeedListItemUtil;

import java.util.List;

import net.mirivio.protobuf.conversation.ConversationItem;

/**
 * A feed row that takes replies, as CommentReplyHolder binds it: its reply input, its thread's draft
 * reply and its new-replies link. FeedItem supplies the ids, the flags and the thread position; the
 * row supplies its text, text parts, attachments and sending state.
 */
public interface CommentableFeedItem {

    String getItemId();

    String getThreadId();

    String getConversationId();

    /** Whether new replies to the row's thread are waiting to be shown. */
    boolean isRead();

    boolean isReplied();

    boolean isParentItem();

    boolean hasParent();

    FeedItem getParent();

    /** Whether the row is the last of its thread, where the reply input goes. */
    boolean isLast();

    /** Set by the feed adapter on binding: whether the next row starts another thread. */
    void setLastInThread(boolean last);

    /** Whether the row hides its reply input whatever else holds. */
    boolean hidesReplyInput();

    String getContent();

    List<MessageSpan> getParts();

    List<ConversationItem.Attachment> getAttachments();

    List<ConversationItem.ExternalAttachment> getExternalAttachments();

    FeedListItemUtil.SendingState getSendingState();

    boolean isDeleted();
}
