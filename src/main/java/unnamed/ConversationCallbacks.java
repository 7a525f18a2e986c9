package unnamed;

import net.mirivio.protobuf.conversation.ConversationItem;
import com.torrovo.circuit.attachments.AttachmentItem;
import com.torrovo.circuit.util.Paths;
import java.util.List;
import net.mirivio.protobuf.conversation.Conversation;
import net.mirivio.protobuf.user.User;

public interface ConversationCallbacks {
    void onItemSelected(ConversationItem item);

    void onStatusChanged(String statusReportId, int state, boolean scrollToBottom);

    void onMessageAdded(String messageId, String imageUrl, int mediaOrientationValue,
                        long timeSent, long numMsgs);

    void onItemTextChanged(ConversationItem item, String newText);

    /**
     * The only callback that returns a value; it decides about the proposed text instead of just
     * reporting it.
     */
    boolean canEditItem(ConversationItem item, String newText);

    void onItemUpdated(ConversationItem item);

    void onItemRemoved(ConversationItem item);

    void onClear();

    void onMuteChanged(String conversationId, boolean isMuted);

    /**
     * The icon is passed as an int.
     */
    void onAvatarChanged(String conversationName, int iconUrl);

    /**
     * Interface for receiving conversation change notifications.
     */
    interface FeedCallbacks {
        void onListItemsLoaded(String conversationId, List<ListItem> items, int count);

        void onTopicChanged(String conversationId, String newTopic);

        void onItemSelected(String conversationId, String itemId);

        void onStopped();

        void onStarted();

        void onConversationUpdated(Conversation conversation);

        void onItemCountChanged(String conversationId, int count, boolean hasMore);

        void onItemAdded(ConversationItem item);

        void onItemChanged(String conversationId, String itemId, int conversationItemType, long timestamp, long opTimestamp);

        void onMessagesLoaded(List<FeedItem> items, ConversationItem lastPage, int total, boolean isLastPage);

        void onConversationRemoved(String conversationId);

        void onConversationOpened(String conversationId);

        void onRefreshed();

        void onCleared();

        void onItemDeleted(String conversationId, String itemId);

        void onCallStarted(Paths.CallType callType);

        void onParticipantAdded(Conversation conversation, User user);

        void onFeedItemsAdded(List<FeedItem> items, int count);

        void onUnreadStateChanged(String conversationId, boolean unread);

        void onAttachmentSelected(AttachmentItem attachment);

        void onClosed();

        void onReloadRequested();

        void onLoadFailed();

        void onListItemsUpdated(String conversationId, List<ListItem> items, int count);

        void onConversationLeft(String conversationId);

        void onScrollToEnd();

        void onFeedItemsUpdated(List<FeedItem> items, int count);

        void onDismissed();

        void onDraftChanged(String conversationId, String text);

        void onItemUpdated(String conversationId, String itemId);
    }
}
