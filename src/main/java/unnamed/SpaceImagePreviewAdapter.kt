/*
 * Binds thread image attachments into a RecyclerView and picks the layout by list length. Several
 * items use SpaceImagePreviewViewHolder, with fixed-size previews and edge margins; a single item
 * uses ImagePreviewViewHolder. Both holder types inflate the same layout and receive the same
 * OnItemClickListener.
 */
package unnamed

import com.torrovo.circuit.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A adapter to bind image preview.
 */
class SpaceImagePreviewAdapter(
    private val listener: OnItemClickListener) :
    ListAdapter<ThreadAttachmentItem, RecyclerView.ViewHolder>(diffCallback) {

    interface OnItemClickListener {
        fun openImageAttachments(item: ThreadAttachmentItem)
        fun onItemClick(item: ThreadAttachmentItem)
        fun openVideoPlayer(item: ThreadAttachmentItem)
    }

    /**
     * The view type follows the current item count, not the item: 0 when there are two or more
     * items, 1 for a single item.
     */
    override fun getItemViewType(position: Int): Int {
        return if (itemCount > 1) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Branches on itemCount the same way getItemViewType does; if the holder is of the other
        // kind, the cast throws ClassCastException.
        if (getItemCount() > 1) {
            val viewHolder = holder as? SpaceImagePreviewViewHolder
                ?: throw ClassCastException("Expected value type ${SpaceImagePreviewViewHolder::class.java}. Actual is $holder")

            val item = getItem(position)
            val last = itemCount
            // The first row gets (true, false), the last row (false, true) and middle rows (false,
            // false); with two items, positions 0 and 1 are first and last.
            when (position) {
                0 -> viewHolder.setMarginsVisible(true, false)
                (last-1) -> viewHolder.setMarginsVisible(false, true)
                else ->  viewHolder.setMarginsVisible(false, false)
            }
            setPreviewHeight2(viewHolder)
            // Uses previewUri, falling back to fileUri when previewUri is null.
            viewHolder.requestManager.load(item.previewUri ?: item.fileUri)
                .listener(viewHolder.glideListener)
                .into(viewHolder.imagePreview2)
            viewHolder.imagePreview2.setOnClickListener(ItemActionClickListener(viewHolder, item))
        } else {
            val viewHolder = holder as? ImagePreviewViewHolder
                ?: throw ClassCastException("Expected value type ${ImagePreviewViewHolder::class.java}. Actual is $holder")

            val item = getItem(position)
            // The single-item layout always shows the start margin view and loads through the
            // holder's own request and target.
            viewHolder.startMarginView.visibility = View.VISIBLE
            viewHolder.imageRequest
                .load(item.previewUri ?: item.fileUri)
                .into(viewHolder.imageTarget)
            viewHolder.imagePreview.setOnClickListener(ImagePreviewClickListener(viewHolder, item))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.space_image_preview_item, parent, false)

        return when (viewType) {
            0 -> SpaceImagePreviewViewHolder(view, listener)
            1 -> ImagePreviewViewHolder(view, listener)
            else -> throw IllegalStateException("Unhandled view type")
        }
    }

    companion object {

        /**
         * Replaces the preview's layout params with a fixed width and height from the holder,
         * anchored after the start margin view; any other constraints the old params carried are
         * dropped.
         */
        private fun setPreviewHeight2(viewHolder: SpaceImagePreviewViewHolder) {
            val previewHeightPx = viewHolder.imageHeight
            val contentWidthPx = viewHolder.imageWidth

            // Set fixed size and aspect ratio of preview image
            viewHolder.imagePreview2.layoutParams = ConstraintLayout.LayoutParams(contentWidthPx, previewHeightPx).apply {
                startToEnd = R.id.image_preview_start_margin_view
            }

        }

        private val diffCallback = object : DiffUtil.ItemCallback<ThreadAttachmentItem>() {
            // Returning false makes DiffUtil treat every item of each submitted list as new, so
            // all rows are removed, re-inserted and rebound.
            override fun areItemsTheSame(oldItem: ThreadAttachmentItem, newItem: ThreadAttachmentItem): Boolean {
                return false
            }

            override fun areContentsTheSame(oldItem: ThreadAttachmentItem, newItem: ThreadAttachmentItem): Boolean {
                return oldItem.fileId == newItem.fileId
            }

            override fun getChangePayload(oldItem: ThreadAttachmentItem, newItem: ThreadAttachmentItem): Any {
                return Any()
            }


        }
    }
}
