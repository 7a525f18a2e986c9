/*
 * Builds SpacesMentionVM through the given factory with the stored space id. Other classes fall
 * back to NewInstanceFactory's construction.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.mention.viewmodel.SpacesMentionVM

internal class SpacesMentionViewModelFactory(
    private val spaceId: String,
    private val viewModelFactory: SpacesMentionVM.SpacesMentionVMFactory,
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == SpacesMentionVM::class.java) {
            // This unchecked cast holds because modelClass equals SpacesMentionVM.
            return viewModelFactory.create(spaceId) as T
        }
        return super.create(modelClass)
    }

    interface Marker
}
