package unnamed

import com.torrovo.circuit.adapters.FeedListItemType
import net.mirivio.protobuf.conversation.ConversationItem

/**
 * A text message of the feed: the first item of a thread (THREAD) or one of its replies (COMMENT).
 * nextItemId names the item that follows it in its thread; showThreadActions is set when the row
 * below is not that item, so the row offers to show the items in between.
 */
open class ListItem(item: ConversationItem) : TextFeedListItem(item), ReplyItem, SelectableItem, ToggleControl {

    /** A thread's replies, as the feed repository takes a thread (ToggleControl): shown, any, more on the server. */
    private var showingReplies = false
    private val hasComments = item.comments.isNotEmpty()
    private var hasMoreComments = item.hasMoreComments

    override fun isPlaying(): Boolean = showingReplies

    override fun setChecked(isChecked: Boolean) {
        showingReplies = isChecked
    }

    override fun hasReplies(): Boolean = hasComments

    override fun isExpanded2(): Boolean = hasMoreComments

    override fun setExpanded(isVisible: Boolean) {
        hasMoreComments = isVisible
    }

    val nextItemId: String?
        get() = nextThreadId

    var showThreadActions: Boolean = false

    /** The item the reply screen's row refers to (ReplyOnMessageFragment.addItems); not the like's replyRef. */
    @JvmField
    var parentRef: String? = null

    override val contentText: String?
        get() = threadId

    override val isSentByMe: Boolean
        get() = sentByMe

    override val isCollapsed: Boolean
        get() = collapsed

    /** A row is selected when it is flagged: the flag button shows and sets this. */
    override fun isSelected(): Boolean = flagged

    override fun setSelected(selected: Boolean) {
        flagged = selected
    }

    /** The text of the web page the message links to: its title, else its description. */
    val previewText: String?
        get() = preview?.let { it.title ?: it.description }

    override fun getItemType(): FeedListItemType =
        if (parentItem) FeedListItemType.THREAD else FeedListItemType.COMMENT
}
