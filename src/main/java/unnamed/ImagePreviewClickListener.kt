/*
 * Forwards a click on an image preview to the holder's listener as an item click.
 */
package unnamed

import android.view.View

class ImagePreviewClickListener(
    private val host: ImagePreviewViewHolder,
    private val item: ThreadAttachmentItem
) : View.OnClickListener {

    override fun onClick(v: View) {
        host.listener.onItemClick(item)
    }

}
