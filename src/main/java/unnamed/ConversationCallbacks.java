/*
 * Declares two callback contracts for a conversation screen: the outer interface works on single
 * conversation items and thread replies, and the nested FeedCallbacks covers loading, inserting,
 * updating and deleting feed content along with user actions such as opening a profile or
 * downloading an attachment. Neither interface holds state or fixes an order of calls; that is
 * left to implementations. Every method except canEditItem returns void, so a caller gets nothing
 * back from these calls.
 */
package unnamed;

import net.mirivio.protobuf.conversation.ConversationItem;
import com.torrovo.circuit.attachments.AttachmentItem;
import com.torrovo.circuit.util.Paths;
import java.util.List;
import net.mirivio.protobuf.conversation.Conversation;
import net.mirivio.protobuf.user.User;

public interface ConversationCallbacks {
    void repopulateItem(ConversationItem item);

    /**
     * Takes the same threadId and index pair as hideOlderReplies below; the isRead flag is passed
     * only on this loading side.
     */
    void loadOlderReplies(String threadId, int index, boolean isRead);

    /**
     * timeSent and numMsgs are both long, so swapping those two arguments still compiles; callers
     * must keep the declared order.
     */
    void loadIntermediateReplies(String messageId, String imageUrl, int mediaOrientationValue,
                        long timeSent, long numMsgs);

    void replaceCallItem(ConversationItem item, String callItemId);

    /**
     * The only callback that returns a value.
     */
    boolean canEditItem(ConversationItem item, String callItemId);

    void removeTemporaryItem(ConversationItem item);

    void addOrUpdateItem(ConversationItem item);

    void onClear();

    void initializeThread(String conversationId, boolean hasNavigatedFromTopicsPanel);

    void hideOlderReplies(String threadId, int index);

    /**
     * The conversation feed's presenter (FeedPresenter), as ConversationFragment drives it.
     */
    interface FeedCallbacks {
        void reloadConversationFeed(Conversation conversation);

        void insertThreadItems(String threadId, List<ListItem> items, int threadPosition);

        void updateThreadItems(String threadId, List<ListItem> items, int position);

        void deleteFeedItem(String conversationId, String itemId);

        void showUserProfile(String userId);

        void refreshPost(String itemId, String conversationId);

        void loadFeed();

        void showConversationDetails();

        void insertNewItem(List<FeedItem> items, ConversationItem item, int threadIndex, boolean isThreadCached);

        void switchToCameraVideo();

        void markConversationRead();

        void loadMoreThreadReplies(String threadId, int threadPosition, boolean isThreadCached);

        /**
         * startTime and endTime are both long, so passing them in the wrong order still compiles;
         * unlike loadMoreThreadReplies, this call also carries an item id and no cached flag.
         */
        void loadMoreIntermediateReplies(String threadId, String itemId, int threadPosition, long startTime, long endTime);

        void showLoadedConversation(Conversation conversation, User localUser);

        void onLoadComplete();

        void sendStoredTextUpdate(String conversationId, String itemId);

        void applyCallType(Paths.CallType callType);

        void updateTypingUser(String userId, boolean isTyping);

        void downloadAttachment(AttachmentItem attachment);

        void showHistoryLoadingOnce();

        void clearSubscriptions();

        void resetVideoType();

        void updateOrAddItem(ConversationItem item);

        void attachReplyDraft(String parentId);

        void showFeedItems(List<FeedItem> items, int position);

        void insertFeedItems(List<FeedItem> items, int parentItemPosition);

        void selectThread(String conversationId, String threadId);

        void deleteCallRecording(String conversationId, String itemId);

        void onSyncComplete();

        void saveThreadCollapsedState(String threadId);
    }
}
