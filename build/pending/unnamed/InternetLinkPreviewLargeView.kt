package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.torrovo.circuit.R
import com.torrovo.circuit.linkpreview.InternetSharedPreview
import com.torrovo.circuit.linkpreview.LinkPreviewManager
import com.torrovo.circuit.transformation.RoundedCornersTransformation

/**
 * The large preview of a web link: its image above the title, the description and the host.
 * A click opens the link ([getLinkPreviewType] is an external link).
 */
class InternetLinkPreviewLargeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : LinearLayout(context, attrs, defStyle), LinkPreviewProvider {

    private val imagePreview: ImageView
    private val playButton: ImageView
    private val titleView: TextView
    private val descriptionView: TextView
    private val linkView: TextView

    /** The previewed link; setting it shows it. */
    var preview: InternetSharedPreview? = null
        set(value) {
            field = value
            value?.let { show(it) }
        }

    init {
        orientation = VERTICAL
        inflate(context, R.layout.widget_link_internet_preview_large_layout, this)
        setBackgroundResource(R.drawable.bg_link_preview)
        imagePreview = findViewById(R.id.imagePreview)
        playButton = findViewById(R.id.play_button)
        titleView = findViewById(R.id.title)
        descriptionView = findViewById(R.id.description)
        linkView = findViewById(R.id.link)
    }

    private fun show(preview: InternetSharedPreview) {
        val imageUri = ConversationUtils.resolveImageUri(preview)
        if (imageUri.isNullOrEmpty()) {
            imagePreview.visibility = View.GONE
            playButton.visibility = View.GONE
        } else {
            val cornerRadius = resources.getDimensionPixelOffset(R.dimen.preview_corner_radius)
            Glide.with(context)
                .asBitmap()
                .load(imageUri)
                .centerCrop()
                .listener(InternetLinkPreviewSmallView.PreviewImageRequestListener(imagePreview, playButton))
                .error(context.getDrawable(R.drawable.ic_file_unknown))
                .transform(RoundedCornersTransformation(cornerRadius, 0))
                .into(imagePreview)
            imagePreview.visibility = View.VISIBLE
            playButton.visibility = if ("video".equals(preview.type, ignoreCase = true)) View.VISIBLE else View.GONE
        }
        titleView.text = preview.title
        descriptionView.text = preview.description
        descriptionView.visibility = if (preview.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        linkView.text = ConversationUtils.extractPreviewHost(preview)
        invalidate()
    }

    override fun getLinkPreviewType(): LinkPreviewManager.LinkPreviewType =
        LinkPreviewManager.LinkPreviewType.ExternalLink(preview?.srcURL ?: "")
}
