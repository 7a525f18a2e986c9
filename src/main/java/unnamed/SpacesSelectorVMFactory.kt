/*
 * Creates SpacesSelectorVM from the injected factory with the held sort filter and passes every
 * other class to NewInstanceFactory's default creation.
 */
package unnamed

import com.torrovo.circuit.selector.SpacesSelectorVM
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SpacesSelectorVMFactory(
        private var sortFilter: LabelListAction,
        private val viewModelFactory: SpacesSelectorVM.SpacesSelectorVMFactory
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches the exact class only, so subclasses take the fallback path.
        return if (modelClass == SpacesSelectorVM::class.java) {
            viewModelFactory.create(sortFilter) as T
        } else {
            super.create(modelClass)
        }
    }

    interface Marker
}
