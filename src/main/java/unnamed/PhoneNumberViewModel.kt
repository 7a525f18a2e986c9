/*
 * Holds an alternative phone number screen's state as ViewState values posted to mutableState and
 * read through state. Restore, save and toggle each start a coroutine through launch that calls an
 * imported run* extension. The override number and the stored numbers shape what showNumbers and
 * postFirstNumber post.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.ncm.settings.alternative.viewmodel.runRestoreAlternativeNumber
import com.torrovo.circuit.ncm.settings.alternative.viewmodel.runSavePhoneNumber
import com.torrovo.circuit.ncm.settings.alternative.viewmodel.runToggleStateChange
import kotlinx.coroutines.launch
import javax.inject.Provider

class PhoneNumberViewModel(
        val repo: UserSettingsBundle,
        val appResources: AppResources,
        coroutineDispatchers: CoroutineDispatchers
) : BaseViewModel(coroutineDispatchers) {

    /**
     * Public so the companion's static postFirstNumber can post into it; observers use the
     * read-only state instead.
     */
    val mutableState = MutableLiveData<ViewState>()

    val state: LiveData<ViewState> = mutableState

    var isBusy = false
    /**
     * When non-null and non-empty, replaces any number passed to numberOrDefault.
     */
    var overrideNumber: CharSequence? = null
    var isEnabled = false
    var numbers: List<String>? = null

    companion object {
        @JvmStatic
        fun postFirstNumber(viewModel: PhoneNumberViewModel, list: List<String?>) {
            if (list.isEmpty()) {
                return
            }

            val str = list[0]

            if (str.isNullOrEmpty()) {
                return
            }

            viewModel.mutableState.postValue(ViewState.NumberState(viewModel.numberOrDefault(str), true))
        }
    }

    fun postFirstNumber(list: List<String?>) = postFirstNumber(this, list)

    /** Shows the user's current alternative number and the toggle's state. */
    fun restoreAlternativeNumber() {
        launch { runRestoreAlternativeNumber() }
    }

    /** Saves [number] as the rerouting number, or clears it while the toggle is off. */
    fun savePhoneNumber(number: String) {
        launch { runSavePhoneNumber(number) }
    }

    fun onToggleStateChange() {
        launch { runToggleStateChange() }
    }

    /**
     * An empty override counts as absent, so with overrideNumber "" the call
     * numberOrDefault("555") returns "555".
     */
    fun numberOrDefault(s: String): String {
        overrideNumber?.let {
            if (it.isNotEmpty()) {
                return it.toString()
            }
        }

        return s
    }

    /**
     * Posts up to three states in order: the number list if set, a NumberState defaulting to "+",
     * then DoneState; postValue keeps only the latest pending value, so observers may see just
     * DoneState.
     */
    fun showNumbers() {
        numbers?.let {
            mutableState.postValue(ViewState.NumberListState(it))
        }

        mutableState.postValue(ViewState.NumberState(numberOrDefault("+"), true))
        mutableState.postValue(ViewState.DoneState)
    }


    /**
     * Hands creation to ProviderViewModelFactory, which builds the instance from viewModelProvider.
     */
    class ViewModelFactory(val viewModelProvider: Provider<PhoneNumberViewModel>) : ViewModelProvider.Factory {

        val delegate: ProviderViewModelFactory<PhoneNumberViewModel> = ProviderViewModelFactory(viewModelProvider)

        override fun <T : ViewModel> create(modelClass: Class<T>): T =
                delegate.create(modelClass)

    }

    sealed class ViewState {

        object IdleState : ViewState()
        object LoadingState : ViewState()
        object EmptyState : ViewState()
        object DoneState : ViewState()

        class ToggleState(val enabled: Boolean) : ViewState()
        class NumberState(val number: String, val flag: Boolean) : ViewState()
        class NumberListState(val numbers: List<String>) : ViewState()
        class ErrorState(val message: String) : ViewState()
        class CountState(val count: Int) : ViewState()
    }
}
