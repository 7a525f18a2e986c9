/*
 * Opens the decline-space-access dialog for a pending request, passing the request's details as
 * arguments and this fragment as the dialog's target.
 */
package unnamed

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.torrovo.circuit.details.participantsrequests.view.ParticipantsRequestsFragment
import com.torrovo.circuit.details.participantsrequests.viewmodel.ParticipantsRequestsViewModel

class ParticipantsRequestsDialogLauncher<T>(private val fragment: ParticipantsRequestsFragment) : Observer<T> {
    override fun onChanged(t: T) {
        if (t != null) {
            val requestInfo = t as ParticipantsRequestsViewModel.RequestInfo
            val parentFragmentManager = fragment.parentFragmentManager
            // When the fragment manager has already saved its state, the dialog is skipped rather
            // than deferred, because committing it at that point throws IllegalStateException.
            if (!parentFragmentManager.isStateSaved) {
                val dialog = DeclineSpaceAccessDialog()
                dialog.arguments = bundleOf(
                        "AVATAR_URL" to requestInfo.avatarUrl,
                        "DEFAULT_AVATAR_COLOR" to requestInfo.pendingCount,
                        "SPACE_NAME" to requestInfo.spaceTitle,
                        "OWNER_NAME" to requestInfo.spaceOwner,
                        "REQUESTER_ID" to requestInfo.userId
                )
                // Setting this fragment as target with request code 0 lets the dialog report back
                // to it.
                dialog.setTargetFragment(fragment, 0)
                dialog.show(parentFragmentManager, null)
            }
        }
    }
}
