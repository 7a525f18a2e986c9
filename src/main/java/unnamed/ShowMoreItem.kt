package unnamed

import com.torrovo.circuit.adapters.FeedListItemType
import net.mirivio.protobuf.conversation.ConversationItem

/**
 * The feed row under a thread that offers to show more of its messages (MORE_MESSAGES). It takes
 * the thread's ids and times from the thread item and shows nothing of its content.
 */
class ShowMoreItem(thread: ConversationItem) : FeedItem(thread) {

    override fun getItemType(): FeedListItemType = FeedListItemType.MORE_MESSAGES

    override fun populate(item: ConversationItem) {}
}
