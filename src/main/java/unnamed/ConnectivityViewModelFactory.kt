package unnamed

import com.torrovo.circuit.device.network.NetworkManagerImpl
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ConnectivityViewModelFactory(
    private val eventBus: EventBus,
    private val registrationManager: RegistrationManager,
    private val networkManager: NetworkManagerImpl
) : ViewModelProvider.Factory {
  /**
   * Ignores modelClass and always builds a ConnectivityViewModel. The cast to T is unchecked.
   */
  override fun <T : ViewModel> create(modelClass: Class<T>): T =
      ConnectivityViewModel(eventBus, registrationManager, networkManager) as T
}
