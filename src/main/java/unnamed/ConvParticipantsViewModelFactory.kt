/*
 * Lets a ViewModelProvider build ConvParticipantsViewModel for one conversation id, which the
 * default no-argument construction cannot supply.
 */
package unnamed

import com.torrovo.circuit.ncm.details.participants.viewmodel.ConvParticipantsViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ConvParticipantsViewModelFactory(
    private val convId: String,
    private val viewModelFactory: ConvParticipantsViewModel.Factory
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only an exact class match uses the id; any other class, subclasses included, goes to the
        // default no-argument construction.
        return if (modelClass == ConvParticipantsViewModel::class.java) {
            viewModelFactory.create(convId) as T
        } else super.create(modelClass)
    }

    interface ConvParticipantsFactoryMarker
}
