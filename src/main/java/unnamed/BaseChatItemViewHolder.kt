package unnamed

import android.view.View
import android.widget.TextView
import com.torrovo.circuit.R
import com.torrovo.circuit.linkpreview.LinkPreviewManager

/**
 * A text message row that can show, under the message, the text of the web page its link points
 * to (the item's [ListItem.previewText]); the preview is hidden until a subclass shows it.
 */
abstract class BaseChatItemViewHolder(
    view: View,
    avatarFactory: AvatarFactory,
    avatarLoader: AvatarLoader,
    appResources: AppResources,
    spanFactory: SpanFactory,
    linkPreviewManagerFactory: LinkPreviewManager.Factory
) : BaseTextItemViewHolder(view, avatarFactory, avatarLoader, appResources, spanFactory, linkPreviewManagerFactory) {

    val previewContainer: View = view.findViewById(R.id.message_preview_container)
    val previewBackground: View = view.findViewById(R.id.message_preview_background)
    val previewTextView: TextView = view.findViewById(R.id.message_preview_text)

    /** Hides the preview and clears its text, so a reused row shows none of the previous item's. */
    fun hidePreview() {
        previewTextView.text = null
        previewTextView.visibility = View.GONE
        previewContainer.visibility = View.GONE
    }

    /** The preview closes the row at the bottom, so its bottom corners are not rounded. */
    open fun onPreviewShown() {
        updateRoundedCorners(false)
    }
}
