/*
 * Opens a user profile for each non-null observed value, cast to String; null emissions are
 * ignored.
 */
package unnamed

import com.torrovo.circuit.ncm.contactpreview.ContactPreviewActivity
import androidx.lifecycle.Observer

class ContactPreviewCallback(private val activity: ContactPreviewActivity) : Observer<Any> {
    override fun onChanged(t: Any?) {
        if (t != null) {
            ConversationUtils.startUserProfile(activity, t as String)
        }
    }
}
