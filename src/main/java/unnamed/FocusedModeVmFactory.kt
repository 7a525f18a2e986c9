package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.focusedmode.FocusedModeVM

/**
 * Creates the focused mode view model of one topic of a space, with the search query it opens
 * with, through the graph's [factory].
 */
class FocusedModeVmFactory(
    private val searchQuery: String,
    private val spaceId: String,
    private val topicId: String,
    private val factory: FocusedModeVM.Factory
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.cast(factory.create(searchQuery, spaceId, topicId))!!
}
