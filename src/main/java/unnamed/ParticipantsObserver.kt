/*
 * Forwards each non-null LiveData value to the fragment's participants adapter through submitList.
 * Values must be PagedList<ConvParticipantItem> instances for the cast to pass.
 */
package unnamed

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.torrovo.circuit.ncm.details.participants.view.ConvParticipantsFragment

class ParticipantsObserver<T>(private val fragment: ConvParticipantsFragment) : Observer<T> {
    override fun onChanged(t: T?) {
        t?.let {
            fragment.participantsAdapter.submitList(t as PagedList<ConvParticipantItem>?)
        }
    }
}
