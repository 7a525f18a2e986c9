package unnamed

import net.mirivio.protobuf.conversation.ConversationItem
import rx.functions.Func1
import unnamed.ShowMoreItem

internal class ThreadItemsMapper<T, R>(
    private val comment: ConversationItem,
    private val mapper: FeedListItemMapper
) : Func1<Any, Any> {

    override fun call(thread: Any): Any {
        thread as ConversationItem
        // The parent comes first, then its loaded comments in their order.
        val unifiedItems = mutableListOf(thread).apply {
            addAll(thread.comments)
        }

        // Item ids are compared ignoring case.
        val index = thread.comments.indexOfFirst { it.itemId.equals(comment.itemId, ignoreCase = true) }

        // The comment is not part of the loaded thread, so it is put right after the parent
        if (index == -1) {
            unifiedItems.add(1, comment)
        }

        val itemMappers = unifiedItems.map(mapper::toFeedItem)

        val showMoreItem = ShowMoreItem(thread)
        // Returns the mapped items paired with a show-more item for the same thread.
        return itemMappers to showMoreItem
    }

}
