package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.torrovo.circuit.ncm.feed.input.updateKeyboardVisibility as updateKeyboardVisibilityLater
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Whether the soft keyboard of the input screen is shown. A change is taken over a second late
 * (updateKeyboardVisibility in com.torrovo.circuit.ncm.feed.input), so a keyboard that flickers
 * while the layout settles does not count.
 */
class KeyboardViewModel : ViewModel() {
    var isKeyboardVisible = false

    /** The pending delayed update, cancelled when the screen pauses. */
    var visibilityJob: Job? = null

    var active: Boolean
        get() = isKeyboardVisible
        set(value) {
            isKeyboardVisible = value
        }

    fun updateKeyboardVisibility(isVisible: Boolean) {
        visibilityJob?.cancel()
        visibilityJob = viewModelScope.launch { updateKeyboardVisibilityLater(isVisible) }
    }

    class Factory(viewModelProvider: Provider<KeyboardViewModel>) : ViewModelProvider.Factory {
        private val delegate = ProviderViewModelFactory(viewModelProvider)

        override fun <T : ViewModel> create(modelClass: Class<T>): T = delegate.create(modelClass)
    }
}
