/*
 * Renders a compact preview of an external web link inside a RelativeLayout: an optional rounded
 * thumbnail, a play badge for video, a title and a host line. setPreview fills the views from an
 * InternetSharedPreview. The source URL is kept so getLinkPreviewType can report it later. When
 * Glide fails to load the image, the nested listener hides both the thumbnail and the badge, so a
 * broken image collapses the same way as a missing one.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.torrovo.circuit.R
import com.torrovo.circuit.linkpreview.InternetSharedPreview
import com.torrovo.circuit.linkpreview.LinkPreviewManager
import com.torrovo.circuit.transformation.RoundedCornersTransformation

class InternetLinkPreviewSmallView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : RelativeLayout(context, attrs, defStyle), LinkPreviewProvider {

    private val linkView: TextView
    private val titleView: TextView
    private val imagePreview: ImageView
    private val playButton: ImageView
    /**
     * Stays empty until setPreview runs, so the reported link type carries an empty URL before
     * then.
     */
    private var previewUrl: String = ""

    init {
        inflate(context, R.layout.widget_link_internet_preview_small_layout, this)
        // The height comes from a dimension resource, so the preview keeps a fixed height whatever
        // the text length.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.preview_link_input_image_height))
        setBackgroundResource(R.drawable.bg_link_preview)

        imagePreview = findViewById(R.id.imagePreview)
        playButton = findViewById(R.id.play_button)
        titleView = findViewById(R.id.title)
        linkView = findViewById(R.id.link)

    }

    fun setPreview(previewInternet: InternetSharedPreview) {
        // A null source URL is stored as empty rather than null, keeping getLinkPreviewType
        // non-null.
        previewUrl = previewInternet.srcURL ?: ""

        with (previewInternet) {
            val imageUri = ConversationUtils.resolveImageUri(this)
            // With no image URI, both image views are hidden and no load is started; the text
            // fields are still filled below.
            if (imageUri.isNullOrEmpty()) {
                imagePreview.visibility = View.GONE
                playButton.visibility = View.GONE
            } else {
                // Reads the radius in pixels, then truncates it to Int for the transformation; the
                // second argument 0 is passed as given.
                val cornerRadius = context.resources.getDimensionPixelOffset(R.dimen.preview_corner_radius).toFloat()
                Glide.with(context)
                    .asBitmap()
                    .load(imageUri)
                    .centerCrop()
                    .listener(PreviewImageRequestListener(imagePreview, playButton))
                    .error(context.getDrawable(R.drawable.ic_file_unknown))
                    .transform(RoundedCornersTransformation(cornerRadius.toInt(), 0))
                    .into(imagePreview)

                // Set visible right away; if the load later fails, the listener sets both image
                // views back to GONE.
                imagePreview.visibility = View.VISIBLE
                // The badge shows only when the preview type equals "video", ignoring case; any
                // other or null type hides it.
                playButton.visibility = if ("video".equals(previewInternet.type, ignoreCase = true)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            titleView.text = previewInternet.title
            linkView.text = ConversationUtils.extractPreviewHost(this)
        }
        invalidate()
    }

    /**
     * Reports the URL saved by the last setPreview call, or an empty string if none has run.
     */
    override fun getLinkPreviewType(): LinkPreviewManager.LinkPreviewType {
        return LinkPreviewManager.LinkPreviewType.ExternalLink(previewUrl)
    }

    class PreviewImageRequestListener(private val mImagePreview: ImageView, private val mPlayButton: ImageView) : RequestListener<Bitmap> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
            AppLogger.errorWithThrowable("InternetLinkPreviewSmallView", e)

            mImagePreview.visibility = View.GONE
            mPlayButton.visibility = View.GONE

            // Returning false lets Glide continue with its own failure handling, so the error
            // drawable is still set on the target.
            return false
        }

        override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            // False leaves the loaded bitmap to be set on the view by Glide as usual.
            return false
        }
    }
}
