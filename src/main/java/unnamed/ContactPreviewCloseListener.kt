/*
 * Closes the activity hosting the contact preview when the view is clicked, and does nothing if
 * the fragment is detached.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.ncm.contactpreview.ContactPreviewFragment

class ContactPreviewCloseListener(private val fragment: ContactPreviewFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.activity?.finish()
    }
}
