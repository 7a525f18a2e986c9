/*
 * Backs a ViewPager with one zoomable PhotoView page per ImageItem. instantiateItem inflates the
 * page and picks a GlideImageLoader subtype from the item's MIME entry. It then shows the progress
 * wheel, gives the page holder to the success and error callbacks, and starts the load. The
 * inflated view itself is the page key: isViewFromObject compares it by identity and destroyItem
 * removes it from the container. A tap on any image goes to the TogglePanelsListener.
 */
package unnamed

import com.torrovo.circuit.R

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import unnamed.AppLogger.errorWithThrowable
import unnamed.AppLogger.warning
import androidx.viewpager.widget.PagerAdapter
import com.github.chrisbanes.photoview.PhotoView
import com.torrovo.circuit.attachments.ImageItem
import com.torrovo.circuit.common.MIME
import com.torrovo.circuit.glide.GlideImageLoader

/**
 * ImagePreviewAdapter class that extend the PagerAdapter, for image preview
 */
class ImagePreviewAdapter(context: Context, private val imageItems: List<ImageItem>, private val togglePanelsListener: TogglePanelsListener) : PagerAdapter() {

    /**
     * Resolved once, at construction. A missing service fails with NullPointerException from !!,
     * and a service of the wrong type fails with ClassCastException.
     */
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)?.let {
        it as? LayoutInflater
            ?: throw ClassCastException("Expected value type ${LayoutInflater::class.java.name}. Actual is $it")
    }!!

    interface TogglePanelsListener {
        fun onPreviewClicked()
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    internal class PreviewViewHolder(itemView: View) {
        val progressWheel: View = itemView.findViewById(R.id.progress_wheel)
        val imagePreview: PhotoView = itemView.findViewById(R.id.image_preview)
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // instantiateItem always returns the page view, so only View keys are expected here.
        val view = obj as? View
            ?: throw ClassCastException("Expected value type ${View::class.java.name}. Actual is $obj")
        container.removeView(view)
    }

    override fun getCount(): Int {
        return imageItems.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = inflater.inflate(R.layout.image_preview_item_layout, container, false)
        val imagePreview = view.findViewById<PhotoView>(R.id.image_preview)
        // Lets the user zoom up to five times the fitted scale.
        imagePreview.maximumScale = 5.0f
        imagePreview.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                togglePanelsListener.onPreviewClicked()
            }
        })

        // The holder is stored as the view's tag and is passed to both callbacks below.
        val holder = PreviewViewHolder(view)
        view.tag = holder
        val imageItem = imageItems[position]
        val context = container.context
        val url = imageItem.uri
        val type = imageItem.mimeType
        val mime = MIME.fromType(type)

        // An empty uri shows an error toast and leaves the wheel as inflated. The page is still
        // added, so the page count stays equal to imageItems.size.
        if (url.isEmpty()) {
            Toast.makeText(context, StringResources2.res_UnexpectedError, Toast.LENGTH_SHORT).show()
            warning(TAG, "previewImage: url is empty")
        } else {
            val loader: GlideImageLoader
            // The choice depends on the declaration order of MIME; reordering its entries changes
            // which loader a type gets.
            when (mime.ordinal) {
                5 -> loader = UrlImageLoader(context, url)
                11 -> loader = GlideNoAnimationImageLoader(context, url)
                else -> loader = NoAnimationImageLoader(context, url)
            }

            holder.progressWheel.visibility = View.VISIBLE
            holder.imagePreview.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

            try {
                loader.onSuccess = ImagePreviewSuccessCallback(this, holder, context)
                loader.onError = ImagePreviewErrorCallback(this, holder, context)
                loader.load(holder.imagePreview)
            } catch (e: Exception) {
                // If setting up or starting the load throws, the wheel is hidden here so it does
                // not stay visible over the page.
                errorWithThrowable(TAG, e)
                Toast.makeText(context, StringResources2.res_UnexpectedError, Toast.LENGTH_SHORT).show()
                holder.progressWheel.visibility = View.GONE
            }

        }
        // The page is added in every branch, so a page that failed to load still holds its
        // position.
        container.addView(view)
        return view
    }

    companion object {
        /**
         * Tag for logging
         */
        private const val TAG = "ImagePreviewAdapter"
    }

}
