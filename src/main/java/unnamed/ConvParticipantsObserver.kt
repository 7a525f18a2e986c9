/*
 * Passes each non-null value from LiveData to the participants adapter as its count.
 */
package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.ncm.details.participants.view.ConvParticipantsFragment

class ConvParticipantsObserver<T>(private val participantsFragment: ConvParticipantsFragment)
    : Observer<T> {
    override fun onChanged(count: T?) {
        count?.let {
            // Any value other than Int throws ClassCastException here.
            val number = it as Int
            participantsFragment.participantsAdapter.setCount(number)
        }
    }
}
