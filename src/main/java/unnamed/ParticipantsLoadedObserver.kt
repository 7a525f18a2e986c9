package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.details.participantsrequests.view.ParticipantsRequestsFragment
import com.torrovo.circuit.sdk.model.GetPendingParticipantsResult

/**
 * Shows a space's requests to join as they load: the list gets every request loaded so far, and
 * asks for the next page at its end while the server has more.
 */
class ParticipantsLoadedObserver(private val fragment: ParticipantsRequestsFragment) : Observer<GetPendingParticipantsResult> {
    override fun onChanged(result: GetPendingParticipantsResult?) {
        result ?: return
        with(fragment.adapter) {
            participants.clear()
            participants.addAll(result.participants)
            canLoadMore = result.hasMore
            notifyDataSetChanged()
        }
    }
}
