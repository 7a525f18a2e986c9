package unnamed

import android.view.View
import androidx.lifecycle.Observer
import com.torrovo.circuit.ncm.userprofile.view.UserProfileFragment

/** Shows the user's meeting status (from the Microsoft calendar) in the profile's status line. */
class UserProfileMeetingStatusObserver(private val fragment: UserProfileFragment) : Observer<String?> {
    override fun onChanged(status: String?) {
        if (status.isNullOrEmpty() || fragment.view == null) return
        fragment.binding.statusText.text = status
        fragment.binding.statusText.visibility = View.VISIBLE
    }
}
