/*
 * Holds the error, reset and loading signals a screen observes, and is built from an injected
 * Provider through its ViewModelFactory. showErrorMessage posts an ErrorStateEnabled carrying a
 * message resource id. resetState posts null on clearRequests and leaves errorStateLiveData and
 * resetRequests as they are.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Provider

class ErrorStateViewModel(
    val httpClientFactory: InteractorProvider,
    val networkManager: NetworkManager,
    dispatchers: CoroutineDispatchers
) : BaseViewModel(dispatchers) {

    sealed class ErrorState {
        object Idle : ErrorState()
        data class ErrorStateEnabled(val errorMessageId: Int) : ErrorState()
    }

    val errorStateLiveData: MutableLiveData<ErrorState> = MutableLiveData()
    val clearRequests = NullSafeMutableLiveData()
    val resetRequests = NullSafeMutableLiveData()
    val loadingState = SingleLiveEvent<Boolean>()

    fun showErrorMessage(errorMessageId: Int) {
        // postValue may be called from any thread; observers receive the value on the main thread,
        // and quick successive posts can merge into the last one.
        errorStateLiveData.postValue(ErrorState.ErrorStateEnabled(errorMessageId))
    }

    fun resetState() {
        clearRequests.postValue(null)
    }

    class ViewModelFactory(
        viewModelProvider: Provider<ErrorStateViewModel>
    ) : ViewModelProvider.Factory {
        private val factory = ProviderViewModelFactory(viewModelProvider)
        private val viewModelProvider = viewModelProvider

        override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(modelClass)
    }

    companion object
}
