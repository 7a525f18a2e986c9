/*
 * Binds a conversation feed item into its row. The base text holder fills the shared content
 * first. This class then shows or hides the subject, the deleted-item panel and the replies panel,
 * and decides on rounded corners. A click on the replies panel posts an open event when more
 * replies exist and a select event otherwise, both keyed by the item id that bind stores in
 * contentText. As a RepliesLoadingListener, it forwards per-message loading state to the replies
 * panel.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.torrovo.circuit.R
import com.torrovo.circuit.common.util.FeedListItemUtil
import com.torrovo.circuit.linkpreview.LinkPreviewManager
import net.mirivio.protobuf.user.User

/**
 * View holder for conversation feed items.
 */
class ConversationFeedItemViewHolder(itemView: View,
                                     avatarFactory: AvatarFactory,
                                     avatarLoader: AvatarLoader,
                                     appResources: AppResources,
                                     spanFactory: SpanFactory,
                                     linkPreviewManagerFactory: LinkPreviewManager.Factory) :
        FeedItemTextViewHolder<ConversationFeedItem>(itemView, avatarFactory, avatarLoader, appResources, spanFactory, linkPreviewManagerFactory), RepliesLoadingListener {
    private val userNameHeader: FrameLayout = itemView.findViewById(R.id.user_name_message_header)
    private val subjectView = itemView.findViewById<TextView>(R.id.feed_item_subject)
    private val topicLayout = itemView.findViewById<FrameLayout>(R.id.conversation_feed_rounded_marked_topic_layout)
    private val bottomLine = itemView.findViewById<View>(R.id.horizontal_line_bottom_view)
    private val textView: View = itemView.findViewById(R.id.feed_item_text)
    private val deletedPanel: View = itemView.findViewById(R.id.deleted_item_bottom_panel)
    private val actionsPanel:ShowMoreRepliesViewHolder = ShowMoreRepliesViewHolder(itemView)
    init {
        // While contentText is null, a click posts nothing.
        actionsPanel.setOnClickListener(View.OnClickListener {
            contentText?.let {
                if (actionsPanel.hasMoreReplies) {
                    eventBus.bus().post(ItemOpenEvent(it, userId, actionsPanel.isShowingReplies))
                } else {
                    eventBus.bus().post(ItemSelectEvent(it, userId))
                }
            }
        })
    }

    /**
     * Failed-state alpha dims only the name header and the message text, while setContentAlpha
     * also dims the replies panel.
     */
    override fun setFailedAlpha(alpha: Float) {
        userNameHeader.setAlpha(alpha)
        textView.setAlpha(alpha)
    }

    override fun setContentAlpha(alpha: Float) {
        super.setContentAlpha(alpha)
        actionsPanel.container.alpha = alpha
    }

    override fun bind(item: ConversationFeedItem,
                      localUser: User,
                      listener: FeedItemHolderListener?,
                      isFirstInSection: Boolean,
                      isContinueRead: Boolean,
                      isPreview: Boolean,
                      isThreadReply: Boolean,
                      appResources: AppResources,
                      linkClickListener: LinkClickListener) {
        super.bind(item, localUser, listener, isFirstInSection, isContinueRead, isPreview, isThreadReply, appResources, linkClickListener)

        // Read later by the replies-panel click handler set up in init.
        contentText = item.itemId

        val subject = item.subject
        // The subject and its bottom divider are shown or hidden together, and an empty subject
        // counts as missing.
        if (subject.isNullOrEmpty()) {
            subjectView.visibility = View.GONE
            bottomLine.visibility = View.GONE
        } else {
            // Without a listener there is no highlighted text, so the plain subject is shown.
            val spannableSubject = listener?.let {
                SearchHighlighter.highlight(mMessage.context, subject, it.highlightedText, false)
            }
            subjectView.text = spannableSubject ?: subject
            subjectView.visibility = View.VISIBLE
            bottomLine.visibility = View.VISIBLE
            topicLayout.invalidate()
        }

        actionsPanel.bind(item)

        // The panel shows only when the item is deleted and also starts a topic. A deleted item
        // that does not start a topic keeps it hidden.
        deletedPanel.visibility = if (item.isDeleted && item.state.isTopicStart) View.VISIBLE else View.GONE

        // Rounded corners need a topic start plus at least one of: deleted, failed to send,
        // marked, continue-read or preview. For example, a marked topic start gets rounded
        // corners, but a marked item that is not a topic start does not.
        val hasRounded = ((item.isDeleted || item.state.sendingState == FeedListItemUtil.SendingState.FAILED ||
                item.isMarked || isContinueRead || isPreview) &&
                item.state.isTopicStart)

        updateRoundedCorners(hasRounded) // rounded container
    }

    override fun hideItemLoading(clientMessageId: String) {
        actionsPanel.hideLoading(clientMessageId)
    }

    override fun showItemLoading(clientMessageId: String) {
        actionsPanel.showLoading(clientMessageId)
    }
}
