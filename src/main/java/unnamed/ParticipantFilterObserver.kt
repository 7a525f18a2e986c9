/*
 * Shows the current participant filter as the fragment's label text, mapping each filter type to
 * its string resource.
 */
package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.details.participants.view.ConvParticipantsFragment
import com.torrovo.circuit.sdk.model.ParticipantFilterType

class ParticipantFilterObserver<T>(private val fragment: ConvParticipantsFragment) : Observer<T> {
    override fun onChanged(t: T) {
        // A null value leaves the label unchanged. Any non-null value is cast to
        // ParticipantFilterType, so a value of another type throws ClassCastException.
        if (t != null) {
            fragment.filterLabel.setText(
                    fragment.appResources.getString(
                            when (t as ParticipantFilterType) {
                                ParticipantFilterType.ALL -> R.string.res_All
                                ParticipantFilterType.ACTIVE -> R.string.res_ActiveParticipant
                                ParticipantFilterType.MODERATOR -> R.string.res_Moderators
                                ParticipantFilterType.REGULAR -> R.string.res_Participants
                                ParticipantFilterType.GUEST -> R.string.res_Guests
                                ParticipantFilterType.FORMER -> R.string.res_Previous
                                else -> R.string.res_All
                            }
                    )
            )
        }
    }
}
