/*
 * Builds view models for the add-participant screen. A request for AddParticipantViewModel is
 * created through the injected factory, using the stored conversation id, call id and type. Any
 * other class falls back to NewInstanceFactory.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.addparticipant.AddParticipantType
import com.torrovo.circuit.addparticipant.AddParticipantViewModel

class AddParticipantViewModelFactory constructor(
    private val initialConversationId: String,
    private val initialCallId: String,
    private val addParticipantType: AddParticipantType,
    private val viewModelFactory: AddParticipantViewModel.ViewModelFactory
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only an exact class match uses the injected factory. A subclass or superclass request
        // goes to the fallback.
        return if (modelClass == AddParticipantViewModel::class.java) {
            viewModelFactory.create(initialConversationId, initialCallId, addParticipantType) as T
        } else {
            super.create(modelClass)
        }
    }

    interface Marker
}
