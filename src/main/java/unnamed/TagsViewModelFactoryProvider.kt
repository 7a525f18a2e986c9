/*
 * Supplies ViewModels to a ViewModelProvider. A request for TagsInDetailsVM is built by the
 * injected factory with this space id. Any other class falls back to NewInstanceFactory, which
 * needs a no-argument constructor.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.details.tags.viewmodel.TagsInDetailsVM

class TagsViewModelFactoryProvider(
    private val spaceId: String,
    private val viewModelFactory: TagsInDetailsVM.Factory
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass == TagsInDetailsVM::class.java) {
            viewModelFactory.create(spaceId) as T
        } else {
            super.create(modelClass)
        }
    }

    interface Factory
}
