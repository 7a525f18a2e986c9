/*
 * Lets a ViewModelProvider build a SwipeBarViewModel with a conversation id and moderation and
 * group-size flags by handing them to the injected factory; any other class falls back to the
 * no-argument construction of NewInstanceFactory.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.ncm.swipebar.viewmodel.SwipeBarViewModel

class SwipeBarViewModelFactory(
    private val convId: String,
    private val isModerated: Boolean,
    private val isLargeGroup: Boolean,
    private val viewModelFactory: SwipeBarViewModel.ViewModelFactory
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass == SwipeBarViewModel::class.java) {
            viewModelFactory.create(convId, isModerated, isLargeGroup) as T
        } else {
            super.create(modelClass)
        }

    interface Factory
}
