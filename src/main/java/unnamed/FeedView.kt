/*
 * Declares only contracts and holds no state: presenters push conversation, feed row, thread,
 * loading, typing, call and navigation changes through these calls, and an implementation must
 * also answer the feature, selection and playback callbacks that this interface inherits.
 */
package unnamed

import com.torrovo.circuit.common.VideoType
import com.torrovo.circuit.common.util.FeedListItemUtil
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationItem
import net.mirivio.protobuf.user.User

/**
 * The conversation feed screen as its presenters drive it: the rows of the feed, its threads,
 * the conversation header, loading state, calls and navigation. It is also the view that the
 * feed's graph hands to the flag, like and toolbar presenters.
 */
interface FeedView : FeatureListener, SelectionListener, PlaybackControls {

    /**
     * localUser is nullable, so an implementation must be able to bind a conversation when no
     * local user is given.
     */
    fun bindConversation(conversation: Conversation, localUser: User?)

    fun showConversationHeader(conversation: Conversation)

    fun resetConversation()

    fun refreshAll()

    fun resetFeed()

    fun updateFeed()

    fun refreshFeed()

    fun setLoading(loading: Boolean)

    fun hideLoading()

    fun isHistoryLoaded(): Boolean

    fun showHistoryLoading()

    fun setItems(items: List<FeedItem>)

    /**
     * Each row change is paired with the int position at which it applies.
     */
    fun appendItems(items: List<FeedItem>, position: Int)

    fun scrollTo(position: Int)

    fun scrollToPosition(position: Int)

    fun onPositionChanged(position: Int)

    fun findItem(itemId: String): FeedItem?

    fun findItemById(itemId: String): FeedItem?

    fun addItem(item: ConversationItem)

    fun addNewItem(item: FeedItem)

    /**
     * The item arrives as the raw ConversationItem with its conversation id, and stateChanged
     * tells the view whether the item's state moved.
     */
    fun updateItem(item: ConversationItem, conversationId: String, stateChanged: Boolean)

    fun refreshItem(item: FeedItem)

    fun refreshIfVisible()

    /**
     * The item may be null, so an implementation has to accept a call with nothing to remove.
     */
    fun removeItem(item: FeedItem?)

    fun removeTempItem(tempItemId: String)

    fun setSendingState(itemId: String, state: FeedListItemUtil.SendingState)

    fun showItems(items: List<ListItem>, position: Int)

    fun updateItemsAt(items: List<ListItem>, position: Int)

    /**
     * Thread queries and changes are all keyed by the thread id string.
     */
    fun hasThread(threadId: String): Boolean

    fun isThreadExpanded(threadId: String): Boolean

    fun isThreadCollapsed(threadId: String): Boolean

    fun addToThread(threadId: String, item: FeedItem)

    fun removeThreadItems(items: List<FeedItem>, position: Int)

    fun replaceThreadItems(items: List<FeedItem>, position: Int)

    fun notifyThreadChanged(threadId: String, position: Int)

    fun notifyThreadUpdated(threadId: String)

    fun showLoadingMoreReplies(threadId: String, position: Int)

    fun setThreadSelected(conversationId: String, threadId: String)

    fun showSearchResult(itemId: String, matchedFileIds: List<String>)

    fun isVideoActive(): Boolean

    fun isCallInProgress(): Boolean

    fun setVideoType(videoType: VideoType)

    fun requestDownloadPermissionIfNeeded(): Boolean

    fun showTypingUser(user: User)

    /**
     * userId may be null, so the call must work without a known user.
     */
    fun hideTypingUser(userId: String?)

    fun openCurrentUserProfile()

    fun openUserProfile(userId: String)

    fun openPeerProfile(userId: String)

    fun openConversationDetails(conversation: Conversation)
}
