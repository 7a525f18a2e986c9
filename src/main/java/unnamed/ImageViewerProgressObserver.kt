/*
 * Shows a progress bar as the download menu item's action view while loading is true and removes
 * it when false; null values and a missing menu item are ignored.
 */
package unnamed

import com.torrovo.circuit.R

import com.torrovo.circuit.features.imageviewer.view.ImageViewPagerFragment
import androidx.lifecycle.Observer

class ImageViewerProgressObserver(val fragment: ImageViewPagerFragment) : Observer<Boolean?> {
    override fun onChanged(isLoading: Boolean?) {
        isLoading?.let {
            fragment.downloadMenuItem?.apply {
                if (it) {
                    setActionView(R.layout.menu_action_view_progressbar)
                } else {
                    actionView = null
                }
            }
        }
    }
}
