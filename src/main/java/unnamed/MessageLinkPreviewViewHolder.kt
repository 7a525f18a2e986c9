/*
 * Extends the base chat-item binding with a link preview. After the base class binds the shared
 * parts, the item's previewText decides the outcome: the preview area is either shown with that
 * text on a white background or hidden.
 */
package unnamed

import android.graphics.Color
import android.view.View
import com.torrovo.circuit.linkpreview.LinkPreviewManager
import net.mirivio.protobuf.user.User

/**
 * View holder for chat items.
 */
internal class MessageLinkPreviewViewHolder(view: View,
                                            avatarFactory: AvatarFactory,
                                            avatarLoader: AvatarLoader,
                                            appResources: AppResources,
                                            spanFactory: SpanFactory,
                                            linkPreviewManager: LinkPreviewManager.Factory) : BaseChatItemViewHolder(
    view,
    avatarFactory,
    avatarLoader,
    appResources,
    spanFactory,
    linkPreviewManager
) {
    override fun bind(
        item: ListItem,
        currentUser: User?,
        listener: BaseConversationViewHolder.FeedItemHolderListener?,
        groupAvatars: Boolean,
        isTopGroupAvatar: Boolean,
        groupedFromTop: Boolean,
        groupedFromBottom: Boolean,
        colorProvider: AppResources,
        linkClickListener: LinkClickListener) {
        // The base bind runs first, so the preview visibility chosen below is applied after
        // anything it sets.
        super.bind(
            item,
            currentUser,
            listener,
            groupAvatars,
            isTopGroupAvatar,
            groupedFromTop,
            groupedFromBottom,
            colorProvider,
            linkClickListener
        )
        val linkPreviewText = if (item == null) null else item.previewText
        // Null and empty text are treated alike. For example, "" has length 0 and leads to
        // hidePreview().
        if (linkPreviewText == null || linkPreviewText.length == 0) {
            hidePreview()
        } else {
            // Both the text view and its container are made visible, so the preview is not left
            // half-hidden by an earlier hidePreview on a reused holder.
            previewTextView.text = linkPreviewText
            previewTextView.visibility = View.VISIBLE
            previewContainer.visibility = View.VISIBLE
            previewBackground.setBackgroundColor(Color.WHITE)
            // This is called only after the text, visibility and background are all set.
            onPreviewShown()
        }
    }
}
