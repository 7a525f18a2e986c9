package unnamed;

import com.torrovo.circuit.ncm.feed.search.json.ItemData;

import java.util.List;
import java.util.Set;

import kotlin.Pair;

import net.mirivio.protobuf.conversation.Conversation;
import net.mirivio.protobuf.conversation.ConversationItem;
import net.mirivio.protobuf.user.User;
import rx.Observable;

/**
 * Reads and writes feed items, comments and conversations. Methods that return Observable or
 * Observable2 deliver their results through that stream, not as a return value.
 */
public interface FeedRepository {
    FeedItem getItem(String itemId, String conversationId, String type, boolean initial);

    Observable<List<FeedItem>> observeItems(String conversationId, String id, String type, boolean includeReplies);

    int countItemsSince(long timestamp);

    boolean hasItems();

    void saveConversation(Conversation fullConversation);

    /**
     * The list comes paired with an Integer. Callers read both together.
     */
    Observable<Pair<List<ListItem>, Integer>> observeCommentPage(String conversationId, String itemId, int chunkSize, long from, long to);

    Observable<Pair<List<ListItem>, Integer>> observeComments(String postId);

    void removeItem(String itemId);

    void setItemState(FeedItem feedItem, int value);

    Integer getUnreadCount(String conversationId);

    void clear();

    Observable<List<FeedItem>> loadMoreItems(String conversationId, List<FeedItem> storedItems, String recipeId, boolean older);

    Observable<List<FeedItem>> observeItemsInRange(String recipeId, String itemId, String conversationId, boolean state, Long minDate, Long maxDate);

    void saveItems(List<FeedItem> items, int size, String flag);

    void registerListener(String conversationId, Callback callback);

    /**
     * The ids come as a Set, so each conversation is named at most once.
     */
    void removeConversations(Set<String> conversations);

    void updateItemsState(List<FeedItem> contextItems, int caughtUp);

    /**
     * Returns the items paired with an Integer, as observeCommentPage does.
     */
    Pair<List<FeedItem>, Integer> getItems(String conversationId, String itemId, String id, boolean onlyUnread);

    Observable2<ConversationItem> fetchItem(String conversationId, String itemId);

    List<FeedItem> toFeedItems(ConversationItem conversationItem, String conversationId, boolean caughtUp);

    Pair<List<ListItem>, Integer> getComments(String postId, String conversationId, boolean pageMode);

    Conversation getConversation();

    /**
     * The Cached variant takes a conversation id, while this one takes an interaction id.
     */
    Observable2<Pair<Conversation, User>> fetchConversationAndUser(String interactionId);

    List<FeedItem> getLoadedItems(String recipeId, String itemId, String conversationId, boolean withMeta, boolean addMeta, String flags);

    Observable<ConversationItem> postItem(String conversationId, ItemData itemData);

    List<FeedItem> getAllItems();

    boolean hasItem(String id);

    Pair<List<FeedItem>, Integer> sortItems(List<FeedItem> items);

    Observable2<Pair<Conversation, User>> fetchConversationAndUserCached(String conversationId);

    interface Callback {
    }
}
