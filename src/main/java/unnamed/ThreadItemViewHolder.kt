/*
 * Feed row holder for thread items that adds thread controls to the shared text row: a
 * show-more-replies area, a panel for deleted items, and a loading spinner. bind records the
 * current item. The search-container click and the loading callbacks both check it, so they act
 * only for the item the recycled holder shows now. The alpha overrides fade these extra parts
 * together with the standard content.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import com.torrovo.circuit.R
import com.torrovo.circuit.linkpreview.LinkPreviewManager
import com.torrovo.circuit.widgets.AnimatedVectorView
import net.mirivio.protobuf.user.User

class ThreadItemViewHolder(
    itemView: View,
    avatarFactory: AvatarFactory,
    avatarLoader: AvatarLoader,
    appResources: AppResources,
    spanFactory: SpanFactory,
    linkPreviewManagerFactory: LinkPreviewManager.Factory,
) : FeedItemTextViewHolder<ListItem>(
    itemView,
    avatarFactory,
    avatarLoader,
    appResources,
    spanFactory,
    linkPreviewManagerFactory
), RepliesLoadingListener {

    private val showMoreRepliesLayout = itemView.findViewById<View>(R.id.show_more_search_replies)
    private val deletedCommentBottomPanel = itemView.findViewById<View>(R.id.deleted_item_bottom_panel)
    private val loadingSpinner = itemView.findViewById<AnimatedVectorView>(R.id.loading_spinner)
    private val subjectLabel = itemView.findViewById<View>(R.id.feed_item_subject)
    private val nameMessageHeader = itemView.findViewById<FrameLayout>(R.id.user_name_message_header)
    private val messageTextContainer = itemView.findViewById<View>(R.id.feed_item_text)

    init {
        // Posts an event with the text, the item id and the position at click time, but only when
        // both the content text and a current item are present.
        itemView.findViewById<View>(R.id.rightContentSearchContainer).setOnClickListener {
            contentText?.let { text ->
                currentItem?.let { item ->
                    eventBus.get().post(ThreadItemEvent(text, item.itemId, adapterPosition))
                }
            }
        }
    }

    /**
     * Unlike setContentAlpha, this does not call the base version, so only these three views are
     * faded.
     */
    override fun setFailedAlpha(alpha: Float) {
        deletedCommentBottomPanel.alpha = alpha
        nameMessageHeader.alpha = alpha
        messageTextContainer.alpha = alpha
    }

    override fun setContentAlpha(alpha: Float) {
        super.setContentAlpha(alpha)
        showMoreRepliesLayout.alpha = alpha
    }

    override fun bind(
        feedItem: ListItem,
        localUser: User?,
        formatType: BaseConversationViewHolder.FeedItemHolderListener?,
        verbose: Boolean,
        creatorProfilesMap: Boolean,
        logger: Boolean,
        highlighted: Boolean,
        appResources: AppResources,
        linkClickListener: LinkClickListener,
    ) {
        super.bind(
            feedItem,
            localUser,
            formatType,
            verbose,
            creatorProfilesMap,
            logger,
            highlighted,
            appResources,
            linkClickListener
        )
        currentItem = feedItem
        // Shown only for a deleted item of the local user that has replies.
        deletedCommentBottomPanel.visibility =
            if (feedItem.deleted && feedItem.sentByMe && feedItem.isReplied) View.VISIBLE else View.GONE
        // Half alpha when a format listener is given, full alpha otherwise; while thread actions
        // are hidden the alpha is left as it was, since the layout is gone.
        if (feedItem.showThreadActions) {
            showMoreRepliesLayout.alpha = if (formatType != null) 0.5f else 1.0f
        }
        showMoreRepliesLayout.visibility = if (feedItem.showThreadActions) View.VISIBLE else View.GONE
        // The subject label is hidden for every thread item, whatever the base binding did.
        subjectLabel.visibility = View.GONE
    }

    /**
     * Calls for any other item id are ignored, because the holder may now show a different item.
     */
    override fun hideItemLoading(itemId: String) {
        if (currentItem?.itemId == itemId) {
            loadingSpinner.setAnimating(false)
        }
    }

    override fun showItemLoading(itemId: String) {
        if (currentItem?.itemId == itemId) {
            // showItemLoading turns the spinner animation on; hideItemLoading turns it off.
            loadingSpinner.setAnimating(true)
        }
    }
}
