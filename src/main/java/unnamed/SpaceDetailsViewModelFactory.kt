/*
 * ViewModelProvider factory that builds SpaceDetailsVM through the injected factory with the
 * stored spaceId, and leaves any other class to NewInstanceFactory's no-argument construction.
 */
package unnamed

import com.torrovo.circuit.details.viewmodel.SpaceDetailsVM
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SpaceDetailsViewModelFactory(val spaceId: String, val viewModelFactory: SpaceDetailsVM.ViewModelFactory) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == SpaceDetailsVM::class.java) {
            return viewModelFactory.create(spaceId) as T
        }
        return super.create(modelClass)
    }

    interface Factory
}
