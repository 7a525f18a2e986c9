/*
 * Lets ViewModelProvider build a ParticipantsRequestsViewModel bound to one spaceId by delegating
 * to the injected factory. Any other class falls back to NewInstanceFactory, which needs a
 * no-argument constructor.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.details.participantsrequests.viewmodel.ParticipantsRequestsViewModel

class ParticipantsRequestsViewModelFactory(
    private val spaceId: String,
    private val viewModelFactory: ParticipantsRequestsViewModel.Factory)
    : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == ParticipantsRequestsViewModel::class.java) {
            return viewModelFactory.create(spaceId) as T
        }
        return super.create(modelClass)
    }

    interface Callbacks
}
