package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torrovo.circuit.connectivitystate.ConnectivityState
import com.torrovo.circuit.device.network.NetworkManagerImpl
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The connectivity banner's state (ConnectivityFragment): the registration's connectivity, or
 * OFFLINE while the device has no data path; kept current from the event bus.
 */
class ConnectivitySubscriber(
    private val eventBus: EventBus,
    private val registrationManager: RegistrationManager,
    private val networkManager: NetworkManagerImpl
) : ViewModel() {

    val connectivityState = MutableLiveData<ConnectivityState>()

    init {
        eventBus.publish(this)
        refresh()
    }

    fun refresh() {
        connectivityState.value = if (networkManager.getNetworkState().isDatapathAvailable) {
            registrationManager.connectivityState
        } else {
            ConnectivityState.OFFLINE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConnectivityStateChanged(event: ConnectivityStateHolder) {
        connectivityState.value = event.connectivityState
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRegistrationStateChanged(event: RegistrationStateEvent) {
        refresh()
    }

    override fun onCleared() {
        eventBus.dispatch(this)
    }
}
