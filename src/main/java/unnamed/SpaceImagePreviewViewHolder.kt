/*
 * Backs one image preview row. It finds the image, the progress bar and two margin spacers, sizes
 * a 4:3 image box from the screen width, and prepares a Glide request manager whose default
 * options center-crop and round the corners. glideListener hides the progress bar whether the load
 * succeeds or fails. setMarginsVisible shows or hides each spacer on its own.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

class SpaceImagePreviewViewHolder(itemView: View, listener: SpaceImagePreviewAdapter.OnItemClickListener) : RecyclerView.ViewHolder(itemView) {

    val previewListener: SpaceImagePreviewAdapter.OnItemClickListener = listener

    private val imagePreview: ImageView by bindView(ViewIds.image_preview_item)
    private val progressBar: ProgressBar by bindView(ViewIds.image_preview_progress)
    private val startMarginView: View by bindView(ViewIds.image_preview_start_margin_view)
    private val endMarginView: View by bindView(ViewIds.image_preview_end_margin_view)
    val imagePreview2: ImageView
        get() = imagePreview
    private val roundingRadius = itemView.context.resources.getInteger(ResourceIntegers.rounding_radius_px)
    /**
     * The canvas is half the screen width in landscape and the full width otherwise.
     * requireNotNull throws IllegalArgumentException if no display metrics are returned.
     */
    private val canvasWidth: Int =
            if (ConversationUtils.isLandscape(itemView.context)) {
                val metrics = requireNotNull(getDisplayMetrics(itemView.context))
                metrics.widthPixels / 2
            } else {
                requireNotNull(getDisplayMetrics(itemView.context)).widthPixels
            }
    /**
     * Example: a 1080 px portrait screen with start and end margins of 48 and 16 px and m_20 of 20
     * px gives 1080 - 48 - 16 - 20 = 996 px.
     */
    val imageWidth = canvasWidth -
            itemView.context.resources.getDimensionPixelSize(ResourceDimens.attachment_item_image_preview_start_margin_width) -
            itemView.context.resources.getDimensionPixelSize(ResourceDimens.attachment_item_image_preview_end_margin_width) -
            itemView.context.resources.getDimensionPixelSize(ResourceDimens.m_20)
    /**
     * At 996 px wide, (0.75f * 996).toInt() truncates to 747.
     */
    val imageHeight = (0.75f * imageWidth).toInt()

    /**
     * RoundedCorners takes the radius in pixels. autoClone makes any later change to these default
     * options work on a copy, so the shared defaults stay as set.
     */
    val requestManager: RequestManager = Glide
            .with(itemView.context)
            .applyDefaultRequestOptions(RequestOptions()
                    .transform(CenterCrop(), RoundedCorners(roundingRadius))
                    .autoClone())

    val glideListener = object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            progressBar.visibility = View.GONE
            // Returning false lets Glide go on to set the image or error drawable on the target;
            // this listener only hides the progress bar.
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>,
                       dataSource: DataSource, isFirstResource: Boolean): Boolean {
            progressBar.visibility = View.GONE
            return false
        }
    }

    fun setMarginsVisible(showStartMargin: Boolean, showEndMargin: Boolean) {
        startMarginView.visibility = if (showStartMargin) View.VISIBLE else View.GONE
        endMarginView.visibility = if (showEndMargin) View.VISIBLE else View.GONE
    }

}
