/*
 * Row holder for an image preview that carries a ready Glide bitmap request and a matching target.
 * When a bitmap arrives, the target hides the spinner, sizes the preview from the screen width and
 * the bitmap's shape, and anchors it after the start margin view.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.torrovo.circuit.R

class ImagePreviewViewHolder(itemView: View, val listener: SpaceImagePreviewAdapter.OnItemClickListener) : RecyclerView.ViewHolder(itemView) {

    val imagePreview: ImageView by bindView(R.id.image_preview_item)
    private val progressBar: ProgressBar by bindView(R.id.image_preview_progress)

    val startMarginView: View by bindView(R.id.image_preview_start_margin_view)

    private val roundingRadius = itemView.context.resources.getInteger(R.integer.rounding_radius_px)

    /**
     * The default options crop to fill and round the corners by half the configured radius;
     * autoClone keeps later changes to a request off these shared defaults.
     */
    val imageRequest: RequestBuilder<Bitmap> = Glide.with(itemView.context)
        .applyDefaultRequestOptions(GlideOptions().transform(CenterCrop(), RoundedCorners(roundingRadius / 2)).autoClone())
        .asBitmap()

    val imageTarget = object : CustomTarget<Bitmap>() {

        private val displayMetrics = getDisplayMetrics(itemView.context)

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            progressBar.visibility = View.GONE
            // Without display metrics the bitmap is never set, and only the spinner is hidden.
            displayMetrics?.let { metrics ->
                val ratio = resource.width / resource.height
                val resources = itemView.context.resources
                // In landscape only very wide images use the full screen width
                val screenWidth = if (ConversationUtils.isLandscape(itemView.context)) {
                    if (ratio < 4) (metrics.widthPixels / 2) else metrics.widthPixels
                } else metrics.widthPixels
                val height: Int
                val width: Int
                // Wide images fill the width between the margins: a 1080 px screen minus margins
                // of 40 and 40 gives 1000, so 2000x1000 becomes 1000x500. Tall or square images
                // take 75% of the screen width minus m_20: with m_20 at 40 that is 780 high, so
                // 600x1200 becomes 390x780.
                if (resource.width > resource.height) {
                    width = screenWidth -
                            resources.getDimensionPixelSize(R.dimen.attachment_item_image_preview_start_margin_width) -
                            resources.getDimensionPixelSize(R.dimen.attachment_item_image_preview_end_margin_width)
                    height = resource.height * width / resource.width
                } else {
                    height = ((screenWidth - resources.getDimensionPixelSize(R.dimen.m_20)) * 0.75f).toInt()
                    width = resource.width * height / resource.height
                }
                imagePreview.setImageBitmap(resource)
                // New layout params drop any earlier constraints, so the start anchor is set again
                // on every load.
                imagePreview.layoutParams = ConstraintLayout.LayoutParams(width, height).also {
                    it.startToEnd = R.id.image_preview_start_margin_view
                }
            }
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            progressBar.visibility = View.GONE
        }
    }
}
