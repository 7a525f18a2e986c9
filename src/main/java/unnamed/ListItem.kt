package unnamed

import com.torrovo.circuit.adapters.FeedListItemType
import net.mirivio.protobuf.conversation.ConversationItem

/**
 * A text message of the feed: the first item of a thread (THREAD) or one of its replies (COMMENT).
 * nextItemId names the item that follows it in its thread; showThreadActions is set when the row
 * below is not that item, so the row offers to show the items in between.
 */
open class ListItem(item: ConversationItem) : TextFeedListItem(item) {

    val nextItemId: String?
        get() = nextThreadId

    var showThreadActions: Boolean = false

    override fun getItemType(): FeedListItemType =
        if (parentItem) FeedListItemType.THREAD else FeedListItemType.COMMENT
}
