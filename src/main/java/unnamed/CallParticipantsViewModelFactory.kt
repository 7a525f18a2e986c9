/*
 * Lets a ViewModelProvider build CallParticipantsViewModel through the injected factory, using the
 * call, conversation and item ids given here. Any other class falls back to NewInstanceFactory's
 * default creation.
 */
package unnamed

import com.torrovo.circuit.ncm.conversation.meetingsummary.viewmodel.CallParticipantsViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CallParticipantsViewModelFactory(
    private val callId: String,
    private val convId: String,
    private val itemId: String,
    private val viewModelFactory: CallParticipantsViewModel.Factory
) : ViewModelProvider.NewInstanceFactory() {

    interface ViewModelArgs

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass == CallParticipantsViewModel::class.java) {
            // The unchecked cast holds because this branch runs only for
            // CallParticipantsViewModel.
            viewModelFactory.create(callId, convId, itemId) as T
        } else {
            super.create(modelClass)
        }
    }
}
