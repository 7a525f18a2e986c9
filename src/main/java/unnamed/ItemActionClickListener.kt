/*
 * Click listener that, on any click, opens the presenter's video player for the attachment it was
 * built with.
 */
package unnamed

import android.view.View

/**
 * Shows preview of selected attachment.
 */
internal class ItemActionClickListener(private val presenter: SpaceImagePreviewViewHolder,
                              private val item: ThreadAttachmentItem) : View.OnClickListener {

    override fun onClick(view: View) {
        presenter.previewListener.openVideoPlayer(item)
    }

}
