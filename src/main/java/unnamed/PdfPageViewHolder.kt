/*
 * Looks up a page's progress wheel and zoomable image view once, at construction, so the adapter
 * can reach them without repeated lookups.
 */
package unnamed

import android.view.View
import android.widget.ProgressBar
import com.github.chrisbanes.photoview.PhotoView
import com.torrovo.circuit.R

class PdfPageViewHolder(rootView: View) {
    val progressWheel: ProgressBar
    val imagePreview: PhotoView

    /** The page adapter's name for [progressWheel]. */
    val progressBar: ProgressBar get() = progressWheel

    init {
        progressWheel = rootView.findViewById(R.id.progress_wheel)
        imagePreview = rootView.findViewById(R.id.image_preview)
    }
}
