/*
 * Holds the row views of an attachment list, resolved by view id through the bindView delegate. It
 * also carries the action listener and the thumbnail loader that the list adapter uses when it
 * binds a row.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.widgets.RoundCornersImageView

/**
 * The listener may be null, so code that reads it has to handle rows that have no action listener.
 */
class AttachmentViewHolder(
        itemView: View,
        internal val listener: AttachmentListAdapter.AttachmentActionListener?,
        internal val attachmentThumbnailLoader: AttachmentThumbnailLoader
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Only the preview is public; the other views are internal to the module.
     */
    val preview: RoundCornersImageView by bindView(ViewIds.upload_file_item)

    internal val selectedView: RelativeLayout by bindView(ViewIds.file_icon_wrap)

    internal val descriptionLayout: LinearLayout by bindView(ViewIds.upload_file_item_description)

    internal val name: TextView by bindView(ViewIds.file_name)

    internal val size: TextView by bindView(ViewIds.file_size)

    internal val deleteIcon: ImageView by bindView(ViewIds.delete_icon)

    internal val progressBar: ProgressBar by bindView(ViewIds.progress_wheel)

}
