/*
 * Reacts to each participant list it receives by setting the view model's loading flag. A null
 * list changes nothing, an empty one clears the flag, and a non-empty one sets it and hides the
 * fragment's keyboard.
 */
package unnamed

import com.torrovo.circuit.addparticipants.view.AddSpaceParticipantsFragment
import com.torrovo.circuit.addparticipants.viewmodel.AddSpaceParticipantsVM

class AddParticipantsObserver
<T>(private val viewModel: AddSpaceParticipantsVM, private val fragment: AddSpaceParticipantsFragment) :  Consumer<List<T>?> {
    override fun accept(participants: List<T>?) {
        when {
            participants == null -> return
            participants.isEmpty() -> viewModel.setLoading(false)
            else -> {
                viewModel.setLoading(true)
                AddSpaceParticipantsFragment.hideKeyboard(fragment)
            }
        }
    }
}
