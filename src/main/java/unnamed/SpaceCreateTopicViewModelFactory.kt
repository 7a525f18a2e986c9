/*
 * Lets a ViewModelProvider build SpaceCreateTopicVM for one space id, which the default
 * no-argument construction cannot supply.
 */
package unnamed

import com.torrovo.circuit.createtopic.viewmodel.SpaceCreateTopicVM
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SpaceCreateTopicViewModelFactory(
    private val spaceId: String,
    private val viewModelFactory: SpaceCreateTopicVM.SpaceCreateTopicVMFactory
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only an exact class match uses spaceId; any other class goes to the default no-argument
        // construction.
        return if (modelClass == SpaceCreateTopicVM::class.java) {
            viewModelFactory.create(spaceId) as T
        } else super.create(modelClass)
    }

    interface SpaceCreateTopicFactoryMarker
}
