package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.ncm.userprofile.view.UserProfileFragment
import com.torrovo.circuit.ncm.userprofile.viewmodel.launchAcquireMsToken
import net.mirivio.protobuf.user.User

/**
 * The profile's user: [kind] 0 shows each value of the user on the profile; kind 1 follows the
 * first load and looks up the user's meeting status once the local user has signed in to
 * Microsoft (no sign-in is started from the profile).
 */
class UserProfileObserver(private val kind: Int, private val fragment: UserProfileFragment) : Observer<User?> {
    override fun onChanged(user: User?) {
        if (user == null) return
        if (kind == 0) {
            fragment.bindUser(user, fragment.userDefaultAvatarSize)
            fragment.activity?.invalidateOptionsMenu()
        } else {
            val activity = fragment.activity ?: return
            val email = user.emailAddress
            val viewModel = fragment.viewModel
            if (!email.isNullOrEmpty() && viewModel.msalSessionProvider.isTokenGranted) {
                viewModel.launchAcquireMsToken(activity, email)
            }
        }
    }
}
