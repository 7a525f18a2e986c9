package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.ncm.details.participants.view.ConvParticipantsFragment

/**
 * Scrolls the fragment's participants list to each index the view model asks for.
 */
class ParticipantsScrollObserver(private val fragment: ConvParticipantsFragment) : Observer<Int?> {
    override fun onChanged(index: Int?) {
        index ?: return
        fragment.participantsRecyclerView.scrollToPosition(index)
    }
}
