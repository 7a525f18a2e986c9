/*
 * Shows a short unexpected-error toast on the contact preview activity for every change, whatever
 * the value, null included.
 */
package unnamed

import androidx.lifecycle.Observer
import android.widget.Toast
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.contactpreview.ContactPreviewActivity

class UnexpectedErrorCallback<T>(private val activity: ContactPreviewActivity) :
    Observer<T> {

    override fun onChanged(value: T?) {
        Toast.makeText(activity, R.string.res_UnexpectedError, Toast.LENGTH_SHORT).show()
    }
}
