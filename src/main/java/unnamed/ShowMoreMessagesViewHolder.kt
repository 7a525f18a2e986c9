package unnamed

import android.view.View
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import net.mirivio.protobuf.user.User

/**
 * The feed row that offers the messages of a thread not loaded yet (MORE_MESSAGES): a tap asks the
 * feed to load the messages between the thread's first message and its latest reply.
 */
class ShowMoreMessagesViewHolder(view: View) : BaseConversationViewHolder<FeedItem>(view) {

    private val showMoreView: View = view.findViewById(R.id.show_more_messages)

    override fun bind(
        item: FeedItem,
        user: User?,
        listener: FeedItemHolderListener?,
        canStartCall: Boolean,
        hasXmppRole: Boolean,
        isBroadcast: Boolean,
        isModerator: Boolean,
        appResources: AppResources,
        linkClickListener: LinkClickListener
    ) {
        showMoreView.setOnClickListener {
            AppLogger.userAction("ShowMoreMessagesViewHolder", "Show more messages")
            val app = itemView.context.applicationContext as CircuitApplication
            app.appComponent.eventBus().post(LoadMoreMessagesRequest(item.creationTime, item.latestReplyTime, item.itemId))
        }
    }
}
