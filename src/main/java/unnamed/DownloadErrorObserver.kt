/*
 * Shows a download error dialog in the image viewer pager whenever the observed value changes,
 * whatever that value is.
 */
package unnamed

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.torrovo.circuit.features.imageviewer.view.ImageViewPagerFragment

class DownloadErrorObserver(private val fragment: ImageViewPagerFragment) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val fragmentManager: FragmentManager = fragment.getChildFragmentManager()

        // Showing a dialog after the state is saved would throw, so the error is dropped in that
        // window.
        if (!fragmentManager.isStateSaved()) {
            InfoDialogFragment.newInstance(
                fragment.getString(StringResourceIds5.res_Download),
                fragment.getString(StringResourceIds5.res_UnexpectedError)
            ).show(fragmentManager, null)
        }
    }

}
