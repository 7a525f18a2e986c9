/*
 * Lets a ViewModelProvider build SpaceParticipantsViewModel for one space id, which default
 * construction cannot supply.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SpaceViewModelFactory(
    private val spaceId: String,
    private val viewModelFactory: SpaceParticipantsViewModel.SpaceParticipantsViewModelFactory
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only an exact class match uses spaceId; any other class goes to the default no-argument
        // construction.
        return if (modelClass == SpaceParticipantsViewModel::class.java) {
            viewModelFactory.create(spaceId) as T
        } else super.create(modelClass)
    }

    interface SpaceViewModelFactoryMarker
}
