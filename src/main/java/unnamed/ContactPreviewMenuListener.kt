/*
 * Handles toolbar menu clicks on the contact preview. The details action posts the fragment's user
 * id to the view model's titleLiveData, or posts a null signal when the fragment has no id.
 */
package unnamed

import android.view.MenuItem

import androidx.appcompat.widget.Toolbar

import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.contactpreview.ContactPreviewFragment

class ContactPreviewMenuListener(private val fragment: ContactPreviewFragment) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_details) {
            val contactPreviewViewModel: ContactPreviewViewModel = fragment.viewModel
            val value = fragment.userId
            if (value != null) {
                contactPreviewViewModel.titleLiveData.setValue(value)
            } else {
                contactPreviewViewModel.signal.setValue(null)
            }
        }
        // Every menu item, including ones not handled above, is reported as consumed.
        return true
    }
}
