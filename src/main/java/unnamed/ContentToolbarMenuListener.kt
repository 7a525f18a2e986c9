/*
 * Handles taps on the content toolbar menu. Only the filter action acts: it logs the tap and
 * passes the fragment view model's sort options to the host activity, if that activity is a
 * ContentFeatureView.
 */
package unnamed

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.torrovo.circuit.R
import com.torrovo.circuit.features.content.ContentFragment

class ContentToolbarMenuListener(private val fragment: ContentFragment) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_filter) {
            AppLogger.userAction("SpacesContentFragment", "Action filter")
            (fragment.activity as? ContentFeatureView)?.setSortOrder(fragment.viewModel.sortOptions)
        }

        // Every item is reported as handled, including items other than the filter.
        return true
    }
}
