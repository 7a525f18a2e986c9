package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torrovo.circuit.connectivitystate.ConnectivityState
import com.torrovo.circuit.device.network.NetworkManagerImpl
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The connection banner's state (see ConnectivityFragment): OFFLINE without a data path, else the
 * registration manager's connectivity. It is read again on refresh and on each connectivity or
 * registration event, which it receives from construction until it is cleared.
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

    /** Reads the current state again; must run on the main thread. */
    fun refresh() {
        connectivityState.value = if (!networkManager.getNetworkState().isDatapathAvailable) {
            ConnectivityState.OFFLINE
        } else {
            registrationManager.connectivityState
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConnectivityStateChanged(event: ConnectivityStateHolder) {
        connectivityState.value = event.connectivityState
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRegistrationStateChanged(@Suppress("UNUSED_PARAMETER") event: RegistrationStateEvent) {
        refresh()
    }

    override fun onCleared() {
        eventBus.dispatch(this)
        super.onCleared()
    }
}
