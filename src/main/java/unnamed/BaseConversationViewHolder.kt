package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.mirivio.protobuf.user.User

/**
 * A row of the conversation feed showing one item of type [T]. The feed adapter binds each row
 * with the local user, the search highlighting ([FeedItemHolderListener]), the conversation's
 * permissions (may start a call, has the XMPP role, is a broadcast, the user moderates) and the
 * listener for links in the text.
 */
abstract class BaseConversationViewHolder<T : FeedItem>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /** The feed's time labels ("10:42", a weekday, a date). */
    @JvmField
    val timeFormatter: TimeFormatter = com.torrovo.circuit.common.TimestampFormatterFactory.getFormatter(
        com.torrovo.circuit.common.TimestampFormatterFactory.Type.CONVERSATION_FEED, itemView.context)

    /** A time as a dismissed row shows it: relative to now ("5 minutes ago"). */
    fun formatTimestamp(time: Long): String = android.text.format.DateUtils.getRelativeTimeSpanString(time).toString()

    abstract fun bind(
        item: T,
        user: User?,
        listener: FeedItemHolderListener?,
        canStartCall: Boolean,
        hasXmppRole: Boolean,
        isBroadcast: Boolean,
        isModerator: Boolean,
        appResources: AppResources,
        linkClickListener: LinkClickListener
    )

    /**
     * What a feed search marks in the rows: the searched text ([highlighting]), the item the
     * search stands on ([itemId]) and, when the match is in a file name, that name ([attachmentQuery]).
     */
    class FeedItemHolderListener(
        @JvmField val highlighting: String,
        @JvmField val itemId: String,
        @JvmField val attachmentQuery: String?
    )
}
