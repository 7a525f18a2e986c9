package unnamed

import android.view.View
import com.torrovo.circuit.linkpreview.LinkPreviewManager

/**
 * A text message row of the feed's edit list: the message with its send state, menus and reply
 * controls. A failed message fades its text container only; the row has no loading indicator, so
 * the results of loading its replies change nothing.
 */
abstract class BaseTextItemViewHolder(
    view: View,
    avatarFactory: AvatarFactory,
    avatarLoader: AvatarLoader,
    appResources: AppResources,
    spanFactory: SpanFactory,
    linkPreviewManagerFactory: LinkPreviewManager.Factory
) : FeedItemTextViewHolder<ListItem>(view, avatarFactory, avatarLoader, appResources, spanFactory, linkPreviewManagerFactory) {

    override fun setFailedAlpha(value: Float) {
        contentContainer.alpha = value
    }

    override fun hideItemLoading(itemId: String) {
    }

    override fun showItemLoading(itemId: String) {
    }

    /** Lays the row out again after a bind, so that its new text and attachments get their size. */
    fun updateView() {
        itemView.requestLayout()
    }
}
