/*
 * Supplies view models to a ViewModelProvider: AddSpaceParticipantsVM is built through the
 * injected factory with this space id, and every other class goes to NewInstanceFactory.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.addparticipants.viewmodel.AddSpaceParticipantsVM

class SpaceParticipantsViewModelFactory(val spaceId: String,
                                        val viewModelFactory: AddSpaceParticipantsVM.AddSpaceParticipantsVMFactory) : ViewModelProvider.NewInstanceFactory() {

    interface Factory {
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == AddSpaceParticipantsVM::class.java) {
            return viewModelFactory.create(spaceId) as T
        }

        // Any other class is built by the base factory through its no-argument constructor.
        return super.create(modelClass)
    }
}
