package unnamed;

import com.torrovo.circuit.ncm.feed.search.json.ItemData;

import java.util.List;
import java.util.Set;

import kotlin.Pair;

import net.mirivio.protobuf.conversation.Conversation;
import net.mirivio.protobuf.conversation.ConversationItem;
import net.mirivio.protobuf.user.User;
import rx.Observable;
import rx.Single;

/**
 * Reads and writes feed items, comments and conversations. Methods that return Observable or
 * Observable2 deliver their results through that stream, not as a return value.
 */
public interface FeedRepository {
    FeedItem addComment(String conversationId, String threadId, String threadText, boolean isVoicemail);

    void setConversation(Conversation conversation);

    boolean isLoadComplete();

    int markUnreadAfter(long lastReadTime);

    List<FeedItem> createFeedItems(ConversationItem item, String conversationId, boolean isNewlyCreated);

    /**
     * The feed item of one sent item (the edit-message screen's), fetched as getThreadItem fetches
     * it; null when it makes none. Blocks: callers run it off the main thread.
     */
    default FeedItem getFeedItem(String conversationId, String itemId, String topic, boolean isNewlyCreated) {
        List<FeedItem> items = createFeedItems(getThreadItem(conversationId, itemId).toBlocking().value(), conversationId, isNewlyCreated);
        return items.isEmpty() ? null : items.get(0);
    }

    /**
     * The list comes paired with an Integer. Callers read both together.
     */
    Observable<Pair<List<FeedCommentItem>, Integer>> getCommentsForThread(String threadId);

    Pair<List<FeedCommentItem>, Integer> getOlderCachedComments(String threadId, String localUserId, boolean isUserAccount);

    Observable<List<FeedItem>> getFeedItems(String conversationId, String flaggedItemId, String localUserId, boolean isUserAccount);

    Pair<List<FeedItem>, Integer> reloadFeed(String conversationId, String flaggedItemId, String userId, boolean isUserAccount);

    Pair<List<FeedItem>, Integer> replaceItems(List<FeedItem> items);

    List<FeedItem> toFeedItems(String conversationId, String flaggedItemId, String localUserId, boolean isUserAccount, boolean fetchComments, String ownerId);

    Observable<ConversationItem> syncItem(String conversationId, ItemData data);

    void markFeedRead(String conversationId);

    void insertItem(FeedItem item, int index);

    void insertItems(List<FeedItem> items, int index, String cachedUserId);

    void appendItems(List<FeedItem> items, int index);

    /** Puts item in place of the one at index; an index out of range changes nothing. */
    void updateItem(FeedItem item, int index);

    /**
     * Returns the items paired with an Integer, as getCommentsForThread does.
     */
    Observable<Pair<List<FeedCommentItem>, Integer>> getOlderComments(String threadId, String localUserId, int pageSize, long startTime, long endTime);

    Observable<List<FeedItem>> getOlderThreads(String conversationId, List<FeedItem> items, String localUserId, boolean isUserAccount);

    Observable<List<FeedItem>> getLatestThreads(String conversationId, String localUserId, String userAccountId, boolean isUserAccount, Long startTime, Long endTime);

    boolean isThreadCollapsed(String threadId);

    /**
     * The ids come as a Set, so each thread is named at most once.
     */
    void collapseThreads(Set<String> threadIds);

    Integer collapseThread(String threadId);

    Conversation getConversation();

    void loadConversation(String conversationId, ConversationListener callback);

    void clearFeed();

    List<FeedItem> takePendingThreadItems();

    Single<ConversationItem> getThreadItem(String conversationId, String itemId);

    /**
     * The cached variant; loadConversationWithUser fetches the conversation.
     */
    Single<Pair<Conversation, User>> observeConversation(String conversationId);

    Single<Pair<Conversation, User>> loadConversationWithUser(String conversationId);

    /** Receives the conversation that loadConversation loaded. */
    interface ConversationListener {
        void onConversation(Conversation conversation);
    }
}
