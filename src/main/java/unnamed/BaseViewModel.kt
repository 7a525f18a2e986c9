package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * Base of the app's ViewModels: a coroutine scope on the main dispatcher whose jobs are
 * cancelled when the ViewModel is cleared. One failing child does not cancel the others.
 */
open class BaseViewModel(dispatchers: DispatcherProvider = CoroutineDispatchers()) : ViewModel(), CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatchers.mainDispatcher

    override fun onCleared() {
        super.onCleared()
        cancel()
    }
}
