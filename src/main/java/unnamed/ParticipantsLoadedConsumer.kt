/*
 * Applies a loaded page of pending participants to the fragment's adapter: it replaces the
 * adapter's list, updates canLoadMore and notifies the adapter of the changes that DiffUtil
 * computed.
 */
package unnamed

import com.torrovo.circuit.details.participantsrequests.view.ParticipantsRequestsFragment
import com.torrovo.circuit.sdk.model.GetPendingParticipantsResult
import net.mirivio.protobuf.space.SpaceArea.Result.GetPendingParticipantsResult.Participant
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil

class ParticipantsLoadedConsumer constructor(
    private val fragment: ParticipantsRequestsFragment) : Consumer<Any?> {

    override fun accept(result: Any?) {
        // A null result leaves the adapter untouched.
        if (result != null) {
            val participantsResult = result as GetPendingParticipantsResult
            val adapter = fragment.adapter
            val updatedParticipants: List<Participant> = participantsResult.participants
            val moreData: Boolean = participantsResult.hasMore
            // calculateDiff reads the old list through the callback right away, so it must run
            // before clear() empties that same list; move detection is on.
            val diffResult = DiffUtil.calculateDiff(ParticipantDiffCallback(adapter.participants, updatedParticipants), true)
            adapter.participants.clear()
            adapter.participants.addAll(updatedParticipants)
            adapter.canLoadMore = moreData
            diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
        }
    }
}
