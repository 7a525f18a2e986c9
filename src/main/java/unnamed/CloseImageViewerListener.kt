/*
 * Click handler that sends a back press to the viewer fragment's activity. When the fragment has
 * no activity, nothing happens.
 */
package unnamed

import android.view.View

import com.torrovo.circuit.features.imageviewer.view.ImageViewPagerFragment

class CloseImageViewerListener(private val fragment: ImageViewPagerFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.activity?.onBackPressed()
    }
}
