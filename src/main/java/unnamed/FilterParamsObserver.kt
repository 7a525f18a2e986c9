/*
 * Shows the chosen call participant filter in the fragment's filter label. Each filter maps to one
 * label string, and a null value leaves the label as it was.
 */
package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.conversation.meetingsummary.CallParticipantsFragment
import com.torrovo.circuit.ncm.conversation.meetingsummary.model.CallParticipantsFilterParams

/**
 * Shows the name of the chosen call participant filter in the fragment's filter label.
 */
class FilterParamsObserver(private val fragment: CallParticipantsFragment) : Observer<CallParticipantsFilterParams?> {
    override fun onChanged(params: CallParticipantsFilterParams?) {
        params ?: return
        fragment.currentFilterTypeTextView.text = fragment.getString(
            when (params) {
                CallParticipantsFilterParams.ALL -> R.string.res_All
                CallParticipantsFilterParams.MODERATOR -> R.string.res_Moderators
                CallParticipantsFilterParams.REGULAR -> R.string.res_Participants
                CallParticipantsFilterParams.GUEST -> R.string.res_Guests
                CallParticipantsFilterParams.FORMER -> R.string.res_Previous
            }
        )
    }
}
