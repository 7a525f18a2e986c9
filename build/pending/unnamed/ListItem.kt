package unnamed

import com.torrovo.circuit.adapters.FeedListItemType
import net.mirivio.protobuf.conversation.ConversationItem

/**
 * A text message of the feed: the first item of a thread (THREAD) or one of its replies (COMMENT).
 */
open class ListItem(item: ConversationItem) : TextFeedListItem(item) {

    override fun getItemType(): FeedListItemType =
        if (parentItem) FeedListItemType.THREAD else FeedListItemType.COMMENT
}
