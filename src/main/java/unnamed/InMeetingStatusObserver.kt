/*
 * Shows the profile's in-meeting status text when a non-empty string arrives and hides it for an
 * empty one; a null value leaves the view as it was.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Observer
import com.torrovo.circuit.ncm.userprofile.view.MyProfileFragment

internal class InMeetingStatusObserver<T>(private val fragment: MyProfileFragment) : Observer<T> {
    override fun onChanged(t: T?) {
        if (t != null) {
            // Throws ClassCastException if the observed value is not a String.
            t as String
            fragment.binding.run {
                inMeetingStatus.visibility = if (t.isNotEmpty()) View.VISIBLE else View.GONE
                inMeetingStatus.text = t
            }
        }
    }
}
