package unnamed

import net.mirivio.protobuf.conversation.ConversationArea
import net.mirivio.protobuf.conversation.ConversationItem
import net.mirivio.protobuf.user.User
import rx.Observable

/**
 * The feed's calls to the conversation service: pages of threads, a thread's comments, single
 * items, the read mark and the flagged items. [FeedServiceApiImpl] is the implementation.
 */
interface FeedServiceApi {

    /** True once the conversations have been loaded. */
    val isEnabled: Boolean

    fun getItemsByIds(conversationId: String, itemIds: Array<String>?): Observable<Array<ConversationItem?>?>

    fun getItemsPage(convId: String, fromTime: Long, pageSize: Int, pageOffset: Int, toTime: Long): Observable<Array<ConversationItem?>?>

    fun markRead(conversationId: String)

    fun loadFlaggedItems(localUser: User, listener: ResultListener<List<FeedItem>>)

    fun getRecentItems(conversationId: String, since: Long): Observable<Array<ConversationItem?>?>

    fun getThreadItemsFromCache(conversationId: String, threadId: String): Array<ConversationItem>

    fun getItem(conversationId: String, itemId: String, label: String?, includeNames: Boolean, parentLabel: String?): FeedItem?

    fun getThreadComments(convId: String, parentItemId: String, startTime: Long, endTime: Long): Observable<ConversationArea.Result.GetThreadCommentsResult?>

    /** Receives a result and whether more results follow. */
    interface ResultListener<T> {
        fun onResult(result: T?, done: Boolean)
    }
}
